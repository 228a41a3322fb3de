/*
 * Deletes gallery asset entries, either their local files only or their local files plus their
 * cloud copies. Each public method returns an Observable that emits once with the entries whose
 * local file could not be deleted. Local removal goes through FileUtils, then drops the deleted
 * entries from AssetEntryManager in one call. The cloud step builds one delete request and waits
 * for AssetEditor's boolean result.
 */
package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.core.entity.AssetEntry;
import cn.lorriren.domain.core.entity.AssetsEditReq;
import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.FileUtils;
import cn.lorriren.utils.scheduler.IoScheduler;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

public class AssetDeleter {
    private final AssetEditor assetEditor;
    private final AssetEntryManager assetRepository;

    public AssetDeleter(AssetEditor assetEditor,
                        AssetEntryManager assetRepository) {
        this.assetEditor = assetEditor;
        this.assetRepository = assetRepository;
    }

    /**
     * Keeps only entries that report a cloud id and collects each one's asset.getLocalId(); an
     * empty input or one with no cloud entries gives an empty list.
     */
    private List<String> toCloudIds(List<AssetEntry> assetEntries) {
        List<String> cloudIds = new ArrayList<>();
        for (AssetEntry entry : assetEntries) {
            if (entry.hasCloudId()) {
                cloudIds.add(entry.asset.getLocalId());
            }
        }
        return cloudIds;
    }

    /**
     * Fits the map step in deleteLocalAssets; returns the entries whose files could not be
     * deleted.
     */
    private List<AssetEntry> deleteLocalOnly(List<AssetEntry> assets, Boolean input) {
        return removeLocalFiles(assets);
    }


    /**
     * Local files go first, then cloud deletion runs for every passed entry, including those whose
     * file delete failed; the cloud call's boolean is not used in the result.
     */
    private List deleteLocalAndCloud(List assets, Boolean input) {
        List<AssetEntry> result = removeLocalFiles(assets);
        deleteCloudAssets(assets);
        return result;
    }

    /**
     * Only entries whose file was deleted are removed from the repository and lose their path.
     * Entries that failed are returned so callers can report them.
     */
    private List<AssetEntry> removeLocalFiles(List<AssetEntry> assets) {
        List<AssetEntry> entriesForDeletion = new ArrayList<>();
        List<AssetEntry> deleteFailed = new ArrayList<>();
        for (AssetEntry entry : assets) {
            if (FileUtils.deleteFile(entry.resourcePath)) {
                entriesForDeletion.add(entry);
            } else {
                deleteFailed.add(entry);
            }
        }
        // Runs once, after every file has been tried. Example: three entries with one failed
        // delete send two entries here and return a list of one.
        assetRepository.deleteEntries(entriesForDeletion);
        for (AssetEntry entry : entriesForDeletion) {
            // The file is gone: the entry, which callers still hold, no longer has a local copy.
            entry.resourcePath = null;
        }
        return deleteFailed;
    }

    private boolean deleteCloudAssets(List<AssetEntry> assets) {
        List<String> cloudIds = toCloudIds(assets);
        AssetsEditReq.Delete delete = new AssetsEditReq.Delete(cloudIds, true);
        try {
            // Blocks until editAssets, which runs on the IO scheduler, emits; any error, including
            // an empty stream, is logged and turned into false.
            return assetEditor.editAssets(delete).blockingFirst();
        } catch (Throwable e) {
            AppLog.error("DeleteAsset", "delete blocking e:" + e.toString());
            return false;
        }
    }

    public Observable<List<AssetEntry>> deleteLocalAssets(List<AssetEntry> assets) {
        // The deletion sits inside map, so nothing runs until subscription, and then it runs on
        // the IO scheduler.
        return Observable.just(true)
                .map(input -> deleteLocalOnly(assets, input))
                .doOnNext(result -> {
                    AppLog.debug("DeleteAsset", "delete file failed: " + result.size());
                })
                .subscribeOn(IoScheduler.getScheduler());
    }

    public Observable<List<AssetEntry>> deleteAllAssets(List<AssetEntry> assets) {
        // With no subscribeOn, this runs on the subscribing thread and blocks there while the
        // cloud edit completes.
        return Observable.just(true)
                .map(input -> deleteLocalAndCloud(assets, input));
    }
}
