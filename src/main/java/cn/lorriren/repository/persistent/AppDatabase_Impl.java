/*
 * Room's concrete database for AppDatabase. It builds the SQLite open helper whose callback
 * creates, drops and validates three tables, and it registers those tables for change tracking. It
 * also creates each DAO lazily, one per database instance. The two hash strings given to
 * RoomOpenHelper let Room detect a stored schema that differs from the one expected here.
 * clearAllTables deletes every row in one transaction, then checkpoints the write-ahead log and
 * vacuums the file.
 */
package cn.lorriren.repository.persistent;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked fast path in the accessor never sees a partly built DAO.
   */
  private volatile FileAssetDao _fileAssetDao;

  private volatile GlobalStateDao _globalStateDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version. Opening a file at a different version without a migration triggers
    // the builder's fallback behaviour.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbFileAssetMap` (`filePath` TEXT NOT NULL, `assetUid` TEXT, PRIMARY KEY(`filePath`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbGlobalBackupState` (`spaceId` INTEGER NOT NULL, `remain` INTEGER NOT NULL, `error` INTEGER NOT NULL, `state` INTEGER NOT NULL, `holdReason` INTEGER NOT NULL, PRIMARY KEY(`spaceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DbGlobalDownloadState` (`spaceId` INTEGER NOT NULL, `remain` INTEGER NOT NULL, `error` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`spaceId`))");
        // The identity hash written here is what later opens compare against to confirm the schema
        // matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b0b55fecad4cbdebb717c3c7b634375a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three data tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `DbFileAssetMap`");
        _db.execSQL("DROP TABLE IF EXISTS `DbGlobalBackupState`");
        _db.execSQL("DROP TABLE IF EXISTS `DbGlobalDownloadState`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered on the builder, so the loop is
        // skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and change tracking is set up before any registered
        // callback's onOpen runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // For each table, the expected column set is built and compared with the schema read from
        // the file; any difference throws with both versions in the message. Each Column takes the
        // name, SQL type, NOT NULL flag and primary key position, where 1 marks the key column and
        // 0 any other.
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
        // Five expected columns, with spaceId as the only key column.
        final HashMap<String, TableInfo.Column> _columnsDbGlobalBackupState = new HashMap<String, TableInfo.Column>(5);
        _columnsDbGlobalBackupState.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", true, 1));
        _columnsDbGlobalBackupState.put("remain", new TableInfo.Column("remain", "INTEGER", true, 0));
        _columnsDbGlobalBackupState.put("error", new TableInfo.Column("error", "INTEGER", true, 0));
        _columnsDbGlobalBackupState.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsDbGlobalBackupState.put("holdReason", new TableInfo.Column("holdReason", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbGlobalBackupState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbGlobalBackupState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbGlobalBackupState = new TableInfo("DbGlobalBackupState", _columnsDbGlobalBackupState, _foreignKeysDbGlobalBackupState, _indicesDbGlobalBackupState);
        final TableInfo _existingDbGlobalBackupState = TableInfo.read(_db, "DbGlobalBackupState");
        if (! _infoDbGlobalBackupState.equals(_existingDbGlobalBackupState)) {
          throw new IllegalStateException("Migration didn't properly handle DbGlobalBackupState(cn.lorriren.repository.persistent.DbGlobalBackupState).\n"
                  + " Expected:\n" + _infoDbGlobalBackupState + "\n"
                  + " Found:\n" + _existingDbGlobalBackupState);
        }
        // Same layout as the backup state table, but without holdReason.
        final HashMap<String, TableInfo.Column> _columnsDbGlobalDownloadState = new HashMap<String, TableInfo.Column>(4);
        _columnsDbGlobalDownloadState.put("spaceId", new TableInfo.Column("spaceId", "INTEGER", true, 1));
        _columnsDbGlobalDownloadState.put("remain", new TableInfo.Column("remain", "INTEGER", true, 0));
        _columnsDbGlobalDownloadState.put("error", new TableInfo.Column("error", "INTEGER", true, 0));
        _columnsDbGlobalDownloadState.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbGlobalDownloadState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbGlobalDownloadState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbGlobalDownloadState = new TableInfo("DbGlobalDownloadState", _columnsDbGlobalDownloadState, _foreignKeysDbGlobalDownloadState, _indicesDbGlobalDownloadState);
        final TableInfo _existingDbGlobalDownloadState = TableInfo.read(_db, "DbGlobalDownloadState");
        if (! _infoDbGlobalDownloadState.equals(_existingDbGlobalDownloadState)) {
          throw new IllegalStateException("Migration didn't properly handle DbGlobalDownloadState(cn.lorriren.repository.persistent.DbGlobalDownloadState).\n"
                  + " Expected:\n" + _infoDbGlobalDownloadState + "\n"
                  + " Found:\n" + _existingDbGlobalDownloadState);
        }
      }
    }, "b0b55fecad4cbdebb717c3c7b634375a", "a29e89d6b5ae62b12a0131b7f0c379f7");
    // The helper is configured with the database file name and the callback above, then built by
    // the factory from the Room configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to these three tables notify observers that are watching them.
    return new InvalidationTracker(this, "DbFileAssetMap","DbGlobalBackupState","DbGlobalDownloadState");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because clearing and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DbFileAssetMap`");
      _db.execSQL("DELETE FROM `DbGlobalBackupState`");
      _db.execSQL("DELETE FROM `DbGlobalDownloadState`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint writes the log back into the main file first. VACUUM runs only outside a
      // transaction, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FileAssetDao fileAssetDao() {
    // Fast path with no locking once the DAO exists; the null check inside the lock stops a second
    // DAO from being built.
    if (_fileAssetDao != null) {
      return _fileAssetDao;
    } else {
      synchronized(this) {
        if(_fileAssetDao == null) {
          _fileAssetDao = new FileAssetDao_AppDatabase_Impl(this);
        }
        return _fileAssetDao;
      }
    }
  }

  @Override
  public GlobalStateDao globalStateDao() {
    // Same double-checked creation as the file asset DAO, guarded by the same instance lock.
    if (_globalStateDao != null) {
      return _globalStateDao;
    } else {
      synchronized(this) {
        if(_globalStateDao == null) {
          _globalStateDao = new GlobalStateDao_Impl(this);
        }
        return _globalStateDao;
      }
    }
  }
}
