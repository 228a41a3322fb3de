/*
 * Stores and reads DbSyncAction rows through Room on the given RoomDatabase. Writes go through two
 * adapters built once in the constructor: an insert-or-replace that lets SQLite assign the id when
 * the entity's id is 0, and a delete keyed on id. Each write call wraps its adapter in a
 * transaction of its own. Reads bind one argument to a RoomSQLiteQuery, copy each cursor row field
 * by field into a new DbSyncAction, and close the cursor and release the query in finally.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class SyncActionDao_Impl implements SyncActionDao {
  /**
   * Shared by both adapters and every query; the write methods begin and end their transactions on
   * it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbSyncAction> __insertionAdapterOfDbSyncAction;

  private final EntityDeletionOrUpdateAdapter<DbSyncAction> __deletionAdapterOfDbSyncAction;

  public SyncActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbSyncAction = new EntityInsertionAdapter<DbSyncAction>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. For example,
        // id 0 inserts a new row, while id 7 replaces row 7 if it exists. OR REPLACE means a row
        // that clashes on a unique column is removed before the new one is written.
        return "INSERT OR REPLACE INTO `DbSyncAction`(`id`,`sync`,`action`,`params`,`createdAt`,`operateSize`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbSyncAction value) {
        stmt.bindLong(1, value.id);
        final int _tmp;
        // The boolean is stored as the integer 1 or 0; get and getById turn it back with != 0.
        _tmp = value.sync ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // A null string is bound as SQL NULL instead of being handed to bindString.
        if (value.action == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.action);
        }
        if (value.params == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.params);
        }
        stmt.bindLong(5, value.createdAt);
        stmt.bindLong(6, value.operateSize);
      }
    };
    this.__deletionAdapterOfDbSyncAction = new EntityDeletionOrUpdateAdapter<DbSyncAction>(__db) {
      @Override
      public String createQuery() {
        // Only the id of each passed entity matters; its other fields are ignored when deleting.
        return "DELETE FROM `DbSyncAction` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbSyncAction value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insert(final DbSyncAction... op) {
    // The whole varargs array shares one transaction. If any row throws, endTransaction runs
    // without setTransactionSuccessful, so none of the rows are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbSyncAction.insert(op);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final DbSyncAction... action) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple returns the number of rows removed. Ids with no row add 0: deleting ids 3
      // and 99 when only 3 exists returns 1.
      _total +=__deletionAdapterOfDbSyncAction.handleMultiple(action);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DbSyncAction> get(final int n) {
    // The LIMIT is bound to n. An n of 0 gives an empty list, and a negative n means no limit in
    // SQLite. There is no ORDER BY, so the query does not fix which rows come back.
    final String _sql = "SELECT * FROM DBSYNCACTION LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, n);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
      // result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
      final int _cursorIndexOfParams = _cursor.getColumnIndexOrThrow("params");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfOperateSize = _cursor.getColumnIndexOrThrow("operateSize");
      // The list is sized to the cursor's row count, so it never grows while filling.
      final List<DbSyncAction> _result = new ArrayList<DbSyncAction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbSyncAction _item;
        _item = new DbSyncAction();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        _item.sync = _tmp != 0;
        _item.action = _cursor.getString(_cursorIndexOfAction);
        _item.params = _cursor.getString(_cursorIndexOfParams);
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.operateSize = _cursor.getInt(_cursorIndexOfOperateSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released. After release the RoomSQLiteQuery goes
      // back to Room's pool and must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbSyncAction getById(final long id) {
    final String _sql = "SELECT * FROM DBSYNCACTION WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSync = _cursor.getColumnIndexOrThrow("sync");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
      final int _cursorIndexOfParams = _cursor.getColumnIndexOrThrow("params");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfOperateSize = _cursor.getColumnIndexOrThrow("operateSize");
      final DbSyncAction _result;
      // Only the first row is read; the method returns null when no row has that id.
      if(_cursor.moveToFirst()) {
        _result = new DbSyncAction();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSync);
        _result.sync = _tmp != 0;
        _result.action = _cursor.getString(_cursorIndexOfAction);
        _result.params = _cursor.getString(_cursorIndexOfParams);
        _result.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.operateSize = _cursor.getInt(_cursorIndexOfOperateSize);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
