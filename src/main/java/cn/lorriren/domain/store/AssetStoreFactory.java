/*
 * Builds AssetStore objects for Dagger. The factory holds providers for the asset DAO and the
 * change store, and each get() asks both providers for a value and passes the results to the
 * AssetStore constructor.
 */
package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.data.AssetDao;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class AssetStoreFactory implements Factory<AssetStore> {
    private final Provider<AssetDao> assetDaoProvider;

    private final Provider<ChangeStore> changeStoreProvider;

    public AssetStoreFactory(Provider<AssetDao> assetDaoProvider, Provider<ChangeStore> changeStoreProvider) {
        this.assetDaoProvider = assetDaoProvider;
        this.changeStoreProvider = changeStoreProvider;
    }

    public static AssetStoreFactory create(Provider<AssetDao> assetDaoProvider, Provider<ChangeStore> changeStoreProvider) {
        return new AssetStoreFactory(assetDaoProvider, changeStoreProvider);
    }

    /**
     * Calls both providers on every invocation. Whether two stores share a DAO or a ChangeStore
     * therefore depends only on how those providers are scoped.
     */
    public static AssetStore newInstance(Provider<AssetDao> assetDaoProvider, Provider<ChangeStore> changeStoreProvider) {
        return new AssetStore(assetDaoProvider.get(), changeStoreProvider.get());
    }

    @Override
    public AssetStore get() {
        return newInstance(this.assetDaoProvider, this.changeStoreProvider);
    }
}
