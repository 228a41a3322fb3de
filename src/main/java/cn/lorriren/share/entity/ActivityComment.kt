/*
 * Comment record whose equality and hash depend on id alone, so two comments with the same id
 * match even if content or updateAt differ.
 */
package cn.lorriren.share.entity

class ActivityComment(
    val id: Long,
    val userId: Long,
    val createAt: Long,
    val targetId: Long,
    val content: String,
    var updateAt: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as ActivityComment

        return id == that.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
