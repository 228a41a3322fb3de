/*
 * Supplies PeopleStore objects to Dagger from four stored providers: cover data, people data, tags
 * and asset entries. get() forwards the fields to the static newInstance, which resolves each and
 * calls the PeopleStore constructor. create() mirrors the constructor for static callers.
 */
package cn.lorriren.domain.people;

import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.TagStore;
import cn.lorriren.domain.people.dao.CoverDao;
import cn.lorriren.domain.people.dao.PeopleDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory producing a PeopleStore from four providers.
 */
public final class PeopleStoreFactory implements Factory<PeopleStore> {
	/**
	 * The provider fields are final and set once in the constructor, so a given factory always
	 * resolves from the same four sources.
	 */
	private final Provider<CoverDao> coverDaoProvider;

	private final Provider<PeopleDao> peopleDaoProvider;

	private final Provider<TagStore> tagStoreProvider;

	private final Provider<AssetEntryManager> assetEntryManagerProvider;

	/**
	 * Only records the providers; none is asked for a value until get() or newInstance runs.
	 */
	public PeopleStoreFactory(Provider<CoverDao> coverDaoProvider, Provider<PeopleDao> peopleDaoProvider,
			Provider<TagStore> tagStoreProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
		this.coverDaoProvider = coverDaoProvider;
		this.peopleDaoProvider = peopleDaoProvider;
		this.tagStoreProvider = tagStoreProvider;
		this.assetEntryManagerProvider = assetEntryManagerProvider;
	}

	/**
	 * Not a singleton: each call resolves all four providers and returns a new PeopleStore.
	 */
	@Override
	public PeopleStore get() {
		return newInstance(coverDaoProvider, peopleDaoProvider, tagStoreProvider, assetEntryManagerProvider);
	}

	public static PeopleStoreFactory create(Provider<CoverDao> coverDaoProvider, Provider<PeopleDao> peopleDaoProvider,
			Provider<TagStore> tagStoreProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
		// Equivalent to calling the constructor directly.
		return new PeopleStoreFactory(coverDaoProvider, peopleDaoProvider, tagStoreProvider, assetEntryManagerProvider);
	}

	/**
	 * Argument order must match PeopleStore's constructor: cover DAO, people DAO, TagStore, asset
	 * manager.
	 */
	public static PeopleStore newInstance(Provider<CoverDao> coverDaoProvider, Provider<PeopleDao> peopleDaoProvider,
			Provider<TagStore> tagStoreProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
		// Java evaluates these arguments left to right, so if a later provider throws, the earlier
		// ones have already produced their objects.
		return new PeopleStore(coverDaoProvider.get(), peopleDaoProvider.get(), tagStoreProvider.get(),
				assetEntryManagerProvider.get());
	}
}
