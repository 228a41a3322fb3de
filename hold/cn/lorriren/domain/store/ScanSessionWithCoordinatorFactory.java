package cn.lorriren.domain.store;

import f.a.c_2;

import h.a.a_2;

/**
 * Builds an AssetFolderCache from an AssetStore and an AssetEntryManager, in that order.
 */
public final class ScanSessionWithCoordinatorFactory implements c_2<AssetFolderCache> {
    private final a_2<AssetStore> scannerProvider;

    private final a_2<AssetEntryManager> coordinatorProvider;

    public ScanSessionWithCoordinatorFactory(a_2<AssetStore> scannerProvider, a_2<AssetEntryManager> coordinatorProvider) {
        this.scannerProvider = scannerProvider;
        this.coordinatorProvider = coordinatorProvider;
    }

    public static ScanSessionWithCoordinatorFactory create(a_2<AssetStore> scannerProvider, a_2<AssetEntryManager> coordinatorProvider) {
        return new ScanSessionWithCoordinatorFactory(scannerProvider, coordinatorProvider);
    }

    /**
     * Both suppliers are read once per call.
     */
    public static AssetFolderCache newInstance(a_2<AssetStore> scannerProvider, a_2<AssetEntryManager> coordinatorProvider) {
        return new AssetFolderCache(scannerProvider.get(), coordinatorProvider.get());
    }

    /**
     * Every get() yields a new AssetFolderCache.
     */
    @Override
    public AssetFolderCache get() {
        return newInstance(this.scannerProvider, this.coordinatorProvider);
    }
}
