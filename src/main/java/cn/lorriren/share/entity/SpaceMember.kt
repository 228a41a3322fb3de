/*
 * Member record ordered first by ascending level, then by ascending createAt when levels match;
 * equality comes from all the data class fields.
 */
package cn.lorriren.share.entity

data class SpaceMember(
    val userId: Long,
    val nickname: String,
    val level: Int,
    val avatarFid: String,
    val createAt: Long,
    val deleted: Boolean,
    val membership: Int
):Comparable<SpaceMember> {
    override fun compareTo(other: SpaceMember): Int {
        return if (this.level == other.level){
            (createAt - other.createAt).toInt()
        }else this.level - other.level
    }
}
