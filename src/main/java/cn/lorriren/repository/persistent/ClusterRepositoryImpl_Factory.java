package cn.lorriren.repository.persistent;

import cn.lorriren.domain.store.AssetEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() reads both providers again and builds a fresh ClusterRepositoryImpl;
 * nothing is cached here.
 */
public final class ClusterRepositoryImpl_Factory implements Factory<ClusterRepositoryImpl> {
    private final Provider<SpaceDatabase> arg0Provider;
    private final Provider<AssetEntryManager> arg1Provider;

    public ClusterRepositoryImpl_Factory(Provider<SpaceDatabase> arg0Provider, Provider<AssetEntryManager> arg1Provider) {
        this.arg0Provider = arg0Provider;
        this.arg1Provider = arg1Provider;
    }

    @Override
    public ClusterRepositoryImpl get() {
        return provideInstance(this.arg0Provider, this.arg1Provider);
    }

    public static ClusterRepositoryImpl provideInstance(Provider<SpaceDatabase> arg0Provider, Provider<AssetEntryManager> arg1Provider) {
        return new ClusterRepositoryImpl(arg0Provider.get(), arg1Provider.get());
    }

    public static ClusterRepositoryImpl_Factory create(Provider<SpaceDatabase> arg0Provider, Provider<AssetEntryManager> arg1Provider) {
        return new ClusterRepositoryImpl_Factory(arg0Provider, arg1Provider);
    }

    /**
     * Builds from instances already in hand, without going through the providers.
     */
    public static ClusterRepositoryImpl newClusterRepositoryImpl(SpaceDatabase arg0, AssetEntryManager arg1) {
        return new ClusterRepositoryImpl(arg0, arg1);
    }
}
