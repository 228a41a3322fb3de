package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.data.TagDao;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Builds a TagStore from an AssetStore and a TagDao, in that order.
 */
public final class TagStoreFactory implements Factory<TagStore> {
    private final Provider<AssetStore> scannerProvider;

    private final Provider<TagDao> counterProvider;

    public TagStoreFactory(Provider<AssetStore> scannerProvider, Provider<TagDao> counterProvider) {
        this.scannerProvider = scannerProvider;
        this.counterProvider = counterProvider;
    }

    public static TagStoreFactory create(Provider<AssetStore> scannerProvider, Provider<TagDao> counterProvider) {
        return new TagStoreFactory(scannerProvider, counterProvider);
    }

    public static TagStore newInstance(Provider<AssetStore> scannerProvider, Provider<TagDao> counterProvider) {
        return new TagStore(scannerProvider.get(), counterProvider.get());
    }

    /**
     * No reuse: each get() reads both suppliers and returns a new TagStore.
     */
    @Override
    public TagStore get() {
        return newInstance(this.scannerProvider, this.counterProvider);
    }
}
