/*
 * Keeps a production and a "boe" host pair and switches the app settings and common request
 * headers between them. setHosts must run before switchBoe or applyCurrentEnv, because the
 * lateinit host fields throw until assigned. applyCurrentEnv reapplies whichever environment
 * AppSettings currently records.
 */
package cn.lorriren.network

import cn.lorriren.utils.property.AppSettings

object HostConfig {

    private lateinit var apiHost: String
    private lateinit var resourceHost: String
    private lateinit var boeApiHost: String
    private lateinit var boeResourceHost: String

    /**
     * This one instance is passed to both addInterceptor and removeInterceptor, so leaving boe
     * removes the same entry that entering it added.
     */
    private val ttEnvHeader: CommonHeaders.HeaderEntry = CommonHeaders.HeaderEntry("X-TT-ENV", "boe")

    fun setHosts(apiHost: String, resHost: String, boeApiHost: String, boeResHost: String) {
        this.apiHost = apiHost
        this.resourceHost = resHost
        this.boeApiHost = boeApiHost
        this.boeResourceHost = boeResHost
    }

    /**
     * The boe flag picks the host pair and adds or removes the env header. The User-Agent entry is
     * added on both branches.
     */
    fun switchBoe(boe: Boolean) {
        val api: String
        val resource: String
        if (boe) {
            api = boeApiHost
            resource = boeResourceHost
            CommonHeaders.addInterceptor(ttEnvHeader)
        } else {
            api = apiHost
            resource = resourceHost
            CommonHeaders.removeInterceptor(ttEnvHeader)
        }
        AppSettings.getInstance().apiHost = api
        AppSettings.getInstance().resourceHost = resource
        CommonHeaders.addInterceptor(CommonHeaders.HeaderEntry("User-Agent", CommonHeaders.getUserAgent()))
    }

    fun applyCurrentEnv() {
        switchBoe(AppSettings.getInstance().isBoeEnable)
    }

}
