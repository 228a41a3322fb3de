/*
 * Lets the injector create LocationRepositoryImpl: create() hands out one shared, stateless
 * factory, and each get() builds a new repository with its no-argument constructor.
 */
package cn.lorriren.network.location;

import dagger.internal.Factory;

public final class LocationRepositoryImpl_Factory implements Factory<LocationRepositoryImpl> {
  private static final LocationRepositoryImpl_Factory INSTANCE = new LocationRepositoryImpl_Factory();

  public static LocationRepositoryImpl_Factory create() {
    return INSTANCE;
  }

  public static LocationRepositoryImpl newInstance() {
    return new LocationRepositoryImpl();
  }

  @Override
  public LocationRepositoryImpl get() {
    return newInstance();
  }
}
