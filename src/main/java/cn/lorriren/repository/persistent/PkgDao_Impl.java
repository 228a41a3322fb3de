/*
 * Stores and reads DbPkg rows in one SQLite table through a RoomDatabase handed in by the caller.
 * Writes go through a single insertion adapter built in the constructor, and each write method
 * wraps its statement in a transaction that commits only if no exception escapes. The three list
 * reads share one filter that drops rows whose status is 3 or 1, while the single-row read by id
 * applies no status filter. observeAll wraps that same filtered query in an RxJava Flowable that
 * re-runs whenever the DbPkg table is reported changed.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class PkgDao_Impl implements PkgDao {
  /**
   * Every method queries this database and every write opens its transaction here; the insertion
   * adapter also compiles its statement against it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call, so its statement text and
   * binding order must match the DbPkg columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDbPkg;

  public PkgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbPkg = new EntityInsertionAdapter<DbPkg>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with a stored one on a unique or primary key is
        // deleted and rewritten rather than failing the insert, so inserting the same key twice
        // leaves only the later values.
        return "INSERT OR REPLACE INTO `DbPkg`(`id`,`pkgKey`,`meta`,`assets`,`status`,`completeAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbPkg value) {
        // Placeholder positions 1 to 6 follow the column list in the query; id, status and
        // completeAt are bound as numbers with no null check, while the three text columns store
        // SQL NULL when their getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getPkgKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPkgKey());
        }
        if (value.getMeta() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMeta());
        }
        if (value.getAssets() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAssets());
        }
        stmt.bindLong(5, value.getStatus());
        stmt.bindLong(6, value.getCompleteAt());
      }
    };
  }

  @Override
  public void insert(List<DbPkg> pkgs) {
    // The whole list goes in under one transaction, so if any row fails, the earlier rows of the
    // same call are rolled back too; endTransaction in finally commits only when
    // setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbPkg.insert(pkgs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DbPkg get(long id) {
    final String _sql = "SELECT * FROM DbPkg WHERE id=?";
    // Borrows a pooled one-argument query; the finally block must release it after the cursor is
    // closed so the pool entry is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before reading; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPkgKey = _cursor.getColumnIndexOrThrow("pkgKey");
      final int _cursorIndexOfMeta = _cursor.getColumnIndexOrThrow("meta");
      final int _cursorIndexOfAssets = _cursor.getColumnIndexOrThrow("assets");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCompleteAt = _cursor.getColumnIndexOrThrow("completeAt");
      final DbPkg _result;
      // Only the first row is mapped; when no row has this id the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new DbPkg();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setPkgKey(_cursor.getString(_cursorIndexOfPkgKey));
        _result.setMeta(_cursor.getString(_cursorIndexOfMeta));
        _result.setAssets(_cursor.getString(_cursorIndexOfAssets));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setCompleteAt(_cursor.getLong(_cursorIndexOfCompleteAt));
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
  public void delete(Long[] ids) {
    // Builds one placeholder per array element, so three ids give DELETE FROM DbPkg WHERE id in
    // (?,?,?); the array must not be null because its length is read directly.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM DbPkg WHERE id in (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element binds SQL NULL, which never equals any id under IN, so it removes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is bound before the transaction opens; only the execute and the commit run
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DbPkg> getByKey(String key) {
    // Rows with status 3 or 1 are left out; a null key binds NULL, and pkgKey=NULL is never true
    // in SQL, so that call returns an empty list rather than rows with a null key.
    final String _sql = "SELECT * FROM DbPkg WHERE pkgKey=? AND status!=3 AND status != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPkgKey = _cursor.getColumnIndexOrThrow("pkgKey");
      final int _cursorIndexOfMeta = _cursor.getColumnIndexOrThrow("meta");
      final int _cursorIndexOfAssets = _cursor.getColumnIndexOrThrow("assets");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCompleteAt = _cursor.getColumnIndexOrThrow("completeAt");
      // Presized to the cursor's row count; the result is an empty list, never null, when no row
      // matches.
      final List<DbPkg> _result = new ArrayList<DbPkg>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbPkg _item;
        _item = new DbPkg();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setPkgKey(_cursor.getString(_cursorIndexOfPkgKey));
        _item.setMeta(_cursor.getString(_cursorIndexOfMeta));
        _item.setAssets(_cursor.getString(_cursorIndexOfAssets));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setCompleteAt(_cursor.getLong(_cursorIndexOfCompleteAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbPkg> getAll() {
    // Same status filter as getByKey and observeAll but with no key condition, so it returns every
    // remaining row.
    final String _sql = "SELECT * FROM DbPkg WHERE status!=3 AND status != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPkgKey = _cursor.getColumnIndexOrThrow("pkgKey");
      final int _cursorIndexOfMeta = _cursor.getColumnIndexOrThrow("meta");
      final int _cursorIndexOfAssets = _cursor.getColumnIndexOrThrow("assets");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCompleteAt = _cursor.getColumnIndexOrThrow("completeAt");
      final List<DbPkg> _result = new ArrayList<DbPkg>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbPkg _item;
        _item = new DbPkg();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setPkgKey(_cursor.getString(_cursorIndexOfPkgKey));
        _item.setMeta(_cursor.getString(_cursorIndexOfMeta));
        _item.setAssets(_cursor.getString(_cursorIndexOfAssets));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setCompleteAt(_cursor.getLong(_cursorIndexOfCompleteAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<DbPkg>> observeAll() {
    final String _sql = "SELECT * FROM DbPkg WHERE status!=3 AND status != 1";
    // Acquired once and tied to the returned Flowable rather than to one query run, so the finally
    // block below does not release it; every re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells RxRoom which table's changes trigger a fresh query and a new
    // emitted list.
    return RxRoom.createFlowable(__db, new String[]{"DbPkg"}, new Callable<List<DbPkg>>() {
      @Override
      public List<DbPkg> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPkgKey = _cursor.getColumnIndexOrThrow("pkgKey");
          final int _cursorIndexOfMeta = _cursor.getColumnIndexOrThrow("meta");
          final int _cursorIndexOfAssets = _cursor.getColumnIndexOrThrow("assets");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfCompleteAt = _cursor.getColumnIndexOrThrow("completeAt");
          final List<DbPkg> _result = new ArrayList<DbPkg>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DbPkg _item;
            _item = new DbPkg();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setPkgKey(_cursor.getString(_cursorIndexOfPkgKey));
            _item.setMeta(_cursor.getString(_cursorIndexOfMeta));
            _item.setAssets(_cursor.getString(_cursorIndexOfAssets));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _item.setCompleteAt(_cursor.getLong(_cursorIndexOfCompleteAt));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back only when this callable is finalized, since any later emission
      // may still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
