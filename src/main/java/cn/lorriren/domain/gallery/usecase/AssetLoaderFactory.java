package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.AssetEntryManager;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Each get() builds a new AssetLoader from the repository provider's current value; nothing is
 * cached.
 */
public final class AssetLoaderFactory implements Factory<AssetLoader> {
    private final Provider<AssetEntryManager> repositoryProvider;

    public AssetLoaderFactory(Provider<AssetEntryManager> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static AssetLoaderFactory create(Provider<AssetEntryManager> repositoryProvider) {
        return new AssetLoaderFactory(repositoryProvider);
    }

    public static AssetLoader newInstance(Provider<AssetEntryManager> repositoryProvider) {
        return new AssetLoader(repositoryProvider.get());
    }

    @Override
    public AssetLoader get() {
        return newInstance(this.repositoryProvider);
    }
}
