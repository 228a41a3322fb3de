package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.TagStore;
import cn.lorriren.domain.injection.LocationUpdater;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Every get() builds a new CategoryTagManager. Nothing is cached, so each instance has its own
 * started flag and subscription.
 */
public final class CategoryTagManagerFactory implements Factory<CategoryTagManager> {
    private final Provider<LocationUpdater> settingsProvider;
    private final Provider<AssetEntryManager> assetRepositoryProvider;
    private final Provider<TagStore> tagRepositoryProvider;

    public CategoryTagManagerFactory(Provider<LocationUpdater> settingsProvider, Provider<AssetEntryManager> assetRepositoryProvider, Provider<TagStore> tagRepositoryProvider) {
        this.settingsProvider = settingsProvider;
        this.assetRepositoryProvider = assetRepositoryProvider;
        this.tagRepositoryProvider = tagRepositoryProvider;
    }

    /**
     * Only stores the providers; none of them is read until newInstance or get runs.
     */
    public static CategoryTagManagerFactory create(Provider<LocationUpdater> settingsProvider, Provider<AssetEntryManager> assetRepositoryProvider, Provider<TagStore> tagRepositoryProvider) {
        return new CategoryTagManagerFactory(settingsProvider, assetRepositoryProvider, tagRepositoryProvider);
    }

    /**
     * Reads all three providers at construction. The settings provider becomes the manager's prefs
     * argument.
     */
    public static CategoryTagManager newInstance(Provider<LocationUpdater> settingsProvider, Provider<AssetEntryManager> assetRepositoryProvider, Provider<TagStore> tagRepositoryProvider) {
        return new CategoryTagManager(settingsProvider.get(), assetRepositoryProvider.get(), tagRepositoryProvider.get());
    }

    @Override
    public CategoryTagManager get() {
        return newInstance(this.settingsProvider, this.assetRepositoryProvider, this.tagRepositoryProvider);
    }
}
