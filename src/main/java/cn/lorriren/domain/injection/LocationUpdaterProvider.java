/*
 * Produces LocationUpdater objects for Dagger from four providers: asset storage, asset entries,
 * stored locations and location resolution. The constructor keeps them in final fields. get()
 * hands them to newInstance, which resolves them and builds the updater. create() wraps the
 * constructor for static callers. newInstance can be used directly by code that holds providers
 * but no factory.
 */
package cn.lorriren.domain.injection;

import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.AssetStore;
import cn.lorriren.domain.store.LocationStore;
import cn.lorriren.domain.gallery.data.LocationResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LocationUpdater. Every get() builds a new instance; nothing is cached here.
 */
public final class LocationUpdaterProvider implements Factory<LocationUpdater> {
    /**
     * Held unresolved, so the AssetStore is fetched on each get() and its lifetime follows the
     * provider's scope, not this factory's.
     */
    private final Provider<AssetStore> assetStoreProvider;
    private final Provider<AssetEntryManager> assetEntryManagerProvider;
    private final Provider<LocationStore> locationStoreProvider;
    private final Provider<LocationResolver> locationResolverProvider;

    /**
     * Keeps the four providers without calling them, so constructing the factory triggers no
     * dependency lookups.
     */
    public LocationUpdaterProvider(Provider<AssetStore> assetStoreProvider, Provider<AssetEntryManager> assetEntryManagerProvider, Provider<LocationStore> locationStoreProvider, Provider<LocationResolver> locationResolverProvider) {
        this.assetStoreProvider = assetStoreProvider;
        this.assetEntryManagerProvider = assetEntryManagerProvider;
        this.locationStoreProvider = locationStoreProvider;
        this.locationResolverProvider = locationResolverProvider;
    }

    @Override
    public LocationUpdater get() {
        // If any provider's get() throws, no LocationUpdater is built and the exception propagates
        // to whoever requested it.
        return newInstance(this.assetStoreProvider, this.assetEntryManagerProvider, this.locationStoreProvider, this.locationResolverProvider);
    }

    public static LocationUpdaterProvider create(Provider<AssetStore> assetStoreProvider, Provider<AssetEntryManager> assetEntryManagerProvider, Provider<LocationStore> locationStoreProvider, Provider<LocationResolver> locationResolverProvider) {
        return new LocationUpdaterProvider(assetStoreProvider, assetEntryManagerProvider, locationStoreProvider, locationResolverProvider);
    }

    /**
     * Each provider is resolved once per call, in the order the LocationUpdater constructor takes
     * them: AssetStore, AssetEntryManager, LocationStore, LocationResolver.
     */
    public static LocationUpdater newInstance(Provider<AssetStore> assetStoreProvider, Provider<AssetEntryManager> assetEntryManagerProvider, Provider<LocationStore> locationStoreProvider, Provider<LocationResolver> locationResolverProvider) {
        return new LocationUpdater(assetStoreProvider.get(), assetEntryManagerProvider.get(), locationStoreProvider.get(), locationResolverProvider.get());
    }
}
