/*
 * Dagger factory that builds a new CategoryTagManager from three providers: LocationUpdater,
 * AssetEntryManager and TagStore. The providers are only stored at creation and are resolved when
 * an instance is requested. The constructor then receives them in that same order. Because each
 * call makes a new manager, its run-once guard in start holds per instance, not per factory.
 */
package cn.lorriren.domain.gallery.usecase;

import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.TagStore;
import cn.lorriren.domain.injection.LocationUpdater;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class CategoryTagManagerFactory implements Factory<CategoryTagManager> {
    private final Provider<LocationUpdater> locationUpdaterProvider;
    private final Provider<AssetEntryManager> assetEntryManagerProvider;
    private final Provider<TagStore> tagStoreProvider;

    public CategoryTagManagerFactory(Provider<LocationUpdater> locationUpdaterProvider, Provider<AssetEntryManager> assetEntryManagerProvider, Provider<TagStore> tagStoreProvider) {
        this.locationUpdaterProvider = locationUpdaterProvider;
        this.assetEntryManagerProvider = assetEntryManagerProvider;
        this.tagStoreProvider = tagStoreProvider;
    }

    /**
     * Only wraps the three providers; no dependency is resolved yet.
     */
    public static CategoryTagManagerFactory create(Provider<LocationUpdater> locationUpdaterProvider, Provider<AssetEntryManager> assetEntryManagerProvider, Provider<TagStore> tagStoreProvider) {
        return new CategoryTagManagerFactory(locationUpdaterProvider, assetEntryManagerProvider, tagStoreProvider);
    }

    /**
     * Pulls one value from each provider per call and passes them in constructor order: location
     * updater, asset manager, tag store.
     */
    public static CategoryTagManager newInstance(Provider<LocationUpdater> locationUpdaterProvider, Provider<AssetEntryManager> assetEntryManagerProvider, Provider<TagStore> tagStoreProvider) {
        return new CategoryTagManager(locationUpdaterProvider.get(), assetEntryManagerProvider.get(), tagStoreProvider.get());
    }

    @Override
    public CategoryTagManager get() {
        // Each call yields a separate manager, so a caller that wants one shared manager must keep
        // the instance itself or bind it with a scope.
        return newInstance(this.locationUpdaterProvider, this.assetEntryManagerProvider, this.tagStoreProvider);
    }
}
