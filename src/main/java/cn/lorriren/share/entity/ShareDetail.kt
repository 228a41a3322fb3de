/*
 * Share record with fixed identity and times; tags, assets, comments, title, deletion flag and
 * access time start empty, false or zero.
 */
package cn.lorriren.share.entity

class ShareDetail(
    val id: Long,
    val createAt: Long,
    val updateAt: Long,
    val type: Int
) {
    companion object

    var tags: List<String> = ArrayList()
    var assetIds: List<Long> = ArrayList()
    var comments: List<ActivityComment> = ArrayList()
    var title: String = ""
    var deleted = false
    var lastAccessAt: Long = 0
}
