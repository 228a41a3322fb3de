package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.data.AssetDao;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Builds an AssetStore from an AssetDao and a ChangeStore, in that order.
 */
public final class AssetStoreFactory implements Factory<AssetStore> {
    private final Provider<AssetDao> fileSystemProvider;

    private final Provider<ChangeStore> notifierProvider;

    public AssetStoreFactory(Provider<AssetDao> fileSystemProvider, Provider<ChangeStore> notifierProvider) {
        this.fileSystemProvider = fileSystemProvider;
        this.notifierProvider = notifierProvider;
    }

    public static AssetStoreFactory create(Provider<AssetDao> fileSystemProvider, Provider<ChangeStore> notifierProvider) {
        return new AssetStoreFactory(fileSystemProvider, notifierProvider);
    }

    /**
     * Both suppliers are read on every call.
     */
    public static AssetStore newInstance(Provider<AssetDao> fileSystemProvider, Provider<ChangeStore> notifierProvider) {
        return new AssetStore(fileSystemProvider.get(), notifierProvider.get());
    }

    /**
     * Returns a new AssetStore each time; nothing is kept between calls.
     */
    @Override
    public AssetStore get() {
        return newInstance(this.fileSystemProvider, this.notifierProvider);
    }
}
