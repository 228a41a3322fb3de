package cn.lorriren.repository.persistent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathMd5RepositoryImpl_Factory implements Factory<PathMd5RepositoryImpl> {
  private final Provider<AppDatabase> arg0Provider;

  public PathMd5RepositoryImpl_Factory(Provider<AppDatabase> arg0Provider) {
    this.arg0Provider = arg0Provider;
  }

  @Override
  public PathMd5RepositoryImpl get() {
    return provideInstance(arg0Provider);
  }

  public static PathMd5RepositoryImpl_Factory create(Provider<AppDatabase> arg0Provider) {
    return new PathMd5RepositoryImpl_Factory(arg0Provider);
  }

  public static PathMd5RepositoryImpl provideInstance(Provider<AppDatabase> arg0Provider) {
    return new PathMd5RepositoryImpl(arg0Provider.get());
  }

  /**
   * This creates the repository from a database the caller already holds, bypassing the provider.
   */
  public static PathMd5RepositoryImpl newPathMd5RepositoryImpl(AppDatabase appDatabase) {
    return new PathMd5RepositoryImpl(appDatabase);
  }
}
