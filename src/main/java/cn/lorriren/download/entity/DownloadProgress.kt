/*
 * Mutable snapshot of a download's status, byte counts and texts; equality and hashing cover the
 * six constructor fields.
 */
package cn.lorriren.download.entity

class DownloadProgress(var status: Int = 0, var finishedBytes: Long = 0, var totalBytes: Long = 0, val title: String = "", val desc: String = "", var errCode: Int = 0) {
    /**
     * Not part of equals or hashCode, so snapshots that differ only here compare equal.
     */
    var progress = 0f
    override fun toString(): String {
        return "DownloadProgress(status=$status, finishedBytes=$finishedBytes, totalBytes=$totalBytes, title='$title', desc='$desc', errCode=$errCode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is DownloadProgress) {
            if (status == other.status &&
                    finishedBytes == other.finishedBytes &&
                    totalBytes == other.totalBytes &&
                    title == other.title &&
                    desc == other.desc &&
                    errCode == other.errCode
            ) return true
        }

        return false
    }

    /**
     * Combines the same six fields that equals compares, using the multiply-by-31 scheme, so
     * hashCode stays consistent with equals.
     */
    override fun hashCode(): Int {
        return ((((((status * 31 + finishedBytes.hashCode()) * 31 + totalBytes.hashCode()) * 31 + title.hashCode()) * 31 + desc.hashCode()) * 31 + errCode))
    }
}
