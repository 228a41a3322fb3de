/*
 * Dagger factory for ConfigRepositoryImpl: get and provideInstance resolve the SpaceDatabase from
 * the stored provider at call time, while newConfigRepositoryImpl takes a database that is already
 * resolved. Each path constructs a new repository.
 */
package cn.lorriren.repository.persistent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepositoryImpl_Factory implements Factory<ConfigRepositoryImpl> {
    private final Provider<SpaceDatabase> dbProvider;

    public ConfigRepositoryImpl_Factory(Provider<SpaceDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public static ConfigRepositoryImpl_Factory create(Provider<SpaceDatabase> dbProvider) {
        return new ConfigRepositoryImpl_Factory(dbProvider);
    }

    public static ConfigRepositoryImpl newConfigRepositoryImpl(SpaceDatabase db) {
        return new ConfigRepositoryImpl(db);
    }

    public static ConfigRepositoryImpl provideInstance(Provider<SpaceDatabase> dbProvider) {
        return new ConfigRepositoryImpl(dbProvider.get());
    }

    @Override
    public ConfigRepositoryImpl get() {
        return provideInstance(this.dbProvider);
    }
}
