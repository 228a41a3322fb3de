/*
 * Holds a fixed shared table from folder path keys to numeric ids, an empty per-instance
 * string-to-id map, and references to an asset store and an asset entry manager.
 */
package cn.lorriren.domain.store

class AssetFolderCache(
    private val assetStore: AssetStore,
    private val assetEntryMgr: AssetEntryManager
) {
    companion object {
        private val folderIdMap = hashMapOf(
            Pair<String, Long>("xxx", 2L),
            Pair("dcim", 3L),
            Pair("pictures/screenshots", 4L),
            Pair("xxxxx", 100L)
        )
    }

    private val cache = HashMap<String, Long>()
}
