/*
 * Dagger factory that builds a new AssetEditor from an AssetStore provider whenever get() is
 * called. The store is resolved at that point, not when the factory is created.
 */
package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.AssetStore;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class AssetEditorFactory implements Factory<AssetEditor> {
    private final Provider<AssetStore> assetStoreProvider;

    public AssetEditorFactory(Provider<AssetStore> assetStoreProvider) {
        this.assetStoreProvider = assetStoreProvider;
    }

    public static AssetEditorFactory create(Provider<AssetStore> assetStoreProvider) {
        return new AssetEditorFactory(assetStoreProvider);
    }

    /**
     * Pulls the AssetStore from the provider on each call, so whether editors share a store
     * depends on the provider's binding.
     */
    public static AssetEditor newInstance(Provider<AssetStore> assetStoreProvider) {
        return new AssetEditor(assetStoreProvider.get());
    }

    @Override
    public AssetEditor get() {
        return newInstance(this.assetStoreProvider);
    }
}
