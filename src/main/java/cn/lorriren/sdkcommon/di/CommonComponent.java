/*
 * Declares what SDK code can obtain for one SpaceContext: stores, managers, use cases and the
 * space database. The nested Builder takes that SpaceContext before build().
 * SdkCommonComponentImpl implements both.
 */
package cn.lorriren.sdkcommon.di;

import cn.lorriren.domain.space.SpaceContext;
import cn.lorriren.domain.store.AssetEntryManager;
import cn.lorriren.domain.store.AssetQueryMgr;
import cn.lorriren.domain.store.AssetStore;
import cn.lorriren.domain.store.ChangeStore;
import cn.lorriren.domain.store.ConfigStore;
import cn.lorriren.domain.store.LocalEntryStore;
import cn.lorriren.domain.store.TagStore;
import cn.lorriren.domain.gallery.usecase.AssetDeleter;
import cn.lorriren.domain.gallery.usecase.AssetFinder;
import cn.lorriren.domain.gallery.usecase.AssetLoader;
import cn.lorriren.domain.gallery.usecase.AssetQueryUseCase;
import cn.lorriren.domain.gallery.usecase.CategoryTagManager;
import cn.lorriren.domain.people.PeopleMgr;
import cn.lorriren.sdkcommon.asset.AssetScanner;
import cn.lorriren.repository.persistent.SpaceDatabase;

public interface CommonComponent {
    PeopleMgr peopleMgr();

    AssetDeleter assetDeleter();

    SpaceDatabase spaceDatabase();

    /**
     * Returns the same SpaceContext object that was passed to Builder.sdkSpace(...).
     */
    SpaceContext sdkSpace();

    TagStore tagStore();

    AssetEntryManager assetEntryManager();

    /**
     * In SdkCommonComponentImpl each call returns a new wrapper around one shared AssetQueryMgr.
     */
    AssetQueryUseCase assetQueryUseCase();

    AssetQueryMgr assetQueryMgr();

    ConfigStore configStore();

    ChangeStore changeStore();

    AssetScanner assetScanner();

    AssetLoader assetLoader();

    AssetStore assetStore();

    AssetFinder assetFinder();

    LocalEntryStore localEntryStore();

    CategoryTagManager categoryTagManager();

    public interface Builder {
        /**
         * Required: the implementation rejects null here, and build() throws IllegalStateException
         * if this was never called.
         */
        Builder sdkSpace(SpaceContext sdkSpace);
        CommonComponent build();
    }

}
