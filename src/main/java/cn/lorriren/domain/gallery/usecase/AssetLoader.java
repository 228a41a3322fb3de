/*
 * Fetches the AssetEntry objects for a list of ids through one call to AssetEntryManager, running
 * synchronously on the caller's thread.
 */
package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.core.entity.AssetEntry;
import cn.lorriren.domain.store.AssetEntryManager;

import java.util.List;

public class AssetLoader {
    private AssetEntryManager repository;

    public AssetLoader(AssetEntryManager assetRepository) {
        repository = assetRepository;
    }

    public List<AssetEntry> loadAssetEntries(List<String> assetIds) {
        return repository.getEntriesByAssetIds(assetIds);
    }
}
