/*
 * Holds a quota and usage pair whose equals and hashCode compare both fields.
 */
package cn.lorriren.sdkcloud.model

class StorageQuota(
    val quota: Long,
    val usage: Long
) {
    override fun toString(): String {
        // Integer division truncates, so 1572864 prints as 1M.
        return "quota:${quota / 1024 / 1024}M, usage:${usage / 1024 / 1024}M"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StorageQuota) return false
        return quota == other.quota && usage == other.usage
    }

    override fun hashCode(): Int {
        var result = quota.hashCode()
        result = 31 * result + usage.hashCode()
        return result
    }
}
