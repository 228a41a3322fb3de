/*
 * Runs asset edit requests against AssetStore off the caller's thread. editAssets puts one request
 * into a single-element list and passes it to the store's blocking editAssets on the IO scheduler,
 * then emits the store's boolean once.
 */
package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.core.entity.AssetsEditReq;
import cn.lorriren.domain.store.AssetStore;
import cn.lorriren.utils.scheduler.IoScheduler;

import io.reactivex.Observable;
import java.util.Collections;
import java.util.List;

public class AssetEditor {
    private AssetStore repository;

    public AssetEditor(AssetStore assetRepository) {
        repository = assetRepository;
    }

    /**
     * Forwards whatever requests it receives to the store, whatever their kind, and returns the
     * store's answer unchanged.
     */
    private Boolean deleteAssetsBlocking(List requests) {
        return repository.editAssets(requests);
    }

    public Observable<Boolean> editAssets(AssetsEditReq request) {
        // The seed only starts the chain; the next map ignores its value, and the work is deferred
        // until subscription.
        return Observable.just("")
                .map(cmdEditAssets -> Collections.singletonList(request))
                .map(this::deleteAssetsBlocking)
                .subscribeOn(IoScheduler.getScheduler());
    }
}
