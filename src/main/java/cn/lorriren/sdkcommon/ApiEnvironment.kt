/*
 * Lists the environments, each with a numeric sourceFrom code and two sets of API and resource
 * hosts, the second set prefixed boe.
 */
package cn.lorriren.sdkcommon

enum class ApiEnvironment(val sourceFrom: Int, val apiHost: String?, val resHost: String?, val boeApiHost: String?, val boeResHost: String?) {
    JY(5, "https://alpha.example", "https://beta.example", "https://gamma.example", "https://gamma.example"),
    HERO(7, "https://delta.example", "https://delta.example", "http://epsilon.example", "http://epsilon.example"),
    CARTERNET(8, "https://zeta.example", "https://zeta.example", "http://eta.example", "http://eta.example"),
    /**
     * TTVIDEO's first host pair is null, so callers must handle null.
     */
    TTVIDEO(9, null, null, "https://theta.example", "https://theta.example");
}
