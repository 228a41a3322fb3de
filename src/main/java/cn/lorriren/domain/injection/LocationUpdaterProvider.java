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
    private final Provider<AssetStore> userRepositoryProvider;
    private final Provider<AssetEntryManager> configProvider;
    private final Provider<LocationStore> sessionProvider;
    private final Provider<LocationResolver> cacheProvider;

    public LocationUpdaterProvider(Provider<AssetStore> userRepositoryProvider, Provider<AssetEntryManager> configProvider, Provider<LocationStore> sessionProvider, Provider<LocationResolver> cacheProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public LocationUpdater get() {
        return newInstance(this.userRepositoryProvider, this.configProvider, this.sessionProvider, this.cacheProvider);
    }

    public static LocationUpdaterProvider create(Provider<AssetStore> userRepositoryProvider, Provider<AssetEntryManager> configProvider, Provider<LocationStore> sessionProvider, Provider<LocationResolver> cacheProvider) {
        return new LocationUpdaterProvider(userRepositoryProvider, configProvider, sessionProvider, cacheProvider);
    }

    /**
     * Each provider is resolved once per call, in the order the LocationUpdater constructor takes
     * them: AssetStore, AssetEntryManager, LocationStore, LocationResolver. The field names do not
     * describe these types, so match by type when reordering.
     */
    public static LocationUpdater newInstance(Provider<AssetStore> userRepositoryProvider, Provider<AssetEntryManager> configProvider, Provider<LocationStore> sessionProvider, Provider<LocationResolver> cacheProvider) {
        return new LocationUpdater(userRepositoryProvider.get(), configProvider.get(), sessionProvider.get(), cacheProvider.get());
    }
}
