/*
 * Exposes a package-level factory that builds a ShareUpdateHandler from a space context, member
 * store, share repository and asset store, and returns it as a PullResultHandler.
 */
package cn.lorriren.share.impl.repo;

import cn.lorriren.domain.store.AssetStore;
import cn.lorriren.domain.space.SpaceContext;
import cn.lorriren.share.entity.SpaceMemberStore;
import cn.lorriren.share.repository.ShareRepository;

import app.handler.PullResultHandler;

public class RepositoryModule {

    /**
     * Each call creates a new ShareUpdateHandler, handed back typed as PullResultHandler.
     */
    static PullResultHandler newShareUpdateHandler(SpaceContext domainSource, SpaceMemberStore shareService, ShareRepository shareData, AssetStore userRepo2) {
        return new ShareUpdateHandler(domainSource, shareService, shareData, userRepo2);
    }
}
