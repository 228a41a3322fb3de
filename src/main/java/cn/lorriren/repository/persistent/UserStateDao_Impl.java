/*
 * Stores and looks up DbUserState key/value rows on a RoomDatabase. insert writes one row through
 * an insert-or-replace adapter inside a transaction, and query reads the first row whose key
 * matches.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.lorriren.repository.DbUserState;

public class UserStateDao_Impl extends UserStateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbUserState> __insertionAdapterOfDbUserState;

  public UserStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbUserState = new EntityInsertionAdapter<DbUserState>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row that clashes on a unique column before writing. So when key
        // is unique, saving an existing key overwrites its value.
        return "INSERT OR REPLACE INTO `DbUserState`(`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbUserState value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.value);
        }
      }
    };
  }

  @Override
  public long insert(final DbUserState dbUserState) {
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite rowid of the row just written.
      long _result = __insertionAdapterOfDbUserState.insertAndReturnId(dbUserState);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DbUserState query(final String key) {
    // Backticks quote the key column name in the SQL.
    final String _sql = "SELECT * FROM DBUSERSTATE WHERE `key`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL. In SQL, `key`=NULL is never true, so the query then returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final DbUserState _result;
      if(_cursor.moveToFirst()) {
        _result = new DbUserState();
        _result.key = _cursor.getString(_cursorIndexOfKey);
        _result.value = _cursor.getString(_cursorIndexOfValue);
      } else {
        // Returns null when no row has the key.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
