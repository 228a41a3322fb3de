/*
 * Implements AssetService by getting collaborators from the CommonComponent on each call and
 * wrapping the domain entries it returns in AssetEntryItem. Lookups return null when nothing is
 * found. Queries go to the query manager either once or as an observable stream. Deletes unwrap
 * the items, hand them to the asset deleter and wrap the entries it emits.
 */
package cn.lorriren.sdkcommon.asset

import cn.lorriren.sdkcommon.di.CommonComponent
import cn.lorriren.sdkcommon.store.AssetService
import io.reactivex.Observable

class SdkAssetServiceImpl(private val sdkCommonComponent: CommonComponent) : AssetService {

    override fun getAssetById(assetId: String): AssetEntryItem? {
        val ids = ArrayList<String>()
        ids.add(assetId)
        // Loads a list with one id and uses only the first returned entry.
        val entries = sdkCommonComponent.assetLoader().loadAssetEntries(ids)
        if (entries.size > 0) {
            return AssetEntryItem(entries[0])
        }
        return null
    }

    override fun scanFolders(folders: List<String>, blockExtensions: List<String>?) {
        // Keeps the scanner defaults: stored entries are not deleted first and MIME filtering is
        // on.
        sdkCommonComponent.assetScanner().scanFolders(folders, blockExtensions)
    }

    override fun queryAssets(query: AssetQueryBuilder): List<AssetEntryItem> {
        return sdkCommonComponent.assetQueryMgr().queryOnce(query.assetQuery)
            .map { AssetEntryItem(it) }
    }

    override fun getAssetByPath(path: String): AssetEntryItem? {
        // The path is passed to getEntryById as the entry id.
        val entry = sdkCommonComponent.assetEntryManager().getEntryById(path)
        if (entry != null) {
            return AssetEntryItem(entry)
        }
        return null
    }

    override fun prepare() : Unit {
        // Runs one lookup and discards the result.
        getAssetByPath("")
    }

   override fun observeQueryResult(query: AssetQueryBuilder): Observable<AssetQueryResultItems> {
        return sdkCommonComponent.assetQueryMgr().observeQuery(query.assetQuery)
            .map { AssetQueryResultItems(it) }
   }

     override fun deleteLocalAssets(assetEntries: List<AssetEntryItem>): Observable<List<AssetEntryItem>> {
        val ret = sdkCommonComponent.assetDeleter()
            .deleteLocalAssets(assetEntries.map { it.assetEntry }).map { it.map { AssetEntryItem(it) } }
        return ret
     }

    override fun deleteAllAssets(assetEntries: List<AssetEntryItem>): Observable<List<AssetEntryItem>> {
        return sdkCommonComponent.assetDeleter()
            .deleteAllAssets(assetEntries.map { it.assetEntry }).map { it.map { AssetEntryItem(it) } }
    }

}
