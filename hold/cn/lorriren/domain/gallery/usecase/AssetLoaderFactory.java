package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.AssetEntryManager;

import f.a.c_2;

import h.a.a_2;

/**
 * Each get() builds a new AssetLoader from the repository provider's current value; nothing is
 * cached.
 */
public final class AssetLoaderFactory implements c_2<AssetLoader> {
    private final a_2<AssetEntryManager> repositoryProvider;

    public AssetLoaderFactory(a_2<AssetEntryManager> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static AssetLoaderFactory create(a_2<AssetEntryManager> repositoryProvider) {
        return new AssetLoaderFactory(repositoryProvider);
    }

    public static AssetLoader newInstance(a_2<AssetEntryManager> repositoryProvider) {
        return new AssetLoader(repositoryProvider.get());
    }

    @Override
    public AssetLoader get() {
        return newInstance(this.repositoryProvider);
    }
}
