/*
 * Wires the SDK object graph for a single SpaceContext. initialize() creates providers in
 * dependency order: first the space instance and its database, then repositories, then stores,
 * then managers and use cases. Accessors either return a provider's instance or wrap provider
 * instances in a new object on each call. ComponentBuilder fills in default modules and requires a
 * SpaceContext before the constructor runs.
 */
package cn.lorriren.sdkcommon.di;

import cn.lorriren.core.repoimpl.ExifRepoFactory;
import cn.lorriren.core.repoimpl.ExifRepoModule;
import cn.lorriren.core.repoimpl.FileSysRepoFactory;
import cn.lorriren.core.repoimpl.MediaStoreRepoFactory;
import cn.lorriren.core.repoimpl.RepoModule;
import cn.lorriren.core.repoimpl.LocalMediaStoreFactory;
import cn.lorriren.domain.space.SpaceContext;
import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.AssetFolderCache;
import cn.lorriren.domain.store.AssetQueryMgr;
import cn.lorriren.domain.store.AssetStore;
import cn.lorriren.domain.store.LocalEntryStoreFactory;
import cn.lorriren.domain.store.AssetStoreFactory;
import cn.lorriren.domain.store.ChangeStore;
import cn.lorriren.domain.store.ChangeStoreFactory;
import cn.lorriren.domain.store.ConfigStore;
import cn.lorriren.domain.store.ConfigStoreFactory;
import cn.lorriren.domain.store.AssetQueryMgrFactory;
import cn.lorriren.domain.store.LocalEntryStore;
import cn.lorriren.domain.store.LocalMediaStore;
import cn.lorriren.domain.store.LocationStore;
import cn.lorriren.domain.store.LocationStoreFactory;
import cn.lorriren.domain.store.TagStoreFactory;
import cn.lorriren.domain.store.AssetEntryManagerFactory;
import cn.lorriren.domain.store.AssetFolderCacheFactory;
import cn.lorriren.domain.store.TagStore;
import cn.lorriren.domain.gallery.data.LocalMediaDao;
import cn.lorriren.domain.gallery.data.MediaScanner;
import cn.lorriren.domain.gallery.usecase.AssetDeleter;
import cn.lorriren.domain.gallery.usecase.AssetDeleterFactory;
import cn.lorriren.domain.gallery.usecase.AssetEditorFactory;
import cn.lorriren.domain.gallery.usecase.AssetFinder;
import cn.lorriren.domain.gallery.usecase.AssetLoader;
import cn.lorriren.domain.gallery.usecase.AssetLoaderFactory;
import cn.lorriren.domain.gallery.usecase.AssetQueryUseCase;
import cn.lorriren.domain.gallery.usecase.CategoryTagManager;
import cn.lorriren.domain.gallery.usecase.CategoryTagManagerFactory;
import cn.lorriren.domain.gallery.usecase.SyncSettingsHolderFactory;
import cn.lorriren.domain.people.PeopleMgrFactory;
import cn.lorriren.domain.people.PeopleStoreFactory;
import cn.lorriren.domain.people.PeopleMgr;
import cn.lorriren.domain.people.PeopleStore;
import cn.lorriren.domain.injection.LocationUpdaterProvider;
import cn.lorriren.domain.injection.LocationUpdater;
import cn.lorriren.network.location.LocationRepositoryImpl_Factory;
import cn.lorriren.sdkcommon.asset.AssetScanner;
import cn.lorriren.repository.persistent.AppDatabaseModule;
import cn.lorriren.repository.persistent.AppDatabaseModule_ProvideAppDatabaseFactory;
import cn.lorriren.repository.persistent.AssetExtraRepositoryImpl_Factory;
import cn.lorriren.repository.persistent.AssetRepositoryImpl_Factory;
import cn.lorriren.repository.persistent.AutoBackupRepoImpl_Factory;
import cn.lorriren.repository.persistent.ClusterRepositoryImpl_Factory;
import cn.lorriren.repository.persistent.ConfigRepositoryImpl_Factory;
import cn.lorriren.repository.persistent.ImportedPathRepositoryImpl_Factory;
import cn.lorriren.repository.persistent.PathMd5RepositoryImpl_Factory;
import cn.lorriren.repository.persistent.PeopleMarkRepositoryImpl_Factory;
import cn.lorriren.repository.persistent.SpaceDatabase;
import cn.lorriren.repository.persistent.SpaceDatabaseModule;
import cn.lorriren.repository.persistent.SpaceDatabaseModule_ProvideSpaceDatabaseFactory;
import cn.lorriren.repository.persistent.TagRepositoryImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Object graph for one SpaceContext. Providers wrapped in DoubleCheck create their object on the first
 * get() and return that same instance afterwards. Bare *_Factory fields are not memoized, so each
 * get() builds a new object.
 */
public final class SdkCommonComponentImpl implements CommonComponent {
  /**
   * Shared by assetQueryMgr() and assetQueryUseCase(), so both work on the same AssetQueryMgr.
   */
  private Provider<AssetQueryMgr> assetQueryMgrProvider;

  /**
   * Reached only through ComponentBuilder.build(), which has already filled the module defaults
   * and checked sdkSpace.
   */
  private SdkCommonComponentImpl(ComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new, empty builder, so separate callers never share builder state.
   */
  public static CommonComponent.Builder builder() {
    return new ComponentBuilder();
  }

  private Provider<LocationUpdater> locationUpdaterProvider;

  private Provider<LocationStore> locationStoreProvider;

  private SyncSettingsHolderFactory syncSettingsHolderFactory;

  private Provider<AssetLoader> assetLoaderProvider;

  private AssetExtraRepositoryImpl_Factory assetExtraRepositoryFactory;

  private Provider<CategoryTagManager> categoryTagManagerProvider;

  private Provider<TagStore> tagStoreProvider;

  private AssetEditorFactory assetEditorFactory;

  private Provider<AssetDeleter> assetDeleterProvider;

  private PeopleMarkRepositoryImpl_Factory peopleMarkRepositoryFactory;

  private Provider<PeopleStore> peopleStoreProvider;

  private Provider<PeopleMgr> peopleMgrProvider;

  private ExifRepoFactory exifRepo;

  private Provider<AssetFolderCache> assetFolderCacheProvider;

  private ConfigRepositoryImpl_Factory configRepositoryFactory;

  /**
   * Stored with spaceModule so that spaceDatabase() can call the module directly without going
   * through a provider.
   */
  private SpaceContext sdkSpace;

  private SpaceDatabaseModule spaceModule;

  private AppDatabaseModule appModule;

  /**
   * Constant provider around the builder's SpaceContext. Space-dependent factories such as the
   * space database and local media store take it.
   */
  private Provider<SpaceContext> spaceProvider;

  private AutoBackupRepoImpl_Factory autoBackupRepoFactory;

  private AssetRepositoryImpl_Factory assetRepositoryFactory;

  private Provider<MediaScanner> mediaStoreRepoProvider;

  private Provider<ChangeStore> changeStoreProvider;

  private Provider<AssetStore> assetStoreProvider;

  private Provider<AssetEntryManager> assetEntryManagerProvider;

  private TagRepositoryImpl_Factory tagRepositoryFactory;

  /**
   * The source of SpaceDatabase for every space repository factory below. Whether the database
   * object itself is reused is up to SpaceDatabaseModule.
   */
  private SpaceDatabaseModule_ProvideSpaceDatabaseFactory spaceDatabaseFactory;

  private Provider<ConfigStore> configStoreProvider;

  private Provider<LocalMediaDao> fileSysRepoProvider;

  private Provider<LocalMediaStore> localMediaStoreProvider;

  private AppDatabaseModule_ProvideAppDatabaseFactory appDatabaseFactory;

  private PathMd5RepositoryImpl_Factory pathMd5RepositoryFactory;

  private ImportedPathRepositoryImpl_Factory importedPathRepositoryFactory;

  private Provider<LocalEntryStore> localEntryStoreProvider;

  private ClusterRepositoryImpl_Factory clusterRepositoryFactory;

  @SuppressWarnings("unchecked")
  private void initialize(final ComponentBuilder builder) {
    // Lets the SpaceContext be passed where a Provider is expected. build() has already guaranteed
    // that it is non-null.
    this.spaceProvider = InstanceFactory.create(builder.sdkSpace);
    // Must exist before any repository factory, because each of them captures this object when it
    // is created.
    this.spaceDatabaseFactory = SpaceDatabaseModule_ProvideSpaceDatabaseFactory.create(builder.spaceModule, spaceProvider);
    this.assetRepositoryFactory = AssetRepositoryImpl_Factory.create(spaceDatabaseFactory);
    // ChangeStoreFactory takes no inputs, so it is obtained through getInstance() instead of
    // create(...).
    this.changeStoreProvider = DoubleCheck.provider(ChangeStoreFactory.getInstance());
    // The raw (Provider) casts pass a concrete repository factory where the store expects a
    // Provider of the repository type. This is why initialize() suppresses unchecked warnings.
    this.assetStoreProvider = DoubleCheck.provider(AssetStoreFactory.create((Provider) assetRepositoryFactory, changeStoreProvider));
    this.tagRepositoryFactory = TagRepositoryImpl_Factory.create(spaceDatabaseFactory);
    // TagStore receives the cached AssetStore provider rather than building its own asset store.
    this.tagStoreProvider = DoubleCheck.provider(TagStoreFactory.create(assetStoreProvider, (Provider) tagRepositoryFactory));
    // The file-system and media-store sources are cached separately and then combined with the
    // space into one LocalMediaStore. All three use the builder's RepoModule.
    this.fileSysRepoProvider = DoubleCheck.provider(FileSysRepoFactory.create(builder.repoModule));
    this.mediaStoreRepoProvider = DoubleCheck.provider(MediaStoreRepoFactory.create(builder.repoModule));
    this.localMediaStoreProvider = DoubleCheck.provider(LocalMediaStoreFactory.create(builder.repoModule, fileSysRepoProvider, mediaStoreRepoProvider, spaceProvider));
    // The app-level database, separate from the space database. Here only the path-MD5 repository
    // reads from it.
    this.appDatabaseFactory = AppDatabaseModule_ProvideAppDatabaseFactory.create(builder.appModule);
    this.pathMd5RepositoryFactory = PathMd5RepositoryImpl_Factory.create(appDatabaseFactory);
    this.importedPathRepositoryFactory = ImportedPathRepositoryImpl_Factory.create(spaceDatabaseFactory);
    // Passed to LocalEntryStoreFactory as is, without a DoubleCheck wrapper.
    this.exifRepo = ExifRepoFactory.create(builder.exifRepoModule);
    this.assetExtraRepositoryFactory = AssetExtraRepositoryImpl_Factory.create(spaceDatabaseFactory);
    // LocalEntryStore needs local media, path-MD5, imported-path, asset, EXIF, extra-data and
    // space inputs, so each of them must already be assigned.
    this.localEntryStoreProvider = DoubleCheck.provider(LocalEntryStoreFactory.create(localMediaStoreProvider, (Provider) pathMd5RepositoryFactory, (Provider) importedPathRepositoryFactory, assetStoreProvider, exifRepo, (Provider) assetExtraRepositoryFactory, spaceProvider));
    this.configRepositoryFactory = ConfigRepositoryImpl_Factory.create(spaceDatabaseFactory);
    this.autoBackupRepoFactory = AutoBackupRepoImpl_Factory.create(spaceDatabaseFactory);
    // ConfigStore combines the config repository with the auto-backup repository, both read from
    // the space database.
    this.configStoreProvider = DoubleCheck.provider(ConfigStoreFactory.create((Provider) configRepositoryFactory, (Provider) autoBackupRepoFactory));
    // Many later providers depend on this one, so it must be assigned before cluster, people,
    // asset query, loader and tag manager wiring.
    this.assetEntryManagerProvider = DoubleCheck.provider(AssetEntryManagerFactory.create(assetStoreProvider, tagStoreProvider, localEntryStoreProvider, configStoreProvider, spaceProvider));
    // Takes the AssetEntryManager provider, so this factory cannot be created before that provider
    // is assigned.
    this.clusterRepositoryFactory = ClusterRepositoryImpl_Factory.create(spaceDatabaseFactory, assetEntryManagerProvider);
    this.peopleMarkRepositoryFactory = PeopleMarkRepositoryImpl_Factory.create(spaceDatabaseFactory);
    // The same cluster and people-mark factories are handed to PeopleMgrFactory further down.
    this.peopleStoreProvider = DoubleCheck.provider(PeopleStoreFactory.create((Provider) clusterRepositoryFactory, (Provider) peopleMarkRepositoryFactory, tagStoreProvider, assetEntryManagerProvider));
    // Unscoped helper. A new instance is built whenever AssetQueryMgrFactory asks for one.
    this.syncSettingsHolderFactory = SyncSettingsHolderFactory.create(localEntryStoreProvider);
    // peopleStoreProvider and syncSettingsHolderFactory must both be assigned before this point.
    this.assetQueryMgrProvider = DoubleCheck.provider(AssetQueryMgrFactory.create(assetEntryManagerProvider, tagStoreProvider, peopleStoreProvider, configStoreProvider, syncSettingsHolderFactory));
    this.assetLoaderProvider = DoubleCheck.provider(AssetLoaderFactory.create(assetEntryManagerProvider));
    // Takes the asset repository factory directly rather than the cached AssetStore.
    this.locationStoreProvider = DoubleCheck.provider(LocationStoreFactory.create((Provider) assetRepositoryFactory));
    // LocationRepositoryImpl_Factory.create() receives no inputs from this component, so the
    // location repository does not depend on this space's database.
    this.locationUpdaterProvider = DoubleCheck.provider(LocationUpdaterProvider.create(assetStoreProvider, assetEntryManagerProvider, locationStoreProvider, (Provider) LocationRepositoryImpl_Factory.create()));
    // Depends on locationUpdaterProvider, so the location store and updater must be wired first.
    this.categoryTagManagerProvider = DoubleCheck.provider(CategoryTagManagerFactory.create(locationUpdaterProvider, assetEntryManagerProvider, tagStoreProvider));
    // An uncached factory. AssetDeleter receives the factory itself, not a single editor object.
    this.assetEditorFactory = AssetEditorFactory.create(assetStoreProvider);
    this.assetDeleterProvider = DoubleCheck.provider(AssetDeleterFactory.create(assetEditorFactory, assetEntryManagerProvider));
    this.peopleMgrProvider = DoubleCheck.provider(PeopleMgrFactory.create((Provider) clusterRepositoryFactory, peopleStoreProvider, changeStoreProvider, assetEntryManagerProvider, (Provider) peopleMarkRepositoryFactory));
    // These are copied after the providers are wired. They are read only by spaceDatabase() and
    // sdkSpace().
    this.sdkSpace = builder.sdkSpace;
    this.spaceModule = builder.spaceModule;
    this.appModule = builder.appModule;
    // Shares the cached AssetStore and AssetEntryManager with the other stores.
    this.assetFolderCacheProvider = DoubleCheck.provider(AssetFolderCacheFactory.create(assetStoreProvider, assetEntryManagerProvider));
  }

  @Override
  public PeopleMgr peopleMgr() {
    // The first call also creates any dependencies not yet created, such as AssetEntryManager and
    // PeopleStore. Later calls return the cached PeopleMgr.
    return peopleMgrProvider.get();
  }

  @Override
  public AssetDeleter assetDeleter() {
    return assetDeleterProvider.get();
  }

  @Override
  public SpaceDatabase spaceDatabase() {
    // Bypasses spaceDatabaseFactory and calls the module's provide method with the stored space.
    // This class does no caching here, so every call goes to the module.
    return SpaceDatabaseModule_ProvideSpaceDatabaseFactory.proxyProvideSpaceDatabase(spaceModule, sdkSpace);
  }

  @Override
  public SpaceContext sdkSpace() {
    return sdkSpace;
  }

  @Override
  public TagStore tagStore() {
    return tagStoreProvider.get();
  }

  @Override
  public AssetEntryManager assetEntryManager() {
    return assetEntryManagerProvider.get();
  }

  @Override
  public AssetQueryUseCase assetQueryUseCase() {
    // Builds a new AssetQueryUseCase on every call, each one wrapping the single cached
    // AssetQueryMgr.
    return new AssetQueryUseCase(assetQueryMgrProvider.get());
  }

  @Override
  public AssetQueryMgr assetQueryMgr() {
    return assetQueryMgrProvider.get();
  }

  @Override
  public ConfigStore configStore() {
    return configStoreProvider.get();
  }

  @Override
  public ChangeStore changeStore() {
    return changeStoreProvider.get();
  }

  @Override
  public AssetScanner assetScanner() {
    // Creates a new AssetScanner per call, but every scanner gets the same cached LocalEntryStore
    // and AssetEntryManager.
    return new AssetScanner(localEntryStoreProvider.get(), assetEntryManagerProvider.get());
  }

  @Override
  public AssetLoader assetLoader() {
    return assetLoaderProvider.get();
  }

  @Override
  public AssetStore assetStore() {
    return assetStoreProvider.get();
  }

  @Override
  public AssetFinder assetFinder() {
    // Creates a new AssetFinder per call, each one on the shared AssetEntryManager.
    return new AssetFinder(assetEntryManagerProvider.get());
  }

  @Override
  public LocalEntryStore localEntryStore() {
    return localEntryStoreProvider.get();
  }

  @Override
  public CategoryTagManager categoryTagManager() {
    return categoryTagManagerProvider.get();
  }

  /**
   * Only sdkSpace can be set through the Builder interface. The four module fields stay null until
   * build() gives them defaults.
   */
  private static final class ComponentBuilder implements CommonComponent.Builder {
    private SpaceDatabaseModule spaceModule;

    private RepoModule repoModule;

    private AppDatabaseModule appModule;

    private ExifRepoModule exifRepoModule;

    private SpaceContext sdkSpace;

    @Override
    public CommonComponent build() {
      // A missing module gets a default instance. Calling build() twice on one builder reuses the
      // modules created by the first call, so both components share them.
      if (spaceModule == null) {
        this.spaceModule = new SpaceDatabaseModule();
      }
      if (repoModule == null) {
        this.repoModule = new RepoModule();
      }
      if (appModule == null) {
        this.appModule = new AppDatabaseModule();
      }
      if (exifRepoModule == null) {
        this.exifRepoModule = new ExifRepoModule();
      }
      // This check fails only when sdkSpace(...) was never called, because that setter already
      // rejects null.
      if (sdkSpace == null) {
        throw new IllegalStateException(SpaceContext.class.getCanonicalName() + " must be set");
      }
      return new SdkCommonComponentImpl(this);
    }

    @Override
    public ComponentBuilder sdkSpace(SpaceContext sdkSpace) {
      // Preconditions.checkNotNull throws NullPointerException, so a null space fails here rather
      // than in build().
      this.sdkSpace = Preconditions.checkNotNull(sdkSpace);
      return this;
    }
  }
}
