/*
 * Supplies AssetQueryMgr objects to Dagger from five stored providers: asset entries, tags,
 * people, config and sync settings. The constructor and create() only record the providers. get()
 * hands the fields to newInstance, which resolves each and calls the AssetQueryMgr constructor.
 * Whether two managers share their dependencies depends on how each provider is scoped, since this
 * class only forwards what they return.
 */
package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.usecase.SyncSettingsHolder;
import cn.lorriren.domain.people.PeopleStore;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Builds an AssetQueryMgr. The argument order is AssetEntryManager, TagStore, PeopleStore,
 * ConfigStore, SyncSettingsHolder.
 */
public final class AssetQueryMgrFactory implements Factory<AssetQueryMgr> {
    /**
     * Final providers set once in the constructor; they are read only inside newInstance.
     */
    private final Provider<AssetEntryManager> assetEntryManagerProvider;

    private final Provider<TagStore> tagStoreProvider;

    private final Provider<PeopleStore> peopleStoreProvider;

    private final Provider<ConfigStore> configStoreProvider;

    private final Provider<SyncSettingsHolder> syncSettingsHolderProvider;

    /**
     * Takes the providers in the same order as newInstance, so the fields line up with the
     * AssetQueryMgr constructor without reordering.
     */
    public AssetQueryMgrFactory(Provider<AssetEntryManager> assetEntryManagerProvider, Provider<TagStore> tagStoreProvider, Provider<PeopleStore> peopleStoreProvider, Provider<ConfigStore> configStoreProvider, Provider<SyncSettingsHolder> syncSettingsHolderProvider) {
        this.assetEntryManagerProvider = assetEntryManagerProvider;
        this.tagStoreProvider = tagStoreProvider;
        this.peopleStoreProvider = peopleStoreProvider;
        this.configStoreProvider = configStoreProvider;
        this.syncSettingsHolderProvider = syncSettingsHolderProvider;
    }

    /**
     * A static factory that does exactly what the constructor does.
     */
    public static AssetQueryMgrFactory create(Provider<AssetEntryManager> assetEntryManagerProvider, Provider<TagStore> tagStoreProvider, Provider<PeopleStore> peopleStoreProvider, Provider<ConfigStore> configStoreProvider, Provider<SyncSettingsHolder> syncSettingsHolderProvider) {
        return new AssetQueryMgrFactory(assetEntryManagerProvider, tagStoreProvider, peopleStoreProvider, configStoreProvider, syncSettingsHolderProvider);
    }

    /**
     * Each supplier is read once per call, in constructor order, so this can build an instance
     * without a factory object.
     */
    public static AssetQueryMgr newInstance(Provider<AssetEntryManager> assetEntryManagerProvider, Provider<TagStore> tagStoreProvider, Provider<PeopleStore> peopleStoreProvider, Provider<ConfigStore> configStoreProvider, Provider<SyncSettingsHolder> syncSettingsHolderProvider) {
        // Arguments are evaluated left to right, so the AssetEntryManager provider is called
        // first. If any provider throws, the ones after it are not called.
        return new AssetQueryMgr(assetEntryManagerProvider.get(), tagStoreProvider.get(), peopleStoreProvider.get(), configStoreProvider.get(), syncSettingsHolderProvider.get());
    }

    /**
     * Every get() constructs a new AssetQueryMgr and never reuses an earlier one.
     */
    @Override
    public AssetQueryMgr get() {
        return newInstance(this.assetEntryManagerProvider, this.tagStoreProvider, this.peopleStoreProvider, this.configStoreProvider, this.syncSettingsHolderProvider);
    }
}
