/*
 * Task record; its toString reports only state and assets, and the empty companion lets other code
 * attach extension functions.
 */
package cn.lorriren.share.entity

class PostTask(
    val id: Long,
    val state: Int,
    val createAt: Long,
    val finishAt: Long,
    val totalAssets: List<*>,
    val caption: String,
    val lastRunAt: Long,
    val priority: Int,
    val nextRunAt: Long,
    val done: Boolean
){
    companion object {}

    override fun toString(): String {
        return "PostTask(state=$state, totalAssets=$totalAssets)"
    }
}
