/*
 * Value type for one package asset: an md5, a size and an optional path, compared by value. The
 * SerializedName annotations fix the JSON keys that Gson uses when PkgMapper stores the asset list
 * as text.
 */
package cn.lorriren.pkg.backup

import com.google.gson.annotations.SerializedName

class PkgAsset(
    @SerializedName("md5")
    private val md5: String, @SerializedName("size")
    private val size: Long, @SerializedName("path")
    private val path: String?

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PkgAsset) return false

        if (md5 != other.md5) return false
        if (size != other.size) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = md5.hashCode()
        result = 31 * result + size.hashCode()
        // Kotlin's nullable hashCode returns 0 for a null path, so an asset without a path still
        // hashes without error.
        result = 31 * result + path.hashCode()
        return result
    }

    override fun toString(): String {
        return "PkgAsset(md5=$md5, size=$size, path=$path)"
    }

}
