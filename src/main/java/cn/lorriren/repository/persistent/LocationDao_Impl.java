/*
 * Implements LocationDao for DbLocation rows. It flattens the nested Location model into seven
 * columns on write and rebuilds it on read. The business list is turned into a single string
 * column through DataConverter, and turned back on every read path. Inserts use insert-or-ignore
 * inside a transaction and return row ids. Each read takes a pooled query and releases it together
 * with its cursor in a finally block.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.lorriren.domain.core.entity.Location;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LocationDao_Impl extends LocationDao {
  private final RoomDatabase __db;

  /**
   * One insert adapter serves both the single and the list insert methods.
   */
  private final EntityInsertionAdapter<DbLocation> __insertionAdapterOfDbLocation;

  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbLocation = new EntityInsertionAdapter<DbLocation>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a key or uniqueness constraint, leaving the stored
        // location unchanged.
        return "INSERT OR IGNORE INTO `DbLocation`(`id`,`country`,`province`,`city`,`district`,`street`,`business`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DbLocation entity) {
        // DbLocation only wraps a Location, so every column value comes from this nested model.
        final Location model = entity.location;
        if (model != null) {
          if (model.id == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, model.id);
          }
          if (model.country == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, model.country);
          }
          if (model.province == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, model.province);
          }
          if (model.city == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, model.city);
          }
          if (model.district == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, model.district);
          }
          if (model.street == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, model.street);
          }
          final String _tmp;
          // The business list is stored as one string made by DataConverter.saveList. A null
          // result becomes SQL NULL.
          _tmp = DataConverter.saveList(model.business);
          if (_tmp == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmp);
          }
        } else {
          // A DbLocation without a Location still inserts, as a row with all seven columns NULL.
          statement.bindNull(1);
          statement.bindNull(2);
          statement.bindNull(3);
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
        }
      }
    };
  }

  @Override
  long insert(DbLocation location) {
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row. On Android, a row skipped by OR IGNORE is
      // reported as -1.
      long _result = __insertionAdapterOfDbLocation.insertAndReturnId(location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  List<Long> insert(List<DbLocation> locations) {
    __db.beginTransaction();
    try {
      // The ids come back in the same order as the input list, one per element.
      List<Long> _result = __insertionAdapterOfDbLocation.insertAndReturnIdsList(locations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  DbLocation queryLocation(String id) {
    // SQLite table names are case-insensitive, so DBLOCATION names the same table as `DbLocation`.
    final String _sql = "SELECT * FROM DBLOCATION WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which id= never matches, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfDistrict = _cursor.getColumnIndexOrThrow("district");
      final int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
      final int _cursorIndexOfBusiness = _cursor.getColumnIndexOrThrow("business");
      final DbLocation _result;
      // Only the first matching row is mapped; no match returns null.
      if(_cursor.moveToFirst()) {
        final Location _tmpModel;
        _tmpModel = new Location();
        _tmpModel.id = _cursor.getString(_cursorIndexOfId);
        _tmpModel.country = _cursor.getString(_cursorIndexOfCountry);
        _tmpModel.province = _cursor.getString(_cursorIndexOfProvince);
        _tmpModel.city = _cursor.getString(_cursorIndexOfCity);
        _tmpModel.district = _cursor.getString(_cursorIndexOfDistrict);
        _tmpModel.street = _cursor.getString(_cursorIndexOfStreet);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfBusiness);
        // restoreList turns the stored string back into the list that saveList produced on write.
        _tmpModel.business = DataConverter.restoreList(_tmp);
        _result = new DbLocation();
        _result.location = _tmpModel;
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
  public List<DbLocation> getAll() {
    final String _sql = "SELECT * FROM DBLOCATION";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfDistrict = _cursor.getColumnIndexOrThrow("district");
      final int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
      final int _cursorIndexOfBusiness = _cursor.getColumnIndexOrThrow("business");
      // Each row becomes a new Location wrapped in a new DbLocation; an empty table gives an empty
      // list.
      final List<DbLocation> _result = new ArrayList<DbLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbLocation _item;
        final Location _tmpModel;
        _tmpModel = new Location();
        _tmpModel.id = _cursor.getString(_cursorIndexOfId);
        _tmpModel.country = _cursor.getString(_cursorIndexOfCountry);
        _tmpModel.province = _cursor.getString(_cursorIndexOfProvince);
        _tmpModel.city = _cursor.getString(_cursorIndexOfCity);
        _tmpModel.district = _cursor.getString(_cursorIndexOfDistrict);
        _tmpModel.street = _cursor.getString(_cursorIndexOfStreet);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfBusiness);
        _tmpModel.business = DataConverter.restoreList(_tmp);
        _item = new DbLocation();
        _item.location = _tmpModel;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<DbLocation> queryLocationBatch(List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBLOCATION WHERE id in (");
    final int _inputSize = ids.size();
    // One placeholder is added per id. For example, ["a","b"] gives "... in (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count so that indexes 1.._inputSize are valid
    // slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfDistrict = _cursor.getColumnIndexOrThrow("district");
      final int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
      final int _cursorIndexOfBusiness = _cursor.getColumnIndexOrThrow("business");
      // Rows come back in database order, not in the order of ids. Unknown ids are simply absent,
      // and a repeated id still returns its row once.
      final List<DbLocation> _result = new ArrayList<DbLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbLocation _item_1;
        final Location _tmpModel;
        _tmpModel = new Location();
        _tmpModel.id = _cursor.getString(_cursorIndexOfId);
        _tmpModel.country = _cursor.getString(_cursorIndexOfCountry);
        _tmpModel.province = _cursor.getString(_cursorIndexOfProvince);
        _tmpModel.city = _cursor.getString(_cursorIndexOfCity);
        _tmpModel.district = _cursor.getString(_cursorIndexOfDistrict);
        _tmpModel.street = _cursor.getString(_cursorIndexOfStreet);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfBusiness);
        _tmpModel.business = DataConverter.restoreList(_tmp);
        _item_1 = new DbLocation();
        _item_1.location = _tmpModel;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
