package cn.lorriren.domain.store;

import cn.lorriren.domain.gallery.usecase.SyncSettingsHolder;
import cn.lorriren.domain.people.PeopleStore;

import f.a.c_2;

import h.a.a_2;

/**
 * Builds an AssetQueryMgr. The argument order is AssetEntryManager, TagStore, PeopleStore,
 * ConfigStore, SyncSettingsHolder, and the type parameters matter here, not the field names.
 */
public final class CoordinatorFactory implements c_2<AssetQueryMgr> {
    private final a_2<AssetEntryManager> coordinatorProvider;

    private final a_2<TagStore> mediaSourceProvider;

    private final a_2<PeopleStore> photoLibProvider;

    private final a_2<ConfigStore> configStoreProvider;

    private final a_2<SyncSettingsHolder> dataSourceProvider;

    public CoordinatorFactory(a_2<AssetEntryManager> coordinatorProvider, a_2<TagStore> mediaSourceProvider, a_2<PeopleStore> photoLibProvider, a_2<ConfigStore> configStoreProvider, a_2<SyncSettingsHolder> dataSourceProvider) {
        this.coordinatorProvider = coordinatorProvider;
        this.mediaSourceProvider = mediaSourceProvider;
        this.photoLibProvider = photoLibProvider;
        this.configStoreProvider = configStoreProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static CoordinatorFactory create(a_2<AssetEntryManager> coordinatorProvider, a_2<TagStore> mediaSourceProvider, a_2<PeopleStore> photoLibProvider, a_2<ConfigStore> configStoreProvider, a_2<SyncSettingsHolder> dataSourceProvider) {
        return new CoordinatorFactory(coordinatorProvider, mediaSourceProvider, photoLibProvider, configStoreProvider, dataSourceProvider);
    }

    /**
     * Each supplier is read once per call, in constructor order, so this can build an instance
     * without a factory object.
     */
    public static AssetQueryMgr newInstance(a_2<AssetEntryManager> coordinatorProvider, a_2<TagStore> mediaSourceProvider, a_2<PeopleStore> photoLibProvider, a_2<ConfigStore> configStoreProvider, a_2<SyncSettingsHolder> dataSourceProvider) {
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
