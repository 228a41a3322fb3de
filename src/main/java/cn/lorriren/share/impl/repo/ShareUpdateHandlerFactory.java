/*
 * Supplies the PullResultHandler for share updates by delegating to
 * RepositoryModule.newShareUpdateHandler. get() passes the four stored providers to
 * provideShareUpdateHandler. That method resolves them and hands the plain values to
 * provideShareUpdateHandlerChecked, which rejects a null result. The handler's concrete type and
 * behaviour come from RepositoryModule, not from this class.
 */
package cn.lorriren.share.impl.repo;

import cn.lorriren.domain.store.AssetStore;
import cn.lorriren.domain.space.SpaceContext;
import cn.lorriren.share.entity.SpaceMemberStore;
import cn.lorriren.share.repository.ShareRepository;

import app.handler.PullResultHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory: every get() resolves all four providers afresh and builds a new instance, so no
 * scoping or caching happens here.
 */
public final class ShareUpdateHandlerFactory implements Factory<PullResultHandler> {
    /**
     * spaceProvider supplies a SpaceContext.
     */
    private final Provider<SpaceContext> spaceProvider;
    private final Provider<SpaceMemberStore> spaceMemberStoreProvider;
    private final Provider<ShareRepository> shareRepositoryProvider;
    private final Provider<AssetStore> assetStoreProvider;

    public ShareUpdateHandlerFactory(Provider<SpaceContext> spaceProvider2, Provider<SpaceMemberStore> spaceMemberStoreProvider2, Provider<ShareRepository> shareRepositoryProvider2, Provider<AssetStore> assetStoreProvider2) {
        this.spaceProvider = spaceProvider2;
        this.spaceMemberStoreProvider = spaceMemberStoreProvider2;
        this.shareRepositoryProvider = shareRepositoryProvider2;
        this.assetStoreProvider = assetStoreProvider2;
    }

    /**
     * A static counterpart to the constructor, with the same argument order.
     */
    public static ShareUpdateHandlerFactory create(Provider<SpaceContext> spaceProvider2, Provider<SpaceMemberStore> spaceMemberStoreProvider2, Provider<ShareRepository> shareRepositoryProvider2, Provider<AssetStore> assetStoreProvider2) {
        return new ShareUpdateHandlerFactory(spaceProvider2, spaceMemberStoreProvider2, shareRepositoryProvider2, assetStoreProvider2);
    }

    /**
     * Providers are read in argument order on each call.
     */
    public static PullResultHandler provideShareUpdateHandler(Provider<SpaceContext> spaceProvider2, Provider<SpaceMemberStore> spaceMemberStoreProvider2, Provider<ShareRepository> shareRepositoryProvider2, Provider<AssetStore> assetStoreProvider2) {
        // Arguments are evaluated left to right, so if one provider throws, the later ones are
        // never read and no handler is built.
        return provideShareUpdateHandlerChecked(spaceProvider2.get(), spaceMemberStoreProvider2.get(), shareRepositoryProvider2.get(), assetStoreProvider2.get());
    }

    /**
     * Use this when the four dependencies are already resolved. checkNotNull throws a
     * NullPointerException carrying the given message if newShareUpdateHandler returns null, so
     * callers of this factory never receive null.
     */
    public static PullResultHandler provideShareUpdateHandlerChecked(SpaceContext spaceContext, SpaceMemberStore spaceMemberStore, ShareRepository shareRepository, AssetStore assetStore) {
        return Preconditions.checkNotNull(RepositoryModule.newShareUpdateHandler(spaceContext, spaceMemberStore, shareRepository, assetStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PullResultHandler get() {
        return provideShareUpdateHandler(this.spaceProvider, this.spaceMemberStoreProvider, this.shareRepositoryProvider, this.assetStoreProvider);
    }
}
