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
    private final Provider<SpaceContext> domainSourceProvider;
    private final Provider<SpaceMemberStore> shareServiceProvider;
    private final Provider<ShareRepository> shareDataProvider;
    private final Provider<AssetStore> userRepoProvider;

    public ShareUpdateHandlerFactory(Provider<SpaceContext> domainSourceProvider2, Provider<SpaceMemberStore> shareServiceProvider2, Provider<ShareRepository> shareDataProvider2, Provider<AssetStore> userRepoProvider2) {
        this.domainSourceProvider = domainSourceProvider2;
        this.shareServiceProvider = shareServiceProvider2;
        this.shareDataProvider = shareDataProvider2;
        this.userRepoProvider = userRepoProvider2;
    }

    public static ShareUpdateHandlerFactory create(Provider<SpaceContext> domainSourceProvider2, Provider<SpaceMemberStore> shareServiceProvider2, Provider<ShareRepository> shareDataProvider2, Provider<AssetStore> userRepoProvider2) {
        return new ShareUpdateHandlerFactory(domainSourceProvider2, shareServiceProvider2, shareDataProvider2, userRepoProvider2);
    }

    /**
     * Providers are read in argument order on each call.
     */
    public static PullResultHandler provideShareUpdateHandler(Provider<SpaceContext> domainSourceProvider2, Provider<SpaceMemberStore> shareServiceProvider2, Provider<ShareRepository> shareDataProvider2, Provider<AssetStore> userRepoProvider2) {
        return provideShareUpdateHandlerChecked(domainSourceProvider2.get(), shareServiceProvider2.get(), shareDataProvider2.get(), userRepoProvider2.get());
    }

    public static PullResultHandler provideShareUpdateHandlerChecked(SpaceContext domainSource, SpaceMemberStore shareService, ShareRepository shareData, AssetStore userRepo) {
        return Preconditions.checkNotNull(RepositoryModule.newShareUpdateHandler(domainSource, shareService, shareData, userRepo), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PullResultHandler get() {
        return provideShareUpdateHandler(this.domainSourceProvider, this.shareServiceProvider, this.shareDataProvider, this.userRepoProvider);
    }
}
