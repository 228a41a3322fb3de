/*
 * Builds and holds the cloud SDK's object graph for sync, backup, download and device signals, on
 * top of a CommonComponent that supplies the stores, the space context and the space database.
 * ComponentBuilder checks its inputs, the private constructor runs initialize once, and initialize
 * creates every provider field in dependency order. Providers wrapped in DoubleCheck return one
 * instance for the life of this component. The other providers and the CommonComponent adapters
 * produce or fetch a value on each get(). The public getters call get() on these providers, so
 * services are built on first request.
 */
package cn.lorriren.sdkcloud.di;

import app.sync.RemoteChangeHandler;
import app.sync.ActionMapperFactory;
import app.sync.RemoteChangeHandlerFactory;
import app.sync.SyncManager;
import app.sync.SyncPullFactory;
import app.sync.SyncPull;
import app.sync.SyncPush;
import app.sync.SyncPushFactory;
import app.sync.SyncManagerFactory;
import app.handler.PullResultHandler;
import cn.lorriren.appruntime.bootstrap.RuntimeBootstrap;
import cn.lorriren.appruntime.bootstrap.RuntimeBootstrapProvider;
import cn.lorriren.appruntime.signal.BatterySignal;
import cn.lorriren.appruntime.signal.BatterySignalProvider;
import cn.lorriren.appruntime.signal.ChargingSignal;
import cn.lorriren.appruntime.signal.ChargingSignalProvider;
import cn.lorriren.appruntime.signal.ConnectivityMonitor;
import cn.lorriren.appruntime.signal.ConnectivityMonitorProvider;
import cn.lorriren.appruntime.signal.DozeSignal;
import cn.lorriren.appruntime.signal.DozeSignalProvider;
import cn.lorriren.appruntime.signal.NetworkSignal;
import cn.lorriren.appruntime.signal.NetworkSignalProvider;
import cn.lorriren.appruntime.signal.WifiSignal;
import cn.lorriren.appruntime.signal.WifiSignalProvider;
import cn.lorriren.backupdomain.facade.BackupFacade;
import cn.lorriren.backupdomain.facade.BackupFacadeProvider;
import cn.lorriren.backupdomain.task.AutoBackupManager;
import cn.lorriren.backupdomain.task.AutoBackupManagerFactory;
import cn.lorriren.backupdomain.task.BackupTaskManagerProvider;
import cn.lorriren.backupdomain.task.BackupItemMgr;
import cn.lorriren.backupdomain.task.UploadExecutorFactory;
import cn.lorriren.backupdomain.task.BackupManagerFactory;
import cn.lorriren.backupdomain.task.BackupMgr;
import cn.lorriren.backupdomain.task.BackupSettings;
import cn.lorriren.backupdomain.task.BackupSettingsProvider;
import cn.lorriren.backupdomain.task.BackupItemMgrFactory;
import cn.lorriren.backupdomain.task.BackupTaskManager;
import cn.lorriren.backupdomain.task.UploadExecutor;
import cn.lorriren.cloud.impl.repo.CloudPullRepositoryProvider;
import cn.lorriren.cloud.impl.repo.BackupUploadRepositoryProvider;
import cn.lorriren.cloud.impl.repo.DownloadRepoProvider;
import cn.lorriren.cloud.impl.repo.RemoteChangeRepositoryProvider;
import cn.lorriren.cloud.impl.repo.BackupDbRepositoryProvider;
import cn.lorriren.cloud.impl.repo.SyncActionRepoProvider;
import cn.lorriren.cloud.impl.repo.UserStateRepoProvider;
import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.AssetQueryMgr;
import cn.lorriren.domain.store.AssetStore;
import cn.lorriren.domain.store.ChangeStore;
import cn.lorriren.domain.store.ConfigStore;
import cn.lorriren.domain.store.LocalEntryStore;
import cn.lorriren.domain.store.TagStore;
import cn.lorriren.domain.people.PeopleMgr;
import cn.lorriren.domain.space.SpaceContext;
import cn.lorriren.download.DownloadTaskMgrProvider;
import cn.lorriren.download.DownloadItemMgr;
import cn.lorriren.download.DownloadItemMgrProvider;
import cn.lorriren.download.DownloadTaskMgr;
import cn.lorriren.download.entity.DownloadExecutor;
import cn.lorriren.download.entity.DownloadSwitch;
import cn.lorriren.download.entity.DownloadSwitchProvider;
import cn.lorriren.download.entity.DownloadExecutorProvider;
import cn.lorriren.pkg.backup.PkgBackupChecker;
import cn.lorriren.pkg.backup.PkgBackupChecker_Factory;
import cn.lorriren.pkg.data.PackageModule;
import cn.lorriren.pkg.data.PackageModule_ProvideSyncHandlerFactory;
import cn.lorriren.pkg.data.PackageModule_ProvidePkgApiFactory;
import cn.lorriren.pkg.data.PackageModule_ProvidePkgPersistRepoFactory;
import cn.lorriren.pkg.repo.PkgRepositories_Factory;
import cn.lorriren.repository.persistent.AlbumRepositoryImpl_Factory;
import cn.lorriren.repository.persistent.AssetExtraRepositoryImpl_Factory;
import cn.lorriren.repository.persistent.PeopleMarkRepositoryImpl_Factory;
import cn.lorriren.repository.persistent.SpaceDatabase;
import cn.lorriren.repository.persistent.space.SpaceMemberRepositoryImpl_Factory;
import cn.lorriren.repository.persistent.space.SpaceRepositoryImpl_Factory;
import cn.lorriren.sdkcommon.di.CommonComponent;
import cn.lorriren.share.entity.SpaceMemberStoreFactory;
import cn.lorriren.share.entity.SpaceMemberStore;
import cn.lorriren.share.impl.repo.ShareUpdateHandlerFactory;
import cn.lorriren.share.impl.repo.RepositoryModule;
import cn.lorriren.user.domain.usecase.SpaceSignalSync;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import javax.inject.Provider;

import java.util.Set;

public final class DaggerSdkCloudComponent implements SdkCloudComponent {
  private AssetStoreProvider assetStoreProvider;

  private AssetEntryManagerProvider assetEntryManagerProvider;

  private SpaceProvider spaceProvider;

  private SpaceDatabaseProvider spaceDatabaseProvider;

  private AlbumRepositoryImpl_Factory albumRepoFactory;

  private CloudPullRepositoryProvider cloudPullRepositoryFactory;

  private RemoteChangeRepositoryProvider remoteChangeRepositoryFactory;

  private UserStateRepoProvider userStateRepoFactory;

  private SyncActionRepoProvider syncActionRepoFactory;

  private PeopleMgrProvider peopleMgrProvider;

  private BackupUploadRepositoryProvider backupUploadRepositoryFactory;

  private ChangeStoreProvider changeStoreProvider;

  private CommonComponent commonComponent;

  /**
   * The same DozeSignal reaches SyncManager, BackupTaskManager and AutoBackupManager, because all
   * three are given this one DoubleCheck provider.
   */
  private Provider<DozeSignal> dozeSignalProvider;

  private Provider<SyncPull> syncPullProvider;

  private Provider<SyncPush> syncPushProvider;

  private Provider<RemoteChangeHandler> remoteChangeHandlerProvider;

  private PeopleMarkRepositoryImpl_Factory peopleMarkRepositoryFactory;

  private ActionMapperFactory actionMapperFactory;

  /**
   * One SyncManager per component: getSyncService returns it and getSyncHelper wraps it, so both
   * act on the same object.
   */
  private Provider<SyncManager> syncServiceProvider;

  private PackageModule pkgModule;

  private Provider<AutoBackupManager> autoBackupManagerProvider;

  private PackageModule_ProvidePkgApiFactory pkgApiFactory;

  private PackageModule_ProvidePkgPersistRepoFactory pkgPersistRepoFactory;

  private PkgRepositories_Factory pkgRepositoriesFactory;

  private Provider<PkgBackupChecker> pkgBackupCheckerProvider;

  private BackupDbRepositoryProvider backupDbRepositoryFactory;

  private SpaceMemberRepositoryImpl_Factory spaceMemberRepoFactory;

  private Provider<SpaceMemberStore> spaceMemberStoreProvider;

  private SpaceRepositoryImpl_Factory spaceRepoFactory;

  private ShareUpdateHandlerFactory shareUpdateHandlerFactory;

  private PackageModule_ProvideSyncHandlerFactory pkgSyncHandlerFactory;

  /**
   * Not wrapped in DoubleCheck, so each get() asks both element providers again and returns a new
   * set.
   */
  private Provider<Set<PullResultHandler>> pullResultHandlersProvider;

  private AssetQueryMgrProvider assetQueryMgrProvider;

  private LocalEntryStoreProvider localEntryStoreProvider;

  private ConfigStoreProvider configStoreProvider;

  private DownloadRepoProvider downloadRepoFactory;

  private Provider<BackupTaskManager> backupTaskManagerProvider;

  private Provider<BackupMgr> backupMgrProvider;

  private Provider<UploadExecutor> uploadExecutorProvider;

  private Provider<BackupItemMgr> backupItemMgrProvider;

  private Provider<BackupFacade> backupServiceProvider;

  private Provider<DownloadExecutor> downloadExecutorProvider;

  private AssetExtraRepositoryImpl_Factory assetExtraRepoFactory;

  private Provider<NetworkSignal> networkSignalProvider;

  private Provider<BatterySignal> batterySignalProvider;

  /**
   * Shared by getProfile, BackupTaskManager and BackupFacade, which all read the one
   * ChargingSignal.
   */
  private Provider<ChargingSignal> chargingSignalProvider;

  private Provider<DownloadItemMgr> downloadItemMgrProvider;

  private Provider<DownloadTaskMgr> downloadManagerProvider;

  private Provider<BackupSettings> backupSettingsProvider;

  private Provider<DownloadSwitch> downloadSwitchProvider;

  private Provider<WifiSignal> wifiSignalProvider;

  private Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private Provider<RuntimeBootstrap> appRuntimeProvider;

  private RepositoryModule shareModule;

  private TagStoreProvider tagStoreProvider;

  /**
   * Entry point for callers; the returned builder must be given a CommonComponent before build(),
   * or build() throws.
   */
  public static SdkCloudComponent.Builder builder() {
    return new ComponentBuilder();
  }

  @Override
  public DownloadTaskMgr getDownloadManager() {
    // DoubleCheck returns the same DownloadTaskMgr on every call.
    return downloadManagerProvider.get();
  }

  @Override
  public BackupFacade getBackupService() {
    // Same instance on every call. The RuntimeBootstrap passed into it is the one
    // getAppRuntimeService returns, because both read appRuntimeProvider.
    return backupServiceProvider.get();
  }

  @Override
  public RuntimeBootstrap getAppRuntimeService() {
    return appRuntimeProvider.get();
  }

  @Override
  public SyncManager getSyncService() {
    return syncServiceProvider.get();
  }

  @Override
  public app.sync.engine.helper.SyncHelper getSyncHelper() {
    // Unlike most getters, this builds a new SyncHelper on each call, though every helper wraps
    // the one shared SyncManager.
    return new app.sync.engine.helper.SyncHelper(syncServiceProvider.get());
  }

  @Override
  public SpaceSignalSync getProfile() {
    // Also new on each call, with a fresh ProfileRepositoryImpl made outside the graph; only the
    // ChargingSignal comes from the component and is shared.
    return new SpaceSignalSync(new cn.lorriren.network.location.ProfileRepositoryImpl(), chargingSignalProvider.get());
  }

  /**
   * Order of assignments matters: each create(...) or constructor call captures the current value
   * of the fields it is given, so a field passed before its own assignment would be passed as
   * null. For example, syncServiceProvider is wired only after syncPullProvider, syncPushProvider,
   * remoteChangeHandlerProvider, changeStoreProvider, networkSignalProvider, dozeSignalProvider
   * and actionMapperFactory all exist.
   */
  private void initialize(final ComponentBuilder builder) {
    // The adapters take builder.commonComponent, which build() has already checked is non-null.
    this.spaceProvider = new SpaceProvider(builder.commonComponent);
    this.spaceDatabaseProvider = new SpaceDatabaseProvider(builder.commonComponent);
    // This one factory serves three consumers: the remote change repository, the cloud pull
    // repository and the download manager.
    this.assetExtraRepoFactory = AssetExtraRepositoryImpl_Factory.create(spaceDatabaseProvider);
    // The raw (Provider) casts here and below pass implementation factories where differently
    // typed providers are expected. Because of erasure, nothing is checked at this point, and a
    // type mismatch would only show up when a value is used.
    this.remoteChangeRepositoryFactory = RemoteChangeRepositoryProvider.create(spaceProvider, (Provider) assetExtraRepoFactory);
    this.userStateRepoFactory = UserStateRepoProvider.create(spaceDatabaseProvider);
    this.tagStoreProvider = new TagStoreProvider(builder.commonComponent);
    this.assetStoreProvider = new AssetStoreProvider(builder.commonComponent);
    this.albumRepoFactory = AlbumRepositoryImpl_Factory.create(spaceDatabaseProvider);
    this.peopleMgrProvider = new PeopleMgrProvider(builder.commonComponent);
    // The cloud pull repository draws on six sources: space context, asset extras, tags, assets,
    // albums and people.
    this.cloudPullRepositoryFactory = CloudPullRepositoryProvider.create(spaceProvider, (Provider) assetExtraRepoFactory, tagStoreProvider, assetStoreProvider, (Provider) albumRepoFactory, peopleMgrProvider);
    // builder.pkgModule is never null here, because build() supplies a default PackageModule. This
    // persist factory feeds both the package sync handler and, further down,
    // PkgRepositories_Factory.
    this.pkgPersistRepoFactory = PackageModule_ProvidePkgPersistRepoFactory.create(builder.pkgModule, spaceDatabaseProvider);
    this.pkgSyncHandlerFactory = PackageModule_ProvideSyncHandlerFactory.create(pkgPersistRepoFactory);
    this.spaceMemberRepoFactory = SpaceMemberRepositoryImpl_Factory.create(spaceDatabaseProvider);
    // DoubleCheck makes SpaceMemberStore a single instance, shared by everything ShareUpdateHandlerFactory
    // creates.
    this.spaceMemberStoreProvider = DoubleCheck.provider(SpaceMemberStoreFactory.create((Provider) spaceMemberRepoFactory));
    this.spaceRepoFactory = SpaceRepositoryImpl_Factory.create(spaceDatabaseProvider);
    this.shareUpdateHandlerFactory = ShareUpdateHandlerFactory.create(spaceProvider, spaceMemberStoreProvider, (Provider) spaceRepoFactory, assetStoreProvider);
    // The arguments 2 and 0 mean two single-element providers and no collection providers. The
    // resulting set holds one handler from pkgSyncHandlerFactory and one from shareUpdateHandlerFactory. Adding a
    // handler means raising the first count.
    this.pullResultHandlersProvider = SetFactory.<PullResultHandler>builder(2, 0).addProvider(pkgSyncHandlerFactory).addProvider(shareUpdateHandlerFactory).build();
    // One SyncPull per component. It receives the handler-set provider rather than a fixed set, so
    // the set is resolved when SyncPull calls get() on it.
    this.syncPullProvider = DoubleCheck.provider(SyncPullFactory.create((Provider) remoteChangeRepositoryFactory, (Provider) userStateRepoFactory, spaceProvider, (Provider) cloudPullRepositoryFactory, pullResultHandlersProvider));
    this.syncActionRepoFactory = SyncActionRepoProvider.create(spaceDatabaseProvider);
    // SyncPush shares remoteChangeRepositoryFactory with SyncPull and RemoteChangeHandler. That
    // factory is not wrapped in DoubleCheck, so each of them may receive its own repository
    // object.
    this.syncPushProvider = DoubleCheck.provider(SyncPushFactory.create((Provider) syncActionRepoFactory, (Provider) remoteChangeRepositoryFactory, spaceProvider));
    this.remoteChangeHandlerProvider = DoubleCheck.provider(RemoteChangeHandlerFactory.create((Provider) remoteChangeRepositoryFactory, assetStoreProvider));
    this.changeStoreProvider = new ChangeStoreProvider(builder.commonComponent);
    // DoubleCheck over getInstance() gives this component one NetworkSignal, used by SyncManager,
    // BackupTaskManager and ConnectivityMonitor.
    this.networkSignalProvider = DoubleCheck.provider(NetworkSignalProvider.getInstance());
    this.dozeSignalProvider = DoubleCheck.provider(DozeSignalProvider.getInstance());
    this.peopleMarkRepositoryFactory = PeopleMarkRepositoryImpl_Factory.create(spaceDatabaseProvider);
    // Not wrapped in DoubleCheck, so SyncManager receives a provider that can yield a new mapper
    // on each get().
    this.actionMapperFactory = ActionMapperFactory.create(spaceProvider, assetStoreProvider, tagStoreProvider, (Provider) albumRepoFactory, (Provider) peopleMarkRepositoryFactory);
    this.syncServiceProvider = DoubleCheck.provider(SyncManagerFactory.create(syncPullProvider, syncPushProvider, remoteChangeHandlerProvider, changeStoreProvider, (Provider) syncActionRepoFactory, networkSignalProvider, dozeSignalProvider, actionMapperFactory, spaceProvider));
    this.commonComponent = builder.commonComponent;
    this.pkgModule = builder.pkgModule;
    // Wifi, battery and charging signals are each made once per component. The wifi signal is
    // shared by BackupTaskManager and ConnectivityMonitor, and the battery signal by
    // BackupTaskManager and RuntimeBootstrap.
    this.wifiSignalProvider = DoubleCheck.provider(WifiSignalProvider.getInstance());
    this.batterySignalProvider = DoubleCheck.provider(BatterySignalProvider.getInstance());
    this.chargingSignalProvider = DoubleCheck.provider(ChargingSignalProvider.getInstance());
    // One BackupSettings, read by BackupTaskManager, AutoBackupManager and BackupFacade.
    this.backupSettingsProvider = DoubleCheck.provider(BackupSettingsProvider.create(spaceProvider));
    // Goes without DoubleCheck to BackupItemMgr, BackupTaskManager and BackupMgr.
    this.backupDbRepositoryFactory = BackupDbRepositoryProvider.create(spaceDatabaseProvider);
    this.assetEntryManagerProvider = new AssetEntryManagerProvider(builder.commonComponent);
    this.backupUploadRepositoryFactory = BackupUploadRepositoryProvider.create(spaceProvider);
    this.localEntryStoreProvider = new LocalEntryStoreProvider(builder.commonComponent);
    // UploadExecutor takes six sources, including the same albumRepoFactory that cloud pull and
    // action mapping use.
    this.uploadExecutorProvider = DoubleCheck.provider(UploadExecutorFactory.create(assetEntryManagerProvider, tagStoreProvider, (Provider) backupUploadRepositoryFactory, assetStoreProvider, localEntryStoreProvider, (Provider) albumRepoFactory));
    // BackupItemMgr is built on top of uploadExecutorProvider, so it must follow the UploadExecutor
    // line.
    this.backupItemMgrProvider = DoubleCheck.provider(BackupItemMgrFactory.create((Provider) backupDbRepositoryFactory, uploadExecutorProvider));
    // BackupTaskManager gathers every device signal (wifi, network, battery, charging, doze) plus
    // settings, the backup database and the shared BackupItemMgr, so all of these must be assigned
    // above this line.
    this.backupTaskManagerProvider = DoubleCheck.provider(BackupTaskManagerProvider.create(spaceProvider, wifiSignalProvider, networkSignalProvider, batterySignalProvider, chargingSignalProvider, dozeSignalProvider, backupSettingsProvider, (Provider) backupDbRepositoryFactory, backupItemMgrProvider));
    // BackupMgr receives the same BackupTaskManager and BackupItemMgr providers, so it works with
    // those single instances.
    this.backupMgrProvider = DoubleCheck.provider(BackupManagerFactory.create(backupTaskManagerProvider, backupItemMgrProvider, (Provider) backupDbRepositoryFactory));
    // Both package factories are created from the same builder.pkgModule instance.
    // PkgRepositories_Factory therefore sees one module.
    this.pkgApiFactory = PackageModule_ProvidePkgApiFactory.create(builder.pkgModule);
    this.pkgRepositoriesFactory = PkgRepositories_Factory.create(pkgApiFactory, pkgPersistRepoFactory);
    // PkgBackupChecker reuses the shared BackupMgr and BackupItemMgr rather than creating its own.
    this.pkgBackupCheckerProvider = DoubleCheck.provider(PkgBackupChecker_Factory.create(backupMgrProvider, backupItemMgrProvider, assetStoreProvider, pkgRepositoriesFactory));
    // ConnectivityMonitor combines the network and wifi signals. RuntimeBootstrap on the next line
    // depends on it, so the two lines cannot swap.
    this.connectivityMonitorProvider = DoubleCheck.provider(ConnectivityMonitorProvider.create(networkSignalProvider, wifiSignalProvider));
    this.appRuntimeProvider = DoubleCheck.provider(RuntimeBootstrapProvider.create(connectivityMonitorProvider, batterySignalProvider));
    this.assetQueryMgrProvider = new AssetQueryMgrProvider(builder.commonComponent);
    this.configStoreProvider = new ConfigStoreProvider(builder.commonComponent);
    // AutoBackupManager reuses the single BackupTaskManager, BackupMgr and BackupSettings. It
    // reaches the asset query, asset entry, config and change stores through the CommonComponent
    // adapters.
    this.autoBackupManagerProvider = DoubleCheck.provider(AutoBackupManagerFactory.create(spaceProvider, backupSettingsProvider, backupTaskManagerProvider, backupMgrProvider, assetQueryMgrProvider, assetEntryManagerProvider, dozeSignalProvider, configStoreProvider, changeStoreProvider));
    // BackupFacade needs appRuntimeProvider and autoBackupManagerProvider, so it is wired after both.
    this.backupServiceProvider = DoubleCheck.provider(BackupFacadeProvider.create(backupMgrProvider, backupSettingsProvider, backupItemMgrProvider, appRuntimeProvider, autoBackupManagerProvider, chargingSignalProvider));
    // The download chain runs repository, executor, item manager, switch and then DownloadTaskMgr,
    // each step using fields assigned before it.
    this.downloadRepoFactory = DownloadRepoProvider.create(spaceDatabaseProvider);
    this.downloadExecutorProvider = DoubleCheck.provider(DownloadExecutorProvider.getInstance());
    // DownloadItemMgr depends on downloadExecutorProvider, which must be assigned first.
    this.downloadItemMgrProvider = DoubleCheck.provider(DownloadItemMgrProvider.create(spaceProvider, assetEntryManagerProvider, (Provider) downloadRepoFactory, downloadExecutorProvider));
    this.downloadSwitchProvider = DoubleCheck.provider(DownloadSwitchProvider.getInstance());
    // DownloadTaskMgr reuses assetExtraRepoFactory, the same factory behind the sync repositories.
    this.downloadManagerProvider = DoubleCheck.provider(DownloadTaskMgrProvider.create(spaceProvider, downloadItemMgrProvider, downloadSwitchProvider, (Provider) assetExtraRepoFactory, assetEntryManagerProvider));
    this.shareModule = builder.shareModule;
  }

  /**
   * Private, so instances come only from ComponentBuilder.build(), which validates the builder
   * first.
   */
  private DaggerSdkCloudComponent(ComponentBuilder builder) {

    initialize(builder);
  }

  /**
   * Adapts CommonComponent.spaceDatabase() to a Provider. Nothing is cached: each get() calls the
   * common component again, and Preconditions.checkNotNull throws a NullPointerException carrying
   * the message if it returns null. The adapter classes below follow the same pattern for other
   * stores.
   */
  private static class SpaceDatabaseProvider implements Provider<SpaceDatabase> {
    private final CommonComponent commonComponent;

    SpaceDatabaseProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public SpaceDatabase get() {
      return Preconditions.checkNotNull(commonComponent.spaceDatabase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern: calls tagStore() on each get() and rejects null.
   */
  private static class TagStoreProvider implements Provider<TagStore> {
    private final CommonComponent commonComponent;

    TagStoreProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public TagStore get() {
      return Preconditions.checkNotNull(commonComponent.tagStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls sdkSpace() on each get() and rejects null. Nearly every factory in the graph takes this
   * provider.
   */
  private static class SpaceProvider implements Provider<SpaceContext> {
    private final CommonComponent commonComponent;

    SpaceProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public SpaceContext get() {
      // Because the value is fetched on each get(), a consumer that calls get() later receives
      // whatever sdkSpace() returns at that moment.
      return Preconditions.checkNotNull(commonComponent.sdkSpace(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls assetStore() on each get() and rejects null.
   */
  private static class AssetStoreProvider implements Provider<AssetStore> {
    private final CommonComponent commonComponent;

    AssetStoreProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public AssetStore get() {
      return Preconditions.checkNotNull(commonComponent.assetStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls peopleMgr() on each get() and rejects null.
   */
  private static class PeopleMgrProvider implements Provider<PeopleMgr> {
    private final CommonComponent commonComponent;

    PeopleMgrProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public PeopleMgr get() {
      return Preconditions.checkNotNull(commonComponent.peopleMgr(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls assetEntryManager() on each get() and rejects null.
   */
  private static class AssetEntryManagerProvider implements Provider<AssetEntryManager> {
    private final CommonComponent commonComponent;

    AssetEntryManagerProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public AssetEntryManager get() {
      return Preconditions.checkNotNull(commonComponent.assetEntryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls assetQueryMgr() on each get() and rejects null.
   */
  private static class AssetQueryMgrProvider implements Provider<AssetQueryMgr> {
    private final CommonComponent commonComponent;

    AssetQueryMgrProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public AssetQueryMgr get() {
      return Preconditions.checkNotNull(commonComponent.assetQueryMgr(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls configStore() on each get() and rejects null.
   */
  private static class ConfigStoreProvider implements Provider<ConfigStore> {
    private final CommonComponent commonComponent;

    ConfigStoreProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public ConfigStore get() {
      return Preconditions.checkNotNull(commonComponent.configStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls localEntryStore() on each get() and rejects null.
   */
  private static class LocalEntryStoreProvider implements Provider<LocalEntryStore> {
    private final CommonComponent commonComponent;

    LocalEntryStoreProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public LocalEntryStore get() {
      return Preconditions.checkNotNull(commonComponent.localEntryStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls changeStore() on each get() and rejects null.
   */
  private static class ChangeStoreProvider implements Provider<ChangeStore> {
    private final CommonComponent commonComponent;

    ChangeStoreProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public ChangeStore get() {
      return Preconditions.checkNotNull(commonComponent.changeStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the inputs for one component. setCommonComponent is the only setter, so both modules
   * always come from the defaults in build().
   */
  private static final class ComponentBuilder implements SdkCloudComponent.Builder {
    private PackageModule pkgModule;

    private RepositoryModule shareModule;

    private CommonComponent commonComponent;

    @Override
    public SdkCloudComponent build() {
      // A missing module is replaced with a new default instance instead of causing a failure.
      if (pkgModule == null) {
       this.pkgModule = new PackageModule();
      }
      if (shareModule == null) {
       this.shareModule = new RepositoryModule();
      }
      // Only the CommonComponent is mandatory; without it, build() throws IllegalStateException
      // naming the CommonComponent class.
      if (commonComponent == null) {
        throw new IllegalStateException(CommonComponent.class.getCanonicalName() + " must be set");
      }
      // Each call creates a separate component with its own DoubleCheck singletons, so two builds
      // never share services.
      return new DaggerSdkCloudComponent(this);
    }

    @Override
    public ComponentBuilder setCommonComponent(CommonComponent commonComponent) {
      // A null argument fails here with NullPointerException, so the later check in build() only
      // catches a setter that was never called.
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }
  }
}
