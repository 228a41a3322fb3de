/*
 * Builds the in-memory set of people from stored people marks and cover clusters, counts each
 * person's visible assets, and publishes the result. loadPeoples turns each mark that has clusters
 * into a People holding its matching clusters, and turns every cluster that no mark claims into a
 * People of its own. It fills in the counts, then replaces the id map and emits the full list.
 * peopleById returns null for every id until loadPeoples has run.
 */
package cn.lorriren.domain.people

import cn.lorriren.domain.store.AssetEntryManager
import cn.lorriren.domain.store.TagStore
import cn.lorriren.domain.people.dao.CoverDao
import cn.lorriren.domain.people.dao.PeopleDao
import cn.lorriren.utils.AppLog
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.ConcurrentHashMap

class PeopleStore(
    private val clusterRepository: CoverDao,
    private val peopleMarkRepository: PeopleDao,
    private val tagStore: TagStore,
    private val assetEntryMgr: AssetEntryManager
) {

    companion object {
        private const val TAG = "PeopleStore"
    }

    /**
     * Keyed by localId; a later person with the same localId overwrites an earlier one.
     */
    private val peopleById = ConcurrentHashMap<Long, People>()
    /**
     * BehaviorSubject hands the latest list to new subscribers.
     */
    private val peoplesSubject: Subject<List<People>> = BehaviorSubject.create()

    fun peopleById(id: Long) = peopleById[id]

    /**
     * Synchronized so that concurrent loads do not interleave clear, refill and emit. Lock-free
     * readers of the map can still see it empty during a refill.
     */
    @Synchronized
    private fun updatePeoples(peoples: Collection<People>) {
        peopleById.clear()
        peoples.forEach { peopleById[it.localId] = it }
        peoplesSubject.onNext(peopleById.values.toList())
        AppLog.debug(TAG, "notify peoples size = ${peopleById.values.size}")
    }

    /**
     * Collects the assets tagged by any of the person's ids, removing duplicates so that an asset
     * reached through two clusters counts once. It then counts only the assets whose first entry
     * exists with a cloud or local copy. For example, assets [1,2,2,3] become [1,2,3]; if entry 2
     * is missing, count is 2.
     */
    private fun updateAssetCount(people: People) {
        val assetIds = people.ids.flatMap { tagStore.getAssetIdsWithTag(it) }.distinct()
        // Reset first, because the loop only increments.
        people.count = 0
        if (assetIds.isEmpty()) {
            AppLog.verbose(TAG, "updateCount:${people.localId} assetCount:0 tags:${people.ids}")
            return
        }
        assetIds.forEach {
            val entry = assetEntryMgr.getFirstEntryByAssetId(it)
            if (entry != null && (entry.hasCloud() || entry.hasLocal())) {
                people.count++
            }
        }
        AppLog.verbose(TAG, "updateCount:${people.localId} assetCount::${people.count}")
    }

    private fun updateAllAssetCounts(list: Collection<People>) {
        list.forEach(this::updateAssetCount)
    }

    fun loadPeoples() {
        val clusters = clusterRepository.getAll()
        val allPeopleMark = peopleMarkRepository.getAll()
        // Marks without clusters are dropped.
        val markedPeoples = allPeopleMark.filter { it.clusters.isNotEmpty() }.map { mark ->
            val cluster = clusters.filter { mark.clusters.contains(it.id) }
            People(mark, cluster)
        }
        AppLog.verbose(TAG, "markedPeoples.size(): ${markedPeoples.size}")

        val markedClusterUUIDs = arrayListOf<Long>()
        markedPeoples.forEach { markedClusterUUIDs.addAll(it.ids) }
        // Clusters that no marked person claims each become a standalone People.
        val unMarkedPeoples = clusters.filter { !markedClusterUUIDs.toSet()
            .contains(it.id) }.map { People(it) }
        AppLog.debug(TAG, "unMarkedPeoples.size(): ${unMarkedPeoples.size}")

        val list = (markedPeoples + unMarkedPeoples)
        // Counts are filled in before publishing, so subscribers never see unset counts.
        updateAllAssetCounts(list)
        updatePeoples(list)
    }

}
