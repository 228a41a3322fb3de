/*
 * Holds one face cluster: its id, timestamp, optional cover and center, and its face ids, which
 * only this class can reassign.
 */
package cn.lorriren.domain.people

public class Cluster {
    public var timestamp: Long = 0
    public var id: Long = 0
    public var people: PeopleCover? = null
    public var center: ClusterCenter? = null
    public var faceIds: List<Long> = emptyList()
        private set
    private var subClusters: MutableList<Cluster> = ArrayList()

    /**
     * Prints only how many face ids there are, not the ids themselves.
     */
    override fun toString(): String {
        return "Cluster{" +
                "id=" + id +
                ", faceIds=" + faceIds.size +
                '}'
    }

    public companion object
}
