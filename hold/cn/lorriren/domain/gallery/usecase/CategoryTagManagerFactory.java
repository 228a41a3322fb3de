package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.TagStore;
import cn.lorriren.domain.injection.LocationUpdater;

import f.a.c_2;

import h.a.a_2;

/**
 * Every get() builds a new CategoryTagManager. Nothing is cached, so each instance has its own
 * started flag and subscription.
 */
public final class CategoryTagManagerFactory implements c_2<CategoryTagManager> {
    private final a_2<LocationUpdater> settingsProvider;
    private final a_2<AssetEntryManager> assetRepositoryProvider;
    private final a_2<TagStore> tagRepositoryProvider;

    public CategoryTagManagerFactory(a_2<LocationUpdater> settingsProvider, a_2<AssetEntryManager> assetRepositoryProvider, a_2<TagStore> tagRepositoryProvider) {
        this.settingsProvider = settingsProvider;
        this.assetRepositoryProvider = assetRepositoryProvider;
        this.tagRepositoryProvider = tagRepositoryProvider;
    }

    /**
     * Only stores the providers; none of them is read until newInstance or get runs.
     */
    public static CategoryTagManagerFactory create(a_2<LocationUpdater> settingsProvider, a_2<AssetEntryManager> assetRepositoryProvider, a_2<TagStore> tagRepositoryProvider) {
        return new CategoryTagManagerFactory(settingsProvider, assetRepositoryProvider, tagRepositoryProvider);
    }

    /**
     * Reads all three providers at construction. The settings provider becomes the manager's prefs
     * argument.
     */
    public static CategoryTagManager newInstance(a_2<LocationUpdater> settingsProvider, a_2<AssetEntryManager> assetRepositoryProvider, a_2<TagStore> tagRepositoryProvider) {
        return new CategoryTagManager(settingsProvider.get(), assetRepositoryProvider.get(), tagRepositoryProvider.get());
    }

    @Override
    public CategoryTagManager get() {
        return newInstance(this.settingsProvider, this.assetRepositoryProvider, this.tagRepositoryProvider);
    }
}
