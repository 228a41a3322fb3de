/*
 * Dagger factory that builds AssetExtraRepositoryImpl from a SpaceDatabase provider. get keeps no
 * instance, so each call constructs a new repository and asks the provider for the database again.
 * newAssetExtraRepositoryImpl builds one directly from a database already in hand.
 */
package cn.lorriren.repository.persistent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetExtraRepositoryImpl_Factory implements Factory<AssetExtraRepositoryImpl> {
    private final Provider<SpaceDatabase> dbProvider;

    public AssetExtraRepositoryImpl_Factory(Provider<SpaceDatabase> spaceDatabaseProvider) {
        this.dbProvider = spaceDatabaseProvider;
    }

    public static AssetExtraRepositoryImpl_Factory create(Provider<SpaceDatabase> spaceDatabaseProvider) {
        return new AssetExtraRepositoryImpl_Factory(spaceDatabaseProvider);
    }

    public static AssetExtraRepositoryImpl newAssetExtraRepositoryImpl(SpaceDatabase db) {
        return new AssetExtraRepositoryImpl(db);
    }

    public static AssetExtraRepositoryImpl provideInstance(Provider<SpaceDatabase> spaceDatabaseProvider) {
        return new AssetExtraRepositoryImpl(spaceDatabaseProvider.get());
    }

    @Override
    public AssetExtraRepositoryImpl get() {
        return provideInstance(this.dbProvider);
    }
}
