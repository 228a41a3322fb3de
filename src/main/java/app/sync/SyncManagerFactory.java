/*
 * Builds a SyncManager from nine providers: create or the constructor only stores them, get hands
 * them to provideInstance, and provideInstance resolves each one and calls the SyncManager
 * constructor. The fields are final and set once, so one factory can serve any number of get
 * calls, each returning a separate manager.
 */
package app.sync;

import app.repository.SyncActionRepository;
import cn.lorriren.appruntime.signal.DozeSignal;
import cn.lorriren.appruntime.signal.NetworkSignal;
import cn.lorriren.domain.store.ChangeStore;
import cn.lorriren.domain.space.SpaceContext;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SyncManager. It wires pull, push, the remote change handler, the change
 * store, the action repository, the two runtime signals, the action mapper and the space. Nothing
 * is resolved until get().
 */
public final class SyncManagerFactory implements Factory<SyncManager> {
  /**
   * When this is a bare SyncPullFactory, every manager gets its own new SyncPull, since that
   * factory caches nothing.
   */
  private final Provider<SyncPull> syncPullProvider;

  /**
   * Likewise, SyncPushFactory builds a new SyncPush on each get.
   */
  private final Provider<SyncPush> syncPushProvider;

  /**
   * RemoteChangeHandlerFactory likewise builds a new handler on each call.
   */
  private final Provider<RemoteChangeHandler> remoteChangeHandlerProvider;

  private final Provider<ChangeStore> changeStoreProvider;

  /**
   * The pending-action queue; SyncPush is built from the same repository type through its own
   * provider.
   */
  private final Provider<SyncActionRepository> syncActionRepositoryProvider;

  private final Provider<NetworkSignal> networkSignalProvider;

  private final Provider<DozeSignal> dozeSignalProvider;

  private final Provider<ActionMapper> actionMapperProvider;

  /**
   * SpaceContext is resolved here and again inside the pull, push and action mapper providers,
   * each through its own get call.
   */
  private final Provider<SpaceContext> spaceProvider;

  /**
   * Providers are stored without checks; a null one shows up only later, as a NullPointerException
   * from get.
   */
  public SyncManagerFactory(
      Provider<SyncPull> syncPullProvider,
      Provider<SyncPush> syncPushProvider,
      Provider<RemoteChangeHandler> remoteChangeHandlerProvider,
      Provider<ChangeStore> changeStoreProvider,
      Provider<SyncActionRepository> syncActionRepositoryProvider,
      Provider<NetworkSignal> networkSignalProvider,
      Provider<DozeSignal> dozeSignalProvider,
      Provider<ActionMapper> actionMapperProvider,
      Provider<SpaceContext> spaceProvider) {
    this.syncPullProvider = syncPullProvider;
    this.syncPushProvider = syncPushProvider;
    this.remoteChangeHandlerProvider = remoteChangeHandlerProvider;
    this.changeStoreProvider = changeStoreProvider;
    this.syncActionRepositoryProvider = syncActionRepositoryProvider;
    this.networkSignalProvider = networkSignalProvider;
    this.dozeSignalProvider = dozeSignalProvider;
    this.actionMapperProvider = actionMapperProvider;
    this.spaceProvider = spaceProvider;
  }

  /**
   * Static twin of the constructor, giving the same factory.
   */
  public static SyncManagerFactory create(
      Provider<SyncPull> syncPullProvider,
      Provider<SyncPush> syncPushProvider,
      Provider<RemoteChangeHandler> remoteChangeHandlerProvider,
      Provider<ChangeStore> changeStoreProvider,
      Provider<SyncActionRepository> syncActionRepositoryProvider,
      Provider<NetworkSignal> networkSignalProvider,
      Provider<DozeSignal> dozeSignalProvider,
      Provider<ActionMapper> actionMapperProvider,
      Provider<SpaceContext> spaceProvider) {
    return new SyncManagerFactory(
        syncPullProvider,
        syncPushProvider,
        remoteChangeHandlerProvider,
        changeStoreProvider,
        syncActionRepositoryProvider,
        networkSignalProvider,
        dozeSignalProvider,
        actionMapperProvider,
        spaceProvider);
  }

  /**
   * Calls get() on all nine providers in constructor order, so each dependency's own creation runs
   * here. If any provider throws, the whole build stops and no SyncManager is returned.
   */
  public static SyncManager provideInstance(
      Provider<SyncPull> syncPullProvider,
      Provider<SyncPush> syncPushProvider,
      Provider<RemoteChangeHandler> remoteChangeHandlerProvider,
      Provider<ChangeStore> changeStoreProvider,
      Provider<SyncActionRepository> syncActionRepositoryProvider,
      Provider<NetworkSignal> networkSignalProvider,
      Provider<DozeSignal> dozeSignalProvider,
      Provider<ActionMapper> actionMapperProvider,
      Provider<SpaceContext> spaceProvider) {
    // Arguments are evaluated left to right, so the SyncPull and everything it needs are created
    // before the SyncPush, and the space is resolved last.
    return new SyncManager(
        syncPullProvider.get(),
        syncPushProvider.get(),
        remoteChangeHandlerProvider.get(),
        changeStoreProvider.get(),
        syncActionRepositoryProvider.get(),
        networkSignalProvider.get(),
        dozeSignalProvider.get(),
        actionMapperProvider.get(),
        spaceProvider.get());
  }

  /**
   * Returns a new SyncManager per call with freshly resolved dependencies. The factory keeps no
   * reference to what it builds.
   */
  @Override
  public SyncManager get() {
    // Passes the stored providers unchanged, so the result matches calling provideInstance with
    // the providers given to create.
    return provideInstance(
        syncPullProvider,
        syncPushProvider,
        remoteChangeHandlerProvider,
        changeStoreProvider,
        syncActionRepositoryProvider,
        networkSignalProvider,
        dozeSignalProvider,
        actionMapperProvider,
        spaceProvider);
  }
}
