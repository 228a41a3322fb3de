/*
 * Offers two ways to run an AssetQuery through AssetQueryMgr: a stream of AssetQueryResult, or a
 * one-off list of AssetEntry on the caller's thread.
 */
package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.core.entity.AssetEntry;
import cn.lorriren.domain.core.entity.AssetQuery;
import cn.lorriren.domain.core.entity.AssetQueryResult;
import cn.lorriren.domain.store.AssetQueryMgr;

import io.reactivex.Observable;
import java.util.List;

public class AssetQueryUseCase {
    private final AssetQueryMgr repository;

    public AssetQueryUseCase(AssetQueryMgr assetRepository) {
        repository = assetRepository;
    }

    /**
     * Returns the manager's Observable as is, so threading and when it emits are set by
     * AssetQueryMgr.
     */
    public Observable<AssetQueryResult> queryAssetsRx(AssetQuery query) {
        return repository.observeQuery(query);
    }

    /**
     * Blocking counterpart that returns entries rather than an AssetQueryResult.
     */
    public List<AssetEntry> queryAssets(AssetQuery query) {
        return repository.queryOnce(query);
    }
}
