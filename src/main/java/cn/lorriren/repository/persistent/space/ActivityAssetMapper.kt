/*
 * Moves the assets attached to a space activity between DbActivityAsset rows and MemoryShare
 * objects. Each list method builds a fresh ArrayList and hands every element to the single-item
 * map overload picked by the element's static type. Input order is kept, and an empty input gives
 * an empty list.
 */
package cn.lorriren.repository.persistent.space

import cn.lorriren.share.entity.MemoryShare

object ActivityAssetMapper {
    fun map(dbActivityAssets: List<DbActivityAsset>): List<MemoryShare> {
        val activityAssets = ArrayList<MemoryShare>()
        for (activityAsset in dbActivityAssets) {
            activityAssets.add(this.map(activityAsset))
        }
        return activityAssets
    }

    /**
     * this.map resolves to map(MemoryShare) because the elements are MemoryShare, giving one row
     * per entity.
     */
    fun mapToDb(activityAssets: List<MemoryShare>): List<DbActivityAsset> {
        val dbActivityAssets = ArrayList<DbActivityAsset>()
        for (activityAsset in activityAssets) {
            dbActivityAssets.add(this.map(activityAsset))
        }
        return dbActivityAssets
    }

    fun map(dbSpaceActivity: DbActivityAsset): MemoryShare {
        // The activity id, cloud id and index go through the constructor. Only the asset id is set
        // afterwards, as the title.
        val activityAsset = MemoryShare(dbSpaceActivity.activityId, dbSpaceActivity.cloudId, dbSpaceActivity.index)
        activityAsset.title = dbSpaceActivity.assetId
        return activityAsset
    }

    fun map(spaceActivity: MemoryShare): DbActivityAsset {
        // A new row is built on every call, and only the four columns assigned below are written.
        val dbSpaceActivity = DbActivityAsset()
        dbSpaceActivity.activityId = spaceActivity.id
        dbSpaceActivity.cloudId = spaceActivity.createAt
        dbSpaceActivity.assetId = spaceActivity.title
        dbSpaceActivity.index = spaceActivity.type
        return dbSpaceActivity
    }
}
