/*
 * Stores and reads pairs that link a file path to an asset uid. The constructor builds three
 * statement adapters on the shared database: insert-or-ignore, delete by path, and update keyed on
 * path. Each write runs inside a transaction. Each read takes a pooled query, walks a cursor, and
 * frees both in a finally block. The path serves as the match key for deletes and updates, and
 * getFilePath does the reverse lookup from uid to paths.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class FileAssetDao_SpaceDatabase_Impl implements FileAssetDao {
  /**
   * Database handle shared by the three adapters and by every query below, so all work goes
   * through one connection and its transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbFileAssetMap> __insertionAdapterOfDbFileAssetMap;

  private final EntityDeletionOrUpdateAdapter<DbFileAssetMap> __deletionAdapterOfDbFileAssetMap;

  private final EntityDeletionOrUpdateAdapter<DbFileAssetMap> __updateAdapterOfDbFileAssetMap;

  public FileAssetDao_SpaceDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbFileAssetMap = new EntityInsertionAdapter<DbFileAssetMap>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that would break a key or uniqueness constraint is skipped, so
        // insertAll never overwrites an existing mapping.
        return "INSERT OR IGNORE INTO `DbFileAssetMap`(`filePath`,`assetUid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DbFileAssetMap entity) {
        // A null field is bound as SQL NULL rather than passed to bindString.
        if (entity.filePath == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.filePath);
        }
        if (entity.assetUid == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.assetUid);
        }
      }
    };
    this.__deletionAdapterOfDbFileAssetMap = new EntityDeletionOrUpdateAdapter<DbFileAssetMap>(__db) {
      @Override
      public String createQuery() {
        // Only the path is matched, so the entity's assetUid plays no part in which row is
        // removed.
        return "DELETE FROM `DbFileAssetMap` WHERE `filePath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DbFileAssetMap entity) {
        if (entity.filePath == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.filePath);
        }
      }
    };
    this.__updateAdapterOfDbFileAssetMap = new EntityDeletionOrUpdateAdapter<DbFileAssetMap>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this statement on a constraint conflict. The path is both set and
        // matched, so in effect only assetUid can change.
        return "UPDATE OR ABORT `DbFileAssetMap` SET `filePath` = ?,`assetUid` = ? WHERE `filePath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DbFileAssetMap entity) {
        if (entity.filePath == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.filePath);
        }
        if (entity.assetUid == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.assetUid);
        }
        // Parameter 3 reuses filePath as the WHERE key. For example, {filePath "a/b.jpg", assetUid
        // "u2"} gives SET filePath='a/b.jpg', assetUid='u2' WHERE filePath='a/b.jpg'.
        if (entity.filePath == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.filePath);
        }
      }
    };
  }

  @Override
  public void insertAll(DbFileAssetMap... assetMaps) {
    // All varargs rows commit together. If insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbFileAssetMap.insert(assetMaps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DbFileAssetMap assetMap) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDbFileAssetMap.handle(assetMap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DbFileAssetMap assetMap) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDbFileAssetMap.handle(assetMap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DbFileAssetMap getByFile(String file) {
    // Returns null when no row matches. A null file binds NULL, and filePath=NULL is never true in
    // SQL, so that case also returns null.
    final String _sql = "SELECT * FROM DbFileAssetMap WHERE filePath=?";
    // Pooled query with one argument slot. It must be released in the finally block to go back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (file == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfAssetUid = _cursor.getColumnIndexOrThrow("assetUid");
      final DbFileAssetMap _result;
      // Only the first row is read; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new DbFileAssetMap();
        _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.assetUid = _cursor.getString(_cursorIndexOfAssetUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbFileAssetMap> getAll() {
    final String _sql = "SELECT * FROM DbFileAssetMap";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfAssetUid = _cursor.getColumnIndexOrThrow("assetUid");
      // The list is pre-sized to the row count; it is empty when the table has no rows.
      final List<DbFileAssetMap> _result = new ArrayList<DbFileAssetMap>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbFileAssetMap _item;
        _item = new DbFileAssetMap();
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.assetUid = _cursor.getString(_cursorIndexOfAssetUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(List<String> files) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is added per path. For example, three paths give "... in (?,?,?)". A null
    // list throws at files.size().
    _stringBuilder.append("DELETE FROM DbFileAssetMap WHERE filePath in (");
    final int _inputSize = files.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled before the transaction opens. Only its execution is inside the
    // transaction.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : files) {
      // A null element binds NULL, which matches no row inside IN.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      // The index advances once per element, so positions 1..n line up with the n placeholders.
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getFilePath(String uid) {
    // One uid may map to several paths. All of them are returned, or an empty list when none
    // match.
    final String _sql = "SELECT filePath FROM DbFileAssetMap WHERE assetUid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is filePath, the only selected column.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
