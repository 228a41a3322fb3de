package cn.lorriren.backupdomain.task;

import cn.lorriren.backupdomain.repository.BackupUploadRepository;
import cn.lorriren.domain.gallery.data.AlbumDao;
import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.AssetStore;
import cn.lorriren.domain.store.LocalEntryStore;
import cn.lorriren.domain.store.TagStore;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds an UploadExecutor from six providers. No instance is cached here, so
 * every get() returns a new executor.
 */
@SuppressWarnings("all")
public final class UploadExecutorFactory implements Factory<UploadExecutor> {
  private final Provider<AssetEntryManager> assetRepo;

  private final Provider<TagStore> settingsRepo;

  private final Provider<BackupUploadRepository> backupConfig;

  private final Provider<AssetStore> queryRepo;

  private final Provider<LocalEntryStore> taskRepo;

  private final Provider<AlbumDao> storageRepo;

  public UploadExecutorFactory(
      Provider<AssetEntryManager> assetRepoProvider,
      Provider<TagStore> settingsRepoProvider,
      Provider<BackupUploadRepository> backupConfigProvider,
      Provider<AssetStore> queryRepoProvider,
      Provider<LocalEntryStore> taskRepoProvider,
      Provider<AlbumDao> storageRepoProvider) {
    this.assetRepo = assetRepoProvider;
    this.settingsRepo = settingsRepoProvider;
    this.backupConfig = backupConfigProvider;
    this.queryRepo = queryRepoProvider;
    this.taskRepo = taskRepoProvider;
    this.storageRepo = storageRepoProvider;
  }

  public static UploadExecutorFactory create(
      Provider<AssetEntryManager> assetRepoProvider,
      Provider<TagStore> settingsRepoProvider,
      Provider<BackupUploadRepository> backupConfigProvider,
      Provider<AssetStore> queryRepoProvider,
      Provider<LocalEntryStore> taskRepoProvider,
      Provider<AlbumDao> storageRepoProvider) {
    return new UploadExecutorFactory(
        assetRepoProvider,
        settingsRepoProvider,
        backupConfigProvider,
        queryRepoProvider,
        taskRepoProvider,
        storageRepoProvider);
  }

  /**
   * Each provider is resolved at call time, in the argument order UploadExecutor's constructor
   * expects. Reordering these arguments passes the wrong dependency, or fails to compile where the
   * types differ.
   */
  public static UploadExecutor newInstance(
      Provider<AssetEntryManager> assetRepoProvider,
      Provider<TagStore> settingsRepoProvider,
      Provider<BackupUploadRepository> backupConfigProvider,
      Provider<AssetStore> queryRepoProvider,
      Provider<LocalEntryStore> taskRepoProvider,
      Provider<AlbumDao> storageRepoProvider) {
    return new UploadExecutor(
        assetRepoProvider.get(),
        settingsRepoProvider.get(),
        backupConfigProvider.get(),
        queryRepoProvider.get(),
        taskRepoProvider.get(),
        storageRepoProvider.get());
  }

  @Override
  public UploadExecutor get() {
    // Calls newInstance on every request, so the providers are queried again each time.
    return newInstance(assetRepo, settingsRepo, backupConfig, queryRepo, taskRepo, storageRepo);
  }
}
