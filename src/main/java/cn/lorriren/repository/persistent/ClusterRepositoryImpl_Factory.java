/*
 * Dagger factory that builds a ClusterRepositoryImpl from a SpaceDatabase and an
 * AssetEntryManager. get hands off to provideInstance, which asks each provider for its value at
 * call time. newClusterRepositoryImpl instead takes instances that are already resolved, and
 * create only stores the two providers.
 */
package cn.lorriren.repository.persistent;

import cn.lorriren.domain.store.AssetEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClusterRepositoryImpl_Factory implements Factory<ClusterRepositoryImpl> {
    private final Provider<SpaceDatabase> dbProvider;
    private final Provider<AssetEntryManager> assetEntryManagerProvider;

    public ClusterRepositoryImpl_Factory(Provider<SpaceDatabase> dbProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
        this.dbProvider = dbProvider;
        this.assetEntryManagerProvider = assetEntryManagerProvider;
    }

    @Override
    public ClusterRepositoryImpl get() {
        return provideInstance(this.dbProvider, this.assetEntryManagerProvider);
    }

    public static ClusterRepositoryImpl provideInstance(Provider<SpaceDatabase> dbProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
        return new ClusterRepositoryImpl(dbProvider.get(), assetEntryManagerProvider.get());
    }

    public static ClusterRepositoryImpl_Factory create(Provider<SpaceDatabase> dbProvider, Provider<AssetEntryManager> assetEntryManagerProvider) {
        return new ClusterRepositoryImpl_Factory(dbProvider, assetEntryManagerProvider);
    }

    public static ClusterRepositoryImpl newClusterRepositoryImpl(SpaceDatabase db, AssetEntryManager assetEntryManager) {
        return new ClusterRepositoryImpl(db, assetEntryManager);
    }
}
