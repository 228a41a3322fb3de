/*
 * Builds an UploadExecutor from six store and repository providers. The constructor and create
 * keep the providers unresolved. get hands them to newInstance, which calls each provider's get
 * once and passes the six values by position into the executor's constructor. Nothing is cached,
 * so every get yields a new executor built from freshly resolved values.
 */
package cn.lorriren.backupdomain.task;

import cn.lorriren.backupdomain.repository.BackupUploadRepository;
import cn.lorriren.domain.gallery.data.AlbumDao;
import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.AssetStore;
import cn.lorriren.domain.store.LocalEntryStore;
import cn.lorriren.domain.store.TagStore;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class UploadExecutorFactory implements Factory<UploadExecutor> {
  /**
   * These fields hold providers, not resolved values, although their names lack the Provider
   * suffix.
   */
  private final Provider<AssetEntryManager> assetEntryManager;

  private final Provider<TagStore> tagStore;

  private final Provider<BackupUploadRepository> backupUploadRepository;

  private final Provider<AssetStore> assetStore;

  private final Provider<LocalEntryStore> localEntryStore;

  private final Provider<AlbumDao> albumDao;

  /**
   * Only stores the providers; no dependency is resolved until get.
   */
  public UploadExecutorFactory(
      Provider<AssetEntryManager> assetEntryManagerProvider,
      Provider<TagStore> tagStoreProvider,
      Provider<BackupUploadRepository> backupUploadRepositoryProvider,
      Provider<AssetStore> assetStoreProvider,
      Provider<LocalEntryStore> localEntryStoreProvider,
      Provider<AlbumDao> albumDaoProvider) {
    this.assetEntryManager = assetEntryManagerProvider;
    this.tagStore = tagStoreProvider;
    this.backupUploadRepository = backupUploadRepositoryProvider;
    this.assetStore = assetStoreProvider;
    this.localEntryStore = localEntryStoreProvider;
    this.albumDao = albumDaoProvider;
  }

  public static UploadExecutorFactory create(
      Provider<AssetEntryManager> assetEntryManagerProvider,
      Provider<TagStore> tagStoreProvider,
      Provider<BackupUploadRepository> backupUploadRepositoryProvider,
      Provider<AssetStore> assetStoreProvider,
      Provider<LocalEntryStore> localEntryStoreProvider,
      Provider<AlbumDao> albumDaoProvider) {
    return new UploadExecutorFactory(
        assetEntryManagerProvider,
        tagStoreProvider,
        backupUploadRepositoryProvider,
        assetStoreProvider,
        localEntryStoreProvider,
        albumDaoProvider);
  }

  /**
   * Resolves providers in parameter order; the constructor binds them by position, so this order
   * must match UploadExecutor's parameter list.
   */
  public static UploadExecutor newInstance(
      Provider<AssetEntryManager> assetEntryManagerProvider,
      Provider<TagStore> tagStoreProvider,
      Provider<BackupUploadRepository> backupUploadRepositoryProvider,
      Provider<AssetStore> assetStoreProvider,
      Provider<LocalEntryStore> localEntryStoreProvider,
      Provider<AlbumDao> albumDaoProvider) {
    return new UploadExecutor(
        assetEntryManagerProvider.get(),
        tagStoreProvider.get(),
        backupUploadRepositoryProvider.get(),
        assetStoreProvider.get(),
        localEntryStoreProvider.get(),
        albumDaoProvider.get());
  }

  /**
   * Each call pulls fresh values from every provider and builds a separate executor.
   */
  @Override
  public UploadExecutor get() {
    return newInstance(assetEntryManager, tagStore, backupUploadRepository, assetStore, localEntryStore, albumDao);
  }
}
