package cn.lorriren.sdkcommon.store;

import cn.lorriren.sdkcommon.asset.AssetEntryItem;
import cn.lorriren.sdkcommon.asset.AssetQueryBuilder;
import cn.lorriren.sdkcommon.asset.AssetQueryResultItems;

import io.reactivex.Observable;
import java.util.List;

/**
 * Asset lookups, folder scans and deletes of the SDK. The observe and delete calls hand back their
 * results wrapped in Observable rather than as plain values.
 */
public interface AssetService {

    List<AssetEntryItem> queryAssets(AssetQueryBuilder builder);

    AssetEntryItem getAssetById(String assetId);

    void prepare();

    Observable<AssetQueryResultItems> observeQueryResult(AssetQueryBuilder builder);

    Observable<List<AssetEntryItem>> deleteLocalAssets(List<AssetEntryItem> entries);

    Observable<List<AssetEntryItem>> deleteAllAssets(List<AssetEntryItem> entries);

    AssetEntryItem getAssetByPath(String path);

    void scanFolders(List<String> folders, List<String> blockExtensions);

    // The host-facing names of the calls above.

    default AssetEntryItem getAssetEntry(String path) {
        return getAssetByPath(path);
    }

    default AssetEntryItem findAssetEntry(String assetId) {
        return getAssetById(assetId);
    }

    /**
     * Waits until the asset entries are loaded.
     */
    default void refresh() {
        prepare();
    }

    /**
     * Deletes the local files and the cloud copies.
     */
    default Observable<List<AssetEntryItem>> deleteMixedAsset(List<AssetEntryItem> entries) {
        return deleteAllAssets(entries);
    }
}
