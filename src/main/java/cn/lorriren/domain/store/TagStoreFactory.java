/*
 * Dagger factory for TagStore. It holds providers for the asset store and the tag DAO, and each
 * get() asks both providers for a value and builds a new TagStore from the results.
 */
package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.data.TagDao;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class TagStoreFactory implements Factory<TagStore> {
    private final Provider<AssetStore> assetStoreProvider;

    private final Provider<TagDao> tagDaoProvider;

    public TagStoreFactory(Provider<AssetStore> assetStoreProvider, Provider<TagDao> tagDaoProvider) {
        this.assetStoreProvider = assetStoreProvider;
        this.tagDaoProvider = tagDaoProvider;
    }

    public static TagStoreFactory create(Provider<AssetStore> assetStoreProvider, Provider<TagDao> tagDaoProvider) {
        return new TagStoreFactory(assetStoreProvider, tagDaoProvider);
    }

    /**
     * Both providers are called once for each store built, so the TagStores created by this
     * factory share an AssetStore only if its provider returns the same instance.
     */
    public static TagStore newInstance(Provider<AssetStore> assetStoreProvider, Provider<TagDao> tagDaoProvider) {
        return new TagStore(assetStoreProvider.get(), tagDaoProvider.get());
    }

    @Override
    public TagStore get() {
        return newInstance(this.assetStoreProvider, this.tagDaoProvider);
    }
}
