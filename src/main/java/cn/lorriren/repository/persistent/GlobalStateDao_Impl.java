/*
 * Keeps per-space progress rows for backup and download in two tables and exposes them three ways.
 * Writers store rows with insert-or-replace, each inside its own transaction. Readers either take
 * one-shot list snapshots or subscribe to row-count Flowables. Each Flowable re-runs its COUNT
 * query whenever Room reports its table as changed. The backup row carries a holdReason column
 * that the download row lacks.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class GlobalStateDao_Impl implements GlobalStateDao {
  private final RoomDatabase __db;

  /**
   * Insert adapter for backup rows. The download adapter below is the same minus holdReason.
   */
  private final EntityInsertionAdapter<DbGlobalBackupState> __insertionAdapterOfDbGlobalBackupState;

  private final EntityInsertionAdapter<DbGlobalDownloadState> __insertionAdapterOfDbGlobalDownloadState;

  public GlobalStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbGlobalBackupState = new EntityInsertionAdapter<DbGlobalBackupState>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a key or uniqueness constraint is deleted and
        // replaced, so repeated writes keep only the latest values.
        return "INSERT OR REPLACE INTO `DbGlobalBackupState`(`spaceId`,`remain`,`error`,`state`,`holdReason`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DbGlobalBackupState entity) {
        // Binding is positional. Java fields remainCount and errCount go into the columns remain
        // and error, so the order here must follow the column list above.
        statement.bindLong(1, entity.spaceId);
        statement.bindLong(2, entity.remainCount);
        statement.bindLong(3, entity.errCount);
        statement.bindLong(4, entity.state);
        // holdReason is the fifth column and exists only in the backup table.
        statement.bindLong(5, entity.holdReason);
      }
    };
    this.__insertionAdapterOfDbGlobalDownloadState = new EntityInsertionAdapter<DbGlobalDownloadState>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DbGlobalDownloadState`(`spaceId`,`remain`,`error`,`state`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DbGlobalDownloadState entity) {
        // Same order as the backup binding, with four slots because there is no holdReason.
        statement.bindLong(1, entity.spaceId);
        statement.bindLong(2, entity.remainCount);
        statement.bindLong(3, entity.errCount);
        statement.bindLong(4, entity.state);
      }
    };
  }

  @Override
  public void insertBackupState(DbGlobalBackupState state) {
    // The insert commits only if it completes; an exception rolls it back in endTransaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbGlobalBackupState.insert(state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDownloadState(DbGlobalDownloadState state) {
    // Same transaction pattern as insertBackupState, on the download table.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbGlobalDownloadState.insert(state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DbGlobalBackupState> getBackupStates() {
    final String _sql = "SELECT * FROM DbGlobalBackupState";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails at once if a column is missing, instead of returning wrong
      // values.
      final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
      final int _cursorIndexOfRemainCount = _cursor.getColumnIndexOrThrow("remain");
      final int _cursorIndexOfErrCount = _cursor.getColumnIndexOrThrow("error");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfHoldReason = _cursor.getColumnIndexOrThrow("holdReason");
      final List<DbGlobalBackupState> _result = new ArrayList<DbGlobalBackupState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbGlobalBackupState _item;
        _item = new DbGlobalBackupState();
        // spaceId is read as long, and the counters and codes as int.
        _item.spaceId = _cursor.getLong(_cursorIndexOfSpaceId);
        _item.remainCount = _cursor.getInt(_cursorIndexOfRemainCount);
        _item.errCount = _cursor.getInt(_cursorIndexOfErrCount);
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _item.holdReason = _cursor.getInt(_cursorIndexOfHoldReason);
        _result.add(_item);
      }
      // Snapshot of all rows at call time; an empty table gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbGlobalDownloadState> getDownloadStates() {
    final String _sql = "SELECT * FROM DbGlobalDownloadState";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Mirrors the backup read without holdReason.
      final int _cursorIndexOfSpaceId = _cursor.getColumnIndexOrThrow("spaceId");
      final int _cursorIndexOfRemainCount = _cursor.getColumnIndexOrThrow("remain");
      final int _cursorIndexOfErrCount = _cursor.getColumnIndexOrThrow("error");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final List<DbGlobalDownloadState> _result = new ArrayList<DbGlobalDownloadState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbGlobalDownloadState _item;
        _item = new DbGlobalDownloadState();
        _item.spaceId = _cursor.getLong(_cursorIndexOfSpaceId);
        _item.remainCount = _cursor.getInt(_cursorIndexOfRemainCount);
        _item.errCount = _cursor.getInt(_cursorIndexOfErrCount);
        _item.state = _cursor.getInt(_cursorIndexOfState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<Integer> getBackupStateChange() {
    // The emitted value is the number of rows, not any state value. A replace that leaves the row
    // count the same still yields the same number.
    final String _sql = "SELECT COUNT(*) FROM DbGlobalBackupState";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells Room's invalidation tracker which table to watch. A change to it makes
    // the callable run again and emit a fresh count.
    return RxRoom.createFlowable(__db, new String[]{"DbGlobalBackupState"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The same pooled query is reused on every re-run, so it is not released here.
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // The result is null if no row comes back or the value is NULL; otherwise it is the
          // integer count.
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

      // The query is kept for every re-run of the callable and released only when it is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> getDownloadStateChange() {
    final String _sql = "SELECT COUNT(*) FROM DbGlobalDownloadState";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the download table; changes to the backup table do not re-run this query.
    return RxRoom.createFlowable(__db, new String[]{"DbGlobalDownloadState"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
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

      @Override
      protected void finalize() {
        // Returns the shared query to the pool the same way as the backup Flowable.
        _statement.release();
      }
    });
  }
}
