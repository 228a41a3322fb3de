/*
 * Implements AutoBackupDao against a RoomDatabase, storing each DbAutoBackup as an id, type and
 * autoBackup row. Writes use one insertion adapter built in the constructor. Reads run raw queries
 * and map the cursor columns back onto new DbAutoBackup objects.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class AutoBackupDao_Impl implements AutoBackupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbAutoBackup> __insertionAdapterOfDbAutoBackup;

  public AutoBackupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbAutoBackup = new EntityInsertionAdapter<DbAutoBackup>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, inserting a row that conflicts with an existing one overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `DbAutoBackup`(`id`,`type`,`autoBackup`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbAutoBackup value) {
        // A null id is bound as SQL NULL, since bindString cannot take null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        stmt.bindLong(2, value.type);
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. getAll turns any
        // nonzero value back into true.
        _tmp = value.autoBackup ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
  }

  @Override
  public void insert(List<DbAutoBackup> list) {
    // The whole list is inserted in one transaction. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbAutoBackup.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DbAutoBackup> getAll() {
    final String _sql = "SELECT * FROM DBAUTOBACKUP";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The column indexes are looked up once, before the loop. getColumnIndexOrThrow fails fast
      // if the table lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAutoBackup = _cursor.getColumnIndexOrThrow("autoBackup");
      final List<DbAutoBackup> _result = new ArrayList<DbAutoBackup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbAutoBackup _item;
        _item = new DbAutoBackup();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoBackup);
        _item.autoBackup = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement is released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM DBAUTOBACKUP";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An empty cursor gives a count of 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
