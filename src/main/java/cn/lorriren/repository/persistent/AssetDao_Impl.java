/*
 * Stores and reads DbAsset rows in SQLite through Room. The constructor builds three statement
 * adapters once: insert-or-replace, delete by uid, and update by uid. Each adapter copies an
 * asset's fields onto numbered placeholders. The write methods run those adapters inside a
 * transaction on the shared database. The read methods bind their arguments, copy cursor columns
 * onto new DbAsset objects and then release the cursor and statement. getChange emits the table's
 * row count again each time the DbAsset table changes, and tag lists pass through DataConverter as
 * strings in both directions.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public class AssetDao_Impl implements AssetDao {
  /**
   * Shared database handle that every method uses for its transactions and queries.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose OR REPLACE clause lets a row that conflicts with a constraint be replaced
   * instead of failing, which is what makes upsertAll an upsert.
   */
  private final EntityInsertionAdapter<DbAsset> __insertionAdapterOfDbAsset;

  private final EntityDeletionOrUpdateAdapter<DbAsset> __deletionAdapterOfDbAsset;

  private final EntityDeletionOrUpdateAdapter<DbAsset> __updateAdapterOfDbAsset;

  public AssetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbAsset = new EntityInsertionAdapter<DbAsset>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list must match bind indexes 1 to 23 below, so any added or
        // moved column needs its placeholder and every later index shifted to match.
        return "INSERT OR REPLACE INTO `DbAsset`(`uid`,`cloudId`,`type`,`mime`,`generatedAt`,`orientation`,`width`,`height`,`resSize`,`latitude`,`longitude`,`sourceAssetId`,`start`,`end`,`keyFrame`,`status`,`deletedAt`,`duration`,`uploadedTime`,`locationId`,`tags`,`bizTags`,`importBy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbAsset value) {
        // Nullable String fields take an explicit bindNull branch, while primitive fields are
        // always bound directly.
        if (value.uid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uid);
        }
        stmt.bindLong(2, value.cloudId);
        stmt.bindLong(3, value.type);
        stmt.bindLong(4, value.mime);
        stmt.bindLong(5, value.generatedAt);
        stmt.bindLong(6, value.orientation);
        stmt.bindLong(7, value.width);
        stmt.bindLong(8, value.height);
        stmt.bindLong(9, value.resSize);
        // latitude and longitude are bound as REAL values, and as primitives they can never be
        // NULL.
        stmt.bindDouble(10, value.latitude);
        stmt.bindDouble(11, value.longitude);
        if (value.sourceAssetId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sourceAssetId);
        }
        stmt.bindLong(13, value.start);
        stmt.bindLong(14, value.end);
        stmt.bindLong(15, value.keyFrame);
        stmt.bindLong(16, value.status);
        stmt.bindLong(17, value.deletedAt);
        stmt.bindLong(18, value.duration);
        stmt.bindLong(19, value.uploadedTime);
        if (value.locationId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.locationId);
        }
        final String _tmp;
        // DataConverter turns the tag list into one string column, and if it returns null the
        // column stores NULL.
        _tmp = DataConverter.saveLongArrayList(value.tags);
        if (_tmp == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DataConverter.saveLongArrayList(value.bizTags);
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        // importBy fills the 23rd placeholder, the last one in the column list.
        stmt.bindLong(23, value.importBy);
      }
    };
    this.__deletionAdapterOfDbAsset = new EntityDeletionOrUpdateAdapter<DbAsset>(__db) {
      @Override
      public String createQuery() {
        // Only uid is bound for the delete, so the asset's other fields play no part in which row
        // is removed.
        return "DELETE FROM `DbAsset` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbAsset value) {
        if (value.uid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uid);
        }
      }
    };
    this.__updateAdapterOfDbAsset = new EntityDeletionOrUpdateAdapter<DbAsset>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the entity, and with OR ABORT a constraint violation
        // aborts the statement instead of replacing rows.
        return "UPDATE OR ABORT `DbAsset` SET `uid` = ?,`cloudId` = ?,`type` = ?,`mime` = ?,`generatedAt` = ?,`orientation` = ?,`width` = ?,`height` = ?,`resSize` = ?,`latitude` = ?,`longitude` = ?,`sourceAssetId` = ?,`start` = ?,`end` = ?,`keyFrame` = ?,`status` = ?,`deletedAt` = ?,`duration` = ?,`uploadedTime` = ?,`locationId` = ?,`tags` = ?,`bizTags` = ?,`importBy` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbAsset value) {
        if (value.uid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.uid);
        }
        stmt.bindLong(2, value.cloudId);
        stmt.bindLong(3, value.type);
        stmt.bindLong(4, value.mime);
        stmt.bindLong(5, value.generatedAt);
        stmt.bindLong(6, value.orientation);
        stmt.bindLong(7, value.width);
        stmt.bindLong(8, value.height);
        stmt.bindLong(9, value.resSize);
        stmt.bindDouble(10, value.latitude);
        stmt.bindDouble(11, value.longitude);
        if (value.sourceAssetId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sourceAssetId);
        }
        stmt.bindLong(13, value.start);
        stmt.bindLong(14, value.end);
        stmt.bindLong(15, value.keyFrame);
        stmt.bindLong(16, value.status);
        stmt.bindLong(17, value.deletedAt);
        stmt.bindLong(18, value.duration);
        stmt.bindLong(19, value.uploadedTime);
        if (value.locationId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.locationId);
        }
        final String _tmp;
        _tmp = DataConverter.saveLongArrayList(value.tags);
        if (_tmp == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DataConverter.saveLongArrayList(value.bizTags);
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        stmt.bindLong(23, value.importBy);
        // WHERE clause key
        if (value.uid == null) {
          // Parameter 24 is the lookup key, and it is the same uid that is bound at index 1, so
          // this update never changes a row's uid. A null uid matches no row, because `uid = NULL`
          // is never true in SQL.
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.uid);
        }
      }
    };
  }

  @Override
  public List<Long> upsertAll(DbAsset... assets) {
    // All inserts share one transaction, so if an exception escapes before
    // setTransactionSuccessful, endTransaction rolls the whole batch back. The returned list holds
    // one row id per asset in argument order, so two assets give two ids.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDbAsset.insertAndReturnIdsList(assets);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DbAsset asset) {
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so deleting an asset whose uid matches no row
      // passes silently.
      __deletionAdapterOfDbAsset.handle(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(DbAsset... assets) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple adds up the rows affected by each asset, so for three assets where only two
      // uids exist, the result is 2.
      _total += __updateAdapterOfDbAsset.handleMultiple(assets);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DbAsset asset) {
    __db.beginTransaction();
    try {
      // Same update as the varargs form, but the affected-row count is dropped.
      __updateAdapterOfDbAsset.handle(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DbAsset> getPage(final int limit, final int offset) {
    // Newest generatedAt comes first, and a page is chosen by row offset; with pages of 20, page 3
    // is limit 20 and offset 40.
    final String _sql = "SELECT * FROM DbAsset ORDER BY generatedAt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up once by name before the loop, and the lookup throws if the
      // result lacks that column.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfCloudId = _cursor.getColumnIndexOrThrow("cloudId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfGeneratedAt = _cursor.getColumnIndexOrThrow("generatedAt");
      final int _cursorIndexOfOrientation = _cursor.getColumnIndexOrThrow("orientation");
      final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final int _cursorIndexOfResSize = _cursor.getColumnIndexOrThrow("resSize");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSourceAssetId = _cursor.getColumnIndexOrThrow("sourceAssetId");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfEnd = _cursor.getColumnIndexOrThrow("end");
      final int _cursorIndexOfKeyFrame = _cursor.getColumnIndexOrThrow("keyFrame");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDeletedAt = _cursor.getColumnIndexOrThrow("deletedAt");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfUploadedTime = _cursor.getColumnIndexOrThrow("uploadedTime");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfBizTags = _cursor.getColumnIndexOrThrow("bizTags");
      final int _cursorIndexOfImportBy = _cursor.getColumnIndexOrThrow("importBy");
      // getCount presizes the list so that adding every row does not force the list to grow.
      final List<DbAsset> _result = new ArrayList<DbAsset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbAsset _item;
        _item = new DbAsset();
        _item.uid = _cursor.getString(_cursorIndexOfUid);
        _item.cloudId = _cursor.getLong(_cursorIndexOfCloudId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.mime = _cursor.getInt(_cursorIndexOfMime);
        _item.generatedAt = _cursor.getLong(_cursorIndexOfGeneratedAt);
        _item.orientation = _cursor.getInt(_cursorIndexOfOrientation);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.resSize = _cursor.getLong(_cursorIndexOfResSize);
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.sourceAssetId = _cursor.getString(_cursorIndexOfSourceAssetId);
        _item.start = _cursor.getLong(_cursorIndexOfStart);
        _item.end = _cursor.getLong(_cursorIndexOfEnd);
        _item.keyFrame = _cursor.getLong(_cursorIndexOfKeyFrame);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.deletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
        _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        _item.uploadedTime = _cursor.getLong(_cursorIndexOfUploadedTime);
        _item.locationId = _cursor.getString(_cursorIndexOfLocationId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTags);
        // restoreLongArray rebuilds the list from the stored string, and a NULL column reaches it
        // as a null string.
        _item.tags = DataConverter.restoreLongArray(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBizTags);
        _item.bizTags = DataConverter.restoreLongArray(_tmp_1);
        _item.importBy = _cursor.getInt(_cursorIndexOfImportBy);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getAssetIdByCloudId(final long cloudId) {
    final String _sql = "SELECT uid FROM DbAsset WHERE cloudId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cloudId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Only the first row is read, so a cloudId shared by several rows yields just one of their
      // uids, and no match yields null.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<Integer> getChange() {
    final String _sql = "SELECT Count(*) FROM DbAsset";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the callable on subscription and again whenever the DbAsset table is reported
    // changed, so subscribers receive the current row count after writes.
    return RxRoom.createFlowable(__db, new String[]{"DbAsset"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Count(*) returns a number even for an empty table, so an empty table emits 0 and the
            // null branches only guard the general mapping.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
