/*
 * Builds a SyncPull from five providers: the constructor or create stores them, get passes them to
 * provideInstance, and provideInstance resolves each and calls SyncPull's constructor. The remote
 * repository, pagination repository and space supply the paging inputs, while the mapper and the
 * handler set are passed on for SyncPull to use.
 */
package app.sync;

import app.handler.PullResultHandler;
import app.repository.PaginationRepository;
import app.repository.RemoteChangeRepository;
import cn.lorriren.domain.data.mapper.PullInfoMapper;
import cn.lorriren.domain.space.SpaceContext;
import dagger.internal.Factory;
import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger factory for SyncPull. The pull result handlers arrive through one Set provider, not one
 * provider per handler.
 */
public final class SyncPullFactory implements Factory<SyncPull> {
  /**
   * Supplies the repository whose get returns one page of updates after a given page token.
   */
  private final Provider<RemoteChangeRepository> remoteChangeRepositoryProvider;

  /**
   * Supplies the holder of the page token, the position from which the next page request
   * continues, with an empty token meaning the beginning.
   */
  private final Provider<PaginationRepository> paginationRepositoryProvider;

  private final Provider<SpaceContext> spaceProvider;

  private final Provider<PullInfoMapper> pullInfoMapperProvider;

  /**
   * A handler is added by changing what this provider's set contains; this class needs no change
   * for it.
   */
  private final Provider<Set<PullResultHandler>> pullResultHandlersProvider;

  /**
   * Stores the providers only; nothing is resolved until get.
   */
  public SyncPullFactory(
      Provider<RemoteChangeRepository> remoteChangeRepositoryProvider,
      Provider<PaginationRepository> paginationRepositoryProvider,
      Provider<SpaceContext> spaceProvider,
      Provider<PullInfoMapper> pullInfoMapperProvider,
      Provider<Set<PullResultHandler>> pullResultHandlersProvider) {
    this.remoteChangeRepositoryProvider = remoteChangeRepositoryProvider;
    this.paginationRepositoryProvider = paginationRepositoryProvider;
    this.spaceProvider = spaceProvider;
    this.pullInfoMapperProvider = pullInfoMapperProvider;
    this.pullResultHandlersProvider = pullResultHandlersProvider;
  }

  public static SyncPullFactory create(
      Provider<RemoteChangeRepository> remoteChangeRepositoryProvider,
      Provider<PaginationRepository> paginationRepositoryProvider,
      Provider<SpaceContext> spaceProvider,
      Provider<PullInfoMapper> pullInfoMapperProvider,
      Provider<Set<PullResultHandler>> pullResultHandlersProvider) {
    return new SyncPullFactory(
        remoteChangeRepositoryProvider,
        paginationRepositoryProvider,
        spaceProvider,
        pullInfoMapperProvider,
        pullResultHandlersProvider);
  }

  /**
   * The handler set is fetched once per SyncPull and passed whole, and an empty set is passed
   * through as is. Arguments follow SyncPull's constructor order.
   */
  public static SyncPull provideInstance(
      Provider<RemoteChangeRepository> remoteChangeRepositoryProvider,
      Provider<PaginationRepository> paginationRepositoryProvider,
      Provider<SpaceContext> spaceProvider,
      Provider<PullInfoMapper> pullInfoMapperProvider,
      Provider<Set<PullResultHandler>> pullResultHandlersProvider) {
    // Resolving left to right, the remote repository comes first and the handler set last.
    return new SyncPull(
        remoteChangeRepositoryProvider.get(),
        paginationRepositoryProvider.get(),
        spaceProvider.get(),
        pullInfoMapperProvider.get(),
        pullResultHandlersProvider.get());
  }

  /**
   * Each call builds a new SyncPull and re-resolves every provider, including the handler set.
   */
  @Override
  public SyncPull get() {
    // Reuses the stored providers, so two SyncPulls share dependencies only if the providers
    // themselves return shared instances.
    return provideInstance(
        remoteChangeRepositoryProvider,
        paginationRepositoryProvider,
        spaceProvider,
        pullInfoMapperProvider,
        pullResultHandlersProvider);
  }
}
