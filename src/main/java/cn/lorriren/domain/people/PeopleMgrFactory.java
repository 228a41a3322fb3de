package cn.lorriren.domain.people;

import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.ChangeStore;
import cn.lorriren.domain.people.dao.CoverDao;
import cn.lorriren.domain.people.dao.PeopleDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory whose product is a PeopleMgr, built from five providers.
 */
public final class PeopleMgrFactory implements Factory<PeopleMgr> {
    private final Provider<CoverDao> coverDaoProvider;

    private final Provider<PeopleStore> peopleInfoProvider;

    private final Provider<ChangeStore> sourceProvider;

    private final Provider<AssetEntryManager> assetProvider;

    private final Provider<PeopleDao> peopleDaoProvider;

    /**
     * Only stores the providers. No dependency is resolved until get().
     */
    public PeopleMgrFactory(Provider<CoverDao> coverDaoProvider, Provider<PeopleStore> peopleInfoProvider,
                            Provider<ChangeStore> sourceProvider,
                            Provider<AssetEntryManager> assetProvider, Provider<PeopleDao> peopleDaoProvider) {
        this.coverDaoProvider = coverDaoProvider;
        this.peopleInfoProvider = peopleInfoProvider;
        this.sourceProvider = sourceProvider;
        this.assetProvider = assetProvider;
        this.peopleDaoProvider = peopleDaoProvider;
    }

    /**
     * Every call builds a new PeopleMgr and calls get() on all five providers, so nothing is
     * cached.
     */
    @Override
    public PeopleMgr get() {
        return newInstance(coverDaoProvider, peopleInfoProvider, sourceProvider,
                assetProvider, peopleDaoProvider);
    }

    public static PeopleMgrFactory create(Provider<CoverDao> coverDaoProvider,
                                          Provider<PeopleStore> peopleInfoProvider,
                                          Provider<ChangeStore> sourceProvider,
                                          Provider<AssetEntryManager> assetProvider,
                                          Provider<PeopleDao> peopleDaoProvider) {
        return new PeopleMgrFactory(coverDaoProvider, peopleInfoProvider, sourceProvider,
                assetProvider, peopleDaoProvider);
    }

    /**
     * Providers are resolved in the PeopleMgr constructor's parameter order: cover DAO, people
     * store, change store, asset manager, people DAO.
     */
    public static PeopleMgr newInstance(Provider<CoverDao> coverDaoProvider,
                                        Provider<PeopleStore> peopleInfoProvider,
                                        Provider<ChangeStore> sourceProvider,
                                        Provider<AssetEntryManager> assetProvider,
                                        Provider<PeopleDao> peopleDaoProvider) {
        return new PeopleMgr(coverDaoProvider.get(), peopleInfoProvider.get(), sourceProvider.get(),
                assetProvider.get(), peopleDaoProvider.get());
    }
}
