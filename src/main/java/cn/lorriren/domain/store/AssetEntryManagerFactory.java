/*
 * Supplies AssetEntryManager objects to Dagger from five stored providers. The constructor and
 * create() only record them. get() passes the fields to the static newInstance, which resolves
 * each and calls the AssetEntryManager constructor. Other code can call newInstance with its own
 * providers and get the same construction.
 */
package cn.lorriren.domain.store;

import cn.lorriren.domain.space.SpaceContext;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Builds an AssetEntryManager from five suppliers, passed in this order: AssetStore, TagStore,
 * LocalEntryStore, ConfigStore, SpaceContext.
 */
public final class AssetEntryManagerFactory implements Factory<AssetEntryManager> {
    /**
     * Final and set once, so every manager this factory builds draws from the same five providers.
     */
    private final Provider<AssetStore> assetStoreProvider;

    private final Provider<TagStore> tagStoreProvider;

    private final Provider<LocalEntryStore> localEntryStoreProvider;

    private final Provider<ConfigStore> configStoreProvider;

    private final Provider<SpaceContext> spaceProvider;

    /**
     * The parameter order here matches create(), newInstance and the class comment. Keeping them
     * aligned is what routes each provider to the right constructor slot.
     */
    public AssetEntryManagerFactory(Provider<AssetStore> assetStoreProvider, Provider<TagStore> tagStoreProvider, Provider<LocalEntryStore> localEntryStoreProvider, Provider<ConfigStore> configStoreProvider, Provider<SpaceContext> spaceProvider) {
        this.assetStoreProvider = assetStoreProvider;
        this.tagStoreProvider = tagStoreProvider;
        this.localEntryStoreProvider = localEntryStoreProvider;
        this.configStoreProvider = configStoreProvider;
        this.spaceProvider = spaceProvider;
    }

    public static AssetEntryManagerFactory create(Provider<AssetStore> assetStoreProvider, Provider<TagStore> tagStoreProvider, Provider<LocalEntryStore> localEntryStoreProvider, Provider<ConfigStore> configStoreProvider, Provider<SpaceContext> spaceProvider) {
        return new AssetEntryManagerFactory(assetStoreProvider, tagStoreProvider, localEntryStoreProvider, configStoreProvider, spaceProvider);
    }

    /**
     * Reads each supplier once per call, so the result holds whatever the suppliers hand out at
     * that moment.
     */
    public static AssetEntryManager newInstance(Provider<AssetStore> assetStoreProvider, Provider<TagStore> tagStoreProvider, Provider<LocalEntryStore> localEntryStoreProvider, Provider<ConfigStore> configStoreProvider, Provider<SpaceContext> spaceProvider) {
        // Java evaluates these arguments left to right, so the AssetStore is obtained first and
        // the SpaceContext last.
        return new AssetEntryManager(assetStoreProvider.get(), tagStoreProvider.get(), localEntryStoreProvider.get(), configStoreProvider.get(), spaceProvider.get());
    }

    /**
     * Nothing is cached here: every get() constructs a new AssetEntryManager.
     */
    @Override
    public AssetEntryManager get() {
        // Any exception from a provider's get() propagates out of this call, and no manager is
        // returned.
        return newInstance(this.assetStoreProvider, this.tagStoreProvider, this.localEntryStoreProvider, this.configStoreProvider, this.spaceProvider);
    }
}
