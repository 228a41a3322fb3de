/*
 * Serves clusters from the cluster DAO of a SpaceDatabase and runs every read and write through
 * ClusterMapper, so callers only see domain Cluster objects. Reads map rows out. Writes map
 * Cluster values in and return the DAO's ids or counts. getAllOb exposes the DAO's change stream
 * as an Observable.
 */
package cn.lorriren.repository.persistent

import cn.lorriren.domain.people.Cluster
import cn.lorriren.domain.people.dao.CoverDao
import cn.lorriren.domain.store.AssetEntryManager
import cn.lorriren.repository.persistent.mappers.ClusterMapper
import cn.lorriren.utils.AppLog
import io.reactivex.Observable

class ClusterRepositoryImpl(private val db: SpaceDatabase, private val assetEntryMgr: AssetEntryManager) : CoverDao {
    override fun getAll():List< Cluster> {
        return ClusterMapper.map(db.clusterDao().getAll())
    }

    fun getAllOb():Observable< Int>{
        return db.clusterDao().change.toObservable();
    }

    fun getClusterById(id: Long):Cluster? {
        // A missing id gives a null row, which is returned as null rather than mapped.
        val cluster=db.clusterDao().get(id);
        if(cluster!=null)
        { return ClusterMapper.map(cluster) }
        else{
            return null
        }
    }

    fun findFacesByPeople(peopleId: Long): List<Long> {
        return db.clusterDao().getFaceId(peopleId)
    }

    fun insert(clusters: MutableList<Cluster>): List<Long> {
        return db.clusterDao().insert(ClusterMapper.mapToDb(clusters));
    }

    fun insert(cluster: Cluster):Long {
        AppLog.verbose("ClusterRepositoryImpl", "insertTags")
        return db.clusterDao().insert(ClusterMapper.map(cluster));
    }

    fun update(cluster: Cluster):Int{
        AppLog.verbose("ClusterRepositoryImpl", "updateTag")
        return db.clusterDao().update(ClusterMapper.map(cluster))
    }

    fun delete( clusterId: Long){
        return db.clusterDao().delete(clusterId)
    }

}
