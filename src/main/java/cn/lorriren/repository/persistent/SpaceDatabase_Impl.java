/*
 * Backs the abstract SpaceDatabase with a concrete Room schema of thirty SQLite tables, and hands
 * out one lazily built DAO object per accessor. createOpenHelper wraps a RoomOpenHelper.Delegate
 * whose methods create, drop and validate the tables and react to create and open events. Room
 * drives those methods through the SupportSQLiteOpenHelper that createOpenHelper returns. The same
 * thirty table names recur in createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables, so adding, renaming or removing a table means
 * editing all five places together with the identity hash. Each DAO getter uses the database
 * instance's monitor and a volatile field, so every caller receives the same DAO object for this
 * database.
 */
package cn.lorriren.repository.persistent;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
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
 * Every DAO field below starts null and is assigned at most once, by its matching getter inside
 * synchronized(this). Apart from these fields the class keeps no state of its own. It reads and
 * writes the inherited members mCallbacks and mDatabase from the delegate callbacks.
 */
public class SpaceDatabase_Impl extends SpaceDatabase {
  /**
   * volatile lets the unlocked null check in assetDao() see a fully constructed AssetDao_Impl once
   * another thread has published it under the lock. The same holds for every DAO field below, each
   * of which is paired with exactly one getter.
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

  /**
   * Filled by fileAssetDao() with a FileAssetDao_SpaceDatabase_Impl, whose class name does not
   * follow the plain Dao_Impl pattern used for the other fields, so a search for FileAssetDao_Impl
   * will not find it.
   */
  private volatile FileAssetDao _fileAssetDao;

  private volatile ActivityAssetDao _activityAssetDao;

  private volatile PostTaskDao _postTaskDao;

  /**
   * Builds the SupportSQLiteOpenHelper that RoomDatabase uses for its connections. The schema
   * logic lives in an anonymous delegate, RoomOpenHelper wraps that delegate as the SQLite open
   * callback, and the factory taken from the configuration turns it into the actual helper. Tables
   * are created, migrated or checked through the delegate's callbacks when the helper opens the
   * file.
   */
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 191 given to the delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to choose between createAllTables, a migration, or (when the
    // configuration allows it) a destructive rebuild. After the delegate come two hash strings:
    // the identity hash, which must equal the one written in createAllTables, and a second hash
    // that RoomOpenHelper also accepts when checking an existing file.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(191) {
      // Called for a brand-new file, and after dropAllTables during a destructive rebuild, so each
      // statement runs against a database that does not hold these tables yet. Every table
      // definition must agree column for column with its TableInfo expectation in
      // validateMigration. If they disagree, migrated databases fail their check while fresh
      // installs still work.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Every identifier is wrapped in backticks, which lets column names such as end, left,
        // right, index and key be used even though SQLite treats them as keywords. In DbAsset the
        // INTEGER and REAL columns are all NOT NULL, while the TEXT columns other than uid
        // (sourceAssetId, locationId, tags, bizTags) accept NULL. uid is the single-column primary
        // key, so a second row with the same uid is rejected unless the insert uses a conflict
        // clause.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbAsset` (`uid` TEXT NOT NULL, `cloudId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `mime` INTEGER NOT NULL, `generatedAt` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `resSize` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `sourceAssetId` TEXT, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `keyFrame` INTEGER NOT NULL, `status` INTEGER NOT NULL, `deletedAt` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `uploadedTime` INTEGER NOT NULL, `locationId` TEXT, `tags` TEXT, `bizTags` TEXT, `importBy` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // Written without IF NOT EXISTS, so it succeeds only when the index is absent. That holds
        // here because DROP TABLE in dropAllTables also removes a table's indexes. The name must
        // stay exactly index_DbAsset_generatedAt, because validateMigration compares indexes by
        // name, uniqueness and columns.
        _db.execSQL("CREATE  INDEX `index_DbAsset_generatedAt` ON `DbAsset` (`generatedAt`)");
        // DbAlbum is keyed by the integer localId. Of its ten columns only name and
        // coverResourceId accept NULL, and it declares no foreign keys or indexes, matching the
        // empty sets built for it in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbAlbum` (`localId` INTEGER NOT NULL, `isPrivacy` INTEGER NOT NULL, `name` TEXT, `creator` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `coverResourceId` TEXT, `count` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `idType` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, PRIMARY KEY(`localId`))");
        // The four box edges left, right, top and bottom are nullable REAL here, unlike the NOT
        // NULL angle and score columns, and validateMigration repeats that nullability; data is a
        // nullable BLOB. asset_id is plain nullable TEXT with no foreign key to DbAsset, so
        // deleting an asset leaves its face rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbFace` (`faceId` INTEGER NOT NULL, `asset_id` TEXT, `videoFrame` INTEGER NOT NULL, `yaw` REAL NOT NULL, `pitch` REAL NOT NULL, `roll` REAL NOT NULL, `realFaceProb` REAL NOT NULL, `quality` REAL NOT NULL, `happyScore` REAL NOT NULL, `data` BLOB, `left` REAL, `right` REAL, `top` REAL, `bottom` REAL, PRIMARY KEY(`faceId`))");
        // One row per assetId (TEXT primary key). All seven columns are NOT NULL, so every insert
        // must supply the three is-prefixed columns and the three version columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbCvRecord` (`assetId` TEXT NOT NULL, `isBitmapDecodeNull` INTEGER NOT NULL, `isPorn` INTEGER NOT NULL, `isSimilarity` INTEGER NOT NULL, `cloudFaceVersion` INTEGER NOT NULL, `localFaceVersion` INTEGER NOT NULL, `localC1Version` INTEGER NOT NULL, PRIMARY KEY(`assetId`))");
        // DbCluster is the parent side of DbFaceCluster: its id is referenced by
        // DbFaceCluster.clusterId. Deleting a cluster, or changing its id, therefore cascades into
        // that link table once foreign keys are on. center is a nullable BLOB and the four edge
        // columns are nullable REAL, as in DbFace.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbCluster` (`id` INTEGER NOT NULL, `coverFaceId` INTEGER NOT NULL, `coverAssetId` TEXT, `coverUri` TEXT, `left` REAL, `right` REAL, `top` REAL, `bottom` REAL, `center` BLOB, PRIMARY KEY(`id`))");
        // DbTag keys rows by tag_id. name may be NULL while type may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbTag` (`tag_id` INTEGER NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`tag_id`))");
        // relation is the only INTEGER column of DbPeopleMark that accepts NULL, so
        // validateMigration declares it with notNull false. centers and clusters are stored as
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbPeopleMark` (`id` INTEGER NOT NULL, `name` TEXT, `coverUri` TEXT, `relation` INTEGER, `visible` INTEGER NOT NULL, `centers` TEXT, `clusters` TEXT, PRIMARY KEY(`id`))");
        // The composite key (faceId, clusterId) lets one face appear under several clusters but
        // never twice under the same one. ON DELETE CASCADE removes a link when its cluster row is
        // deleted, and ON UPDATE CASCADE rewrites clusterId when the cluster's id changes. Both
        // rules act only on connections where onOpen has switched foreign_keys on. faceId has no
        // foreign key, so a link to a removed DbFace row stays until it is deleted explicitly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbFaceCluster` (`faceId` INTEGER NOT NULL, `clusterId` INTEGER NOT NULL, PRIMARY KEY(`faceId`, `clusterId`), FOREIGN KEY(`clusterId`) REFERENCES `DbCluster`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // clusterId is the second key column, so the primary key index cannot serve lookups by
        // clusterId alone. This separate index lets SQLite find the child rows quickly when a
        // DbCluster row is deleted or renumbered and the cascade runs.
        _db.execSQL("CREATE  INDEX `index_DbFaceCluster_clusterId` ON `DbFaceCluster` (`clusterId`)");
        // Location rows are keyed by a TEXT id, the same type as DbAsset.locationId, but no
        // foreign key ties the two. All six place columns may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbLocation` (`id` TEXT NOT NULL, `country` TEXT, `province` TEXT, `city` TEXT, `district` TEXT, `street` TEXT, `business` TEXT, PRIMARY KEY(`id`))");
        // DbMoment has twenty columns keyed by a TEXT id. id, type, priority, assetOrderBy,
        // updateTime, lastedContentTime, createTime and version are NOT NULL; the other twelve
        // columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbMoment` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `composeType` TEXT, `cover` TEXT, `coverPath` TEXT, `title` TEXT, `briefTitle` TEXT, `subTitle` TEXT, `assets` TEXT, `assetsPath` TEXT, `priority` INTEGER NOT NULL, `assetOrderBy` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `lastedContentTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `country` TEXT, `province` TEXT, `city` TEXT, `person` TEXT, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A table with only its TEXT primary key, so each row records just that an id is present.
        // Inserting the same id twice fails without a conflict clause.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbSearchIndex` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by assetId with a nullable BLOB feature column. Like DbFace, it has no foreign key
        // to DbAsset.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbSimilarityFeature` (`assetId` TEXT NOT NULL, `feature` BLOB, PRIMARY KEY(`assetId`))");
        // This is the only table declared with INTEGER PRIMARY KEY AUTOINCREMENT. SQLite therefore
        // assigns ids that keep rising and are never reused, and it records the highest one in
        // sqlite_sequence. clearAllTables empties the table with DELETE, which does not reset that
        // counter, so ids after a clear continue above the old maximum.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbSyncAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sync` INTEGER NOT NULL, `action` TEXT, `params` TEXT, `createdAt` INTEGER NOT NULL, `operateSize` INTEGER NOT NULL)");
        // Backup tasks are keyed by an integer id, and all five columns are NOT NULL.
        // DbBackupItemRelation references this id with ON DELETE CASCADE, so removing a task also
        // removes its item links.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbBackupTask` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `state` INTEGER NOT NULL, `holdReason` INTEGER NOT NULL, `event` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row per assetId, and errMsg is the only nullable column. This table is the parent
        // for DbBackupItemRelation.assetId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbBackupItem` (`assetId` TEXT NOT NULL, `state` INTEGER NOT NULL, `errorCode` INTEGER NOT NULL, `errMsg` TEXT, PRIMARY KEY(`assetId`))");
        // Non-unique index on state, matching the Index entry with unique false in
        // validateMigration. Any number of items may share one state value.
        _db.execSQL("CREATE  INDEX `index_DbBackupItem_state` ON `DbBackupItem` (`state`)");
        // Links tasks to items with the composite key (taskId, assetId), so an item can belong to
        // several tasks but only once to each. Deleting a DbBackupTask row or a DbBackupItem row
        // deletes its links through ON DELETE CASCADE. Under ON UPDATE NO ACTION, changing a
        // referenced id while links still point at it violates the constraint. Both rules need
        // foreign_keys on, which onOpen sets.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbBackupItemRelation` (`taskId` INTEGER NOT NULL, `assetId` TEXT NOT NULL, PRIMARY KEY(`taskId`, `assetId`), FOREIGN KEY(`taskId`) REFERENCES `DbBackupTask`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`assetId`) REFERENCES `DbBackupItem`(`assetId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // assetId is the second key column, so this index serves lookups and cascades by assetId,
        // which the (taskId, assetId) primary key cannot. taskId needs no index of its own because
        // it leads the key.
        _db.execSQL("CREATE  INDEX `index_DbBackupItemRelation_assetId` ON `DbBackupItemRelation` (`assetId`)");
        // Keyed by TEXT id. assets is the only nullable column, and contentTime, width, height and
        // hasCover are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbGifMoment` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `assets` TEXT, `contentTime` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `hasCover` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Non-unique index on contentTime, declared identically in validateMigration.
        _db.execSQL("CREATE  INDEX `index_DbGifMoment_contentTime` ON `DbGifMoment` (`contentTime`)");
        // Three NOT NULL columns keyed by a TEXT id, with no indexes or foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbAutoBackup` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `autoBackup` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A key-value table: key is the TEXT primary key and value may be NULL. Writing an
        // existing key again needs a replacing insert or an update.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbUserState` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // Keyed by a TEXT key like DbUserState, with NOT NULL type and showInLib columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbPhotoLibWhiteList` (`key` TEXT NOT NULL, `type` INTEGER NOT NULL, `showInLib` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Twenty-one columns keyed by assetId. The five score columns, fNumber, focalLength and
        // flash are NOT NULL REAL, and manufacturer, model, exposureTime and sourcePath are the
        // nullable TEXT columns. No foreign key links this table to DbAsset.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbAssetExtra` (`assetId` TEXT NOT NULL, `faceScore` REAL NOT NULL, `qualityScore` REAL NOT NULL, `sharpnessScore` REAL NOT NULL, `totalScore` REAL NOT NULL, `meaninglessScore` REAL NOT NULL, `isPorn` INTEGER NOT NULL, `hasBigBrother` INTEGER NOT NULL, `internalAsset` INTEGER NOT NULL, `similarId` INTEGER NOT NULL, `manufacturer` TEXT, `model` TEXT, `fNumber` REAL NOT NULL, `exposureTime` TEXT, `iso` INTEGER NOT NULL, `focalLength` REAL NOT NULL, `flash` REAL NOT NULL, `sourcePath` TEXT, `creator` INTEGER NOT NULL, `cloudFaceFeatureVersion` INTEGER NOT NULL, `cloudC1Version` INTEGER NOT NULL, PRIMARY KEY(`assetId`))");
        // Keyed by requestId, not by assetId or downloadId. assetId may be NULL, and sourcePath is
        // the only TEXT column declared NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbDownloadItem` (`assetId` TEXT, `downloadId` INTEGER NOT NULL, `requestId` INTEGER NOT NULL, `sourcePath` TEXT NOT NULL, `state` INTEGER NOT NULL, `errCode` INTEGER NOT NULL, `errMsg` TEXT, PRIMARY KEY(`requestId`))");
        // DbSpace has twenty columns keyed by an integer id, and only name, nickname and
        // avatar_url accept NULL. Some names use underscores (owner_id, avatar_url, unread_all)
        // and others camel case (pinAt), and validateMigration must spell each one exactly as it
        // appears here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbSpace` (`id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `name` TEXT, `nickname` TEXT, `level` INTEGER NOT NULL, `type` INTEGER NOT NULL, `avatar_url` TEXT, `created_at` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `members` INTEGER NOT NULL, `assets_size` INTEGER NOT NULL, `pin` INTEGER NOT NULL, `pinAt` INTEGER NOT NULL, `mute` INTEGER NOT NULL, `unread` INTEGER NOT NULL, `unread_all` INTEGER NOT NULL, `quota` INTEGER NOT NULL, `usage` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `permission_add_activity` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by user_id alone, so the table holds at most one row per user_id, and no other
        // column is part of the key. nickname and avatar_fid may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbSpaceMember` (`user_id` INTEGER NOT NULL, `nickname` TEXT, `avatar_fid` TEXT, `level` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `membership` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        // Every TEXT column here (pkgKey, meta, assets) is NOT NULL, so inserts must supply
        // non-null strings for all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbPkg` (`id` INTEGER NOT NULL, `pkgKey` TEXT NOT NULL, `meta` TEXT NOT NULL, `assets` TEXT NOT NULL, `status` INTEGER NOT NULL, `completeAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by activityId, with caption and likes as nullable TEXT. DbActivityAsset and
        // DbSpaceComment both carry an activityId but declare no foreign key to this table, so
        // deleting an activity does not remove their rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbSpaceActivity` (`activityId` INTEGER NOT NULL, `creator_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `type` INTEGER NOT NULL, `caption` TEXT, `likes` TEXT, `deleted` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`activityId`))");
        // Keyed by its own id. activityId, spaceId, creatorId and replyTo are NOT NULL integers,
        // content is nullable, and the table declares no indexes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbSpaceComment` (`id` INTEGER NOT NULL, `activityId` INTEGER NOT NULL, `spaceId` INTEGER NOT NULL, `creatorId` INTEGER NOT NULL, `replyTo` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`id`))");
        // Maps a file path (TEXT primary key) to an asset uid that may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbFileAssetMap` (`filePath` TEXT NOT NULL, `assetUid` TEXT, PRIMARY KEY(`filePath`))");
        // The composite key (activityId, cloudId) lets one activity list several cloud ids, each
        // only once. index needs its backticks because INDEX is an SQL keyword. assetId is
        // nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbActivityAsset` (`activityId` INTEGER NOT NULL, `cloudId` INTEGER NOT NULL, `assetId` TEXT, `index` INTEGER NOT NULL, PRIMARY KEY(`activityId`, `cloudId`))");
        // Non-unique index for lookups by assetId, which is not part of the primary key. Rows
        // whose assetId is NULL are indexed as well.
        _db.execSQL("CREATE  INDEX `index_DbActivityAsset_assetId` ON `DbActivityAsset` (`assetId`)");
        // Keyed by an integer id, with ten columns. totalAssets and caption are the nullable ones;
        // fromSpace, toSpace, publisherId, useMobile and the other integer columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbPostTask` (`id` INTEGER NOT NULL, `state` INTEGER NOT NULL, `fromSpace` INTEGER NOT NULL, `toSpace` INTEGER NOT NULL, `totalAssets` TEXT, `caption` TEXT, `publisherId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `useMobile` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table is left out of dropAllTables, the invalidation tracker and
        // clearAllTables, so its row survives a clear. On open, RoomOpenHelper reads the stored
        // identity hash back and refuses to use the file when it matches neither expected hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal as the first hash handed to RoomOpenHelper below, and the
        // two are changed together. INSERT OR REPLACE keeps a single row even if this runs over an
        // existing row with the same id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4982f13eeb0f3e6479004fa8f1df4faf\")");
      }

      // Drops all thirty entity tables so that createAllTables can rebuild them. RoomOpenHelper
      // calls this during a destructive rebuild, when no migration path applies and the
      // configuration allows it. All rows in these tables are lost, and their indexes go with
      // them.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // IF EXISTS keeps the drop from failing on a file where a table was never created, for
        // example a file whose schema predates that table.
        _db.execSQL("DROP TABLE IF EXISTS `DbAsset`");
        _db.execSQL("DROP TABLE IF EXISTS `DbAlbum`");
        _db.execSQL("DROP TABLE IF EXISTS `DbFace`");
        _db.execSQL("DROP TABLE IF EXISTS `DbCvRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `DbCluster`");
        _db.execSQL("DROP TABLE IF EXISTS `DbTag`");
        _db.execSQL("DROP TABLE IF EXISTS `DbPeopleMark`");
        // DbFaceCluster is dropped after its parent DbCluster. If foreign keys are enforced at
        // that moment, dropping DbCluster first deletes its rows and the cascade empties
        // DbFaceCluster, so this order does not break a constraint; if they are not enforced, no
        // check runs.
        _db.execSQL("DROP TABLE IF EXISTS `DbFaceCluster`");
        _db.execSQL("DROP TABLE IF EXISTS `DbLocation`");
        _db.execSQL("DROP TABLE IF EXISTS `DbMoment`");
        _db.execSQL("DROP TABLE IF EXISTS `DbSearchIndex`");
        _db.execSQL("DROP TABLE IF EXISTS `DbSimilarityFeature`");
        _db.execSQL("DROP TABLE IF EXISTS `DbSyncAction`");
        _db.execSQL("DROP TABLE IF EXISTS `DbBackupTask`");
        _db.execSQL("DROP TABLE IF EXISTS `DbBackupItem`");
        // The relation table goes after both of its parents; when enforcement is on, their ON
        // DELETE CASCADE rules have already emptied it by the time it is dropped.
        _db.execSQL("DROP TABLE IF EXISTS `DbBackupItemRelation`");
        _db.execSQL("DROP TABLE IF EXISTS `DbGifMoment`");
        _db.execSQL("DROP TABLE IF EXISTS `DbAutoBackup`");
        _db.execSQL("DROP TABLE IF EXISTS `DbUserState`");
        _db.execSQL("DROP TABLE IF EXISTS `DbPhotoLibWhiteList`");
        _db.execSQL("DROP TABLE IF EXISTS `DbAssetExtra`");
        _db.execSQL("DROP TABLE IF EXISTS `DbDownloadItem`");
        _db.execSQL("DROP TABLE IF EXISTS `DbSpace`");
        _db.execSQL("DROP TABLE IF EXISTS `DbSpaceMember`");
        _db.execSQL("DROP TABLE IF EXISTS `DbPkg`");
        _db.execSQL("DROP TABLE IF EXISTS `DbSpaceActivity`");
        _db.execSQL("DROP TABLE IF EXISTS `DbSpaceComment`");
        _db.execSQL("DROP TABLE IF EXISTS `DbFileAssetMap`");
        _db.execSQL("DROP TABLE IF EXISTS `DbActivityAsset`");
        _db.execSQL("DROP TABLE IF EXISTS `DbPostTask`");
      }

      // Runs after createAllTables on a new file, and passes onCreate to each registered
      // RoomDatabase.Callback in list order. mCallbacks is inherited and can be null when no
      // callbacks were supplied, which is why it is checked first.
      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any create or migration step. It sets up
      // per-connection state before user callbacks see the database.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Stores the opened connection in the inherited mDatabase field first, so code reached
        // from the tracker setup or the callbacks can use it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Initializes the invalidation tracker on this connection before user callbacks run, so
        // the tracker is ready when they touch the database.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, after foreign keys are enabled and the tracker is set
        // up.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // RoomOpenHelper calls this after running migrations, to confirm that the resulting schema
      // equals the one createAllTables would build. For each table it builds an expected TableInfo
      // from columns, foreign keys and indexes, and reads the actual one from the file with
      // TableInfo.read. It throws IllegalStateException with both descriptions at the first table
      // that differs; once one fails, later tables are not checked.
      @Override
      protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each TableInfo.Column takes the name, the declared type, whether the column is NOT NULL,
        // and its position in the primary key, where 0 means it is not part of the key. For
        // DbAsset, uid gets position 1 as the only key column and the other 22 columns get 0. The
        // map's initial capacity of 23 matches the column count.
        final HashMap<String, TableInfo.Column> _columnsDbAsset = new HashMap<String, TableInfo.Column>(23);
        _columnsDbAsset.put("uid", new TableInfo.Column("uid", "TEXT", true, 1));
        _columnsDbAsset.put("cloudId", new TableInfo.Column("cloudId", "INTEGER", true, 0));
        _columnsDbAsset.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsDbAsset.put("mime", new TableInfo.Column("mime", "INTEGER", true, 0));
        _columnsDbAsset.put("generatedAt", new TableInfo.Column("generatedAt", "INTEGER", true, 0));
        _columnsDbAsset.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0));
        _columnsDbAsset.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsDbAsset.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsDbAsset.put("resSize", new TableInfo.Column("resSize", "INTEGER", true, 0));
        _columnsDbAsset.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsDbAsset.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        // notNull false here mirrors the nullable sourceAssetId TEXT in createAllTables. Changing
        // either side on its own makes every migrated file fail this check.
        _columnsDbAsset.put("sourceAssetId", new TableInfo.Column("sourceAssetId", "TEXT", false, 0));
        _columnsDbAsset.put("start", new TableInfo.Column("start", "INTEGER", true, 0));
        _columnsDbAsset.put("end", new TableInfo.Column("end", "INTEGER", true, 0));
        _columnsDbAsset.put("keyFrame", new TableInfo.Column("keyFrame", "INTEGER", true, 0));
        _columnsDbAsset.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsDbAsset.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", true, 0));
        _columnsDbAsset.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsDbAsset.put("uploadedTime", new TableInfo.Column("uploadedTime", "INTEGER", true, 0));
        _columnsDbAsset.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0));
        _columnsDbAsset.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsDbAsset.put("bizTags", new TableInfo.Column("bizTags", "TEXT", false, 0));
        _columnsDbAsset.put("importBy", new TableInfo.Column("importBy", "INTEGER", true, 0));
        // Capacity 0 reflects that DbAsset declares no foreign keys; the empty expected set must
        // equal the empty set read from the file.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbAsset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbAsset = new HashSet<TableInfo.Index>(1);
        // TableInfo.Index takes the index name, whether it is unique, and its columns in order.
        // false matches the plain CREATE INDEX in createAllTables.
        _indicesDbAsset.add(new TableInfo.Index("index_DbAsset_generatedAt", false, Arrays.asList("generatedAt")));
        final TableInfo _infoDbAsset = new TableInfo("DbAsset", _columnsDbAsset, _foreignKeysDbAsset, _indicesDbAsset);
        final TableInfo _existingDbAsset = TableInfo.read(_db, "DbAsset");
        // Equality covers the table name, each column's type, nullability and key position, the
        // foreign keys and the indexes. Any difference, including an extra or missing column,
        // leads to the throw.
        if (! _infoDbAsset.equals(_existingDbAsset)) {
          // The message prints the expected TableInfo followed by the one found, so the log shows
          // which column, key or index differs.
          throw new IllegalStateException("Migration didn't properly handle DbAsset(cn.lorriren.repository.persistent.DbAsset).\n"
                  + " Expected:\n" + _infoDbAsset + "\n"
                  + " Found:\n" + _existingDbAsset);
        }
        // DbAlbum: ten columns with localId at key position 1. Only name and coverResourceId have
        // notNull false, and both the foreign key and index sets stay empty.
        final HashMap<String, TableInfo.Column> _columnsDbAlbum = new HashMap<String, TableInfo.Column>(10);
        _columnsDbAlbum.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1));
        _columnsDbAlbum.put("isPrivacy", new TableInfo.Column("isPrivacy", "INTEGER", true, 0));
        _columnsDbAlbum.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDbAlbum.put("creator", new TableInfo.Column("creator", "INTEGER", true, 0));
        _columnsDbAlbum.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
        _columnsDbAlbum.put("coverResourceId", new TableInfo.Column("coverResourceId", "TEXT", false, 0));
        _columnsDbAlbum.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        _columnsDbAlbum.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsDbAlbum.put("idType", new TableInfo.Column("idType", "INTEGER", true, 0));
        _columnsDbAlbum.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbAlbum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbAlbum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbAlbum = new TableInfo("DbAlbum", _columnsDbAlbum, _foreignKeysDbAlbum, _indicesDbAlbum);
        final TableInfo _existingDbAlbum = TableInfo.read(_db, "DbAlbum");
        if (! _infoDbAlbum.equals(_existingDbAlbum)) {
          throw new IllegalStateException("Migration didn't properly handle DbAlbum(cn.lorriren.repository.persistent.DbAlbum).\n"
                  + " Expected:\n" + _infoDbAlbum + "\n"
                  + " Found:\n" + _existingDbAlbum);
        }
        // DbFace: fourteen columns with faceId as the key. data and the four edge columns are the
        // nullable ones, matching createAllTables.
        final HashMap<String, TableInfo.Column> _columnsDbFace = new HashMap<String, TableInfo.Column>(14);
        _columnsDbFace.put("faceId", new TableInfo.Column("faceId", "INTEGER", true, 1));
        _columnsDbFace.put("asset_id", new TableInfo.Column("asset_id", "TEXT", false, 0));
        _columnsDbFace.put("videoFrame", new TableInfo.Column("videoFrame", "INTEGER", true, 0));
        _columnsDbFace.put("yaw", new TableInfo.Column("yaw", "REAL", true, 0));
        _columnsDbFace.put("pitch", new TableInfo.Column("pitch", "REAL", true, 0));
        _columnsDbFace.put("roll", new TableInfo.Column("roll", "REAL", true, 0));
        _columnsDbFace.put("realFaceProb", new TableInfo.Column("realFaceProb", "REAL", true, 0));
        _columnsDbFace.put("quality", new TableInfo.Column("quality", "REAL", true, 0));
        _columnsDbFace.put("happyScore", new TableInfo.Column("happyScore", "REAL", true, 0));
        _columnsDbFace.put("data", new TableInfo.Column("data", "BLOB", false, 0));
        _columnsDbFace.put("left", new TableInfo.Column("left", "REAL", false, 0));
        _columnsDbFace.put("right", new TableInfo.Column("right", "REAL", false, 0));
        _columnsDbFace.put("top", new TableInfo.Column("top", "REAL", false, 0));
        _columnsDbFace.put("bottom", new TableInfo.Column("bottom", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbFace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbFace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbFace = new TableInfo("DbFace", _columnsDbFace, _foreignKeysDbFace, _indicesDbFace);
        final TableInfo _existingDbFace = TableInfo.read(_db, "DbFace");
        if (! _infoDbFace.equals(_existingDbFace)) {
          throw new IllegalStateException("Migration didn't properly handle DbFace(cn.lorriren.repository.persistent.DbFace).\n"
                  + " Expected:\n" + _infoDbFace + "\n"
                  + " Found:\n" + _existingDbFace);
        }
        // DbCvRecord: seven columns, all with notNull true, and assetId as the TEXT key.
        final HashMap<String, TableInfo.Column> _columnsDbCvRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsDbCvRecord.put("assetId", new TableInfo.Column("assetId", "TEXT", true, 1));
        _columnsDbCvRecord.put("isBitmapDecodeNull", new TableInfo.Column("isBitmapDecodeNull", "INTEGER", true, 0));
        _columnsDbCvRecord.put("isPorn", new TableInfo.Column("isPorn", "INTEGER", true, 0));
        _columnsDbCvRecord.put("isSimilarity", new TableInfo.Column("isSimilarity", "INTEGER", true, 0));
        _columnsDbCvRecord.put("cloudFaceVersion", new TableInfo.Column("cloudFaceVersion", "INTEGER", true, 0));
        _columnsDbCvRecord.put("localFaceVersion", new TableInfo.Column("localFaceVersion", "INTEGER", true, 0));
        _columnsDbCvRecord.put("localC1Version", new TableInfo.Column("localC1Version", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbCvRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbCvRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbCvRecord = new TableInfo("DbCvRecord", _columnsDbCvRecord, _foreignKeysDbCvRecord, _indicesDbCvRecord);
        final TableInfo _existingDbCvRecord = TableInfo.read(_db, "DbCvRecord");
        if (! _infoDbCvRecord.equals(_existingDbCvRecord)) {
          throw new IllegalStateException("Migration didn't properly handle DbCvRecord(cn.lorriren.repository.persistent.DbCvRecord).\n"
                  + " Expected:\n" + _infoDbCvRecord + "\n"
                  + " Found:\n" + _existingDbCvRecord);
        }
        // DbCluster: nine columns keyed by id. Its own foreign key set is empty, because the
        // reference to it is recorded on DbFaceCluster below.
        final HashMap<String, TableInfo.Column> _columnsDbCluster = new HashMap<String, TableInfo.Column>(9);
        _columnsDbCluster.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDbCluster.put("coverFaceId", new TableInfo.Column("coverFaceId", "INTEGER", true, 0));
        _columnsDbCluster.put("coverAssetId", new TableInfo.Column("coverAssetId", "TEXT", false, 0));
        _columnsDbCluster.put("coverUri", new TableInfo.Column("coverUri", "TEXT", false, 0));
        _columnsDbCluster.put("left", new TableInfo.Column("left", "REAL", false, 0));
        _columnsDbCluster.put("right", new TableInfo.Column("right", "REAL", false, 0));
        _columnsDbCluster.put("top", new TableInfo.Column("top", "REAL", false, 0));
        _columnsDbCluster.put("bottom", new TableInfo.Column("bottom", "REAL", false, 0));
        _columnsDbCluster.put("center", new TableInfo.Column("center", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbCluster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbCluster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbCluster = new TableInfo("DbCluster", _columnsDbCluster, _foreignKeysDbCluster, _indicesDbCluster);
        final TableInfo _existingDbCluster = TableInfo.read(_db, "DbCluster");
        if (! _infoDbCluster.equals(_existingDbCluster)) {
          throw new IllegalStateException("Migration didn't properly handle DbCluster(cn.lorriren.repository.persistent.DbCluster).\n"
                  + " Expected:\n" + _infoDbCluster + "\n"
                  + " Found:\n" + _existingDbCluster);
        }
        // DbTag: three columns, with tag_id as the key and only name nullable.
        final HashMap<String, TableInfo.Column> _columnsDbTag = new HashMap<String, TableInfo.Column>(3);
        _columnsDbTag.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", true, 1));
        _columnsDbTag.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDbTag.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbTag = new TableInfo("DbTag", _columnsDbTag, _foreignKeysDbTag, _indicesDbTag);
        final TableInfo _existingDbTag = TableInfo.read(_db, "DbTag");
        if (! _infoDbTag.equals(_existingDbTag)) {
          throw new IllegalStateException("Migration didn't properly handle DbTag(cn.lorriren.repository.persistent.DbTag).\n"
                  + " Expected:\n" + _infoDbTag + "\n"
                  + " Found:\n" + _existingDbTag);
        }
        // DbPeopleMark: relation is INTEGER with notNull false, the only nullable integer column
        // expected in this table.
        final HashMap<String, TableInfo.Column> _columnsDbPeopleMark = new HashMap<String, TableInfo.Column>(7);
        _columnsDbPeopleMark.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDbPeopleMark.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDbPeopleMark.put("coverUri", new TableInfo.Column("coverUri", "TEXT", false, 0));
        _columnsDbPeopleMark.put("relation", new TableInfo.Column("relation", "INTEGER", false, 0));
        _columnsDbPeopleMark.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0));
        _columnsDbPeopleMark.put("centers", new TableInfo.Column("centers", "TEXT", false, 0));
        _columnsDbPeopleMark.put("clusters", new TableInfo.Column("clusters", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbPeopleMark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbPeopleMark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbPeopleMark = new TableInfo("DbPeopleMark", _columnsDbPeopleMark, _foreignKeysDbPeopleMark, _indicesDbPeopleMark);
        final TableInfo _existingDbPeopleMark = TableInfo.read(_db, "DbPeopleMark");
        if (! _infoDbPeopleMark.equals(_existingDbPeopleMark)) {
          throw new IllegalStateException("Migration didn't properly handle DbPeopleMark(cn.lorriren.repository.persistent.DbPeopleMark).\n"
                  + " Expected:\n" + _infoDbPeopleMark + "\n"
                  + " Found:\n" + _existingDbPeopleMark);
        }
        // A composite-key example: faceId gets position 1 and clusterId position 2, in the same
        // order as PRIMARY KEY(`faceId`, `clusterId`). Swapping the positions here, or the key
        // order in createAllTables, would fail the check.
        final HashMap<String, TableInfo.Column> _columnsDbFaceCluster = new HashMap<String, TableInfo.Column>(2);
        _columnsDbFaceCluster.put("faceId", new TableInfo.Column("faceId", "INTEGER", true, 1));
        _columnsDbFaceCluster.put("clusterId", new TableInfo.Column("clusterId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbFaceCluster = new HashSet<TableInfo.ForeignKey>(1);
        // TableInfo.ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. Here both actions are CASCADE,
        // matching the DDL, and clusterId maps to DbCluster.id.
        _foreignKeysDbFaceCluster.add(new TableInfo.ForeignKey("DbCluster", "CASCADE", "CASCADE", Arrays.asList("clusterId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDbFaceCluster = new HashSet<TableInfo.Index>(1);
        _indicesDbFaceCluster.add(new TableInfo.Index("index_DbFaceCluster_clusterId", false, Arrays.asList("clusterId")));
        final TableInfo _infoDbFaceCluster = new TableInfo("DbFaceCluster", _columnsDbFaceCluster, _foreignKeysDbFaceCluster, _indicesDbFaceCluster);
        final TableInfo _existingDbFaceCluster = TableInfo.read(_db, "DbFaceCluster");
        if (! _infoDbFaceCluster.equals(_existingDbFaceCluster)) {
          throw new IllegalStateException("Migration didn't properly handle DbFaceCluster(cn.lorriren.repository.persistent.DbFaceCluster).\n"
                  + " Expected:\n" + _infoDbFaceCluster + "\n"
                  + " Found:\n" + _existingDbFaceCluster);
        }
        // DbLocation: a TEXT id key and six nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsDbLocation = new HashMap<String, TableInfo.Column>(7);
        _columnsDbLocation.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDbLocation.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsDbLocation.put("province", new TableInfo.Column("province", "TEXT", false, 0));
        _columnsDbLocation.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsDbLocation.put("district", new TableInfo.Column("district", "TEXT", false, 0));
        _columnsDbLocation.put("street", new TableInfo.Column("street", "TEXT", false, 0));
        _columnsDbLocation.put("business", new TableInfo.Column("business", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbLocation = new TableInfo("DbLocation", _columnsDbLocation, _foreignKeysDbLocation, _indicesDbLocation);
        final TableInfo _existingDbLocation = TableInfo.read(_db, "DbLocation");
        if (! _infoDbLocation.equals(_existingDbLocation)) {
          throw new IllegalStateException("Migration didn't properly handle DbLocation(cn.lorriren.repository.persistent.DbLocation).\n"
                  + " Expected:\n" + _infoDbLocation + "\n"
                  + " Found:\n" + _existingDbLocation);
        }
        // DbMoment: twenty columns with id at position 1. Eight have notNull true and the twelve
        // TEXT columns false, exactly as created.
        final HashMap<String, TableInfo.Column> _columnsDbMoment = new HashMap<String, TableInfo.Column>(20);
        _columnsDbMoment.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDbMoment.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsDbMoment.put("composeType", new TableInfo.Column("composeType", "TEXT", false, 0));
        _columnsDbMoment.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsDbMoment.put("coverPath", new TableInfo.Column("coverPath", "TEXT", false, 0));
        _columnsDbMoment.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsDbMoment.put("briefTitle", new TableInfo.Column("briefTitle", "TEXT", false, 0));
        _columnsDbMoment.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0));
        _columnsDbMoment.put("assets", new TableInfo.Column("assets", "TEXT", false, 0));
        _columnsDbMoment.put("assetsPath", new TableInfo.Column("assetsPath", "TEXT", false, 0));
        _columnsDbMoment.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
        _columnsDbMoment.put("assetOrderBy", new TableInfo.Column("assetOrderBy", "INTEGER", true, 0));
        _columnsDbMoment.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsDbMoment.put("lastedContentTime", new TableInfo.Column("lastedContentTime", "INTEGER", true, 0));
        _columnsDbMoment.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsDbMoment.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsDbMoment.put("province", new TableInfo.Column("province", "TEXT", false, 0));
        _columnsDbMoment.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsDbMoment.put("person", new TableInfo.Column("person", "TEXT", false, 0));
        _columnsDbMoment.put("version", new TableInfo.Column("version", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbMoment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbMoment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbMoment = new TableInfo("DbMoment", _columnsDbMoment, _foreignKeysDbMoment, _indicesDbMoment);
        final TableInfo _existingDbMoment = TableInfo.read(_db, "DbMoment");
        if (! _infoDbMoment.equals(_existingDbMoment)) {
          throw new IllegalStateException("Migration didn't properly handle DbMoment(cn.lorriren.repository.persistent.DbMoment).\n"
                  + " Expected:\n" + _infoDbMoment + "\n"
                  + " Found:\n" + _existingDbMoment);
        }
        // DbSearchIndex: a single TEXT key column and nothing else.
        final HashMap<String, TableInfo.Column> _columnsDbSearchIndex = new HashMap<String, TableInfo.Column>(1);
        _columnsDbSearchIndex.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbSearchIndex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbSearchIndex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbSearchIndex = new TableInfo("DbSearchIndex", _columnsDbSearchIndex, _foreignKeysDbSearchIndex, _indicesDbSearchIndex);
        final TableInfo _existingDbSearchIndex = TableInfo.read(_db, "DbSearchIndex");
        if (! _infoDbSearchIndex.equals(_existingDbSearchIndex)) {
          throw new IllegalStateException("Migration didn't properly handle DbSearchIndex(cn.lorriren.repository.persistent.DbSearchIndex).\n"
                  + " Expected:\n" + _infoDbSearchIndex + "\n"
                  + " Found:\n" + _existingDbSearchIndex);
        }
        // DbSimilarityFeature: the assetId key plus a nullable BLOB feature column.
        final HashMap<String, TableInfo.Column> _columnsDbSimilarityFeature = new HashMap<String, TableInfo.Column>(2);
        _columnsDbSimilarityFeature.put("assetId", new TableInfo.Column("assetId", "TEXT", true, 1));
        _columnsDbSimilarityFeature.put("feature", new TableInfo.Column("feature", "BLOB", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbSimilarityFeature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbSimilarityFeature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbSimilarityFeature = new TableInfo("DbSimilarityFeature", _columnsDbSimilarityFeature, _foreignKeysDbSimilarityFeature, _indicesDbSimilarityFeature);
        final TableInfo _existingDbSimilarityFeature = TableInfo.read(_db, "DbSimilarityFeature");
        if (! _infoDbSimilarityFeature.equals(_existingDbSimilarityFeature)) {
          throw new IllegalStateException("Migration didn't properly handle DbSimilarityFeature(cn.lorriren.repository.persistent.DbSimilarityFeature).\n"
                  + " Expected:\n" + _infoDbSimilarityFeature + "\n"
                  + " Found:\n" + _existingDbSimilarityFeature);
        }
        // DbSyncAction: id is expected as INTEGER NOT NULL at key position 1. The Column entries
        // carry no AUTOINCREMENT flag, so that keyword is not part of this comparison.
        final HashMap<String, TableInfo.Column> _columnsDbSyncAction = new HashMap<String, TableInfo.Column>(6);
        _columnsDbSyncAction.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDbSyncAction.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0));
        _columnsDbSyncAction.put("action", new TableInfo.Column("action", "TEXT", false, 0));
        _columnsDbSyncAction.put("params", new TableInfo.Column("params", "TEXT", false, 0));
        _columnsDbSyncAction.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
        _columnsDbSyncAction.put("operateSize", new TableInfo.Column("operateSize", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbSyncAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbSyncAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbSyncAction = new TableInfo("DbSyncAction", _columnsDbSyncAction, _foreignKeysDbSyncAction, _indicesDbSyncAction);
        final TableInfo _existingDbSyncAction = TableInfo.read(_db, "DbSyncAction");
        if (! _infoDbSyncAction.equals(_existingDbSyncAction)) {
          throw new IllegalStateException("Migration didn't properly handle DbSyncAction(cn.lorriren.repository.persistent.DbSyncAction).\n"
                  + " Expected:\n" + _infoDbSyncAction + "\n"
                  + " Found:\n" + _existingDbSyncAction);
        }
        // DbBackupTask: five INTEGER columns keyed by id, all with notNull true.
        final HashMap<String, TableInfo.Column> _columnsDbBackupTask = new HashMap<String, TableInfo.Column>(5);
        _columnsDbBackupTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDbBackupTask.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsDbBackupTask.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsDbBackupTask.put("holdReason", new TableInfo.Column("holdReason", "INTEGER", true, 0));
        _columnsDbBackupTask.put("event", new TableInfo.Column("event", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbBackupTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbBackupTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbBackupTask = new TableInfo("DbBackupTask", _columnsDbBackupTask, _foreignKeysDbBackupTask, _indicesDbBackupTask);
        final TableInfo _existingDbBackupTask = TableInfo.read(_db, "DbBackupTask");
        if (! _infoDbBackupTask.equals(_existingDbBackupTask)) {
          throw new IllegalStateException("Migration didn't properly handle DbBackupTask(cn.lorriren.repository.persistent.DbBackupTask).\n"
                  + " Expected:\n" + _infoDbBackupTask + "\n"
                  + " Found:\n" + _existingDbBackupTask);
        }
        // DbBackupItem: the assetId key, a nullable errMsg, and the non-unique state index.
        final HashMap<String, TableInfo.Column> _columnsDbBackupItem = new HashMap<String, TableInfo.Column>(4);
        _columnsDbBackupItem.put("assetId", new TableInfo.Column("assetId", "TEXT", true, 1));
        _columnsDbBackupItem.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsDbBackupItem.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", true, 0));
        _columnsDbBackupItem.put("errMsg", new TableInfo.Column("errMsg", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbBackupItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbBackupItem = new HashSet<TableInfo.Index>(1);
        _indicesDbBackupItem.add(new TableInfo.Index("index_DbBackupItem_state", false, Arrays.asList("state")));
        final TableInfo _infoDbBackupItem = new TableInfo("DbBackupItem", _columnsDbBackupItem, _foreignKeysDbBackupItem, _indicesDbBackupItem);
        final TableInfo _existingDbBackupItem = TableInfo.read(_db, "DbBackupItem");
        if (! _infoDbBackupItem.equals(_existingDbBackupItem)) {
          throw new IllegalStateException("Migration didn't properly handle DbBackupItem(cn.lorriren.repository.persistent.DbBackupItem).\n"
                  + " Expected:\n" + _infoDbBackupItem + "\n"
                  + " Found:\n" + _existingDbBackupItem);
        }
        // DbBackupItemRelation: taskId at position 1 and assetId at position 2, matching PRIMARY
        // KEY(`taskId`, `assetId`).
        final HashMap<String, TableInfo.Column> _columnsDbBackupItemRelation = new HashMap<String, TableInfo.Column>(2);
        _columnsDbBackupItemRelation.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1));
        _columnsDbBackupItemRelation.put("assetId", new TableInfo.Column("assetId", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbBackupItemRelation = new HashSet<TableInfo.ForeignKey>(2);
        // The argument order is ON DELETE then ON UPDATE, so CASCADE then NO ACTION corresponds to
        // ON UPDATE NO ACTION ON DELETE CASCADE in the DDL, where the clauses appear in the
        // opposite order.
        _foreignKeysDbBackupItemRelation.add(new TableInfo.ForeignKey("DbBackupTask", "CASCADE", "NO ACTION", Arrays.asList("taskId"), Arrays.asList("id")));
        _foreignKeysDbBackupItemRelation.add(new TableInfo.ForeignKey("DbBackupItem", "CASCADE", "NO ACTION", Arrays.asList("assetId"), Arrays.asList("assetId")));
        // Only the assetId index is expected. taskId has none because it leads the primary key.
        final HashSet<TableInfo.Index> _indicesDbBackupItemRelation = new HashSet<TableInfo.Index>(1);
        _indicesDbBackupItemRelation.add(new TableInfo.Index("index_DbBackupItemRelation_assetId", false, Arrays.asList("assetId")));
        final TableInfo _infoDbBackupItemRelation = new TableInfo("DbBackupItemRelation", _columnsDbBackupItemRelation, _foreignKeysDbBackupItemRelation, _indicesDbBackupItemRelation);
        final TableInfo _existingDbBackupItemRelation = TableInfo.read(_db, "DbBackupItemRelation");
        if (! _infoDbBackupItemRelation.equals(_existingDbBackupItemRelation)) {
          throw new IllegalStateException("Migration didn't properly handle DbBackupItemRelation(cn.lorriren.repository.persistent.DbBackupItemRelation).\n"
                  + " Expected:\n" + _infoDbBackupItemRelation + "\n"
                  + " Found:\n" + _existingDbBackupItemRelation);
        }
        // DbGifMoment: seven columns with only assets nullable, plus the non-unique contentTime
        // index.
        final HashMap<String, TableInfo.Column> _columnsDbGifMoment = new HashMap<String, TableInfo.Column>(7);
        _columnsDbGifMoment.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDbGifMoment.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsDbGifMoment.put("assets", new TableInfo.Column("assets", "TEXT", false, 0));
        _columnsDbGifMoment.put("contentTime", new TableInfo.Column("contentTime", "INTEGER", true, 0));
        _columnsDbGifMoment.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsDbGifMoment.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsDbGifMoment.put("hasCover", new TableInfo.Column("hasCover", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbGifMoment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbGifMoment = new HashSet<TableInfo.Index>(1);
        _indicesDbGifMoment.add(new TableInfo.Index("index_DbGifMoment_contentTime", false, Arrays.asList("contentTime")));
        final TableInfo _infoDbGifMoment = new TableInfo("DbGifMoment", _columnsDbGifMoment, _foreignKeysDbGifMoment, _indicesDbGifMoment);
        final TableInfo _existingDbGifMoment = TableInfo.read(_db, "DbGifMoment");
        if (! _infoDbGifMoment.equals(_existingDbGifMoment)) {
          throw new IllegalStateException("Migration didn't properly handle DbGifMoment(cn.lorriren.repository.persistent.DbGifMoment).\n"
                  + " Expected:\n" + _infoDbGifMoment + "\n"
                  + " Found:\n" + _existingDbGifMoment);
        }
        // DbAutoBackup: three columns with notNull true and a TEXT id key.
        final HashMap<String, TableInfo.Column> _columnsDbAutoBackup = new HashMap<String, TableInfo.Column>(3);
        _columnsDbAutoBackup.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDbAutoBackup.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsDbAutoBackup.put("autoBackup", new TableInfo.Column("autoBackup", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbAutoBackup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbAutoBackup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbAutoBackup = new TableInfo("DbAutoBackup", _columnsDbAutoBackup, _foreignKeysDbAutoBackup, _indicesDbAutoBackup);
        final TableInfo _existingDbAutoBackup = TableInfo.read(_db, "DbAutoBackup");
        if (! _infoDbAutoBackup.equals(_existingDbAutoBackup)) {
          throw new IllegalStateException("Migration didn't properly handle DbAutoBackup(cn.lorriren.repository.persistent.DbAutoBackup).\n"
                  + " Expected:\n" + _infoDbAutoBackup + "\n"
                  + " Found:\n" + _existingDbAutoBackup);
        }
        // DbUserState: key at position 1 and a nullable value.
        final HashMap<String, TableInfo.Column> _columnsDbUserState = new HashMap<String, TableInfo.Column>(2);
        _columnsDbUserState.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsDbUserState.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbUserState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbUserState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbUserState = new TableInfo("DbUserState", _columnsDbUserState, _foreignKeysDbUserState, _indicesDbUserState);
        final TableInfo _existingDbUserState = TableInfo.read(_db, "DbUserState");
        if (! _infoDbUserState.equals(_existingDbUserState)) {
          throw new IllegalStateException("Migration didn't properly handle DbUserState(cn.lorriren.repository.DbUserState).\n"
                  + " Expected:\n" + _infoDbUserState + "\n"
                  + " Found:\n" + _existingDbUserState);
        }
        // DbPhotoLibWhiteList: a TEXT key plus two columns with notNull true.
        final HashMap<String, TableInfo.Column> _columnsDbPhotoLibWhiteList = new HashMap<String, TableInfo.Column>(3);
        _columnsDbPhotoLibWhiteList.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsDbPhotoLibWhiteList.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsDbPhotoLibWhiteList.put("showInLib", new TableInfo.Column("showInLib", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbPhotoLibWhiteList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbPhotoLibWhiteList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbPhotoLibWhiteList = new TableInfo("DbPhotoLibWhiteList", _columnsDbPhotoLibWhiteList, _foreignKeysDbPhotoLibWhiteList, _indicesDbPhotoLibWhiteList);
        final TableInfo _existingDbPhotoLibWhiteList = TableInfo.read(_db, "DbPhotoLibWhiteList");
        if (! _infoDbPhotoLibWhiteList.equals(_existingDbPhotoLibWhiteList)) {
          throw new IllegalStateException("Migration didn't properly handle DbPhotoLibWhiteList(cn.lorriren.repository.persistent.DbPhotoLibWhiteList).\n"
                  + " Expected:\n" + _infoDbPhotoLibWhiteList + "\n"
                  + " Found:\n" + _existingDbPhotoLibWhiteList);
        }
        // DbAssetExtra: twenty-one columns with assetId as the key. The four nullable entries are
        // the TEXT columns manufacturer, model, exposureTime and sourcePath.
        final HashMap<String, TableInfo.Column> _columnsDbAssetExtra = new HashMap<String, TableInfo.Column>(21);
        _columnsDbAssetExtra.put("assetId", new TableInfo.Column("assetId", "TEXT", true, 1));
        _columnsDbAssetExtra.put("faceScore", new TableInfo.Column("faceScore", "REAL", true, 0));
        _columnsDbAssetExtra.put("qualityScore", new TableInfo.Column("qualityScore", "REAL", true, 0));
        _columnsDbAssetExtra.put("sharpnessScore", new TableInfo.Column("sharpnessScore", "REAL", true, 0));
        _columnsDbAssetExtra.put("totalScore", new TableInfo.Column("totalScore", "REAL", true, 0));
        _columnsDbAssetExtra.put("meaninglessScore", new TableInfo.Column("meaninglessScore", "REAL", true, 0));
        _columnsDbAssetExtra.put("isPorn", new TableInfo.Column("isPorn", "INTEGER", true, 0));
        _columnsDbAssetExtra.put("hasBigBrother", new TableInfo.Column("hasBigBrother", "INTEGER", true, 0));
        _columnsDbAssetExtra.put("internalAsset", new TableInfo.Column("internalAsset", "INTEGER", true, 0));
        _columnsDbAssetExtra.put("similarId", new TableInfo.Column("similarId", "INTEGER", true, 0));
        _columnsDbAssetExtra.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0));
        _columnsDbAssetExtra.put("model", new TableInfo.Column("model", "TEXT", false, 0));
        _columnsDbAssetExtra.put("fNumber", new TableInfo.Column("fNumber", "REAL", true, 0));
        _columnsDbAssetExtra.put("exposureTime", new TableInfo.Column("exposureTime", "TEXT", false, 0));
        _columnsDbAssetExtra.put("iso", new TableInfo.Column("iso", "INTEGER", true, 0));
        _columnsDbAssetExtra.put("focalLength", new TableInfo.Column("focalLength", "REAL", true, 0));
        _columnsDbAssetExtra.put("flash", new TableInfo.Column("flash", "REAL", true, 0));
        _columnsDbAssetExtra.put("sourcePath", new TableInfo.Column("sourcePath", "TEXT", false, 0));
        _columnsDbAssetExtra.put("creator", new TableInfo.Column("creator", "INTEGER", true, 0));
        _columnsDbAssetExtra.put("cloudFaceFeatureVersion", new TableInfo.Column("cloudFaceFeatureVersion", "INTEGER", true, 0));
        _columnsDbAssetExtra.put("cloudC1Version", new TableInfo.Column("cloudC1Version", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbAssetExtra = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbAssetExtra = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbAssetExtra = new TableInfo("DbAssetExtra", _columnsDbAssetExtra, _foreignKeysDbAssetExtra, _indicesDbAssetExtra);
        final TableInfo _existingDbAssetExtra = TableInfo.read(_db, "DbAssetExtra");
        if (! _infoDbAssetExtra.equals(_existingDbAssetExtra)) {
          throw new IllegalStateException("Migration didn't properly handle DbAssetExtra(cn.lorriren.repository.persistent.DbAssetExtra).\n"
                  + " Expected:\n" + _infoDbAssetExtra + "\n"
                  + " Found:\n" + _existingDbAssetExtra);
        }
        // DbDownloadItem: assetId is the first entry, yet it has notNull false and key position 0.
        final HashMap<String, TableInfo.Column> _columnsDbDownloadItem = new HashMap<String, TableInfo.Column>(7);
        _columnsDbDownloadItem.put("assetId", new TableInfo.Column("assetId", "TEXT", false, 0));
        _columnsDbDownloadItem.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0));
        // requestId is the key column, so it gets position 1 even though it is the third entry.
        // Map order does not matter, because columns are matched by name.
        _columnsDbDownloadItem.put("requestId", new TableInfo.Column("requestId", "INTEGER", true, 1));
        // sourcePath is the only TEXT column in this table expected to be NOT NULL.
        _columnsDbDownloadItem.put("sourcePath", new TableInfo.Column("sourcePath", "TEXT", true, 0));
        _columnsDbDownloadItem.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsDbDownloadItem.put("errCode", new TableInfo.Column("errCode", "INTEGER", true, 0));
        _columnsDbDownloadItem.put("errMsg", new TableInfo.Column("errMsg", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbDownloadItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbDownloadItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbDownloadItem = new TableInfo("DbDownloadItem", _columnsDbDownloadItem, _foreignKeysDbDownloadItem, _indicesDbDownloadItem);
        final TableInfo _existingDbDownloadItem = TableInfo.read(_db, "DbDownloadItem");
        if (! _infoDbDownloadItem.equals(_existingDbDownloadItem)) {
          throw new IllegalStateException("Migration didn't properly handle DbDownloadItem(cn.lorriren.repository.persistent.DbDownloadItem).\n"
                  + " Expected:\n" + _infoDbDownloadItem + "\n"
                  + " Found:\n" + _existingDbDownloadItem);
        }
        // DbSpace: twenty columns keyed by id, with name, nickname and avatar_url as the only
        // notNull false entries.
        final HashMap<String, TableInfo.Column> _columnsDbSpace = new HashMap<String, TableInfo.Column>(20);
        _columnsDbSpace.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDbSpace.put("owner_id", new TableInfo.Column("owner_id", "INTEGER", true, 0));
        _columnsDbSpace.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDbSpace.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsDbSpace.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        _columnsDbSpace.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsDbSpace.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0));
        _columnsDbSpace.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        _columnsDbSpace.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsDbSpace.put("members", new TableInfo.Column("members", "INTEGER", true, 0));
        _columnsDbSpace.put("assets_size", new TableInfo.Column("assets_size", "INTEGER", true, 0));
        _columnsDbSpace.put("pin", new TableInfo.Column("pin", "INTEGER", true, 0));
        _columnsDbSpace.put("pinAt", new TableInfo.Column("pinAt", "INTEGER", true, 0));
        _columnsDbSpace.put("mute", new TableInfo.Column("mute", "INTEGER", true, 0));
        _columnsDbSpace.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0));
        _columnsDbSpace.put("unread_all", new TableInfo.Column("unread_all", "INTEGER", true, 0));
        _columnsDbSpace.put("quota", new TableInfo.Column("quota", "INTEGER", true, 0));
        _columnsDbSpace.put("usage", new TableInfo.Column("usage", "INTEGER", true, 0));
        _columnsDbSpace.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
        _columnsDbSpace.put("permission_add_activity", new TableInfo.Column("permission_add_activity", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbSpace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbSpace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbSpace = new TableInfo("DbSpace", _columnsDbSpace, _foreignKeysDbSpace, _indicesDbSpace);
        final TableInfo _existingDbSpace = TableInfo.read(_db, "DbSpace");
        if (! _infoDbSpace.equals(_existingDbSpace)) {
          throw new IllegalStateException("Migration didn't properly handle DbSpace(cn.lorriren.repository.persistent.space.DbSpace).\n"
                  + " Expected:\n" + _infoDbSpace + "\n"
                  + " Found:\n" + _existingDbSpace);
        }
        // DbSpaceMember: user_id is the only key column, and nickname and avatar_fid are nullable.
        final HashMap<String, TableInfo.Column> _columnsDbSpaceMember = new HashMap<String, TableInfo.Column>(7);
        _columnsDbSpaceMember.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1));
        _columnsDbSpaceMember.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsDbSpaceMember.put("avatar_fid", new TableInfo.Column("avatar_fid", "TEXT", false, 0));
        _columnsDbSpaceMember.put("level", new TableInfo.Column("level", "INTEGER", true, 0));
        _columnsDbSpaceMember.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0));
        _columnsDbSpaceMember.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsDbSpaceMember.put("membership", new TableInfo.Column("membership", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbSpaceMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbSpaceMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbSpaceMember = new TableInfo("DbSpaceMember", _columnsDbSpaceMember, _foreignKeysDbSpaceMember, _indicesDbSpaceMember);
        final TableInfo _existingDbSpaceMember = TableInfo.read(_db, "DbSpaceMember");
        if (! _infoDbSpaceMember.equals(_existingDbSpaceMember)) {
          throw new IllegalStateException("Migration didn't properly handle DbSpaceMember(cn.lorriren.repository.persistent.space.DbSpaceMember).\n"
                  + " Expected:\n" + _infoDbSpaceMember + "\n"
                  + " Found:\n" + _existingDbSpaceMember);
        }
        // DbPkg: every column, including the three TEXT ones, is expected with notNull true.
        final HashMap<String, TableInfo.Column> _columnsDbPkg = new HashMap<String, TableInfo.Column>(6);
        _columnsDbPkg.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDbPkg.put("pkgKey", new TableInfo.Column("pkgKey", "TEXT", true, 0));
        _columnsDbPkg.put("meta", new TableInfo.Column("meta", "TEXT", true, 0));
        _columnsDbPkg.put("assets", new TableInfo.Column("assets", "TEXT", true, 0));
        _columnsDbPkg.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsDbPkg.put("completeAt", new TableInfo.Column("completeAt", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbPkg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbPkg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbPkg = new TableInfo("DbPkg", _columnsDbPkg, _foreignKeysDbPkg, _indicesDbPkg);
        final TableInfo _existingDbPkg = TableInfo.read(_db, "DbPkg");
        if (! _infoDbPkg.equals(_existingDbPkg)) {
          throw new IllegalStateException("Migration didn't properly handle DbPkg(cn.lorriren.repository.persistent.DbPkg).\n"
                  + " Expected:\n" + _infoDbPkg + "\n"
                  + " Found:\n" + _existingDbPkg);
        }
        // DbSpaceActivity: eight columns keyed by activityId, with caption and likes nullable.
        final HashMap<String, TableInfo.Column> _columnsDbSpaceActivity = new HashMap<String, TableInfo.Column>(8);
        _columnsDbSpaceActivity.put("activityId", new TableInfo.Column("activityId", "INTEGER", true, 1));
        _columnsDbSpaceActivity.put("creator_id", new TableInfo.Column("creator_id", "INTEGER", true, 0));
        _columnsDbSpaceActivity.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        _columnsDbSpaceActivity.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsDbSpaceActivity.put("caption", new TableInfo.Column("caption", "TEXT", false, 0));
        _columnsDbSpaceActivity.put("likes", new TableInfo.Column("likes", "TEXT", false, 0));
        _columnsDbSpaceActivity.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        _columnsDbSpaceActivity.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbSpaceActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbSpaceActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbSpaceActivity = new TableInfo("DbSpaceActivity", _columnsDbSpaceActivity, _foreignKeysDbSpaceActivity, _indicesDbSpaceActivity);
        final TableInfo _existingDbSpaceActivity = TableInfo.read(_db, "DbSpaceActivity");
        if (! _infoDbSpaceActivity.equals(_existingDbSpaceActivity)) {
          throw new IllegalStateException("Migration didn't properly handle DbSpaceActivity(cn.lorriren.repository.persistent.space.DbSpaceActivity).\n"
                  + " Expected:\n" + _infoDbSpaceActivity + "\n"
                  + " Found:\n" + _existingDbSpaceActivity);
        }
        // DbSpaceComment: six columns keyed by id, with only content nullable.
        final HashMap<String, TableInfo.Column> _columnsDbSpaceComment = new HashMap<String, TableInfo.Column>(6);
        _columnsDbSpaceComment.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDbSpaceComment.put("activityId", new TableInfo.Column("activityId", "INTEGER", true, 0));
        _columnsDbSpaceComment.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", true, 0));
        _columnsDbSpaceComment.put("creatorId", new TableInfo.Column("creatorId", "INTEGER", true, 0));
        _columnsDbSpaceComment.put("replyTo", new TableInfo.Column("replyTo", "INTEGER", true, 0));
        _columnsDbSpaceComment.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbSpaceComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbSpaceComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbSpaceComment = new TableInfo("DbSpaceComment", _columnsDbSpaceComment, _foreignKeysDbSpaceComment, _indicesDbSpaceComment);
        final TableInfo _existingDbSpaceComment = TableInfo.read(_db, "DbSpaceComment");
        if (! _infoDbSpaceComment.equals(_existingDbSpaceComment)) {
          throw new IllegalStateException("Migration didn't properly handle DbSpaceComment(cn.lorriren.repository.persistent.space.DbSpaceComment).\n"
                  + " Expected:\n" + _infoDbSpaceComment + "\n"
                  + " Found:\n" + _existingDbSpaceComment);
        }
        // DbFileAssetMap: filePath key and nullable assetUid.
        final HashMap<String, TableInfo.Column> _columnsDbFileAssetMap = new HashMap<String, TableInfo.Column>(2);
        _columnsDbFileAssetMap.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 1));
        _columnsDbFileAssetMap.put("assetUid", new TableInfo.Column("assetUid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbFileAssetMap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbFileAssetMap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbFileAssetMap = new TableInfo("DbFileAssetMap", _columnsDbFileAssetMap, _foreignKeysDbFileAssetMap, _indicesDbFileAssetMap);
        final TableInfo _existingDbFileAssetMap = TableInfo.read(_db, "DbFileAssetMap");
        if (! _infoDbFileAssetMap.equals(_existingDbFileAssetMap)) {
          throw new IllegalStateException("Migration didn't properly handle DbFileAssetMap(cn.lorriren.repository.persistent.DbFileAssetMap).\n"
                  + " Expected:\n" + _infoDbFileAssetMap + "\n"
                  + " Found:\n" + _existingDbFileAssetMap);
        }
        // DbActivityAsset: activityId at position 1 and cloudId at 2; the column named index is
        // matched by name like any other.
        final HashMap<String, TableInfo.Column> _columnsDbActivityAsset = new HashMap<String, TableInfo.Column>(4);
        _columnsDbActivityAsset.put("activityId", new TableInfo.Column("activityId", "INTEGER", true, 1));
        _columnsDbActivityAsset.put("cloudId", new TableInfo.Column("cloudId", "INTEGER", true, 2));
        _columnsDbActivityAsset.put("assetId", new TableInfo.Column("assetId", "TEXT", false, 0));
        _columnsDbActivityAsset.put("index", new TableInfo.Column("index", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbActivityAsset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbActivityAsset = new HashSet<TableInfo.Index>(1);
        _indicesDbActivityAsset.add(new TableInfo.Index("index_DbActivityAsset_assetId", false, Arrays.asList("assetId")));
        final TableInfo _infoDbActivityAsset = new TableInfo("DbActivityAsset", _columnsDbActivityAsset, _foreignKeysDbActivityAsset, _indicesDbActivityAsset);
        final TableInfo _existingDbActivityAsset = TableInfo.read(_db, "DbActivityAsset");
        if (! _infoDbActivityAsset.equals(_existingDbActivityAsset)) {
          throw new IllegalStateException("Migration didn't properly handle DbActivityAsset(cn.lorriren.repository.persistent.space.DbActivityAsset).\n"
                  + " Expected:\n" + _infoDbActivityAsset + "\n"
                  + " Found:\n" + _existingDbActivityAsset);
        }
        // DbPostTask: ten columns keyed by id, with totalAssets and caption nullable.
        final HashMap<String, TableInfo.Column> _columnsDbPostTask = new HashMap<String, TableInfo.Column>(10);
        _columnsDbPostTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDbPostTask.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsDbPostTask.put("fromSpace", new TableInfo.Column("fromSpace", "INTEGER", true, 0));
        _columnsDbPostTask.put("toSpace", new TableInfo.Column("toSpace", "INTEGER", true, 0));
        _columnsDbPostTask.put("totalAssets", new TableInfo.Column("totalAssets", "TEXT", false, 0));
        _columnsDbPostTask.put("caption", new TableInfo.Column("caption", "TEXT", false, 0));
        _columnsDbPostTask.put("publisherId", new TableInfo.Column("publisherId", "INTEGER", true, 0));
        _columnsDbPostTask.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsDbPostTask.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
        _columnsDbPostTask.put("useMobile", new TableInfo.Column("useMobile", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbPostTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbPostTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbPostTask = new TableInfo("DbPostTask", _columnsDbPostTask, _foreignKeysDbPostTask, _indicesDbPostTask);
        final TableInfo _existingDbPostTask = TableInfo.read(_db, "DbPostTask");
        if (! _infoDbPostTask.equals(_existingDbPostTask)) {
          throw new IllegalStateException("Migration didn't properly handle DbPostTask(cn.lorriren.repository.persistent.space.DbPostTask).\n"
                  + " Expected:\n" + _infoDbPostTask + "\n"
                  + " Found:\n" + _existingDbPostTask);
        }
      }
    }, "4982f13eeb0f3e6479004fa8f1df4faf", "9f929026ce5a97bf090551e8b4e87d9d");
    // Packs the context and file name from Room's configuration together with openHelper as the
    // open callback. The helper built from this configuration routes create, upgrade, downgrade
    // and open events into RoomOpenHelper, and from there into the delegate above. A null
    // configuration.name asks for an in-memory database.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(openHelper)
        .build();
    // The factory comes from the configuration, so the helper implementation can be changed
    // without touching this class.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose changes the InvalidationTracker reports to observers; a table missing
   * here would be written without notifying anyone who watches it. The names must match the table
   * names exactly. They cover all thirty entity tables but not room_master_table.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "DbAsset","DbAlbum","DbFace","DbCvRecord","DbCluster","DbTag","DbPeopleMark","DbFaceCluster","DbLocation","DbMoment","DbSearchIndex","DbSimilarityFeature","DbSyncAction","DbBackupTask","DbBackupItem","DbBackupItemRelation","DbGifMoment","DbAutoBackup","DbUserState","DbPhotoLibWhiteList","DbAssetExtra","DbDownloadItem","DbSpace","DbSpaceMember","DbPkg","DbSpaceActivity","DbSpaceComment","DbFileAssetMap","DbActivityAsset","DbPostTask");
  }

  /**
   * Deletes every row from all thirty entity tables in one transaction while keeping the schema,
   * then checkpoints and compacts the file. room_master_table is left untouched, so the identity
   * check still passes on the next open.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    // Gets a writable connection from the open helper, opening the database first if needed.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Chooses the foreign-key strategy once. On Lollipop (API 21) and above the checks are
    // deferred inside the transaction; below it, enforcement is switched off around the whole
    // clear.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All thirty DELETEs share this transaction, so if any one of them fails, the whole clear is
      // rolled back in endTransaction.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys postpones constraint checks until commit and switches itself off when
        // the transaction ends. The DELETEs can therefore run in table order, whichever side of a
        // relation comes first.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // A plain DELETE with no WHERE clause. On API 21 and above, the ON DELETE CASCADE rules
      // still fire as parent tables are emptied; below it enforcement is off. Either way, the link
      // tables are also emptied by their own DELETEs.
      _db.execSQL("DELETE FROM `DbAsset`");
      _db.execSQL("DELETE FROM `DbAlbum`");
      _db.execSQL("DELETE FROM `DbFace`");
      _db.execSQL("DELETE FROM `DbCvRecord`");
      _db.execSQL("DELETE FROM `DbCluster`");
      _db.execSQL("DELETE FROM `DbTag`");
      _db.execSQL("DELETE FROM `DbPeopleMark`");
      _db.execSQL("DELETE FROM `DbFaceCluster`");
      _db.execSQL("DELETE FROM `DbLocation`");
      _db.execSQL("DELETE FROM `DbMoment`");
      _db.execSQL("DELETE FROM `DbSearchIndex`");
      _db.execSQL("DELETE FROM `DbSimilarityFeature`");
      _db.execSQL("DELETE FROM `DbSyncAction`");
      _db.execSQL("DELETE FROM `DbBackupTask`");
      _db.execSQL("DELETE FROM `DbBackupItem`");
      _db.execSQL("DELETE FROM `DbBackupItemRelation`");
      _db.execSQL("DELETE FROM `DbGifMoment`");
      _db.execSQL("DELETE FROM `DbAutoBackup`");
      _db.execSQL("DELETE FROM `DbUserState`");
      _db.execSQL("DELETE FROM `DbPhotoLibWhiteList`");
      _db.execSQL("DELETE FROM `DbAssetExtra`");
      _db.execSQL("DELETE FROM `DbDownloadItem`");
      _db.execSQL("DELETE FROM `DbSpace`");
      _db.execSQL("DELETE FROM `DbSpaceMember`");
      _db.execSQL("DELETE FROM `DbPkg`");
      _db.execSQL("DELETE FROM `DbSpaceActivity`");
      _db.execSQL("DELETE FROM `DbSpaceComment`");
      _db.execSQL("DELETE FROM `DbFileAssetMap`");
      _db.execSQL("DELETE FROM `DbActivityAsset`");
      _db.execSQL("DELETE FROM `DbPostTask`");
      // Reached only if every DELETE succeeded. If one throws, this call is skipped and
      // endTransaction in the finally block rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, committing or rolling back depending on whether the
      // transaction was marked successful.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log back into the main file so the deleted rows
      // leave the log too. The result of the query is closed at once because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is only issued when _db.inTransaction() is false, after
      // the transaction above has ended.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the one AssetDao_Impl bound to this database, building it on first use with
   * checked-twice locking. Later calls return the stored instance without locking.
   */
  @Override
  public AssetDao assetDao() {
    // Fast path: once the volatile field is set, this read needs no lock and returns the published
    // instance.
    if (_assetDao != null) {
      return _assetDao;
    } else {
      // Locks on the database object itself, the same monitor every DAO getter here uses.
      // First-time construction of different DAOs is therefore serialized.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // unlocked check and acquiring the monitor. Without this check, two instances could be
        // created.
        if(_assetDao == null) {
          _assetDao = new AssetDao_Impl(this);
        }
        // Returned from inside the lock, so the caller sees the value this thread either built or
        // found.
        return _assetDao;
      }
    }
  }

  /**
   * Lazily builds a single AlbumDao_Impl bound to this database, with the same locking as
   * assetDao().
   */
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

  /**
   * Lazily builds a single FaceDao_Impl bound to this database, with the same locking as
   * assetDao().
   */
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

  /**
   * Lazily builds a single CvRecordDao_Impl, shared by all callers of this database instance.
   */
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

  /**
   * Lazily builds a single ClusterDao_Impl, using the same checked-twice pattern and monitor as
   * the other getters.
   */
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

  /**
   * Lazily builds a single TagDao_Impl bound to this database.
   */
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

  /**
   * Lazily builds a single PeopleDao_Impl bound to this database.
   */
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

  /**
   * Lazily builds a single FaceClusterRelationDao_Impl bound to this database.
   */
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

  /**
   * Lazily builds a single LocationDao_Impl bound to this database.
   */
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

  /**
   * Lazily builds a single MomentDao_Impl bound to this database.
   */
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

  /**
   * Lazily builds a single SearchIndexDao_Impl bound to this database.
   */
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

  /**
   * Lazily builds a single SimilarityDao_Impl bound to this database.
   */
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

  /**
   * Lazily builds a single SyncActionDao_Impl bound to this database.
   */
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

  /**
   * Lazily builds a single BackupDao_Impl bound to this database.
   */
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

  /**
   * Lazily builds a single AutoBackupDao_Impl bound to this database.
   */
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

  /**
   * Lazily builds a single UserStateDao_Impl bound to this database.
   */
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
   * Lazily builds a single ConfigDao_Impl bound to this database.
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

  /**
   * Lazily builds a single AssetExtraDao_Impl bound to this database.
   */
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

  /**
   * Lazily builds a single DownloadDao_Impl bound to this database.
   */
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
   * Lazily builds a single SpaceDao_Impl, one of the DAOs imported from the space subpackage,
   * bound to this database.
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

  /**
   * Lazily builds a single SpaceMemberDao_Impl from the space subpackage, bound to this database.
   */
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

  /**
   * Lazily builds a single PkgDao_Impl bound to this database.
   */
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

  /**
   * Lazily builds a single SpaceActivityDao_Impl from the space subpackage, bound to this
   * database.
   */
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

  /**
   * Lazily builds a single SpaceCommentDao_Impl from the space subpackage, bound to this database.
   */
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
   * Lazily builds a single FileAssetDao; the class constructed here is
   * FileAssetDao_SpaceDatabase_Impl rather than a FileAssetDao_Impl.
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

  /**
   * Lazily builds a single ActivityAssetDao_Impl from the space subpackage, bound to this
   * database.
   */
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
   * Lazily builds a single PostTaskDao_Impl from the space subpackage. It follows the same locking
   * as every getter above, so one instance serves all callers.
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
