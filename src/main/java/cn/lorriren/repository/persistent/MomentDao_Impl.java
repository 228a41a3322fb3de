/*
 * Maps DbMoment objects to and from rows of the DbMoment table in a Room database. The constructor
 * prepares one insert adapter and two reusable delete statements, and each write method runs its
 * statement inside a transaction. Deleting by an array of ids instead builds its SQL on each call,
 * to fit the number of ids. Reads copy each cursor row into a new DbMoment, passing composeType,
 * assets and assetsPath through DataConverter between list and string form, so the converters used
 * for binding and for reading must stay in step. Two reads return RxJava Flowables that re-query
 * when the table changes, while get reads once on the calling thread.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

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

/**
 * Each instance holds statements compiled against the database passed to its constructor, so they
 * belong to that database only.
 */
@SuppressWarnings("unchecked")
public class MomentDao_Impl implements MomentDao {
  /**
   * Every statement below is compiled on this database, and every transaction is opened on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbMoment> __insertionAdapterOfDbMoment;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MomentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in createQuery and the bind positions must line up one to one, so adding a
    // column means changing the SQL and the bind numbering together.
    this.__insertionAdapterOfDbMoment = new EntityInsertionAdapter<DbMoment>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite remove a row that clashes on a unique or primary key and
        // write the new one, so insertAll also serves to overwrite existing moments.
        return "INSERT OR REPLACE INTO `DbMoment`(`id`,`type`,`composeType`,`cover`,`coverPath`,`title`,`briefTitle`,`subTitle`,`assets`,`assetsPath`,`priority`,`assetOrderBy`,`updateTime`,`lastedContentTime`,`createTime`,`country`,`province`,`city`,`person`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbMoment value) {
        // Nullable string fields bind SQL NULL, because bindString is never handed a null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // Primitive fields such as type, priority, the times and version bind as 64-bit integers,
        // and int values widen without loss.
        stmt.bindLong(2, value.type);
        // composeType is stored as the string that DataConverter.saveIntList returns, and a null
        // from the converter stores NULL; restoreIntList must read that same form back.
        final String _tmp = DataConverter.saveIntList(value.composeType);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.cover == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.cover);
        }
        if (value.coverPath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.coverPath);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.briefTitle == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.briefTitle);
        }
        if (value.subTitle == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.subTitle);
        }
        // assets and assetsPath are both stored through saveList and read back with restoreList.
        final String _tmp_1 = DataConverter.saveList(value.assets);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2 = DataConverter.saveList(value.assetsPath);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // Positions 11 to 15 follow priority, assetOrderBy, updateTime, lastedContentTime and
        // createTime in the column list. All five are integers, so swapping two of them would
        // store values in the wrong columns with no error.
        stmt.bindLong(11, value.priority);
        stmt.bindLong(12, value.assetOrderBy);
        stmt.bindLong(13, value.updateTime);
        stmt.bindLong(14, value.lastedContentTime);
        stmt.bindLong(15, value.createTime);
        if (value.country == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.country);
        }
        if (value.province == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.province);
        }
        if (value.city == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.city);
        }
        if (value.person == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.person);
        }
        // version is the 20th and last placeholder, matching the 20 question marks in the INSERT.
        stmt.bindLong(20, value.version);
      }
    };
    // A single compiled statement is shared for deleting one id: acquire hands it out, and release
    // must give it back.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // DBMOMENT names the same table as `DbMoment`, since SQLite treats table names
        // case-insensitively.
        final String _query = "DELETE FROM DBMOMENT WHERE id=?";
        return _query;
      }
    };
    // This shared statement empties the whole table and takes no arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DBMOMENT";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(DbMoment... moments) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbMoment.insert(moments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String id) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL, and because id=NULL is never true in SQL, that call deletes nothing.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete(String[] ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM DBMOMENT WHERE id in (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled here rather than shared, because the number of placeholders
    // changes from call to call.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments are bound before the transaction opens, and only the execution runs inside it. A
    // null element binds NULL, which matches no row.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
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
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<DbMoment>> getAllOrderByPriority() {
    final String _sql = "SELECT * FROM DBMOMENT ORDER BY priority DESC";
    // The query is acquired once with zero arguments and reused by every re-run of call. That is
    // why it is released in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"DBMOMENT"}, new Callable<List<DbMoment>>() {
      @Override
      public List<DbMoment> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per query, before the row loop.
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
          // result.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfComposeType = _cursor.getColumnIndexOrThrow("composeType");
          final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
          final int _cursorIndexOfCoverPath = _cursor.getColumnIndexOrThrow("coverPath");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfBriefTitle = _cursor.getColumnIndexOrThrow("briefTitle");
          final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("subTitle");
          final int _cursorIndexOfAssets = _cursor.getColumnIndexOrThrow("assets");
          final int _cursorIndexOfAssetsPath = _cursor.getColumnIndexOrThrow("assetsPath");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfAssetOrderBy = _cursor.getColumnIndexOrThrow("assetOrderBy");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          final int _cursorIndexOfLastedContentTime = _cursor.getColumnIndexOrThrow("lastedContentTime");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfPerson = _cursor.getColumnIndexOrThrow("person");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
          // The list is presized to the row count, so an empty table gives an empty list, not
          // null.
          final List<DbMoment> _result = new ArrayList<DbMoment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DbMoment _item;
            _item = new DbMoment();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfComposeType);
            // composeType is rebuilt from its stored string by restoreIntList, the counterpart of
            // the saveIntList call in bind.
            _item.composeType = DataConverter.restoreIntList(_tmp);
            _item.cover = _cursor.getString(_cursorIndexOfCover);
            _item.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.briefTitle = _cursor.getString(_cursorIndexOfBriefTitle);
            _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAssets);
            _item.assets = DataConverter.restoreList(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAssetsPath);
            _item.assetsPath = DataConverter.restoreList(_tmp_2);
            _item.priority = _cursor.getInt(_cursorIndexOfPriority);
            _item.assetOrderBy = _cursor.getInt(_cursorIndexOfAssetOrderBy);
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.lastedContentTime = _cursor.getLong(_cursorIndexOfLastedContentTime);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.country = _cursor.getString(_cursorIndexOfCountry);
            _item.province = _cursor.getString(_cursorIndexOfProvince);
            _item.city = _cursor.getString(_cursorIndexOfCity);
            _item.person = _cursor.getString(_cursorIndexOfPerson);
            _item.version = _cursor.getInt(_cursorIndexOfVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally even when mapping throws, for example from a
          // converter.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // This runs when the callable is garbage-collected and releases the shared query, which
        // the callable holds for as long as the Flowable is in use.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<DbMoment> getOb(String id) {
    final String _sql = "SELECT * FROM DBMOMENT WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createFlowable(__db, new String[]{"DBMOMENT"}, new Callable<DbMoment>() {
      @Override
      public DbMoment call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfComposeType = _cursor.getColumnIndexOrThrow("composeType");
          final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
          final int _cursorIndexOfCoverPath = _cursor.getColumnIndexOrThrow("coverPath");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfBriefTitle = _cursor.getColumnIndexOrThrow("briefTitle");
          final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("subTitle");
          final int _cursorIndexOfAssets = _cursor.getColumnIndexOrThrow("assets");
          final int _cursorIndexOfAssetsPath = _cursor.getColumnIndexOrThrow("assetsPath");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfAssetOrderBy = _cursor.getColumnIndexOrThrow("assetOrderBy");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          final int _cursorIndexOfLastedContentTime = _cursor.getColumnIndexOrThrow("lastedContentTime");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
          final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
          final int _cursorIndexOfPerson = _cursor.getColumnIndexOrThrow("person");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
          final DbMoment _result;
          // Only the first row is mapped, and when no row matches, call returns null instead of an
          // object.
          if(_cursor.moveToFirst()) {
            _result = new DbMoment();
            _result.id = _cursor.getString(_cursorIndexOfId);
            _result.type = _cursor.getInt(_cursorIndexOfType);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfComposeType);
            _result.composeType = DataConverter.restoreIntList(_tmp);
            _result.cover = _cursor.getString(_cursorIndexOfCover);
            _result.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
            _result.title = _cursor.getString(_cursorIndexOfTitle);
            _result.briefTitle = _cursor.getString(_cursorIndexOfBriefTitle);
            _result.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAssets);
            _result.assets = DataConverter.restoreList(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAssetsPath);
            _result.assetsPath = DataConverter.restoreList(_tmp_2);
            _result.priority = _cursor.getInt(_cursorIndexOfPriority);
            _result.assetOrderBy = _cursor.getInt(_cursorIndexOfAssetOrderBy);
            _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result.lastedContentTime = _cursor.getLong(_cursorIndexOfLastedContentTime);
            _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.country = _cursor.getString(_cursorIndexOfCountry);
            _result.province = _cursor.getString(_cursorIndexOfProvince);
            _result.city = _cursor.getString(_cursorIndexOfCity);
            _result.person = _cursor.getString(_cursorIndexOfPerson);
            _result.version = _cursor.getInt(_cursorIndexOfVersion);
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
        _statement.release();
      }
    });
  }

  @Override
  public DbMoment get(String id) {
    final String _sql = "SELECT * FROM DBMOMENT WHERE id=?";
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
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfComposeType = _cursor.getColumnIndexOrThrow("composeType");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfCoverPath = _cursor.getColumnIndexOrThrow("coverPath");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBriefTitle = _cursor.getColumnIndexOrThrow("briefTitle");
      final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("subTitle");
      final int _cursorIndexOfAssets = _cursor.getColumnIndexOrThrow("assets");
      final int _cursorIndexOfAssetsPath = _cursor.getColumnIndexOrThrow("assetsPath");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfAssetOrderBy = _cursor.getColumnIndexOrThrow("assetOrderBy");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfLastedContentTime = _cursor.getColumnIndexOrThrow("lastedContentTime");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfPerson = _cursor.getColumnIndexOrThrow("person");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final DbMoment _result;
      if(_cursor.moveToFirst()) {
        _result = new DbMoment();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfComposeType);
        _result.composeType = DataConverter.restoreIntList(_tmp);
        _result.cover = _cursor.getString(_cursorIndexOfCover);
        _result.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.briefTitle = _cursor.getString(_cursorIndexOfBriefTitle);
        _result.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAssets);
        _result.assets = DataConverter.restoreList(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAssetsPath);
        _result.assetsPath = DataConverter.restoreList(_tmp_2);
        _result.priority = _cursor.getInt(_cursorIndexOfPriority);
        _result.assetOrderBy = _cursor.getInt(_cursorIndexOfAssetOrderBy);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.lastedContentTime = _cursor.getLong(_cursorIndexOfLastedContentTime);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.province = _cursor.getString(_cursorIndexOfProvince);
        _result.city = _cursor.getString(_cursorIndexOfCity);
        _result.person = _cursor.getString(_cursorIndexOfPerson);
        _result.version = _cursor.getInt(_cursorIndexOfVersion);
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
