package cn.lorriren.share.impl.repo;

import cn.lorriren.domain.store.AssetStore;
import cn.lorriren.domain.space.Space2;
import cn.lorriren.share.entity.SpaceMemberStore;
import cn.lorriren.share.repository.ShareRepository;

import d.a.a.b.a_2;

public class RepositoryModule {

    /**
     * Each call creates a new ShareUpdateHandler, handed back typed as a_2.
     */
    static a_2 newRepository(Space2 domainSource, SpaceMemberStore shareService, ShareRepository shareData, AssetStore userRepo2) {
        return new ShareUpdateHandler(domainSource, shareService, shareData, userRepo2);
    }
}
