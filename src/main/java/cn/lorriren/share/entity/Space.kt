/*
 * Models a space as a set of read-only values with two relations on it: a sort order through
 * compareTo, and an identity through equals and hashCode. The order puts sharing spaces first and
 * then sorts within each group by quota or expireAt, largest first. compareTo looks only at
 * sharing, quota and expireAt, while equality covers every field but usedSize and size. Two
 * snapshots of one space that differ only in usage are therefore equal and hash alike.
 */
package cn.lorriren.share.entity

class Space(
    val memberCount: Long,
    val ownerId: Long,
    val name: String,
    val nickName: String,
    val id: Int,
    val role: Int,
    val coverUrl: String?,
    val createAt: Long,
    val locked: Boolean,
    val sharing: Boolean,
    val quota: Long,
    val pinned: Boolean,
    val status: Int,
    val sortIndex: Int,
    val sortOrder: Int,
    val flags: Int,
    val usedSize: Long,
    val size: Long,
    val expireAt: Long,
    val version: Int
):Comparable<Space> {
    companion object {}

    /**
     * Order: sharing spaces come before non-sharing ones. Sharing spaces are ordered by descending
     * quota, for example quota 20 before quota 10. Non-sharing spaces are ordered by descending
     * expireAt.
     */
    override fun compareTo(other: Space): Int {
        return if (sharing && other.sharing){
            // The arguments are reversed to get descending order. With quota 20 here and 10 in
            // other, 10.compareTo(20) is -1, so this space sorts first. Equal quotas give 0.
            other.quota.compareTo(quota)
        }else if (sharing && !other.sharing){
            -1
        }else if (!sharing && other.sharing){
            1
        }else {
            // The same reversal applies to expireAt. Two non-sharing spaces with equal expireAt
            // give 0, whatever their other fields hold.
            other.expireAt.compareTo(expireAt)
        }
    }

    /**
     * Compares every field except usedSize and size. hashCode leaves out the same two fields, so
     * the two methods agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class is compared, so only another Space can pass this check.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as Space

        if (memberCount != that.memberCount) return false
        if (ownerId != that.ownerId) return false
        if (name != that.name) return false
        if (nickName != that.nickName) return false
        if (id != that.id) return false
        if (role != that.role) return false
        if (coverUrl != that.coverUrl) return false
        if (createAt != that.createAt) return false
        if (locked != that.locked) return false
        if (sharing != that.sharing) return false
        if (quota != that.quota) return false
        if (pinned != that.pinned) return false
        if (status != that.status) return false
        if (sortIndex != that.sortIndex) return false
        if (sortOrder != that.sortOrder) return false
        if (flags != that.flags) return false
        if (expireAt != that.expireAt) return false
        return version == that.version
    }

    /**
     * A running hash with multiplier 31 over the same fields that equals compares, in the same
     * order.
     */
    override fun hashCode(): Int {
        var result = memberCount.hashCode()
        result = 31 * result + ownerId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nickName.hashCode()
        // Int fields are added as they are, since an Int is its own hash.
        result = 31 * result + id
        result = 31 * result + role
        // A null coverUrl contributes 0, which matches equals treating two nulls as equal.
        result = 31 * result + (coverUrl?.hashCode() ?: 0)
        result = 31 * result + createAt.hashCode()
        result = 31 * result + locked.hashCode()
        result = 31 * result + sharing.hashCode()
        result = 31 * result + quota.hashCode()
        result = 31 * result + pinned.hashCode()
        result = 31 * result + status
        result = 31 * result + sortIndex
        result = 31 * result + sortOrder
        result = 31 * result + flags
        result = 31 * result + expireAt.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }
}
