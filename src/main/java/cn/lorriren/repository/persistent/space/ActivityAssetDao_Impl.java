/*
 * Implements ActivityAssetDao on a Room database, binding SQL by hand against the DbActivityAsset
 * table. Reads build entity lists from cursors. Writes run inside a transaction through prebuilt
 * insert and update adapters. The count methods return RxJava Observables that Room queries again
 * whenever the table changes. Rows are keyed by activityId and cloudId, which the update statement
 * matches on.
 */
package cn.lorriren.repository.persistent.space;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class ActivityAssetDao_Impl implements ActivityAssetDao {
  // Shared by every query, transaction and observable in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDbActivityAsset;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDbActivityAsset;

  public ActivityAssetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because the statement is INSERT OR REPLACE, inserting a row whose key already exists
    // replaces the old row instead of failing.
    this.__insertionAdapterOfDbActivityAsset = new EntityInsertionAdapter<DbActivityAsset>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DbActivityAsset`(`activityId`,`cloudId`,`assetId`,`index`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbActivityAsset value) {
        // Bind positions 1 to 4 follow the column order in the INSERT statement.
        stmt.bindLong(1, value.activityId);
        stmt.bindLong(2, value.cloudId);
        // A null assetId is stored as SQL NULL, which is what getNoMd5 selects on.
        if (value.assetId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.assetId);
        }
        stmt.bindLong(4, value.index);
      }
    };
    this.__updateAdapterOfDbActivityAsset = new EntityDeletionOrUpdateAdapter<DbActivityAsset>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DbActivityAsset` SET `activityId` = ?,`cloudId` = ?,`assetId` = ?,`index` = ? WHERE `activityId` = ? AND `cloudId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbActivityAsset value) {
        stmt.bindLong(1, value.activityId);
        stmt.bindLong(2, value.cloudId);
        if (value.assetId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.assetId);
        }
        stmt.bindLong(4, value.index);
        // Positions 5 and 6 bind the WHERE key from the same object. An update can therefore only
        // change assetId and index of an existing row, and a row with a new key matches nothing.
        stmt.bindLong(5, value.activityId);
        stmt.bindLong(6, value.cloudId);
      }
    };
  }

  @Override
  public List<DbActivityAsset> get(final long activityId) {
    final String _sql = "SELECT * FROM DbActivityAsset WHERE activityId=?";
    // Takes a pooled statement with one argument slot, which is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws.
      final int activityIdIdx = _cursor.getColumnIndexOrThrow("activityId");
      final int cloudIdIdx = _cursor.getColumnIndexOrThrow("cloudId");
      final int assetIdIdx = _cursor.getColumnIndexOrThrow("assetId");
      final int indexIdx = _cursor.getColumnIndexOrThrow("index");
      // The list is presized from the cursor's row count. No rows gives an empty list, not null.
      final List<DbActivityAsset> _result = new ArrayList<DbActivityAsset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbActivityAsset _item;
        _item = new DbActivityAsset();
        _item.activityId = _cursor.getLong(activityIdIdx);
        _item.cloudId = _cursor.getLong(cloudIdIdx);
        _item.assetId = _cursor.getString(assetIdIdx);
        _item.index = _cursor.getInt(indexIdx);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbActivityAsset> getNoMd5() {
    // Selects rows whose assetId was stored as NULL. The query takes no arguments, so it has zero
    // slots.
    final String _sql = "SELECT * FROM DbActivityAsset WHERE assetId is null ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int activityIdIdx = _cursor.getColumnIndexOrThrow("activityId");
      final int cloudIdIdx = _cursor.getColumnIndexOrThrow("cloudId");
      final int assetIdIdx = _cursor.getColumnIndexOrThrow("assetId");
      final int indexIdx = _cursor.getColumnIndexOrThrow("index");
      final List<DbActivityAsset> _result = new ArrayList<DbActivityAsset>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbActivityAsset _item;
        _item = new DbActivityAsset();
        _item.activityId = _cursor.getLong(activityIdIdx);
        _item.cloudId = _cursor.getLong(cloudIdIdx);
        _item.assetId = _cursor.getString(assetIdIdx);
        _item.index = _cursor.getInt(indexIdx);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(DbActivityAsset... dbActivityAssets) {
    // All rows are written in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls everything back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbActivityAsset.insert(dbActivityAssets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DbActivityAsset... dbActivityAssets) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per row.
      __updateAdapterOfDbActivityAsset.handleMultiple(dbActivityAssets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<Integer> activityAssetChange(final long activityId) {
    final String _sql = "SELECT Count(*) FROM DbActivityAsset WHERE activityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    // Room runs call() on subscription and again each time DbActivityAsset is invalidated,
    // emitting the new count.
    return RxRoom.createObservable(__db, new String[]{"DbActivityAsset"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // COUNT(*) always yields one non-null row, so the result is the row count, which is 0
          // when the activity has none.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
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
    });
  }

  @Override
  public Observable<Integer> activityAssetChange() {
    final String _sql = "SELECT Count(*) FROM DbActivityAsset";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Follows the same pattern as the per-activity count, but counts the whole table and takes no
    // argument.
    return RxRoom.createObservable(__db, new String[]{"DbActivityAsset"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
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
    });
  }
}
