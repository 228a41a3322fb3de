package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.usecase.SyncSettingsHolder;
import cn.lorriren.domain.people.PeopleStore;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Builds an AssetQueryMgr. The argument order is AssetEntryManager, TagStore, PeopleStore,
 * ConfigStore, SyncSettingsHolder, and the type parameters matter here, not the field names.
 */
public final class AssetQueryMgrFactory implements Factory<AssetQueryMgr> {
    private final Provider<AssetEntryManager> coordinatorProvider;

    private final Provider<TagStore> mediaSourceProvider;

    private final Provider<PeopleStore> photoLibProvider;

    private final Provider<ConfigStore> configStoreProvider;

    private final Provider<SyncSettingsHolder> dataSourceProvider;

    public AssetQueryMgrFactory(Provider<AssetEntryManager> coordinatorProvider, Provider<TagStore> mediaSourceProvider, Provider<PeopleStore> photoLibProvider, Provider<ConfigStore> configStoreProvider, Provider<SyncSettingsHolder> dataSourceProvider) {
        this.coordinatorProvider = coordinatorProvider;
        this.mediaSourceProvider = mediaSourceProvider;
        this.photoLibProvider = photoLibProvider;
        this.configStoreProvider = configStoreProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static AssetQueryMgrFactory create(Provider<AssetEntryManager> coordinatorProvider, Provider<TagStore> mediaSourceProvider, Provider<PeopleStore> photoLibProvider, Provider<ConfigStore> configStoreProvider, Provider<SyncSettingsHolder> dataSourceProvider) {
        return new AssetQueryMgrFactory(coordinatorProvider, mediaSourceProvider, photoLibProvider, configStoreProvider, dataSourceProvider);
    }

    /**
     * Each supplier is read once per call, in constructor order, so this can build an instance
     * without a factory object.
     */
    public static AssetQueryMgr newInstance(Provider<AssetEntryManager> coordinatorProvider, Provider<TagStore> mediaSourceProvider, Provider<PeopleStore> photoLibProvider, Provider<ConfigStore> configStoreProvider, Provider<SyncSettingsHolder> dataSourceProvider) {
        return new AssetQueryMgr(coordinatorProvider.get(), mediaSourceProvider.get(), photoLibProvider.get(), configStoreProvider.get(), dataSourceProvider.get());
    }

    /**
     * Every get() constructs a new AssetQueryMgr and never reuses an earlier one.
     */
    @Override
    public AssetQueryMgr get() {
        return newInstance(this.coordinatorProvider, this.mediaSourceProvider, this.photoLibProvider, this.configStoreProvider, this.dataSourceProvider);
    }
}
