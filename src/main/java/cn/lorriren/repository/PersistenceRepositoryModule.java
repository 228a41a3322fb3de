/*
 * Pairs persistence-layer implementations with the gallery, people and share interfaces that the
 * rest of the app depends on, and supplies the AppSettings singleton. Each abstract method takes
 * an implementation and returns the interface it is declared to serve, so the parameter type, not
 * the method name, shows what is bound.
 */
package cn.lorriren.repository;

import cn.lorriren.domain.gallery.data.AlbumDao;
import cn.lorriren.domain.gallery.data.AssetDao;
import cn.lorriren.domain.gallery.data.AssetExtraInfoDao;
import cn.lorriren.domain.gallery.data.AutoBackupWhiteListDao;
import cn.lorriren.domain.gallery.data.PathMd5Dao;
import cn.lorriren.domain.gallery.data.PhotoLibWhiteListDao;
import cn.lorriren.domain.gallery.data.TagDao;
import cn.lorriren.domain.people.dao.CoverDao;
import cn.lorriren.domain.people.dao.PeopleDao;
import cn.lorriren.repository.persistent.AlbumRepositoryImpl;
import cn.lorriren.repository.persistent.AssetExtraRepositoryImpl;
import cn.lorriren.repository.persistent.AssetRepositoryImpl;
import cn.lorriren.repository.persistent.AutoBackupRepoImpl;
import cn.lorriren.repository.persistent.ClusterRepositoryImpl;
import cn.lorriren.repository.persistent.ConfigRepositoryImpl;
import cn.lorriren.repository.persistent.ImportedPathRepositoryImpl;
import cn.lorriren.repository.persistent.PeopleMarkRepositoryImpl;
import cn.lorriren.repository.persistent.TagRepositoryImpl;
import cn.lorriren.repository.persistent.space.PostTaskRepoImpl;
import cn.lorriren.repository.persistent.space.SpaceMemberRepositoryImpl;
import cn.lorriren.repository.persistent.space.SpaceRepositoryImpl;
import cn.lorriren.share.repository.SpaceMemberRepository;
import cn.lorriren.share.repository.SyncMarker;
import cn.lorriren.share.repository.ShareRepository;
import cn.lorriren.utils.property.AppSettings;

public abstract class PersistenceRepositoryModule {

    /**
     * Static because the abstract module has no instance to call it on; it hands back whatever
     * AppSettings.getInstance() returns.
     */
    public static AppSettings providePropertyProxy() {
        return AppSettings.getInstance();
    }

    /**
     * ImportedPathRepositoryImpl is what serves PathMd5Dao here, while PathMd5QueryDao is paired
     * separately in PersistenceRepositoryAppModule.
     */
    public abstract PathMd5Dao bindImportedPathRepository(ImportedPathRepositoryImpl repository);

    public abstract AssetDao bindAssetRepository(AssetRepositoryImpl repository);

    public abstract AssetExtraInfoDao bindAssetExtraRepository(AssetExtraRepositoryImpl repository);

    public abstract ShareRepository bindSpaceRepository(SpaceRepositoryImpl repository);

    public abstract SpaceMemberRepository bindSpaceMemberRepository(SpaceMemberRepositoryImpl repository);

    /**
     * CoverDao is served by ClusterRepositoryImpl, and SyncMarker below by PostTaskRepoImpl, so
     * these method names follow the implementation and not the interface.
     */
    public abstract CoverDao bindClusterRepository(ClusterRepositoryImpl repository);

    public abstract PeopleDao bindPeopleRepository(PeopleMarkRepositoryImpl repository);

    public abstract SyncMarker bindPostTaskRepository(PostTaskRepoImpl repository);

    public abstract AlbumDao bindAlbumRepository(AlbumRepositoryImpl repository);

    public abstract TagDao bindTagRepository(TagRepositoryImpl repository);

    /**
     * ConfigRepositoryImpl supplies the photo-library white list, while AutoBackupRepoImpl below
     * supplies the auto-backup one.
     */
    public abstract PhotoLibWhiteListDao bindConfigRepository(ConfigRepositoryImpl repository);

    public abstract AutoBackupWhiteListDao bindAutoBackupRepository(AutoBackupRepoImpl repository);
}
