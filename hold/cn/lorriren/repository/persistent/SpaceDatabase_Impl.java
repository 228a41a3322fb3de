package cn.lorriren.repository.persistent;

import android.os.Build;

import androidx.room.a_2;
import androidx.room.d_2;
import androidx.room.f_2;
import androidx.room.h_2;
import androidx.room.m.b_2;

import cn.lorriren.repository.persistent.space.ActivityAssetDao;
import cn.lorriren.repository.persistent.space.ActivityAssetDao_Impl;
import cn.lorriren.repository.persistent.space.PostTaskDao;
import cn.lorriren.repository.persistent.space.PostTaskDao_Impl;
import cn.lorriren.repository.persistent.space.SpaceActivityDao;
import cn.lorriren.repository.persistent.space.SpaceActivityDao_Impl;
import cn.lorriren.repository.persistent.space.SpaceCommentDao;
import cn.lorriren.repository.persistent.space.SpaceCommentDao_Impl;
import cn.lorriren.repository.persistent.space.SpaceDao;
import cn.lorriren.repository.persistent.space.SpaceDao_Impl;
import cn.lorriren.repository.persistent.space.SpaceMemberDao;
import cn.lorriren.repository.persistent.space.SpaceMemberDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database for the space store. It declares 30 tables and serves 27 DAOs, each created lazily
 * and at most once per instance. The table list appears in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables, and all five have to stay in
 * step whenever a table is added, renamed or removed.
 */
public class SpaceDatabase_Impl extends SpaceDatabase {
  /**
   * Every DAO field is volatile so the unlocked null check in its getter never sees a reference to
   * a DAO whose construction another thread has not finished publishing.
   */
  private volatile AssetDao _assetDao;

  private volatile AlbumDao _albumDao;

  private volatile FaceDao _faceDao;

  private volatile CvRecordDao _cvRecordDao;

  private volatile ClusterDao _clusterDao;

  private volatile TagDao _tagDao;

  private volatile PeopleDao _peopleDao;

  private volatile FaceClusterRelationDao _faceClusterRelationDao;

  private volatile LocationDao _locationDao;

  private volatile MomentDao _momentDao;

  private volatile SearchIndexDao _searchIndexDao;

  private volatile SimilarityDao _similarityDao;

  private volatile SyncActionDao _syncActionDao;

  private volatile BackupDao _backupDao;

  private volatile AutoBackupDao _autoBackupDao;

  private volatile UserStateDao _userStateDao;

  private volatile ConfigDao _configDao;

  private volatile AssetExtraDao _assetExtraDao;

  private volatile DownloadDao _downloadDao;

  private volatile SpaceDao _spaceDao;

  private volatile SpaceMemberDao _spaceMemberDao;

  private volatile PkgDao _pkgDao;

  private volatile SpaceActivityDao _spaceActivityDao;

  private volatile SpaceCommentDao _spaceCommentDao;

  private volatile FileAssetDao _fileAssetDao;

  private volatile ActivityAssetDao _activityAssetDao;

  private volatile PostTaskDao _postTaskDao;

  /**
   * Builds the open helper around a delegate that can create, drop, open and validate the whole
   * schema. It then hands that delegate on through the configuration's builder chain, and the
   * helper this returns is the only path this class uses to reach the file.
   */
  @Override
  protected b.j.a.c_2 createOpenHelper(a_2 configuration) {
    final h_2 openHelper = new h_2(configuration, new h_2.a_2(191) {
      // Lays out the full current schema on an empty file. Tables use IF NOT EXISTS but indices do
      // not, so this can only run against a file that does not yet hold these indices. A second
      // run on a populated file fails at the first CREATE INDEX.
      @Override
      public void createAllTables(b.j.a.b_2 _db) {
        // The DbAsset key is the text uid, not cloudId, so rows can exist before a cloud id is
        // known. Every NOT NULL here must match a true flag in validateMigration, or opening an
        // upgraded file throws.
        _db.t("CREATE TABLE IF NOT EXISTS `DbAsset` (`uid` TEXT NOT NULL, `cloudId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `mime` INTEGER NOT NULL, `generatedAt` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `resSize` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `sourceAssetId` TEXT, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `keyFrame` INTEGER NOT NULL, `status` INTEGER NOT NULL, `deletedAt` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `uploadedTime` INTEGER NOT NULL, `locationId` TEXT, `tags` TEXT, `bizTags` TEXT, `importBy` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // This index is the only secondary index on DbAsset, and validateMigration expects exactly
        // it under this name. Renaming it means changing both places and any migration that builds
        // it.
        _db.t("CREATE  INDEX `index_DbAsset_generatedAt` ON `DbAsset` (`generatedAt`)");
        _db.t("CREATE TABLE IF NOT EXISTS `DbAlbum` (`localId` INTEGER NOT NULL, `isPrivacy` INTEGER NOT NULL, `name` TEXT, `creator` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `coverResourceId` TEXT, `count` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `idType` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, PRIMARY KEY(`localId`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbFace` (`faceId` INTEGER NOT NULL, `asset_id` TEXT, `videoFrame` INTEGER NOT NULL, `yaw` REAL NOT NULL, `pitch` REAL NOT NULL, `roll` REAL NOT NULL, `realFaceProb` REAL NOT NULL, `quality` REAL NOT NULL, `happyScore` REAL NOT NULL, `data` BLOB, `left` REAL, `right` REAL, `top` REAL, `bottom` REAL, PRIMARY KEY(`faceId`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbCvRecord` (`assetId` TEXT NOT NULL, `isBitmapDecodeNull` INTEGER NOT NULL, `isPorn` INTEGER NOT NULL, `isSimilarity` INTEGER NOT NULL, `cloudFaceVersion` INTEGER NOT NULL, `localFaceVersion` INTEGER NOT NULL, `localC1Version` INTEGER NOT NULL, PRIMARY KEY(`assetId`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbCluster` (`id` INTEGER NOT NULL, `coverFaceId` INTEGER NOT NULL, `coverAssetId` TEXT, `coverUri` TEXT, `left` REAL, `right` REAL, `top` REAL, `bottom` REAL, `center` BLOB, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbTag` (`tag_id` INTEGER NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`tag_id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbPeopleMark` (`id` INTEGER NOT NULL, `name` TEXT, `coverUri` TEXT, `relation` INTEGER, `visible` INTEGER NOT NULL, `centers` TEXT, `clusters` TEXT, PRIMARY KEY(`id`))");
        // The composite key lets one face sit in several clusters but only once in each. Updating
        // or deleting a DbCluster row cascades to these rows only while foreign keys are on, which
        // onOpen turns on for every connection.
        _db.t("CREATE TABLE IF NOT EXISTS `DbFaceCluster` (`faceId` INTEGER NOT NULL, `clusterId` INTEGER NOT NULL, PRIMARY KEY(`faceId`, `clusterId`), FOREIGN KEY(`clusterId`) REFERENCES `DbCluster`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The cascade from DbCluster and lookups by cluster search on clusterId. clusterId is the
        // second key column, so the primary key cannot serve them and this separate index does.
        _db.t("CREATE  INDEX `index_DbFaceCluster_clusterId` ON `DbFaceCluster` (`clusterId`)");
        _db.t("CREATE TABLE IF NOT EXISTS `DbLocation` (`id` TEXT NOT NULL, `country` TEXT, `province` TEXT, `city` TEXT, `district` TEXT, `street` TEXT, `business` TEXT, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbMoment` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `composeType` TEXT, `cover` TEXT, `coverPath` TEXT, `title` TEXT, `briefTitle` TEXT, `subTitle` TEXT, `assets` TEXT, `assetsPath` TEXT, `priority` INTEGER NOT NULL, `assetOrderBy` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `lastedContentTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `country` TEXT, `province` TEXT, `city` TEXT, `person` TEXT, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbSearchIndex` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbSimilarityFeature` (`assetId` TEXT NOT NULL, `feature` BLOB, PRIMARY KEY(`assetId`))");
        // AUTOINCREMENT keeps ids increasing and never reuses the id of a deleted row, so ordering
        // by id follows insert order even after deletes.
        _db.t("CREATE TABLE IF NOT EXISTS `DbSyncAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sync` INTEGER NOT NULL, `action` TEXT, `params` TEXT, `createdAt` INTEGER NOT NULL, `operateSize` INTEGER NOT NULL)");
        _db.t("CREATE TABLE IF NOT EXISTS `DbBackupTask` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `state` INTEGER NOT NULL, `holdReason` INTEGER NOT NULL, `event` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbBackupItem` (`assetId` TEXT NOT NULL, `state` INTEGER NOT NULL, `errorCode` INTEGER NOT NULL, `errMsg` TEXT, PRIMARY KEY(`assetId`))");
        // The index on state lets backup items be picked by state without a full scan.
        _db.t("CREATE  INDEX `index_DbBackupItem_state` ON `DbBackupItem` (`state`)");
        // A task and an item are linked by one row per pair. Deleting either parent removes its
        // links by cascade, while key updates take no action, so a changed id leaves links
        // pointing at the old value until a commit-time check rejects it.
        _db.t("CREATE TABLE IF NOT EXISTS `DbBackupItemRelation` (`taskId` INTEGER NOT NULL, `assetId` TEXT NOT NULL, PRIMARY KEY(`taskId`, `assetId`), FOREIGN KEY(`taskId`) REFERENCES `DbBackupTask`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`assetId`) REFERENCES `DbBackupItem`(`assetId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // taskId leads the primary key and so already serves the DbBackupTask foreign key. The
        // DbBackupItem foreign key on assetId needs this index of its own.
        _db.t("CREATE  INDEX `index_DbBackupItemRelation_assetId` ON `DbBackupItemRelation` (`assetId`)");
        _db.t("CREATE TABLE IF NOT EXISTS `DbGifMoment` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `assets` TEXT, `contentTime` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `hasCover` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.t("CREATE  INDEX `index_DbGifMoment_contentTime` ON `DbGifMoment` (`contentTime`)");
        _db.t("CREATE TABLE IF NOT EXISTS `DbAutoBackup` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `autoBackup` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbUserState` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbPhotoLibWhiteList` (`key` TEXT NOT NULL, `type` INTEGER NOT NULL, `showInLib` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbAssetExtra` (`assetId` TEXT NOT NULL, `faceScore` REAL NOT NULL, `qualityScore` REAL NOT NULL, `sharpnessScore` REAL NOT NULL, `totalScore` REAL NOT NULL, `meaninglessScore` REAL NOT NULL, `isPorn` INTEGER NOT NULL, `hasBigBrother` INTEGER NOT NULL, `internalAsset` INTEGER NOT NULL, `similarId` INTEGER NOT NULL, `manufacturer` TEXT, `model` TEXT, `fNumber` REAL NOT NULL, `exposureTime` TEXT, `iso` INTEGER NOT NULL, `focalLength` REAL NOT NULL, `flash` REAL NOT NULL, `sourcePath` TEXT, `creator` INTEGER NOT NULL, `cloudFaceFeatureVersion` INTEGER NOT NULL, `cloudC1Version` INTEGER NOT NULL, PRIMARY KEY(`assetId`))");
        // The primary key is requestId, not the leading assetId column. assetId may be null and
        // nothing stops several rows sharing one asset.
        _db.t("CREATE TABLE IF NOT EXISTS `DbDownloadItem` (`assetId` TEXT, `downloadId` INTEGER NOT NULL, `requestId` INTEGER NOT NULL, `sourcePath` TEXT NOT NULL, `state` INTEGER NOT NULL, `errCode` INTEGER NOT NULL, `errMsg` TEXT, PRIMARY KEY(`requestId`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbSpace` (`id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `name` TEXT, `nickname` TEXT, `level` INTEGER NOT NULL, `type` INTEGER NOT NULL, `avatar_url` TEXT, `created_at` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `members` INTEGER NOT NULL, `assets_size` INTEGER NOT NULL, `pin` INTEGER NOT NULL, `pinAt` INTEGER NOT NULL, `mute` INTEGER NOT NULL, `unread` INTEGER NOT NULL, `unread_all` INTEGER NOT NULL, `quota` INTEGER NOT NULL, `usage` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `permission_add_activity` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbSpaceMember` (`user_id` INTEGER NOT NULL, `nickname` TEXT, `avatar_fid` TEXT, `level` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `membership` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbPkg` (`id` INTEGER NOT NULL, `pkgKey` TEXT NOT NULL, `meta` TEXT NOT NULL, `assets` TEXT NOT NULL, `status` INTEGER NOT NULL, `completeAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbSpaceActivity` (`activityId` INTEGER NOT NULL, `creator_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `type` INTEGER NOT NULL, `caption` TEXT, `likes` TEXT, `deleted` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`activityId`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbSpaceComment` (`id` INTEGER NOT NULL, `activityId` INTEGER NOT NULL, `spaceId` INTEGER NOT NULL, `creatorId` INTEGER NOT NULL, `replyTo` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `DbFileAssetMap` (`filePath` TEXT NOT NULL, `assetUid` TEXT, PRIMARY KEY(`filePath`))");
        // A pair of activityId and cloudId identifies a row. assetId is nullable and only indexed,
        // with no foreign key, so it can name an asset that is not in DbAsset.
        _db.t("CREATE TABLE IF NOT EXISTS `DbActivityAsset` (`activityId` INTEGER NOT NULL, `cloudId` INTEGER NOT NULL, `assetId` TEXT, `index` INTEGER NOT NULL, PRIMARY KEY(`activityId`, `cloudId`))");
        _db.t("CREATE  INDEX `index_DbActivityAsset_assetId` ON `DbActivityAsset` (`assetId`)");
        _db.t("CREATE TABLE IF NOT EXISTS `DbPostTask` (`id` INTEGER NOT NULL, `state` INTEGER NOT NULL, `fromSpace` INTEGER NOT NULL, `toSpace` INTEGER NOT NULL, `totalAssets` TEXT, `caption` TEXT, `publisherId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `useMobile` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The master table holds a single row with the schema's identity hash and sits outside the
        // 30 user tables. It is neither dropped nor cleared below.
        _db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal as the first hash handed to h_2 below, and the
        // two are changed together. INSERT OR REPLACE keeps a single row even if this runs over an
        // existing row with the same id.
        _db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4982f13eeb0f3e6479004fa8f1df4faf\")");
      }

      // Removes every user table, but not the master table, for example before createAllTables
      // rebuilds the schema. Each statement carries IF EXISTS, so a partly built file does not
      // stop the drop midway.
      @Override
      public void dropAllTables(b.j.a.b_2 _db) {
        _db.t("DROP TABLE IF EXISTS `DbAsset`");
        _db.t("DROP TABLE IF EXISTS `DbAlbum`");
        _db.t("DROP TABLE IF EXISTS `DbFace`");
        _db.t("DROP TABLE IF EXISTS `DbCvRecord`");
        _db.t("DROP TABLE IF EXISTS `DbCluster`");
        _db.t("DROP TABLE IF EXISTS `DbTag`");
        _db.t("DROP TABLE IF EXISTS `DbPeopleMark`");
        _db.t("DROP TABLE IF EXISTS `DbFaceCluster`");
        _db.t("DROP TABLE IF EXISTS `DbLocation`");
        _db.t("DROP TABLE IF EXISTS `DbMoment`");
        _db.t("DROP TABLE IF EXISTS `DbSearchIndex`");
        _db.t("DROP TABLE IF EXISTS `DbSimilarityFeature`");
        _db.t("DROP TABLE IF EXISTS `DbSyncAction`");
        _db.t("DROP TABLE IF EXISTS `DbBackupTask`");
        _db.t("DROP TABLE IF EXISTS `DbBackupItem`");
        _db.t("DROP TABLE IF EXISTS `DbBackupItemRelation`");
        _db.t("DROP TABLE IF EXISTS `DbGifMoment`");
        _db.t("DROP TABLE IF EXISTS `DbAutoBackup`");
        _db.t("DROP TABLE IF EXISTS `DbUserState`");
        _db.t("DROP TABLE IF EXISTS `DbPhotoLibWhiteList`");
        _db.t("DROP TABLE IF EXISTS `DbAssetExtra`");
        _db.t("DROP TABLE IF EXISTS `DbDownloadItem`");
        _db.t("DROP TABLE IF EXISTS `DbSpace`");
        _db.t("DROP TABLE IF EXISTS `DbSpaceMember`");
        _db.t("DROP TABLE IF EXISTS `DbPkg`");
        _db.t("DROP TABLE IF EXISTS `DbSpaceActivity`");
        _db.t("DROP TABLE IF EXISTS `DbSpaceComment`");
        _db.t("DROP TABLE IF EXISTS `DbFileAssetMap`");
        _db.t("DROP TABLE IF EXISTS `DbActivityAsset`");
        _db.t("DROP TABLE IF EXISTS `DbPostTask`");
      }

      // Runs each registered callback's onCreate in registration order once the tables exist. With
      // no callbacks registered nothing else happens.
      @Override
      protected void onCreate(b.j.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((f_2.b_2) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // The order matters here. The field is set first, foreign keys are enabled next, and
      // callbacks run last, so any write a callback makes already has cascades and checks in
      // force.
      @Override
      public void onOpen(b.j.a.b_2 _db) {
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off on each new connection, so it is enabled on
        // every open. Without it the cascades declared on DbFaceCluster and DbBackupItemRelation
        // never fire.
        _db.t("PRAGMA foreign_keys = ON");
        // Invalidation tracking is set up before the callbacks run so that writes made inside
        // onOpen are seen as well.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((f_2.b_2) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // After an upgrade, each table's expected shape is compared with _existingX in turn. The
      // first mismatch throws IllegalStateException with both descriptions, and the file is not
      // opened.
      @Override
      protected void validateMigration(b.j.a.b_2 _db) {
        // Each map's initial capacity equals the table's column count, 23 here, so adding a column
        // means raising the number as well as adding an entry.
        final HashMap<String, b_2.a_2> _columnsDbAsset = new HashMap<String, b_2.a_2>(23);
        // The boolean is true exactly where the CREATE statement says NOT NULL. The last number is
        // 1 for uid, the only key column, and 0 for every other column.
        _columnsDbAsset.put("uid", new b_2.a_2("uid", "TEXT", true, 1));
        _columnsDbAsset.put("cloudId", new b_2.a_2("cloudId", "INTEGER", true, 0));
        _columnsDbAsset.put("type", new b_2.a_2("type", "INTEGER", true, 0));
        _columnsDbAsset.put("mime", new b_2.a_2("mime", "INTEGER", true, 0));
        _columnsDbAsset.put("generatedAt", new b_2.a_2("generatedAt", "INTEGER", true, 0));
        _columnsDbAsset.put("orientation", new b_2.a_2("orientation", "INTEGER", true, 0));
        _columnsDbAsset.put("width", new b_2.a_2("width", "INTEGER", true, 0));
        _columnsDbAsset.put("height", new b_2.a_2("height", "INTEGER", true, 0));
        _columnsDbAsset.put("resSize", new b_2.a_2("resSize", "INTEGER", true, 0));
        _columnsDbAsset.put("latitude", new b_2.a_2("latitude", "REAL", true, 0));
        _columnsDbAsset.put("longitude", new b_2.a_2("longitude", "REAL", true, 0));
        _columnsDbAsset.put("sourceAssetId", new b_2.a_2("sourceAssetId", "TEXT", false, 0));
        _columnsDbAsset.put("start", new b_2.a_2("start", "INTEGER", true, 0));
        _columnsDbAsset.put("end", new b_2.a_2("end", "INTEGER", true, 0));
        _columnsDbAsset.put("keyFrame", new b_2.a_2("keyFrame", "INTEGER", true, 0));
        _columnsDbAsset.put("status", new b_2.a_2("status", "INTEGER", true, 0));
        _columnsDbAsset.put("deletedAt", new b_2.a_2("deletedAt", "INTEGER", true, 0));
        _columnsDbAsset.put("duration", new b_2.a_2("duration", "INTEGER", true, 0));
        _columnsDbAsset.put("uploadedTime", new b_2.a_2("uploadedTime", "INTEGER", true, 0));
        _columnsDbAsset.put("locationId", new b_2.a_2("locationId", "TEXT", false, 0));
        _columnsDbAsset.put("tags", new b_2.a_2("tags", "TEXT", false, 0));
        _columnsDbAsset.put("bizTags", new b_2.a_2("bizTags", "TEXT", false, 0));
        _columnsDbAsset.put("importBy", new b_2.a_2("importBy", "INTEGER", true, 0));
        // An empty set here means the file must show no foreign keys on DbAsset; a key added by a
        // migration alone makes validation fail.
        final HashSet<b_2.b_3> _foreignKeysDbAsset = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbAsset = new HashSet<b_2.d_2>(1);
        _indicesDbAsset.add(new b_2.d_2("index_DbAsset_generatedAt", false, Arrays.asList("generatedAt")));
        final b_2 _infoDbAsset = new b_2("DbAsset", _columnsDbAsset, _foreignKeysDbAsset, _indicesDbAsset);
        final b_2 _existingDbAsset = b_2.a(_db, "DbAsset");
        // Columns, foreign keys and indices are all part of the comparison, so an extra index on
        // the found side is a mismatch too.
        if (! _infoDbAsset.equals(_existingDbAsset)) {
          throw new IllegalStateException("Migration didn't properly handle DbAsset(cn.lorriren.repository.persistent.DbAsset).\n"
                  + " Expected:\n" + _infoDbAsset + "\n"
                  + " Found:\n" + _existingDbAsset);
        }
        final HashMap<String, b_2.a_2> _columnsDbAlbum = new HashMap<String, b_2.a_2>(10);
        _columnsDbAlbum.put("localId", new b_2.a_2("localId", "INTEGER", true, 1));
        _columnsDbAlbum.put("isPrivacy", new b_2.a_2("isPrivacy", "INTEGER", true, 0));
        _columnsDbAlbum.put("name", new b_2.a_2("name", "TEXT", false, 0));
        _columnsDbAlbum.put("creator", new b_2.a_2("creator", "INTEGER", true, 0));
        _columnsDbAlbum.put("createdAt", new b_2.a_2("createdAt", "INTEGER", true, 0));
        _columnsDbAlbum.put("coverResourceId", new b_2.a_2("coverResourceId", "TEXT", false, 0));
        _columnsDbAlbum.put("count", new b_2.a_2("count", "INTEGER", true, 0));
        _columnsDbAlbum.put("deleted", new b_2.a_2("deleted", "INTEGER", true, 0));
        _columnsDbAlbum.put("idType", new b_2.a_2("idType", "INTEGER", true, 0));
        _columnsDbAlbum.put("lastModified", new b_2.a_2("lastModified", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbAlbum = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbAlbum = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbAlbum = new b_2("DbAlbum", _columnsDbAlbum, _foreignKeysDbAlbum, _indicesDbAlbum);
        final b_2 _existingDbAlbum = b_2.a(_db, "DbAlbum");
        if (! _infoDbAlbum.equals(_existingDbAlbum)) {
          throw new IllegalStateException("Migration didn't properly handle DbAlbum(cn.lorriren.repository.persistent.DbAlbum).\n"
                  + " Expected:\n" + _infoDbAlbum + "\n"
                  + " Found:\n" + _existingDbAlbum);
        }
        final HashMap<String, b_2.a_2> _columnsDbFace = new HashMap<String, b_2.a_2>(14);
        _columnsDbFace.put("faceId", new b_2.a_2("faceId", "INTEGER", true, 1));
        _columnsDbFace.put("asset_id", new b_2.a_2("asset_id", "TEXT", false, 0));
        _columnsDbFace.put("videoFrame", new b_2.a_2("videoFrame", "INTEGER", true, 0));
        _columnsDbFace.put("yaw", new b_2.a_2("yaw", "REAL", true, 0));
        _columnsDbFace.put("pitch", new b_2.a_2("pitch", "REAL", true, 0));
        _columnsDbFace.put("roll", new b_2.a_2("roll", "REAL", true, 0));
        _columnsDbFace.put("realFaceProb", new b_2.a_2("realFaceProb", "REAL", true, 0));
        _columnsDbFace.put("quality", new b_2.a_2("quality", "REAL", true, 0));
        _columnsDbFace.put("happyScore", new b_2.a_2("happyScore", "REAL", true, 0));
        _columnsDbFace.put("data", new b_2.a_2("data", "BLOB", false, 0));
        _columnsDbFace.put("left", new b_2.a_2("left", "REAL", false, 0));
        _columnsDbFace.put("right", new b_2.a_2("right", "REAL", false, 0));
        _columnsDbFace.put("top", new b_2.a_2("top", "REAL", false, 0));
        _columnsDbFace.put("bottom", new b_2.a_2("bottom", "REAL", false, 0));
        final HashSet<b_2.b_3> _foreignKeysDbFace = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbFace = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbFace = new b_2("DbFace", _columnsDbFace, _foreignKeysDbFace, _indicesDbFace);
        final b_2 _existingDbFace = b_2.a(_db, "DbFace");
        if (! _infoDbFace.equals(_existingDbFace)) {
          throw new IllegalStateException("Migration didn't properly handle DbFace(cn.lorriren.repository.persistent.DbFace).\n"
                  + " Expected:\n" + _infoDbFace + "\n"
                  + " Found:\n" + _existingDbFace);
        }
        final HashMap<String, b_2.a_2> _columnsDbCvRecord = new HashMap<String, b_2.a_2>(7);
        _columnsDbCvRecord.put("assetId", new b_2.a_2("assetId", "TEXT", true, 1));
        _columnsDbCvRecord.put("isBitmapDecodeNull", new b_2.a_2("isBitmapDecodeNull", "INTEGER", true, 0));
        _columnsDbCvRecord.put("isPorn", new b_2.a_2("isPorn", "INTEGER", true, 0));
        _columnsDbCvRecord.put("isSimilarity", new b_2.a_2("isSimilarity", "INTEGER", true, 0));
        _columnsDbCvRecord.put("cloudFaceVersion", new b_2.a_2("cloudFaceVersion", "INTEGER", true, 0));
        _columnsDbCvRecord.put("localFaceVersion", new b_2.a_2("localFaceVersion", "INTEGER", true, 0));
        _columnsDbCvRecord.put("localC1Version", new b_2.a_2("localC1Version", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbCvRecord = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbCvRecord = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbCvRecord = new b_2("DbCvRecord", _columnsDbCvRecord, _foreignKeysDbCvRecord, _indicesDbCvRecord);
        final b_2 _existingDbCvRecord = b_2.a(_db, "DbCvRecord");
        if (! _infoDbCvRecord.equals(_existingDbCvRecord)) {
          throw new IllegalStateException("Migration didn't properly handle DbCvRecord(cn.lorriren.repository.persistent.DbCvRecord).\n"
                  + " Expected:\n" + _infoDbCvRecord + "\n"
                  + " Found:\n" + _existingDbCvRecord);
        }
        final HashMap<String, b_2.a_2> _columnsDbCluster = new HashMap<String, b_2.a_2>(9);
        _columnsDbCluster.put("id", new b_2.a_2("id", "INTEGER", true, 1));
        _columnsDbCluster.put("coverFaceId", new b_2.a_2("coverFaceId", "INTEGER", true, 0));
        _columnsDbCluster.put("coverAssetId", new b_2.a_2("coverAssetId", "TEXT", false, 0));
        _columnsDbCluster.put("coverUri", new b_2.a_2("coverUri", "TEXT", false, 0));
        _columnsDbCluster.put("left", new b_2.a_2("left", "REAL", false, 0));
        _columnsDbCluster.put("right", new b_2.a_2("right", "REAL", false, 0));
        _columnsDbCluster.put("top", new b_2.a_2("top", "REAL", false, 0));
        _columnsDbCluster.put("bottom", new b_2.a_2("bottom", "REAL", false, 0));
        _columnsDbCluster.put("center", new b_2.a_2("center", "BLOB", false, 0));
        final HashSet<b_2.b_3> _foreignKeysDbCluster = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbCluster = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbCluster = new b_2("DbCluster", _columnsDbCluster, _foreignKeysDbCluster, _indicesDbCluster);
        final b_2 _existingDbCluster = b_2.a(_db, "DbCluster");
        if (! _infoDbCluster.equals(_existingDbCluster)) {
          throw new IllegalStateException("Migration didn't properly handle DbCluster(cn.lorriren.repository.persistent.DbCluster).\n"
                  + " Expected:\n" + _infoDbCluster + "\n"
                  + " Found:\n" + _existingDbCluster);
        }
        final HashMap<String, b_2.a_2> _columnsDbTag = new HashMap<String, b_2.a_2>(3);
        _columnsDbTag.put("tag_id", new b_2.a_2("tag_id", "INTEGER", true, 1));
        _columnsDbTag.put("name", new b_2.a_2("name", "TEXT", false, 0));
        _columnsDbTag.put("type", new b_2.a_2("type", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbTag = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbTag = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbTag = new b_2("DbTag", _columnsDbTag, _foreignKeysDbTag, _indicesDbTag);
        final b_2 _existingDbTag = b_2.a(_db, "DbTag");
        if (! _infoDbTag.equals(_existingDbTag)) {
          throw new IllegalStateException("Migration didn't properly handle DbTag(cn.lorriren.repository.persistent.DbTag).\n"
                  + " Expected:\n" + _infoDbTag + "\n"
                  + " Found:\n" + _existingDbTag);
        }
        final HashMap<String, b_2.a_2> _columnsDbPeopleMark = new HashMap<String, b_2.a_2>(7);
        _columnsDbPeopleMark.put("id", new b_2.a_2("id", "INTEGER", true, 1));
        _columnsDbPeopleMark.put("name", new b_2.a_2("name", "TEXT", false, 0));
        _columnsDbPeopleMark.put("coverUri", new b_2.a_2("coverUri", "TEXT", false, 0));
        _columnsDbPeopleMark.put("relation", new b_2.a_2("relation", "INTEGER", false, 0));
        _columnsDbPeopleMark.put("visible", new b_2.a_2("visible", "INTEGER", true, 0));
        _columnsDbPeopleMark.put("centers", new b_2.a_2("centers", "TEXT", false, 0));
        _columnsDbPeopleMark.put("clusters", new b_2.a_2("clusters", "TEXT", false, 0));
        final HashSet<b_2.b_3> _foreignKeysDbPeopleMark = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbPeopleMark = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbPeopleMark = new b_2("DbPeopleMark", _columnsDbPeopleMark, _foreignKeysDbPeopleMark, _indicesDbPeopleMark);
        final b_2 _existingDbPeopleMark = b_2.a(_db, "DbPeopleMark");
        if (! _infoDbPeopleMark.equals(_existingDbPeopleMark)) {
          throw new IllegalStateException("Migration didn't properly handle DbPeopleMark(cn.lorriren.repository.persistent.DbPeopleMark).\n"
                  + " Expected:\n" + _infoDbPeopleMark + "\n"
                  + " Found:\n" + _existingDbPeopleMark);
        }
        final HashMap<String, b_2.a_2> _columnsDbFaceCluster = new HashMap<String, b_2.a_2>(2);
        // In a composite key the numbers follow the PRIMARY KEY clause: faceId is 1 and clusterId
        // is 2. Swapping them in either place breaks the match.
        _columnsDbFaceCluster.put("faceId", new b_2.a_2("faceId", "INTEGER", true, 1));
        _columnsDbFaceCluster.put("clusterId", new b_2.a_2("clusterId", "INTEGER", true, 2));
        final HashSet<b_2.b_3> _foreignKeysDbFaceCluster = new HashSet<b_2.b_3>(1);
        // Both actions are CASCADE, matching the DDL; the parent is DbCluster, with clusterId as
        // the child column and id as the parent column.
        _foreignKeysDbFaceCluster.add(new b_2.b_3("DbCluster", "CASCADE", "CASCADE", Arrays.asList("clusterId"), Arrays.asList("id")));
        final HashSet<b_2.d_2> _indicesDbFaceCluster = new HashSet<b_2.d_2>(1);
        _indicesDbFaceCluster.add(new b_2.d_2("index_DbFaceCluster_clusterId", false, Arrays.asList("clusterId")));
        final b_2 _infoDbFaceCluster = new b_2("DbFaceCluster", _columnsDbFaceCluster, _foreignKeysDbFaceCluster, _indicesDbFaceCluster);
        final b_2 _existingDbFaceCluster = b_2.a(_db, "DbFaceCluster");
        if (! _infoDbFaceCluster.equals(_existingDbFaceCluster)) {
          throw new IllegalStateException("Migration didn't properly handle DbFaceCluster(cn.lorriren.repository.persistent.DbFaceCluster).\n"
                  + " Expected:\n" + _infoDbFaceCluster + "\n"
                  + " Found:\n" + _existingDbFaceCluster);
        }
        final HashMap<String, b_2.a_2> _columnsDbLocation = new HashMap<String, b_2.a_2>(7);
        _columnsDbLocation.put("id", new b_2.a_2("id", "TEXT", true, 1));
        _columnsDbLocation.put("country", new b_2.a_2("country", "TEXT", false, 0));
        _columnsDbLocation.put("province", new b_2.a_2("province", "TEXT", false, 0));
        _columnsDbLocation.put("city", new b_2.a_2("city", "TEXT", false, 0));
        _columnsDbLocation.put("district", new b_2.a_2("district", "TEXT", false, 0));
        _columnsDbLocation.put("street", new b_2.a_2("street", "TEXT", false, 0));
        _columnsDbLocation.put("business", new b_2.a_2("business", "TEXT", false, 0));
        final HashSet<b_2.b_3> _foreignKeysDbLocation = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbLocation = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbLocation = new b_2("DbLocation", _columnsDbLocation, _foreignKeysDbLocation, _indicesDbLocation);
        final b_2 _existingDbLocation = b_2.a(_db, "DbLocation");
        if (! _infoDbLocation.equals(_existingDbLocation)) {
          throw new IllegalStateException("Migration didn't properly handle DbLocation(cn.lorriren.repository.persistent.DbLocation).\n"
                  + " Expected:\n" + _infoDbLocation + "\n"
                  + " Found:\n" + _existingDbLocation);
        }
        final HashMap<String, b_2.a_2> _columnsDbMoment = new HashMap<String, b_2.a_2>(20);
        _columnsDbMoment.put("id", new b_2.a_2("id", "TEXT", true, 1));
        _columnsDbMoment.put("type", new b_2.a_2("type", "INTEGER", true, 0));
        _columnsDbMoment.put("composeType", new b_2.a_2("composeType", "TEXT", false, 0));
        _columnsDbMoment.put("cover", new b_2.a_2("cover", "TEXT", false, 0));
        _columnsDbMoment.put("coverPath", new b_2.a_2("coverPath", "TEXT", false, 0));
        _columnsDbMoment.put("title", new b_2.a_2("title", "TEXT", false, 0));
        _columnsDbMoment.put("briefTitle", new b_2.a_2("briefTitle", "TEXT", false, 0));
        _columnsDbMoment.put("subTitle", new b_2.a_2("subTitle", "TEXT", false, 0));
        _columnsDbMoment.put("assets", new b_2.a_2("assets", "TEXT", false, 0));
        _columnsDbMoment.put("assetsPath", new b_2.a_2("assetsPath", "TEXT", false, 0));
        _columnsDbMoment.put("priority", new b_2.a_2("priority", "INTEGER", true, 0));
        _columnsDbMoment.put("assetOrderBy", new b_2.a_2("assetOrderBy", "INTEGER", true, 0));
        _columnsDbMoment.put("updateTime", new b_2.a_2("updateTime", "INTEGER", true, 0));
        _columnsDbMoment.put("lastedContentTime", new b_2.a_2("lastedContentTime", "INTEGER", true, 0));
        _columnsDbMoment.put("createTime", new b_2.a_2("createTime", "INTEGER", true, 0));
        _columnsDbMoment.put("country", new b_2.a_2("country", "TEXT", false, 0));
        _columnsDbMoment.put("province", new b_2.a_2("province", "TEXT", false, 0));
        _columnsDbMoment.put("city", new b_2.a_2("city", "TEXT", false, 0));
        _columnsDbMoment.put("person", new b_2.a_2("person", "TEXT", false, 0));
        _columnsDbMoment.put("version", new b_2.a_2("version", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbMoment = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbMoment = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbMoment = new b_2("DbMoment", _columnsDbMoment, _foreignKeysDbMoment, _indicesDbMoment);
        final b_2 _existingDbMoment = b_2.a(_db, "DbMoment");
        if (! _infoDbMoment.equals(_existingDbMoment)) {
          throw new IllegalStateException("Migration didn't properly handle DbMoment(cn.lorriren.repository.persistent.DbMoment).\n"
                  + " Expected:\n" + _infoDbMoment + "\n"
                  + " Found:\n" + _existingDbMoment);
        }
        final HashMap<String, b_2.a_2> _columnsDbSearchIndex = new HashMap<String, b_2.a_2>(1);
        _columnsDbSearchIndex.put("id", new b_2.a_2("id", "TEXT", true, 1));
        final HashSet<b_2.b_3> _foreignKeysDbSearchIndex = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbSearchIndex = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbSearchIndex = new b_2("DbSearchIndex", _columnsDbSearchIndex, _foreignKeysDbSearchIndex, _indicesDbSearchIndex);
        final b_2 _existingDbSearchIndex = b_2.a(_db, "DbSearchIndex");
        if (! _infoDbSearchIndex.equals(_existingDbSearchIndex)) {
          throw new IllegalStateException("Migration didn't properly handle DbSearchIndex(cn.lorriren.repository.persistent.DbSearchIndex).\n"
                  + " Expected:\n" + _infoDbSearchIndex + "\n"
                  + " Found:\n" + _existingDbSearchIndex);
        }
        final HashMap<String, b_2.a_2> _columnsDbSimilarityFeature = new HashMap<String, b_2.a_2>(2);
        _columnsDbSimilarityFeature.put("assetId", new b_2.a_2("assetId", "TEXT", true, 1));
        _columnsDbSimilarityFeature.put("feature", new b_2.a_2("feature", "BLOB", false, 0));
        final HashSet<b_2.b_3> _foreignKeysDbSimilarityFeature = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbSimilarityFeature = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbSimilarityFeature = new b_2("DbSimilarityFeature", _columnsDbSimilarityFeature, _foreignKeysDbSimilarityFeature, _indicesDbSimilarityFeature);
        final b_2 _existingDbSimilarityFeature = b_2.a(_db, "DbSimilarityFeature");
        if (! _infoDbSimilarityFeature.equals(_existingDbSimilarityFeature)) {
          throw new IllegalStateException("Migration didn't properly handle DbSimilarityFeature(cn.lorriren.repository.persistent.DbSimilarityFeature).\n"
                  + " Expected:\n" + _infoDbSimilarityFeature + "\n"
                  + " Found:\n" + _existingDbSimilarityFeature);
        }
        final HashMap<String, b_2.a_2> _columnsDbSyncAction = new HashMap<String, b_2.a_2>(6);
        // The AUTOINCREMENT key is flagged here like any other single-column key, as non-null with
        // position 1.
        _columnsDbSyncAction.put("id", new b_2.a_2("id", "INTEGER", true, 1));
        _columnsDbSyncAction.put("sync", new b_2.a_2("sync", "INTEGER", true, 0));
        _columnsDbSyncAction.put("action", new b_2.a_2("action", "TEXT", false, 0));
        _columnsDbSyncAction.put("params", new b_2.a_2("params", "TEXT", false, 0));
        _columnsDbSyncAction.put("createdAt", new b_2.a_2("createdAt", "INTEGER", true, 0));
        _columnsDbSyncAction.put("operateSize", new b_2.a_2("operateSize", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbSyncAction = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbSyncAction = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbSyncAction = new b_2("DbSyncAction", _columnsDbSyncAction, _foreignKeysDbSyncAction, _indicesDbSyncAction);
        final b_2 _existingDbSyncAction = b_2.a(_db, "DbSyncAction");
        if (! _infoDbSyncAction.equals(_existingDbSyncAction)) {
          throw new IllegalStateException("Migration didn't properly handle DbSyncAction(cn.lorriren.repository.persistent.DbSyncAction).\n"
                  + " Expected:\n" + _infoDbSyncAction + "\n"
                  + " Found:\n" + _existingDbSyncAction);
        }
        final HashMap<String, b_2.a_2> _columnsDbBackupTask = new HashMap<String, b_2.a_2>(5);
        _columnsDbBackupTask.put("id", new b_2.a_2("id", "INTEGER", true, 1));
        _columnsDbBackupTask.put("type", new b_2.a_2("type", "INTEGER", true, 0));
        _columnsDbBackupTask.put("state", new b_2.a_2("state", "INTEGER", true, 0));
        _columnsDbBackupTask.put("holdReason", new b_2.a_2("holdReason", "INTEGER", true, 0));
        _columnsDbBackupTask.put("event", new b_2.a_2("event", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbBackupTask = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbBackupTask = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbBackupTask = new b_2("DbBackupTask", _columnsDbBackupTask, _foreignKeysDbBackupTask, _indicesDbBackupTask);
        final b_2 _existingDbBackupTask = b_2.a(_db, "DbBackupTask");
        if (! _infoDbBackupTask.equals(_existingDbBackupTask)) {
          throw new IllegalStateException("Migration didn't properly handle DbBackupTask(cn.lorriren.repository.persistent.DbBackupTask).\n"
                  + " Expected:\n" + _infoDbBackupTask + "\n"
                  + " Found:\n" + _existingDbBackupTask);
        }
        final HashMap<String, b_2.a_2> _columnsDbBackupItem = new HashMap<String, b_2.a_2>(4);
        _columnsDbBackupItem.put("assetId", new b_2.a_2("assetId", "TEXT", true, 1));
        _columnsDbBackupItem.put("state", new b_2.a_2("state", "INTEGER", true, 0));
        _columnsDbBackupItem.put("errorCode", new b_2.a_2("errorCode", "INTEGER", true, 0));
        _columnsDbBackupItem.put("errMsg", new b_2.a_2("errMsg", "TEXT", false, 0));
        final HashSet<b_2.b_3> _foreignKeysDbBackupItem = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbBackupItem = new HashSet<b_2.d_2>(1);
        _indicesDbBackupItem.add(new b_2.d_2("index_DbBackupItem_state", false, Arrays.asList("state")));
        final b_2 _infoDbBackupItem = new b_2("DbBackupItem", _columnsDbBackupItem, _foreignKeysDbBackupItem, _indicesDbBackupItem);
        final b_2 _existingDbBackupItem = b_2.a(_db, "DbBackupItem");
        if (! _infoDbBackupItem.equals(_existingDbBackupItem)) {
          throw new IllegalStateException("Migration didn't properly handle DbBackupItem(cn.lorriren.repository.persistent.DbBackupItem).\n"
                  + " Expected:\n" + _infoDbBackupItem + "\n"
                  + " Found:\n" + _existingDbBackupItem);
        }
        final HashMap<String, b_2.a_2> _columnsDbBackupItemRelation = new HashMap<String, b_2.a_2>(2);
        _columnsDbBackupItemRelation.put("taskId", new b_2.a_2("taskId", "INTEGER", true, 1));
        _columnsDbBackupItemRelation.put("assetId", new b_2.a_2("assetId", "TEXT", true, 2));
        final HashSet<b_2.b_3> _foreignKeysDbBackupItemRelation = new HashSet<b_2.b_3>(2);
        // The DDL reads ON UPDATE NO ACTION ON DELETE CASCADE while the strings here come as
        // CASCADE then NO ACTION, so the delete action is given before the update action. Keep
        // that pairing if either action changes.
        _foreignKeysDbBackupItemRelation.add(new b_2.b_3("DbBackupTask", "CASCADE", "NO ACTION", Arrays.asList("taskId"), Arrays.asList("id")));
        _foreignKeysDbBackupItemRelation.add(new b_2.b_3("DbBackupItem", "CASCADE", "NO ACTION", Arrays.asList("assetId"), Arrays.asList("assetId")));
        final HashSet<b_2.d_2> _indicesDbBackupItemRelation = new HashSet<b_2.d_2>(1);
        _indicesDbBackupItemRelation.add(new b_2.d_2("index_DbBackupItemRelation_assetId", false, Arrays.asList("assetId")));
        final b_2 _infoDbBackupItemRelation = new b_2("DbBackupItemRelation", _columnsDbBackupItemRelation, _foreignKeysDbBackupItemRelation, _indicesDbBackupItemRelation);
        final b_2 _existingDbBackupItemRelation = b_2.a(_db, "DbBackupItemRelation");
        if (! _infoDbBackupItemRelation.equals(_existingDbBackupItemRelation)) {
          throw new IllegalStateException("Migration didn't properly handle DbBackupItemRelation(cn.lorriren.repository.persistent.DbBackupItemRelation).\n"
                  + " Expected:\n" + _infoDbBackupItemRelation + "\n"
                  + " Found:\n" + _existingDbBackupItemRelation);
        }
        final HashMap<String, b_2.a_2> _columnsDbGifMoment = new HashMap<String, b_2.a_2>(7);
        _columnsDbGifMoment.put("id", new b_2.a_2("id", "TEXT", true, 1));
        _columnsDbGifMoment.put("type", new b_2.a_2("type", "INTEGER", true, 0));
        _columnsDbGifMoment.put("assets", new b_2.a_2("assets", "TEXT", false, 0));
        _columnsDbGifMoment.put("contentTime", new b_2.a_2("contentTime", "INTEGER", true, 0));
        _columnsDbGifMoment.put("width", new b_2.a_2("width", "INTEGER", true, 0));
        _columnsDbGifMoment.put("height", new b_2.a_2("height", "INTEGER", true, 0));
        _columnsDbGifMoment.put("hasCover", new b_2.a_2("hasCover", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbGifMoment = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbGifMoment = new HashSet<b_2.d_2>(1);
        _indicesDbGifMoment.add(new b_2.d_2("index_DbGifMoment_contentTime", false, Arrays.asList("contentTime")));
        final b_2 _infoDbGifMoment = new b_2("DbGifMoment", _columnsDbGifMoment, _foreignKeysDbGifMoment, _indicesDbGifMoment);
        final b_2 _existingDbGifMoment = b_2.a(_db, "DbGifMoment");
        if (! _infoDbGifMoment.equals(_existingDbGifMoment)) {
          throw new IllegalStateException("Migration didn't properly handle DbGifMoment(cn.lorriren.repository.persistent.DbGifMoment).\n"
                  + " Expected:\n" + _infoDbGifMoment + "\n"
                  + " Found:\n" + _existingDbGifMoment);
        }
        final HashMap<String, b_2.a_2> _columnsDbAutoBackup = new HashMap<String, b_2.a_2>(3);
        _columnsDbAutoBackup.put("id", new b_2.a_2("id", "TEXT", true, 1));
        _columnsDbAutoBackup.put("type", new b_2.a_2("type", "INTEGER", true, 0));
        _columnsDbAutoBackup.put("autoBackup", new b_2.a_2("autoBackup", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbAutoBackup = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbAutoBackup = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbAutoBackup = new b_2("DbAutoBackup", _columnsDbAutoBackup, _foreignKeysDbAutoBackup, _indicesDbAutoBackup);
        final b_2 _existingDbAutoBackup = b_2.a(_db, "DbAutoBackup");
        if (! _infoDbAutoBackup.equals(_existingDbAutoBackup)) {
          throw new IllegalStateException("Migration didn't properly handle DbAutoBackup(cn.lorriren.repository.persistent.DbAutoBackup).\n"
                  + " Expected:\n" + _infoDbAutoBackup + "\n"
                  + " Found:\n" + _existingDbAutoBackup);
        }
        final HashMap<String, b_2.a_2> _columnsDbUserState = new HashMap<String, b_2.a_2>(2);
        _columnsDbUserState.put("key", new b_2.a_2("key", "TEXT", true, 1));
        _columnsDbUserState.put("value", new b_2.a_2("value", "TEXT", false, 0));
        final HashSet<b_2.b_3> _foreignKeysDbUserState = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbUserState = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbUserState = new b_2("DbUserState", _columnsDbUserState, _foreignKeysDbUserState, _indicesDbUserState);
        final b_2 _existingDbUserState = b_2.a(_db, "DbUserState");
        if (! _infoDbUserState.equals(_existingDbUserState)) {
          throw new IllegalStateException("Migration didn't properly handle DbUserState(cn.lorriren.repository.DbUserState).\n"
                  + " Expected:\n" + _infoDbUserState + "\n"
                  + " Found:\n" + _existingDbUserState);
        }
        final HashMap<String, b_2.a_2> _columnsDbPhotoLibWhiteList = new HashMap<String, b_2.a_2>(3);
        _columnsDbPhotoLibWhiteList.put("key", new b_2.a_2("key", "TEXT", true, 1));
        _columnsDbPhotoLibWhiteList.put("type", new b_2.a_2("type", "INTEGER", true, 0));
        _columnsDbPhotoLibWhiteList.put("showInLib", new b_2.a_2("showInLib", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbPhotoLibWhiteList = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbPhotoLibWhiteList = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbPhotoLibWhiteList = new b_2("DbPhotoLibWhiteList", _columnsDbPhotoLibWhiteList, _foreignKeysDbPhotoLibWhiteList, _indicesDbPhotoLibWhiteList);
        final b_2 _existingDbPhotoLibWhiteList = b_2.a(_db, "DbPhotoLibWhiteList");
        if (! _infoDbPhotoLibWhiteList.equals(_existingDbPhotoLibWhiteList)) {
          throw new IllegalStateException("Migration didn't properly handle DbPhotoLibWhiteList(cn.lorriren.repository.persistent.DbPhotoLibWhiteList).\n"
                  + " Expected:\n" + _infoDbPhotoLibWhiteList + "\n"
                  + " Found:\n" + _existingDbPhotoLibWhiteList);
        }
        final HashMap<String, b_2.a_2> _columnsDbAssetExtra = new HashMap<String, b_2.a_2>(21);
        _columnsDbAssetExtra.put("assetId", new b_2.a_2("assetId", "TEXT", true, 1));
        _columnsDbAssetExtra.put("faceScore", new b_2.a_2("faceScore", "REAL", true, 0));
        _columnsDbAssetExtra.put("qualityScore", new b_2.a_2("qualityScore", "REAL", true, 0));
        _columnsDbAssetExtra.put("sharpnessScore", new b_2.a_2("sharpnessScore", "REAL", true, 0));
        _columnsDbAssetExtra.put("totalScore", new b_2.a_2("totalScore", "REAL", true, 0));
        _columnsDbAssetExtra.put("meaninglessScore", new b_2.a_2("meaninglessScore", "REAL", true, 0));
        _columnsDbAssetExtra.put("isPorn", new b_2.a_2("isPorn", "INTEGER", true, 0));
        _columnsDbAssetExtra.put("hasBigBrother", new b_2.a_2("hasBigBrother", "INTEGER", true, 0));
        _columnsDbAssetExtra.put("internalAsset", new b_2.a_2("internalAsset", "INTEGER", true, 0));
        _columnsDbAssetExtra.put("similarId", new b_2.a_2("similarId", "INTEGER", true, 0));
        _columnsDbAssetExtra.put("manufacturer", new b_2.a_2("manufacturer", "TEXT", false, 0));
        _columnsDbAssetExtra.put("model", new b_2.a_2("model", "TEXT", false, 0));
        _columnsDbAssetExtra.put("fNumber", new b_2.a_2("fNumber", "REAL", true, 0));
        _columnsDbAssetExtra.put("exposureTime", new b_2.a_2("exposureTime", "TEXT", false, 0));
        _columnsDbAssetExtra.put("iso", new b_2.a_2("iso", "INTEGER", true, 0));
        _columnsDbAssetExtra.put("focalLength", new b_2.a_2("focalLength", "REAL", true, 0));
        _columnsDbAssetExtra.put("flash", new b_2.a_2("flash", "REAL", true, 0));
        _columnsDbAssetExtra.put("sourcePath", new b_2.a_2("sourcePath", "TEXT", false, 0));
        _columnsDbAssetExtra.put("creator", new b_2.a_2("creator", "INTEGER", true, 0));
        _columnsDbAssetExtra.put("cloudFaceFeatureVersion", new b_2.a_2("cloudFaceFeatureVersion", "INTEGER", true, 0));
        _columnsDbAssetExtra.put("cloudC1Version", new b_2.a_2("cloudC1Version", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbAssetExtra = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbAssetExtra = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbAssetExtra = new b_2("DbAssetExtra", _columnsDbAssetExtra, _foreignKeysDbAssetExtra, _indicesDbAssetExtra);
        final b_2 _existingDbAssetExtra = b_2.a(_db, "DbAssetExtra");
        if (! _infoDbAssetExtra.equals(_existingDbAssetExtra)) {
          throw new IllegalStateException("Migration didn't properly handle DbAssetExtra(cn.lorriren.repository.persistent.DbAssetExtra).\n"
                  + " Expected:\n" + _infoDbAssetExtra + "\n"
                  + " Found:\n" + _existingDbAssetExtra);
        }
        final HashMap<String, b_2.a_2> _columnsDbDownloadItem = new HashMap<String, b_2.a_2>(7);
        _columnsDbDownloadItem.put("assetId", new b_2.a_2("assetId", "TEXT", false, 0));
        _columnsDbDownloadItem.put("downloadId", new b_2.a_2("downloadId", "INTEGER", true, 0));
        // Position 1 sits on requestId, the third column, because it is the declared primary key,
        // while the leading assetId column gets 0.
        _columnsDbDownloadItem.put("requestId", new b_2.a_2("requestId", "INTEGER", true, 1));
        _columnsDbDownloadItem.put("sourcePath", new b_2.a_2("sourcePath", "TEXT", true, 0));
        _columnsDbDownloadItem.put("state", new b_2.a_2("state", "INTEGER", true, 0));
        _columnsDbDownloadItem.put("errCode", new b_2.a_2("errCode", "INTEGER", true, 0));
        _columnsDbDownloadItem.put("errMsg", new b_2.a_2("errMsg", "TEXT", false, 0));
        final HashSet<b_2.b_3> _foreignKeysDbDownloadItem = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbDownloadItem = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbDownloadItem = new b_2("DbDownloadItem", _columnsDbDownloadItem, _foreignKeysDbDownloadItem, _indicesDbDownloadItem);
        final b_2 _existingDbDownloadItem = b_2.a(_db, "DbDownloadItem");
        if (! _infoDbDownloadItem.equals(_existingDbDownloadItem)) {
          throw new IllegalStateException("Migration didn't properly handle DbDownloadItem(cn.lorriren.repository.persistent.DbDownloadItem).\n"
                  + " Expected:\n" + _infoDbDownloadItem + "\n"
                  + " Found:\n" + _existingDbDownloadItem);
        }
        final HashMap<String, b_2.a_2> _columnsDbSpace = new HashMap<String, b_2.a_2>(20);
        _columnsDbSpace.put("id", new b_2.a_2("id", "INTEGER", true, 1));
        _columnsDbSpace.put("owner_id", new b_2.a_2("owner_id", "INTEGER", true, 0));
        _columnsDbSpace.put("name", new b_2.a_2("name", "TEXT", false, 0));
        _columnsDbSpace.put("nickname", new b_2.a_2("nickname", "TEXT", false, 0));
        _columnsDbSpace.put("level", new b_2.a_2("level", "INTEGER", true, 0));
        _columnsDbSpace.put("type", new b_2.a_2("type", "INTEGER", true, 0));
        _columnsDbSpace.put("avatar_url", new b_2.a_2("avatar_url", "TEXT", false, 0));
        _columnsDbSpace.put("created_at", new b_2.a_2("created_at", "INTEGER", true, 0));
        _columnsDbSpace.put("deleted", new b_2.a_2("deleted", "INTEGER", true, 0));
        _columnsDbSpace.put("members", new b_2.a_2("members", "INTEGER", true, 0));
        _columnsDbSpace.put("assets_size", new b_2.a_2("assets_size", "INTEGER", true, 0));
        _columnsDbSpace.put("pin", new b_2.a_2("pin", "INTEGER", true, 0));
        _columnsDbSpace.put("pinAt", new b_2.a_2("pinAt", "INTEGER", true, 0));
        _columnsDbSpace.put("mute", new b_2.a_2("mute", "INTEGER", true, 0));
        _columnsDbSpace.put("unread", new b_2.a_2("unread", "INTEGER", true, 0));
        _columnsDbSpace.put("unread_all", new b_2.a_2("unread_all", "INTEGER", true, 0));
        _columnsDbSpace.put("quota", new b_2.a_2("quota", "INTEGER", true, 0));
        _columnsDbSpace.put("usage", new b_2.a_2("usage", "INTEGER", true, 0));
        _columnsDbSpace.put("update_time", new b_2.a_2("update_time", "INTEGER", true, 0));
        _columnsDbSpace.put("permission_add_activity", new b_2.a_2("permission_add_activity", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbSpace = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbSpace = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbSpace = new b_2("DbSpace", _columnsDbSpace, _foreignKeysDbSpace, _indicesDbSpace);
        final b_2 _existingDbSpace = b_2.a(_db, "DbSpace");
        if (! _infoDbSpace.equals(_existingDbSpace)) {
          throw new IllegalStateException("Migration didn't properly handle DbSpace(cn.lorriren.repository.persistent.space.DbSpace).\n"
                  + " Expected:\n" + _infoDbSpace + "\n"
                  + " Found:\n" + _existingDbSpace);
        }
        final HashMap<String, b_2.a_2> _columnsDbSpaceMember = new HashMap<String, b_2.a_2>(7);
        _columnsDbSpaceMember.put("user_id", new b_2.a_2("user_id", "INTEGER", true, 1));
        _columnsDbSpaceMember.put("nickname", new b_2.a_2("nickname", "TEXT", false, 0));
        _columnsDbSpaceMember.put("avatar_fid", new b_2.a_2("avatar_fid", "TEXT", false, 0));
        _columnsDbSpaceMember.put("level", new b_2.a_2("level", "INTEGER", true, 0));
        _columnsDbSpaceMember.put("create_at", new b_2.a_2("create_at", "INTEGER", true, 0));
        _columnsDbSpaceMember.put("deleted", new b_2.a_2("deleted", "INTEGER", true, 0));
        _columnsDbSpaceMember.put("membership", new b_2.a_2("membership", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbSpaceMember = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbSpaceMember = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbSpaceMember = new b_2("DbSpaceMember", _columnsDbSpaceMember, _foreignKeysDbSpaceMember, _indicesDbSpaceMember);
        final b_2 _existingDbSpaceMember = b_2.a(_db, "DbSpaceMember");
        if (! _infoDbSpaceMember.equals(_existingDbSpaceMember)) {
          throw new IllegalStateException("Migration didn't properly handle DbSpaceMember(cn.lorriren.repository.persistent.space.DbSpaceMember).\n"
                  + " Expected:\n" + _infoDbSpaceMember + "\n"
                  + " Found:\n" + _existingDbSpaceMember);
        }
        final HashMap<String, b_2.a_2> _columnsDbPkg = new HashMap<String, b_2.a_2>(6);
        _columnsDbPkg.put("id", new b_2.a_2("id", "INTEGER", true, 1));
        // In DbPkg every text column is NOT NULL, so pkgKey, meta and assets are all flagged true,
        // unlike the nullable text columns elsewhere.
        _columnsDbPkg.put("pkgKey", new b_2.a_2("pkgKey", "TEXT", true, 0));
        _columnsDbPkg.put("meta", new b_2.a_2("meta", "TEXT", true, 0));
        _columnsDbPkg.put("assets", new b_2.a_2("assets", "TEXT", true, 0));
        _columnsDbPkg.put("status", new b_2.a_2("status", "INTEGER", true, 0));
        _columnsDbPkg.put("completeAt", new b_2.a_2("completeAt", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbPkg = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbPkg = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbPkg = new b_2("DbPkg", _columnsDbPkg, _foreignKeysDbPkg, _indicesDbPkg);
        final b_2 _existingDbPkg = b_2.a(_db, "DbPkg");
        if (! _infoDbPkg.equals(_existingDbPkg)) {
          throw new IllegalStateException("Migration didn't properly handle DbPkg(cn.lorriren.repository.persistent.DbPkg).\n"
                  + " Expected:\n" + _infoDbPkg + "\n"
                  + " Found:\n" + _existingDbPkg);
        }
        final HashMap<String, b_2.a_2> _columnsDbSpaceActivity = new HashMap<String, b_2.a_2>(8);
        _columnsDbSpaceActivity.put("activityId", new b_2.a_2("activityId", "INTEGER", true, 1));
        _columnsDbSpaceActivity.put("creator_id", new b_2.a_2("creator_id", "INTEGER", true, 0));
        _columnsDbSpaceActivity.put("created_at", new b_2.a_2("created_at", "INTEGER", true, 0));
        _columnsDbSpaceActivity.put("type", new b_2.a_2("type", "INTEGER", true, 0));
        _columnsDbSpaceActivity.put("caption", new b_2.a_2("caption", "TEXT", false, 0));
        _columnsDbSpaceActivity.put("likes", new b_2.a_2("likes", "TEXT", false, 0));
        _columnsDbSpaceActivity.put("deleted", new b_2.a_2("deleted", "INTEGER", true, 0));
        _columnsDbSpaceActivity.put("tagId", new b_2.a_2("tagId", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbSpaceActivity = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbSpaceActivity = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbSpaceActivity = new b_2("DbSpaceActivity", _columnsDbSpaceActivity, _foreignKeysDbSpaceActivity, _indicesDbSpaceActivity);
        final b_2 _existingDbSpaceActivity = b_2.a(_db, "DbSpaceActivity");
        if (! _infoDbSpaceActivity.equals(_existingDbSpaceActivity)) {
          throw new IllegalStateException("Migration didn't properly handle DbSpaceActivity(cn.lorriren.repository.persistent.space.DbSpaceActivity).\n"
                  + " Expected:\n" + _infoDbSpaceActivity + "\n"
                  + " Found:\n" + _existingDbSpaceActivity);
        }
        final HashMap<String, b_2.a_2> _columnsDbSpaceComment = new HashMap<String, b_2.a_2>(6);
        _columnsDbSpaceComment.put("id", new b_2.a_2("id", "INTEGER", true, 1));
        _columnsDbSpaceComment.put("activityId", new b_2.a_2("activityId", "INTEGER", true, 0));
        _columnsDbSpaceComment.put("spaceId", new b_2.a_2("spaceId", "INTEGER", true, 0));
        _columnsDbSpaceComment.put("creatorId", new b_2.a_2("creatorId", "INTEGER", true, 0));
        _columnsDbSpaceComment.put("replyTo", new b_2.a_2("replyTo", "INTEGER", true, 0));
        _columnsDbSpaceComment.put("content", new b_2.a_2("content", "TEXT", false, 0));
        final HashSet<b_2.b_3> _foreignKeysDbSpaceComment = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbSpaceComment = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbSpaceComment = new b_2("DbSpaceComment", _columnsDbSpaceComment, _foreignKeysDbSpaceComment, _indicesDbSpaceComment);
        final b_2 _existingDbSpaceComment = b_2.a(_db, "DbSpaceComment");
        if (! _infoDbSpaceComment.equals(_existingDbSpaceComment)) {
          throw new IllegalStateException("Migration didn't properly handle DbSpaceComment(cn.lorriren.repository.persistent.space.DbSpaceComment).\n"
                  + " Expected:\n" + _infoDbSpaceComment + "\n"
                  + " Found:\n" + _existingDbSpaceComment);
        }
        final HashMap<String, b_2.a_2> _columnsDbFileAssetMap = new HashMap<String, b_2.a_2>(2);
        _columnsDbFileAssetMap.put("filePath", new b_2.a_2("filePath", "TEXT", true, 1));
        _columnsDbFileAssetMap.put("assetUid", new b_2.a_2("assetUid", "TEXT", false, 0));
        final HashSet<b_2.b_3> _foreignKeysDbFileAssetMap = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbFileAssetMap = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbFileAssetMap = new b_2("DbFileAssetMap", _columnsDbFileAssetMap, _foreignKeysDbFileAssetMap, _indicesDbFileAssetMap);
        final b_2 _existingDbFileAssetMap = b_2.a(_db, "DbFileAssetMap");
        if (! _infoDbFileAssetMap.equals(_existingDbFileAssetMap)) {
          throw new IllegalStateException("Migration didn't properly handle DbFileAssetMap(cn.lorriren.repository.persistent.DbFileAssetMap).\n"
                  + " Expected:\n" + _infoDbFileAssetMap + "\n"
                  + " Found:\n" + _existingDbFileAssetMap);
        }
        final HashMap<String, b_2.a_2> _columnsDbActivityAsset = new HashMap<String, b_2.a_2>(4);
        _columnsDbActivityAsset.put("activityId", new b_2.a_2("activityId", "INTEGER", true, 1));
        // cloudId is the second key column after activityId, in the same order as the PRIMARY KEY
        // clause.
        _columnsDbActivityAsset.put("cloudId", new b_2.a_2("cloudId", "INTEGER", true, 2));
        _columnsDbActivityAsset.put("assetId", new b_2.a_2("assetId", "TEXT", false, 0));
        _columnsDbActivityAsset.put("index", new b_2.a_2("index", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbActivityAsset = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbActivityAsset = new HashSet<b_2.d_2>(1);
        _indicesDbActivityAsset.add(new b_2.d_2("index_DbActivityAsset_assetId", false, Arrays.asList("assetId")));
        final b_2 _infoDbActivityAsset = new b_2("DbActivityAsset", _columnsDbActivityAsset, _foreignKeysDbActivityAsset, _indicesDbActivityAsset);
        final b_2 _existingDbActivityAsset = b_2.a(_db, "DbActivityAsset");
        if (! _infoDbActivityAsset.equals(_existingDbActivityAsset)) {
          throw new IllegalStateException("Migration didn't properly handle DbActivityAsset(cn.lorriren.repository.persistent.space.DbActivityAsset).\n"
                  + " Expected:\n" + _infoDbActivityAsset + "\n"
                  + " Found:\n" + _existingDbActivityAsset);
        }
        final HashMap<String, b_2.a_2> _columnsDbPostTask = new HashMap<String, b_2.a_2>(10);
        _columnsDbPostTask.put("id", new b_2.a_2("id", "INTEGER", true, 1));
        _columnsDbPostTask.put("state", new b_2.a_2("state", "INTEGER", true, 0));
        _columnsDbPostTask.put("fromSpace", new b_2.a_2("fromSpace", "INTEGER", true, 0));
        _columnsDbPostTask.put("toSpace", new b_2.a_2("toSpace", "INTEGER", true, 0));
        _columnsDbPostTask.put("totalAssets", new b_2.a_2("totalAssets", "TEXT", false, 0));
        _columnsDbPostTask.put("caption", new b_2.a_2("caption", "TEXT", false, 0));
        _columnsDbPostTask.put("publisherId", new b_2.a_2("publisherId", "INTEGER", true, 0));
        _columnsDbPostTask.put("type", new b_2.a_2("type", "INTEGER", true, 0));
        _columnsDbPostTask.put("createdAt", new b_2.a_2("createdAt", "INTEGER", true, 0));
        _columnsDbPostTask.put("useMobile", new b_2.a_2("useMobile", "INTEGER", true, 0));
        final HashSet<b_2.b_3> _foreignKeysDbPostTask = new HashSet<b_2.b_3>(0);
        final HashSet<b_2.d_2> _indicesDbPostTask = new HashSet<b_2.d_2>(0);
        final b_2 _infoDbPostTask = new b_2("DbPostTask", _columnsDbPostTask, _foreignKeysDbPostTask, _indicesDbPostTask);
        final b_2 _existingDbPostTask = b_2.a(_db, "DbPostTask");
        if (! _infoDbPostTask.equals(_existingDbPostTask)) {
          throw new IllegalStateException("Migration didn't properly handle DbPostTask(cn.lorriren.repository.persistent.space.DbPostTask).\n"
                  + " Expected:\n" + _infoDbPostTask + "\n"
                  + " Found:\n" + _existingDbPostTask);
        }
      }
    }, "4982f13eeb0f3e6479004fa8f1df4faf", "9f929026ce5a97bf090551e8b4e87d9d");
    // The configuration's fields feed the builder together with the open helper made above.
    final b.j.a.c_2.b_2 _sqliteConfig = b.j.a.c_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(openHelper)
        .a();
    final b.j.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * The names are the same 30 tables as createAllTables, in the same order. A table left out here
   * is not tracked for changes.
   */
  @Override
  protected d_2 createInvalidationTracker() {
    return new d_2(this, "DbAsset","DbAlbum","DbFace","DbCvRecord","DbCluster","DbTag","DbPeopleMark","DbFaceCluster","DbLocation","DbMoment","DbSearchIndex","DbSimilarityFeature","DbSyncAction","DbBackupTask","DbBackupItem","DbBackupItemRelation","DbGifMoment","DbAutoBackup","DbUserState","DbPhotoLibWhiteList","DbAssetExtra","DbDownloadItem","DbSpace","DbSpaceMember","DbPkg","DbSpaceActivity","DbSpaceComment","DbFileAssetMap","DbActivityAsset","DbPostTask");
  }

  /**
   * Empties every user table in one transaction, keeps the schema and the master row, then
   * checkpoints the write-ahead log and may vacuum the file.
   */
  @Override
  public void clearAllTables() {
    // The main-thread assertion comes first, before the writable database is fetched, since the
    // many deletes, checkpoint and VACUUM below are all blocking work.
    super.assertNotMainThread();
    final b.j.a.b_2 _db = super.getOpenHelper().getWritableDatabase();
    // Deferred foreign key checks are used from Lollipop on. Older releases instead switch
    // enforcement off around the transaction.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      // SQLite ignores a change to foreign_keys inside a transaction, so on older releases it is
      // switched off before beginTransaction.
      if (!_supportsDeferForeignKeys) {
        _db.t("PRAGMA foreign_keys = FALSE");
      }
      // All deletes share one transaction, so either every table is emptied or, if any statement
      // throws, none of them is.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring moves the foreign key checks to commit, when every table is already empty, so
        // the order of the deletes below cannot fail on a missing parent. The setting lasts only
        // until this transaction ends.
        _db.t("PRAGMA defer_foreign_keys = TRUE");
      }
      // This order deletes DbCluster before DbFaceCluster and the backup parents before
      // DbBackupItemRelation. With enforcement on, those deletes cascade into the child tables
      // before the child tables' own deletes run.
      _db.t("DELETE FROM `DbAsset`");
      _db.t("DELETE FROM `DbAlbum`");
      _db.t("DELETE FROM `DbFace`");
      _db.t("DELETE FROM `DbCvRecord`");
      _db.t("DELETE FROM `DbCluster`");
      _db.t("DELETE FROM `DbTag`");
      _db.t("DELETE FROM `DbPeopleMark`");
      _db.t("DELETE FROM `DbFaceCluster`");
      _db.t("DELETE FROM `DbLocation`");
      _db.t("DELETE FROM `DbMoment`");
      _db.t("DELETE FROM `DbSearchIndex`");
      _db.t("DELETE FROM `DbSimilarityFeature`");
      _db.t("DELETE FROM `DbSyncAction`");
      _db.t("DELETE FROM `DbBackupTask`");
      _db.t("DELETE FROM `DbBackupItem`");
      _db.t("DELETE FROM `DbBackupItemRelation`");
      _db.t("DELETE FROM `DbGifMoment`");
      _db.t("DELETE FROM `DbAutoBackup`");
      _db.t("DELETE FROM `DbUserState`");
      _db.t("DELETE FROM `DbPhotoLibWhiteList`");
      _db.t("DELETE FROM `DbAssetExtra`");
      _db.t("DELETE FROM `DbDownloadItem`");
      _db.t("DELETE FROM `DbSpace`");
      _db.t("DELETE FROM `DbSpaceMember`");
      _db.t("DELETE FROM `DbPkg`");
      _db.t("DELETE FROM `DbSpaceActivity`");
      _db.t("DELETE FROM `DbSpaceComment`");
      _db.t("DELETE FROM `DbFileAssetMap`");
      _db.t("DELETE FROM `DbActivityAsset`");
      _db.t("DELETE FROM `DbPostTask`");
      // Without this call, endTransaction in the finally block does not commit, so an exception
      // from any delete leaves all tables as they were.
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even on failure, because leaving it open would hold
      // the connection inside it.
      super.endTransaction();
      // Enforcement can only be switched back on once the transaction has ended, which is why it
      // is placed after endTransaction.
      if (!_supportsDeferForeignKeys) {
        _db.t("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log back into the main file so the deleted rows
      // leave the log too. The result from c0 is closed at once because only the side effect is
      // wanted.
      _db.c0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is only issued when _db.i0() is false, after
      // the transaction above has ended.
      if (!_db.i0()) {
        _db.t("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the fast path returns without locking once the DAO exists. The
   * check is repeated under the lock so that two racing callers still build only one
   * AssetDao_Impl.
   */
  @Override
  public AssetDao assetDao() {
    if (_assetDao != null) {
      return _assetDao;
    } else {
      // The lock is this database object, so every DAO getter and any other code that locks on
      // this instance share one monitor.
      synchronized(this) {
        if(_assetDao == null) {
          _assetDao = new AssetDao_Impl(this);
        }
        // The return sits inside the lock, so the caller gets the instance that was stored,
        // whether this thread or another one created it.
        return _assetDao;
      }
    }
  }

  @Override
  public AlbumDao albumDao() {
    if (_albumDao != null) {
      return _albumDao;
    } else {
      synchronized(this) {
        if(_albumDao == null) {
          _albumDao = new AlbumDao_Impl(this);
        }
        return _albumDao;
      }
    }
  }

  @Override
  public FaceDao faceDao() {
    if (_faceDao != null) {
      return _faceDao;
    } else {
      synchronized(this) {
        if(_faceDao == null) {
          _faceDao = new FaceDao_Impl(this);
        }
        return _faceDao;
      }
    }
  }

  @Override
  public CvRecordDao cvRecordDao() {
    if (_cvRecordDao != null) {
      return _cvRecordDao;
    } else {
      synchronized(this) {
        if(_cvRecordDao == null) {
          _cvRecordDao = new CvRecordDao_Impl(this);
        }
        return _cvRecordDao;
      }
    }
  }

  @Override
  public ClusterDao clusterDao() {
    if (_clusterDao != null) {
      return _clusterDao;
    } else {
      synchronized(this) {
        if(_clusterDao == null) {
          _clusterDao = new ClusterDao_Impl(this);
        }
        return _clusterDao;
      }
    }
  }

  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  @Override
  public PeopleDao peopleDao() {
    if (_peopleDao != null) {
      return _peopleDao;
    } else {
      synchronized(this) {
        if(_peopleDao == null) {
          _peopleDao = new PeopleDao_Impl(this);
        }
        return _peopleDao;
      }
    }
  }

  @Override
  public FaceClusterRelationDao faceClusterRelationDao() {
    if (_faceClusterRelationDao != null) {
      return _faceClusterRelationDao;
    } else {
      synchronized(this) {
        if(_faceClusterRelationDao == null) {
          _faceClusterRelationDao = new FaceClusterRelationDao_Impl(this);
        }
        return _faceClusterRelationDao;
      }
    }
  }

  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public MomentDao momentDao() {
    if (_momentDao != null) {
      return _momentDao;
    } else {
      synchronized(this) {
        if(_momentDao == null) {
          _momentDao = new MomentDao_Impl(this);
        }
        return _momentDao;
      }
    }
  }

  @Override
  public SearchIndexDao searchIndexDao() {
    if (_searchIndexDao != null) {
      return _searchIndexDao;
    } else {
      synchronized(this) {
        if(_searchIndexDao == null) {
          _searchIndexDao = new SearchIndexDao_Impl(this);
        }
        return _searchIndexDao;
      }
    }
  }

  @Override
  public SimilarityDao similarityDao() {
    if (_similarityDao != null) {
      return _similarityDao;
    } else {
      synchronized(this) {
        if(_similarityDao == null) {
          _similarityDao = new SimilarityDao_Impl(this);
        }
        return _similarityDao;
      }
    }
  }

  @Override
  public SyncActionDao syncActionDao() {
    if (_syncActionDao != null) {
      return _syncActionDao;
    } else {
      synchronized(this) {
        if(_syncActionDao == null) {
          _syncActionDao = new SyncActionDao_Impl(this);
        }
        return _syncActionDao;
      }
    }
  }

  @Override
  public BackupDao backupDao() {
    if (_backupDao != null) {
      return _backupDao;
    } else {
      synchronized(this) {
        if(_backupDao == null) {
          _backupDao = new BackupDao_Impl(this);
        }
        return _backupDao;
      }
    }
  }

  @Override
  public AutoBackupDao autoBackupDao() {
    if (_autoBackupDao != null) {
      return _autoBackupDao;
    } else {
      synchronized(this) {
        if(_autoBackupDao == null) {
          _autoBackupDao = new AutoBackupDao_Impl(this);
        }
        return _autoBackupDao;
      }
    }
  }

  @Override
  public UserStateDao userStateDao() {
    if (_userStateDao != null) {
      return _userStateDao;
    } else {
      synchronized(this) {
        if(_userStateDao == null) {
          _userStateDao = new UserStateDao_Impl(this);
        }
        return _userStateDao;
      }
    }
  }

  /**
   * ConfigDao is created the same lazy, once-only way as the other DAOs.
   */
  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  @Override
  public AssetExtraDao assetExtraDao() {
    if (_assetExtraDao != null) {
      return _assetExtraDao;
    } else {
      synchronized(this) {
        if(_assetExtraDao == null) {
          _assetExtraDao = new AssetExtraDao_Impl(this);
        }
        return _assetExtraDao;
      }
    }
  }

  @Override
  public DownloadDao downloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  /**
   * The space-related DAOs come from the space package but are created the same way and share this
   * database's lock.
   */
  @Override
  public SpaceDao spaceDao() {
    if (_spaceDao != null) {
      return _spaceDao;
    } else {
      synchronized(this) {
        if(_spaceDao == null) {
          _spaceDao = new SpaceDao_Impl(this);
        }
        return _spaceDao;
      }
    }
  }

  @Override
  public SpaceMemberDao spaceMemberDao() {
    if (_spaceMemberDao != null) {
      return _spaceMemberDao;
    } else {
      synchronized(this) {
        if(_spaceMemberDao == null) {
          _spaceMemberDao = new SpaceMemberDao_Impl(this);
        }
        return _spaceMemberDao;
      }
    }
  }

  @Override
  public PkgDao pkgDao() {
    if (_pkgDao != null) {
      return _pkgDao;
    } else {
      synchronized(this) {
        if(_pkgDao == null) {
          _pkgDao = new PkgDao_Impl(this);
        }
        return _pkgDao;
      }
    }
  }

  @Override
  public SpaceActivityDao spaceActivityDao() {
    if (_spaceActivityDao != null) {
      return _spaceActivityDao;
    } else {
      synchronized(this) {
        if(_spaceActivityDao == null) {
          _spaceActivityDao = new SpaceActivityDao_Impl(this);
        }
        return _spaceActivityDao;
      }
    }
  }

  @Override
  public SpaceCommentDao spaceCommentDao() {
    if (_spaceCommentDao != null) {
      return _spaceCommentDao;
    } else {
      synchronized(this) {
        if(_spaceCommentDao == null) {
          _spaceCommentDao = new SpaceCommentDao_Impl(this);
        }
        return _spaceCommentDao;
      }
    }
  }

  /**
   * Unlike its siblings, this getter builds FileAssetDao_SpaceDatabase_Impl rather than
   * FileAssetDao_Impl. It is still created once and cached.
   */
  @Override
  public FileAssetDao fileAssetDao() {
    if (_fileAssetDao != null) {
      return _fileAssetDao;
    } else {
      synchronized(this) {
        if(_fileAssetDao == null) {
          _fileAssetDao = new FileAssetDao_SpaceDatabase_Impl(this);
        }
        return _fileAssetDao;
      }
    }
  }

  @Override
  public ActivityAssetDao activityAssetDao() {
    if (_activityAssetDao != null) {
      return _activityAssetDao;
    } else {
      synchronized(this) {
        if(_activityAssetDao == null) {
          _activityAssetDao = new ActivityAssetDao_Impl(this);
        }
        return _activityAssetDao;
      }
    }
  }

  /**
   * PostTaskDao follows the same once-only pattern, and its result is cached for the life of this
   * database instance.
   */
  @Override
  public PostTaskDao postTaskDao() {
    if (_postTaskDao != null) {
      return _postTaskDao;
    } else {
      synchronized(this) {
        if(_postTaskDao == null) {
          _postTaskDao = new PostTaskDao_Impl(this);
        }
        return _postTaskDao;
      }
    }
  }
}
