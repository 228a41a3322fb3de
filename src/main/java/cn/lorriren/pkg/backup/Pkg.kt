/*
 * Domain model for one package: its id, key, meta text, asset list, status code and completion
 * time. Equality and hashing are by value over all six fields, so two instances built from the
 * same data compare equal.
 */
package cn.lorriren.pkg.backup

class Pkg(
    val packageId: Long,
    val key: String,
    val meta: String,
    val assets: List<PkgAsset>,
    var status: Int,
    val completeAt: Long
) {
    override fun toString(): String {
        // Prints only the number of assets, not the assets themselves, and leaves out meta and
        // completeAt.
        return "Pkg(id=$packageId, key='$key', assets=${assets.size}, status=$status)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Pkg) return false

        if (packageId != other.packageId) return false
        if (key != other.key) return false
        if (meta != other.meta) return false
        if (assets != other.assets) return false
        if (status != other.status) return false
        if (completeAt != other.completeAt) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same six fields that equals compares, using the usual multiply-by-31
        // scheme, so equal objects get equal hashes.
        var result = packageId.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + meta.hashCode()
        result = 31 * result + assets.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + completeAt.hashCode()
        return result
    }

}
