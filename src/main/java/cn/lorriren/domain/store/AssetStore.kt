/*
 * Keeps every asset in memory, backed by AssetDao, in two structures that must always hold the
 * same assets: a map by id for lookups and a sorted set for ordered listing. init reads every row
 * page by page, then marks the entity fully loaded. saveAssets waits for that load, upserts only
 * unseen assets and caches them. editAssets changes cached assets in place, re-sorts them, writes
 * them back in one batch and may publish a change through ChangeStore. Loading, saving and edits
 * that change something emit the current set size on a BehaviorSubject, and the methods that
 * change the cache are synchronized on the instance.
 */
package cn.lorriren.domain.store

import cn.lorriren.domain.gallery.data.AssetDao
import cn.lorriren.domain.core.entity.Asset
import cn.lorriren.domain.core.entity.AssetsEditReq
import cn.lorriren.utils.AbsLoadingStateEntity
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.error.ClientError
import cn.lorriren.utils.monitor.EventMonitor
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.Collections
import java.util.SortedSet
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap

class AssetStore(private val assetRepository: AssetDao, private val changeMgr: ChangeStore) :
    AbsLoadingStateEntity() {

    companion object {
        private const val TAG = "AssetStore"
    }

    /**
     * Concurrent, so getAsset can read it without taking the instance lock that writers hold.
     */
    private val assetsMap: MutableMap<String, Asset> = ConcurrentHashMap()
    /**
     * A TreeSet with no comparator sorts by Asset's natural order and treats assets that compare
     * equal as duplicates. An asset must therefore leave the set before any field used for
     * ordering changes, and rejoin afterwards.
     */
    private val assetsSet: SortedSet<Asset> =
        Collections.synchronizedSortedSet<Asset>(TreeSet<Asset>())

    /**
     * Replays the latest count to each new subscriber; it has no value until the first notify.
     */
    private val assetsSubject: Subject<Int> = BehaviorSubject.create<Int>()

    /**
     * Returns only the assets whose req.apply reported a change; ids missing from the cache are
     * logged and skipped.
     */
    private fun applyEditRequest(req: AssetsEditReq): Collection<Asset> {
        val assets = req.assetIds
        val updatedAssets = ArrayList<Asset>()
        var isUpdated = false
        try {
            for (assetId in assets) {
                val asset = getAsset(assetId)
                if (asset == null) {
                    AppLog.error(TAG, "editAsset asset is null")
                    continue
                }
                // Removed while it still sorts under its old values, so the TreeSet can find it;
                // re-adding after apply puts it in its new position.
                val removeSuccess = assetsSet.remove<Asset>(asset)
                if (!removeSuccess) {
                    AppLog.error(TAG, "editAsset remove old fail")
                }
                if (req.apply(asset)) {
                    isUpdated = true
                    updatedAssets.add(asset)
                }
                assetsSet.add(asset)
                assetsMap[assetId] = asset

                // A mismatch means the two structures disagree, for example when two distinct
                // assets compare equal and the set keeps only one.
                if (assetsSet.size != assetsMap.size) {
                    val msg = "size of Map: ${assetsMap.size} and Set: ${assetsSet.size}"
                    AppLog.error("lalala", "$msg incoinstence")
                    ClientError.CLIENT_ASSET_CACHE_INCONSISTENT(msg)
                }
            }
        } finally {
            // In a finally block, so a change is still published if a later asset throws, but only
            // when something changed, describe() is non-null and isPush is set.
            if (isUpdated && req.describe() != null && req.isPush) {
                val suc = changeMgr.publish(req.describe())
                if (!suc) {
                    AppLog.error(TAG, "ChangeMgr add change fail!")
                }
            }
        }
        return updatedAssets
    }

    @Synchronized
    private fun insertAssets(assets: List<Asset>, fullSet: Boolean) {
        var needSave: List<Asset> = assets
        // fullSet = fasle 才用过滤
        if (!fullSet) {
            val filtered = ArrayList<Asset>()
            for (asset in assets) {
                if (!assetsMap.containsKey(asset.localId)) {
                    filtered.add(asset)
                }
            }
            needSave = filtered
        }
        AppLog.verbose(TAG, "needSave.size = " + needSave.size)
        val inserted = assetRepository.upsert(needSave)
        AppLog.verbose(TAG, "inserted.size = " + inserted.size)
        // Only reported; the cache is still filled from needSave, not from what the DAO returned.
        if (needSave.size != inserted.size) {
            EventMonitor.reportError(
                TAG,
                "need save asset size not match inserted asset size !"
            )
        }
        putAssetsInCache(needSave)
        notifyAssetsChanged()
    }

    @Synchronized
    private fun loadAssets() {
        AppLog.verbose(TAG, "loadAssets")
        var pageNo = 0
        while (true) {
            val pageSize = 1000
            val assets = assetRepository.getAssetByPage(pageSize, pageNo * pageSize)
            AppLog.debug(
                TAG, "assetRepository.page:No:$pageNo" +
                        ",pageSize:" + pageSize +
                        ",pageNo:" + pageNo +
                        ",assets:" + assets.size
            )
            if (assets.isEmpty()) {
                notifyAssetsChanged()
                break
            }
            for (asset in assets) {
                assetsMap[asset.localId] = asset
            }
            assetsSet.addAll(assets)
            notifyAssetsChanged()
            pageNo++
        }
    }

    private fun notifyAssetsChanged() {
        AppLog.verbose(TAG, "notifyAssets:" + assetsSet.size)
        assetsSubject.onNext(assetsSet.size)
    }

    /**
     * True only when the count returned by the DAO equals the number of assets passed in.
     */
    private fun updateBatch(collection: Collection<Asset>): Boolean {
        return assetRepository.updateBatch(collection) == collection.size
    }

    /**
     * Removes the instance stored in the map, not the new one, because the new one may sort
     * differently and would not be found in the set.
     */
    private fun updateAssetInCache(asset: Asset) {
        if (assetsMap.containsKey(asset.localId)) {
            val oldAsset = assetsMap[asset.localId]
            assetsSet.remove(oldAsset)
        }
        assetsSet.add(asset)
        assetsMap[asset.localId] = asset

        if (assetsSet.size != assetsMap.size) {
            val msg = "size of Map: ${assetsMap.size} and Set: ${assetsSet.size}"
            AppLog.error("lalala", "updateAsset $msg incoinstence")
            ClientError.CLIENT_ASSET_CACHE_INCONSISTENT("updateAsset $msg")
        }
    }

    private fun putAssetsInCache(assets: List<Asset>) {
        AppLog.verbose(TAG, "before assetsSet.size(): " + assetsSet.size)
        for (asset in assets) {
            updateAssetInCache(asset)
        }
        AppLog.verbose(TAG, "after mAssetsMap.size(): " + assetsMap.size)
    }

    /**
     * loadAssets blocks until every page has been read, so markFullLoaded only runs once the cache
     * is complete.
     */
    override fun init() {
        loadAssets()
        markFullLoaded()
    }

    @Synchronized
    fun editAssets(editReqs: List<AssetsEditReq>): Boolean {
        // A HashSet, so an asset returned by several requests is written once, as far as Asset
        // equality goes.
        val updatedAsset = HashSet<Asset>()
        for (editReq in editReqs) {
            updatedAsset.addAll(applyEditRequest(editReq))
        }
        // Nothing changed, so there is no DAO write and no notification.
        if (updatedAsset.isEmpty()) {
            return true
        }

        val saved = updateBatch(updatedAsset)
        if (!saved) {
            AppLog.error(TAG, "editAssets updateBatch fail")
        }
        // Notifies even when the write failed, because the cache was already changed; the return
        // value reports only the write.
        notifyAssetsChanged()
        return saved
    }


    /**
     * Without waitForFullLoad this can return null for an asset whose page has not loaded yet.
     */
    fun getAsset(assetId: String, waitForFullLoad: Boolean = false): Asset? {
        if (waitForFullLoad) {
            waitInitDone()
        }
        return assetsMap[assetId]
    }

    fun getAllAssets(waitForFullLoad: Boolean = false): List<Asset> {
        if (waitForFullLoad) {
            waitInitDone()
        }
        // A copy in sorted order, so callers can iterate it while the cache keeps changing.
        return ArrayList(assetsSet)
    }

    fun getAssetCountObservable(): Observable<Int> {
        return assetsSubject
    }

    fun saveAssets(assets: List<Asset>) {
        // Waits first so the filter in insertAssets sees every stored asset; otherwise assets from
        // unloaded pages would be upserted again as new.
        waitInitDone()
        insertAssets(assets, false)
    }

}
