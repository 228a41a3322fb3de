/*
 * Keeps a table of DbSearchIndex rows keyed by a single text id, with inserts, single and bulk
 * deletes and a lookup by id. The constructor builds an insertion adapter, a deletion adapter and
 * a shared delete-everything statement once, and every write method then runs one of them inside
 * its own transaction that commits only when no exception escapes.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

@SuppressWarnings("unchecked")
public class SearchIndexDao_Impl implements SearchIndexDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDbSearchIndex;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDbSearchIndex;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchIndexDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbSearchIndex = new EntityInsertionAdapter<DbSearchIndex>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing row untouched when the insert clashes on a key, so
        // inserting an id that is already present is skipped silently rather than raising an
        // error.
        return "INSERT OR IGNORE INTO `DbSearchIndex`(`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbSearchIndex value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__deletionAdapterOfDbSearchIndex = new EntityDeletionOrUpdateAdapter<DbSearchIndex>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so any DbSearchIndex whose id equals a stored row's id removes it;
        // a null id binds NULL and matches nothing.
        return "DELETE FROM `DbSearchIndex` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbSearchIndex value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    // Compiled once and pooled; deleteAll acquires it and must release it after use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DbSearchIndex";
        return _query;
      }
    };
  }

  @Override
  public void insert(DbSearchIndex searchIndex) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbSearchIndex.insert(searchIndex);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<DbSearchIndex> searchIndices) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbSearchIndex.insert(searchIndices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DbSearchIndex searchIndex) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDbSearchIndex.handle(searchIndex);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the shared statement returns to the pool
      // even when execution throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public DbSearchIndex get(String id) {
    final String _sql = "SELECT * FROM DbSearchIndex WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final DbSearchIndex _result;
      // Returns null when no row has this id, including when id is null, since id = NULL is never
      // true.
      if(_cursor.moveToFirst()) {
        _result = new DbSearchIndex();
        _result.id = _cursor.getString(_cursorIndexOfId);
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
