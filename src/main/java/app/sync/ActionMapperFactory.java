/*
 * Supplies ActionMapper instances to Dagger. The factory keeps five providers, and on each get()
 * it pulls a space context, an asset store, a tag store, an album DAO and a people DAO from them
 * and hands them to a new ActionMapper. The static create method only wraps the providers.
 * provideInstance holds the construction step so it can run without a factory object.
 */
package app.sync;

import cn.lorriren.domain.gallery.data.AlbumDao;
import cn.lorriren.domain.store.AssetStore;
import cn.lorriren.domain.store.TagStore;
import cn.lorriren.domain.people.dao.PeopleDao;
import cn.lorriren.domain.space.SpaceContext;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActionMapperFactory implements Factory<ActionMapper> {
  private final Provider<SpaceContext> spaceProvider;

  private final Provider<AssetStore> assetStoreProvider;

  private final Provider<TagStore> tagStoreProvider;

  private final Provider<AlbumDao> albumDaoProvider;

  private final Provider<PeopleDao> peopleDaoProvider;

  public ActionMapperFactory(
      Provider<SpaceContext> spaceProvider,
      Provider<AssetStore> assetStoreProvider,
      Provider<TagStore> tagStoreProvider,
      Provider<AlbumDao> albumDaoProvider,
      Provider<PeopleDao> peopleDaoProvider) {
    this.spaceProvider = spaceProvider;
    this.assetStoreProvider = assetStoreProvider;
    this.tagStoreProvider = tagStoreProvider;
    this.albumDaoProvider = albumDaoProvider;
    this.peopleDaoProvider = peopleDaoProvider;
  }

  public static ActionMapperFactory create(
      Provider<SpaceContext> spaceProvider,
      Provider<AssetStore> assetStoreProvider,
      Provider<TagStore> tagStoreProvider,
      Provider<AlbumDao> albumDaoProvider,
      Provider<PeopleDao> peopleDaoProvider) {
    return new ActionMapperFactory(
        spaceProvider,
        assetStoreProvider,
        tagStoreProvider,
        albumDaoProvider,
        peopleDaoProvider);
  }

  /**
   * Calls get() on each provider in constructor-argument order and builds a new ActionMapper on
   * every call. Whether the dependencies are shared or fresh depends on each provider's binding.
   */
  public static ActionMapper provideInstance(
      Provider<SpaceContext> spaceProvider,
      Provider<AssetStore> assetStoreProvider,
      Provider<TagStore> tagStoreProvider,
      Provider<AlbumDao> albumDaoProvider,
      Provider<PeopleDao> peopleDaoProvider) {
    return new ActionMapper(
        spaceProvider.get(),
        assetStoreProvider.get(),
        tagStoreProvider.get(),
        albumDaoProvider.get(),
        peopleDaoProvider.get());
  }

  /**
   * Delegates to provideInstance with the stored providers, so every call yields a new
   * ActionMapper.
   */
  @Override
  public ActionMapper get() {
    return provideInstance(
        spaceProvider, assetStoreProvider, tagStoreProvider, albumDaoProvider, peopleDaoProvider);
  }
}
