/*
 * Implements TagDao for the DbTag table on a RoomDatabase. The constructor builds an
 * insert-or-ignore adapter, an update adapter keyed on tag_id and three reusable delete
 * statements. Each write runs inside a transaction that commits only if no exception is thrown.
 * Reads bind their arguments to a RoomSQLiteQuery, copy rows into DbTag and close the cursor in
 * finally. getAllOb instead re-runs its query whenever Room reports that the table changed. The
 * table is spelled DbTag, dbtag and DBTAG; SQLite identifiers are case-insensitive, so all three
 * name the same table.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TagDao_Impl extends TagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbTag> __insertionAdapterOfDbTag;

  private final EntityDeletionOrUpdateAdapter<DbTag> __updateAdapterOfDbTag;

  /**
   * A SharedSQLiteStatement compiles its SQL once and hands the statement out through acquire;
   * every acquire must be paired with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTags;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbTag = new EntityInsertionAdapter<DbTag>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that clashes on tag_id or another unique column and keeps the
        // existing row. Inserting tag 5 named "a" when tag 5 "b" exists leaves "b".
        return "INSERT OR IGNORE INTO `DbTag`(`tag_id`,`name`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbTag value) {
        stmt.bindLong(1, value.tag_id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindLong(3, value.type);
      }
    };
    this.__updateAdapterOfDbTag = new EntityDeletionOrUpdateAdapter<DbTag>(__db) {
      @Override
      public String createQuery() {
        // tag_id is bound twice, as the new value and as the WHERE key, so the row keeps its id.
        // OR ABORT makes a constraint failure stop the statement and throw.
        return "UPDATE OR ABORT `DbTag` SET `tag_id` = ?,`name` = ?,`type` = ? WHERE `tag_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbTag value) {
        stmt.bindLong(1, value.tag_id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindLong(3, value.type);
        stmt.bindLong(4, value.tag_id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dbtag";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTags = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dbtag WHERE type= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dbtag WHERE tag_id= ?";
        return _query;
      }
    };
  }

  @Override
  public void delete(final long tag_id) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, tag_id);
      // The affected-row count is dropped, so deleting an id that has no row does nothing and
      // reports nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  int deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  int deleteTags(final int type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTags.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, type);
      // Returns how many tags of that type were removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTags.release(_stmt);
    }
  }

  @Override
  List<DbTag> getAll() {
    final String _sql = "SELECT * FROM DBTAG";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tag_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final List<DbTag> _result = new ArrayList<DbTag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbTag _item;
        _item = new DbTag();
        _item.tag_id = _cursor.getLong(_cursorIndexOfTagId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  Flowable<List<DbTag>> getAllOb() {
    final String _sql = "SELECT * FROM DBTAG";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // DBTAG is the table Room watches. Any write to it through Room makes the callable run again
    // and emit a new list. The query is built once outside the callable and reused on every run.
    return RxRoom.createFlowable(__db, new String[]{"DBTAG"}, new Callable<List<DbTag>>() {
      @Override
      public List<DbTag> call() throws Exception {
        // A new cursor is opened and closed for each emission, while the shared statement stays
        // acquired.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tag_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final List<DbTag> _result = new ArrayList<DbTag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbTag _item;
            _item = new DbTag();
            _item.tag_id = _cursor.getLong(_cursorIndexOfTagId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by every emission, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  List<DbTag> getAll(final int type) {
    final String _sql = "SELECT * FROM DBTAG WHERE type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tag_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final List<DbTag> _result = new ArrayList<DbTag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbTag _item;
        _item = new DbTag();
        _item.tag_id = _cursor.getLong(_cursorIndexOfTagId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  DbTag getTag(final long tag_id) {
    final String _sql = "SELECT * FROM DBTAG WHERE tag_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tag_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tag_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final DbTag _result;
      // Only the first matching row is read; the method returns null when no tag has that id.
      if(_cursor.moveToFirst()) {
        _result = new DbTag();
        _result.tag_id = _cursor.getLong(_cursorIndexOfTagId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.type = _cursor.getInt(_cursorIndexOfType);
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
  List<DbTag> getTags(final long[] tag_id) {
    // The SQL is built per call because the placeholder count follows the array length. Three ids
    // give "... in (?,?,?)", bound at indices 1 to 3. A null array throws NullPointerException at
    // .length.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBTAG WHERE tag_id in (");
    final int _inputSize = tag_id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the IN list, so the argument count is just the array size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : tag_id) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tag_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Rows come back in SQLite's order, not the array's order. Ids with no row are simply
      // absent, and an id repeated in the array still yields one row.
      final List<DbTag> _result = new ArrayList<DbTag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbTag _item_1;
        _item_1 = new DbTag();
        _item_1.tag_id = _cursor.getLong(_cursorIndexOfTagId);
        _item_1.name = _cursor.getString(_cursorIndexOfName);
        _item_1.type = _cursor.getInt(_cursorIndexOfType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  void insert(final DbTag tag) {
    __db.beginTransaction();
    try {
      // A row skipped by OR IGNORE is not reported, because this method returns nothing.
      __insertionAdapterOfDbTag.insert(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<DbTag> tags) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple sums the rows changed across the list, and tags with no matching tag_id add
      // 0. Updating tags [1, 2] when only 1 exists returns 1.
      _total +=__updateAdapterOfDbTag.handleMultiple(tags);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insert(final List<DbTag> tagList) {
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure on any row rolls back every row.
      __insertionAdapterOfDbTag.insert(tagList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
