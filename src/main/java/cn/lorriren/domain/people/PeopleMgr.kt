package cn.lorriren.domain.people

import cn.lorriren.domain.people.dao.CoverDao
import cn.lorriren.domain.people.dao.PeopleDao
import cn.lorriren.domain.store.AssetEntryManager
import cn.lorriren.domain.store.ChangeStore
import cn.lorriren.domain.people.ClusterCalculator.isSamePerson
import cn.lorriren.utils.AppLog

/**
 * Stores people marks and links each one to face clusters. upsertPeoples writes the marks first.
 * It then, for each mark, gathers the stored clusters whose centers match any of the mark's
 * centers, writes their ids largest first back through the DAO, and finally reloads the people
 * store.
 */
public class PeopleMgr(
    private val clusterRepository: CoverDao,
    private val peopleStore: PeopleStore,
    private val changeMgr: ChangeStore,
    private val assetEntryMgr: AssetEntryManager,
    private val peopleMarkRepository: PeopleDao
) {
    /**
     * Scans every stored cluster, skips those without a center, and leaves the match to
     * isSamePerson.
     */
    private fun findClusters(center: ClusterCenter): List<Cluster> =
        clusterRepository.all.filter {
            it.center != null
        }.filter {
            isSamePerson(it.center, center)
        }.toList()

    private fun refreshStore() {
        peopleStore.loadPeoples()
    }

    private fun updateClusters(peopleMark: PeopleMark) {
        // collect the clusters matching each center, largest first
        val clusterToFaceList = peopleMark.centers.fold(
            mutableListOf<Cluster>(), { list, c -> list.plus(findClusters(c)).toMutableList() }
        ).sortedWith(ClusterSizeComparator())

        AppLog.debug(
            "PeopleMgr",
            "updateClusters for id:${peopleMark.localId},centers:${peopleMark.centers.size},clusters:${clusterToFaceList.size}"
        )
        // Only clusters changes in the copy, and the ids keep the size-sorted order.
        val peopleMark2 = peopleMark.copy(clusters = clusterToFaceList.fold(
            ArrayList<Long>(clusterToFaceList.size),
            { list, cluster ->
                list.add(cluster.id)
                list
            })
        )
        peopleMarkRepository.update(peopleMark2)
    }

    public fun upsertPeoples(peoples: List<PeopleMark>) {
        // An empty list returns before any write or store reload.
        if (peoples.isEmpty()) return
        peopleMarkRepository.upsert(peoples)
        // The fold is used only to visit each mark, and its accumulator is ignored.
        peoples.fold(0) { _, people ->
            updateClusters(people)
            0
        }
        refreshStore()
        AppLog.verbose("PeopleMgr", "upsert: ${peoples.size}")
    }


    private class ClusterSizeComparator : Comparator<Cluster> {
        override fun compare(o1: Cluster, o2: Cluster): Int {
            // The arguments are swapped so sorting is descending, e.g. clusters with 3 and 7 faces
            // sort as 7, then 3.
            return o2.faceIds.size compareTo o1.faceIds.size
        }
    }

    public companion object {

    }
}
