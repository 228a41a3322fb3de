/*
 * Dagger factory that builds a new AssetLoader around an AssetEntryManager provider on each get().
 * The manager is resolved only when an instance is requested. The same holds for the static
 * newInstance.
 */
package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.AssetEntryManager;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class AssetLoaderFactory implements Factory<AssetLoader> {
    private final Provider<AssetEntryManager> assetEntryManagerProvider;

    public AssetLoaderFactory(Provider<AssetEntryManager> assetEntryManagerProvider) {
        this.assetEntryManagerProvider = assetEntryManagerProvider;
    }

    public static AssetLoaderFactory create(Provider<AssetEntryManager> assetEntryManagerProvider) {
        return new AssetLoaderFactory(assetEntryManagerProvider);
    }

    /**
     * Resolves the manager from the provider on every call, so whether loaders share one depends
     * on the provider's binding.
     */
    public static AssetLoader newInstance(Provider<AssetEntryManager> assetEntryManagerProvider) {
        return new AssetLoader(assetEntryManagerProvider.get());
    }

    @Override
    public AssetLoader get() {
        return newInstance(this.assetEntryManagerProvider);
    }
}
