/*
 * Looks up one AssetEntry by string id by passing the call straight to AssetEntryManager, with no
 * caching or threading of its own.
 */
package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.core.entity.AssetEntry;
import cn.lorriren.domain.store.AssetEntryManager;

public class AssetFinder {
    private final AssetEntryManager repository;

    public AssetFinder(AssetEntryManager assetRepository) {
        repository = assetRepository;
    }

    public AssetEntry findAsset(String assetId) {
        return repository.getEntryById(assetId);
    }
}
