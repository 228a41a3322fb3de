/*
 * Builds a SyncPush from the pending-action repository, the remote change repository and the
 * space: get hands the stored providers to provideInstance, which resolves them and calls the
 * constructor.
 */
package app.sync;

import app.repository.RemoteChangeRepository;
import app.repository.SyncActionRepository;
import cn.lorriren.domain.space.SpaceContext;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SyncPush. It holds the action repository, remote change repository and space,
 * and resolves them only when get() is called.
 */
public final class SyncPushFactory implements Factory<SyncPush> {
  /**
   * Source of the locally queued actions waiting to be sent.
   */
  private final Provider<SyncActionRepository> syncActionRepositoryProvider;

  /**
   * Its sync takes a batch of actions and a space id and reports which were accepted and which
   * rejected.
   */
  private final Provider<RemoteChangeRepository> remoteChangeRepositoryProvider;

  /**
   * Resolved per build, so the SyncPush receives whatever space the provider yields at that
   * moment.
   */
  private final Provider<SpaceContext> spaceProvider;

  public SyncPushFactory(
      Provider<SyncActionRepository> syncActionRepositoryProvider,
      Provider<RemoteChangeRepository> remoteChangeRepositoryProvider,
      Provider<SpaceContext> spaceProvider) {
    this.syncActionRepositoryProvider = syncActionRepositoryProvider;
    this.remoteChangeRepositoryProvider = remoteChangeRepositoryProvider;
    this.spaceProvider = spaceProvider;
  }

  public static SyncPushFactory create(
      Provider<SyncActionRepository> syncActionRepositoryProvider,
      Provider<RemoteChangeRepository> remoteChangeRepositoryProvider,
      Provider<SpaceContext> spaceProvider) {
    return new SyncPushFactory(syncActionRepositoryProvider, remoteChangeRepositoryProvider, spaceProvider);
  }

  /**
   * Passes the three dependencies in SyncPush's constructor order. Each call creates a new
   * SyncPush.
   */
  public static SyncPush provideInstance(
      Provider<SyncActionRepository> syncActionRepositoryProvider,
      Provider<RemoteChangeRepository> remoteChangeRepositoryProvider,
      Provider<SpaceContext> spaceProvider) {
    // Evaluation runs left to right: action repository, remote repository, then space.
    return new SyncPush(
        syncActionRepositoryProvider.get(),
        remoteChangeRepositoryProvider.get(),
        spaceProvider.get());
  }

  @Override
  public SyncPush get() {
    return provideInstance(syncActionRepositoryProvider, remoteChangeRepositoryProvider, spaceProvider);
  }
}
