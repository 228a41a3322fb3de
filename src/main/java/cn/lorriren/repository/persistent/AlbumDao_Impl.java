/*
 * Implements the album contract over a Room database. Inserts and updates go through adapters that
 * bind each DbAlbum field to a positional SQL parameter. Deletes reuse one shared prepared
 * statement. Reads copy cursor columns back onto new DbAlbum objects. Each write runs in its own
 * transaction on the shared database, so a failure before setTransactionSuccessful rolls that
 * write back. getChange wraps a row count in a Flowable that re-runs the count whenever Room
 * reports the table as changed.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AlbumDao_Impl implements AlbumDao {
  /**
   * Database shared by every statement here; it owns the connection, the transactions and the
   * change notifications.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDbAlbum;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDbAlbum;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AlbumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes on a unique key is replaced rather than causing
    // the insert to fail.
    this.__insertionAdapterOfDbAlbum = new EntityInsertionAdapter<DbAlbum>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DbAlbum`(`localId`,`isPrivacy`,`name`,`creator`,`createdAt`,`coverResourceId`,`count`,`deleted`,`idType`,`lastModified`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbAlbum value) {
        // Bind indexes must follow the column order in the INSERT list above; adding a column
        // means updating both places in step.
        stmt.bindLong(1, value.localId);
        final int _tmp;
        // Booleans are stored as integers, so true binds 1 and false binds 0.
        _tmp = value.isPrivacy ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Nullable text fields bind an explicit NULL rather than passing null to bindString.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.creator);
        stmt.bindLong(5, value.createdAt);
        if (value.coverResourceId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.coverResourceId);
        }
        stmt.bindLong(7, value.count);
        final int _tmp_1;
        _tmp_1 = value.deleted ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindLong(9, value.idType);
        stmt.bindLong(10, value.lastModified);
      }
    };
    // The row to change is matched by localId. If no row matches, nothing is updated and no error
    // occurs; if a constraint fails, the statement aborts and throws.
    this.__updateAdapterOfDbAlbum = new EntityDeletionOrUpdateAdapter<DbAlbum>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DbAlbum` SET `localId` = ?,`isPrivacy` = ?,`name` = ?,`creator` = ?,`createdAt` = ?,`coverResourceId` = ?,`count` = ?,`deleted` = ?,`idType` = ?,`lastModified` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbAlbum value) {
        // Same binding order as the insert adapter, with one extra parameter at the end for the
        // WHERE key.
        stmt.bindLong(1, value.localId);
        final int _tmp;
        _tmp = value.isPrivacy ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.creator);
        stmt.bindLong(5, value.createdAt);
        if (value.coverResourceId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.coverResourceId);
        }
        stmt.bindLong(7, value.count);
        final int _tmp_1;
        _tmp_1 = value.deleted ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindLong(9, value.idType);
        stmt.bindLong(10, value.lastModified);
        // WHERE clause key
        stmt.bindLong(11, value.localId);
      }
    };
    // The delete SQL is compiled once and handed out through acquire/release, so repeated deletes
    // reuse the same statement.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBALBUM WHERE localId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DbAlbum album) {
    // The transaction bracket ensures the adapter's insert is either committed whole or rolled
    // back if it throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbAlbum.insert(album);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final DbAlbum... albums) {
    __db.beginTransaction();
    try {
      // All albums go through one transaction, so either every row is written or none is.
      __insertionAdapterOfDbAlbum.insert(albums);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DbAlbum album) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, but this method discards it, so callers cannot
      // tell whether a row matched.
      __updateAdapterOfDbAlbum.handle(album);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Long albumId) {
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it is returned for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL. In SQL, localId=NULL is never true, so this deletes no rows.
      if (albumId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, albumId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public DbAlbum get(final long localId) {
    // Columns are found by name rather than position, so the column order of SELECT * does not
    // matter. A missing column makes getColumnIndexOrThrow throw.
    final String _sql = "SELECT * FROM DBALBUM WHERE localId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("localId");
      final int _cursorIndexOfIsPrivacy = _cursor.getColumnIndexOrThrow("isPrivacy");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfCoverResourceId = _cursor.getColumnIndexOrThrow("coverResourceId");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
      final int _cursorIndexOfIdType = _cursor.getColumnIndexOrThrow("idType");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
      final DbAlbum _result;
      // Only the first row is read. When no row matches, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new DbAlbum();
        _result.localId = _cursor.getLong(_cursorIndexOfLocalId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivacy);
        // Any nonzero stored value becomes true; for example, 1 maps to true and 0 to false.
        _result.isPrivacy = _tmp != 0;
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.creator = _cursor.getLong(_cursorIndexOfCreator);
        _result.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.coverResourceId = _cursor.getString(_cursorIndexOfCoverResourceId);
        _result.count = _cursor.getInt(_cursorIndexOfCount);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _result.deleted = _tmp_1 != 0;
        _result.idType = _cursor.getInt(_cursorIndexOfIdType);
        _result.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query object is released back to Room, on both normal
      // return and exception paths.
      _statement.release();
    }
  }

  @Override
  public List<DbAlbum> getAll(final boolean isPrivacy) {
    final String _sql = "SELECT * FROM DBALBUM WHERE isPrivacy= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is matched as an integer, so false selects rows stored with 0.
    _tmp = isPrivacy ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("localId");
      final int _cursorIndexOfIsPrivacy = _cursor.getColumnIndexOrThrow("isPrivacy");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCreator = _cursor.getColumnIndexOrThrow("creator");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfCoverResourceId = _cursor.getColumnIndexOrThrow("coverResourceId");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
      final int _cursorIndexOfIdType = _cursor.getColumnIndexOrThrow("idType");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
      // Presized to the cursor's row count. When nothing matches, the loop never runs and an empty
      // list, not null, is returned.
      final List<DbAlbum> _result = new ArrayList<DbAlbum>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbAlbum _item;
        _item = new DbAlbum();
        _item.localId = _cursor.getLong(_cursorIndexOfLocalId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivacy);
        _item.isPrivacy = _tmp_1 != 0;
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.creator = _cursor.getLong(_cursorIndexOfCreator);
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.coverResourceId = _cursor.getString(_cursorIndexOfCoverResourceId);
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp_2 != 0;
        _item.idType = _cursor.getInt(_cursorIndexOfIdType);
        _item.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<Integer> getChange() {
    final String _sql = "SELECT Count(*) FROM DBALBUM";
    // The query object is created once and reused by every re-run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the count whenever the DBALBUM table is invalidated
    return RxRoom.createFlowable(__db, new String[]{"DBALBUM"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Called again on each table invalidation, so every emission holds a fresh count.
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            // COUNT(*) always returns exactly one non-null row, so in practice the value emitted
            // is the current number of albums.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query object is released only when this callable is garbage collected, because
      // every re-run of the count reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
