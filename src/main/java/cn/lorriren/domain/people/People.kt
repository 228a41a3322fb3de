/*
 * Presents one person built either from a single cluster or from a PeopleMark plus its clusters.
 * The constructor fixes the type, and that type decides where cover, localId, ids and visibility
 * are read from. Equality and hash use only localId, so a cluster and a mark that share an id
 * count as the same person.
 */
package cn.lorriren.domain.people

public class People {
    /**
     * Volatile, so a count written on one thread is seen by readers on other threads.
     */
    @Volatile
    public var count: Int = 0

    private val type: Int
    private val peopleMark: PeopleMark?
    private val cluster: Cluster?


    private var markedClusters: MutableList<Cluster>? = null

    /**
     * When the source gives no cover, this falls back to the first marked cluster's cover; a
     * cluster-built object has no marked clusters, so its fallback is null.
     */
    public val cover: PeopleCover? get() = when (type) {
        TYPE_MARKED -> peopleMark!!.cover
        TYPE_CLUSTER -> cluster!!.people
        else -> null
    } ?: fallbackCover()

    private fun fallbackCover(): PeopleCover? {
        val clusters = markedClusters?.takeIf { it.isNotEmpty() } ?: return null
        return clusters[0].people
    }

    public val localId: Long get() = when (type) {
        TYPE_MARKED -> peopleMark!!.localId
        TYPE_CLUSTER -> cluster!!.id
        else -> -1
    }

    public val ids: Collection<Long>
        get() {
            // The LinkedHashSet keeps the mark's cluster order and drops repeats, e.g. clusters
            // [5, 3, 5] give ids [5, 3].
            val ret: MutableSet<Long> = LinkedHashSet()
            when (type) {
                TYPE_MARKED -> {
                    ret.addAll(peopleMark!!.clusters)
                }
                TYPE_CLUSTER -> {
                    ret.add(cluster!!.id)
                }
            }
            return ret
        }


    public constructor(cluster: Cluster) {
        this.type = TYPE_CLUSTER
        this.cluster = cluster
        this.peopleMark = null
    }

    public constructor(peopleMark: PeopleMark, markedClusters: List<Cluster>) {
        this.type = TYPE_MARKED
        this.cluster = null
        // Copied, so later changes to the caller's list do not reach this object.
        this.markedClusters = ArrayList(markedClusters)
        this.peopleMark = peopleMark
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val people = other as People
        return localId == people.localId
    }

    public val isVisible: Boolean
        get() = if (type == TYPE_MARKED) {
            peopleMark!!.isVisible
        } else {
            true
        }


    override fun hashCode(): Int {
        // Truncates localId to Int; equal localIds still give equal hashes, which keeps this
        // consistent with equals.
        return localId.toInt()
    }

    override fun toString(): String {
        return "People{" +
                "localId=" + localId +
                ", type=$type," +
                " count=" + count +
                ", cover=" + cover +
                ", visible=" + isVisible +
                '}'
    }

    public companion object {
        private const val TYPE_MARKED = 1
        private const val TYPE_CLUSTER = 2
    }

}
