/*
 * Dagger factory for PeopleMgr that holds one Provider per dependency. On each get call it pulls
 * an instance from every provider and passes them to the PeopleMgr constructor. create wraps the
 * providers in a factory, and newInstance does the construction, so get and direct callers share
 * one path. Whether a provider hands back a shared or a fresh dependency is up to that provider.
 */
package cn.lorriren.domain.people;

import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.ChangeStore;
import cn.lorriren.domain.people.dao.CoverDao;
import cn.lorriren.domain.people.dao.PeopleDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeopleMgrFactory implements Factory<PeopleMgr> {
    private final Provider<CoverDao> coverDaoProvider;

    private final Provider<PeopleStore> peopleStoreProvider;

    private final Provider<ChangeStore> changeStoreProvider;

    private final Provider<AssetEntryManager> assetEntryManagerProvider;

    private final Provider<PeopleDao> peopleDaoProvider;

    /**
     * Stores the providers without calling them, so no dependency is built until get runs.
     */
    public PeopleMgrFactory(Provider<CoverDao> coverDaoProvider, Provider<PeopleStore> peopleStoreProvider,
                            Provider<ChangeStore> changeStoreProvider,
                            Provider<AssetEntryManager> assetEntryManagerProvider, Provider<PeopleDao> peopleDaoProvider) {
        this.coverDaoProvider = coverDaoProvider;
        this.peopleStoreProvider = peopleStoreProvider;
        this.changeStoreProvider = changeStoreProvider;
        this.assetEntryManagerProvider = assetEntryManagerProvider;
        this.peopleDaoProvider = peopleDaoProvider;
    }

    /**
     * This factory keeps no instance, so each call produces a new PeopleMgr and asks every
     * provider again.
     */
    @Override
    public PeopleMgr get() {
        return newInstance(coverDaoProvider, peopleStoreProvider, changeStoreProvider,
                assetEntryManagerProvider, peopleDaoProvider);
    }

    /**
     * Static entry point equivalent to the constructor, taking the same five providers in the same
     * order.
     */
    public static PeopleMgrFactory create(Provider<CoverDao> coverDaoProvider,
                                          Provider<PeopleStore> peopleStoreProvider,
                                          Provider<ChangeStore> changeStoreProvider,
                                          Provider<AssetEntryManager> assetEntryManagerProvider,
                                          Provider<PeopleDao> peopleDaoProvider) {
        return new PeopleMgrFactory(coverDaoProvider, peopleStoreProvider, changeStoreProvider,
                assetEntryManagerProvider, peopleDaoProvider);
    }

    /**
     * Calls each provider once, left to right in constructor order: cover DAO, people store,
     * change store, asset entry manager, people DAO.
     */
    public static PeopleMgr newInstance(Provider<CoverDao> coverDaoProvider,
                                        Provider<PeopleStore> peopleStoreProvider,
                                        Provider<ChangeStore> changeStoreProvider,
                                        Provider<AssetEntryManager> assetEntryManagerProvider,
                                        Provider<PeopleDao> peopleDaoProvider) {
        return new PeopleMgr(coverDaoProvider.get(), peopleStoreProvider.get(), changeStoreProvider.get(),
                assetEntryManagerProvider.get(), peopleDaoProvider.get());
    }
}
