/*
 * Converts face clusters between the domain Cluster and the persisted DbCluster, one at a time or
 * as whole lists. The list methods delegate to the single-item overloads. A stored cluster keeps
 * its cover as flat region, asset and uri columns. The reverse direction rebuilds a PeopleCover
 * from those columns only when a region is present.
 */
package cn.lorriren.repository.persistent.mappers

import cn.lorriren.domain.people.Cluster
import cn.lorriren.domain.people.PeopleCover
import cn.lorriren.repository.persistent.DbCluster
import cn.lorriren.utils.AppLog

object ClusterMapper {
    @JvmStatic
    fun mapToDb(clusters: List<Cluster>): List<DbCluster> {
        val dbClusters = ArrayList<DbCluster>()
        for (c in clusters) dbClusters.add(map(c))
        return dbClusters
    }

    fun map(cluster: Cluster): DbCluster {
        val dbCluster = DbCluster()
        dbCluster.id = cluster.id
        dbCluster.coverFaceId = cluster.timestamp
        // When the cluster has no cover, all three cover columns stay null, so map(DbCluster)
        // later leaves people unset for this row.
        dbCluster.coverRegion = cluster.people?.region
        dbCluster.coverAssetId = cluster.people?.assetId
        dbCluster.coverUri = cluster.people?.uri
        dbCluster.center = cluster.center
        return dbCluster
    }

    fun map(dbCluster: DbCluster): Cluster {
        val cluster = Cluster()
        cluster.id = dbCluster.id
        cluster.timestamp = dbCluster.coverFaceId
        // the cover is only restored when a region was stored
        val coverRegion = dbCluster.coverRegion
        if (coverRegion != null)
            cluster.people = PeopleCover(coverRegion, dbCluster.coverAssetId, dbCluster.coverUri)
        cluster.center = dbCluster.center
        return cluster
    }

    @JvmStatic
    fun map(clusters: List<DbCluster>): List<Cluster> {
        // Only the count is logged, so an empty input still logs a line and returns an empty list.
        AppLog.debug("ClusterMapper", "map db to clusters:" + clusters.size)
        val cls = ArrayList<Cluster>()
        for (c in clusters) cls.add(map(c))
        return cls
    }
}
