/*
 * Dagger factory that builds a RemoteChangeHandler from a remote change repository and an asset
 * store. Each is taken from its provider when the handler is created.
 */
package app.sync;

import app.repository.RemoteChangeRepository;
import cn.lorriren.domain.store.AssetStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteChangeHandlerFactory implements Factory<RemoteChangeHandler> {
  private final Provider<RemoteChangeRepository> remoteChangeRepositoryProvider;

  private final Provider<AssetStore> assetStoreProvider;

  public RemoteChangeHandlerFactory(
      Provider<RemoteChangeRepository> remoteChangeRepositoryProvider,
      Provider<AssetStore> assetStoreProvider) {
    this.remoteChangeRepositoryProvider = remoteChangeRepositoryProvider;
    this.assetStoreProvider = assetStoreProvider;
  }

  public static RemoteChangeHandlerFactory create(
      Provider<RemoteChangeRepository> remoteChangeRepositoryProvider,
      Provider<AssetStore> assetStoreProvider) {
    return new RemoteChangeHandlerFactory(remoteChangeRepositoryProvider, assetStoreProvider);
  }

  /**
   * Fetches the repository first and then the asset store, and returns a new handler on each call.
   * create only wraps the two providers.
   */
  public static RemoteChangeHandler provideInstance(
      Provider<RemoteChangeRepository> remoteChangeRepositoryProvider,
      Provider<AssetStore> assetStoreProvider) {
    return new RemoteChangeHandler(
        remoteChangeRepositoryProvider.get(), assetStoreProvider.get());
  }

  /**
   * Each get() builds a fresh handler from the stored providers.
   */
  @Override
  public RemoteChangeHandler get() {
    return provideInstance(remoteChangeRepositoryProvider, assetStoreProvider);
  }
}
