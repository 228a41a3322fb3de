/*
 * Persists DbSimilarityFeature rows, each an asset id paired with a binary feature, and reads them
 * back as a count, by limit or by a list of asset ids. One insertion adapter is built in the
 * constructor and used under a transaction for each insert. getCount returns an RxJava Flowable
 * that re-runs its COUNT query when the table is reported changed, while the two get methods run
 * once and release their pooled query in a finally block.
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
public class SimilarityDao_Impl implements SimilarityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDbSimilarityFeature;

  public SimilarityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbSimilarityFeature = new EntityInsertionAdapter<DbSimilarityFeature>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a second insert that clashes with a stored row on a unique or primary
        // key overwrites the earlier feature instead of failing.
        return "INSERT OR REPLACE INTO `DbSimilarityFeature`(`assetId`,`feature`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbSimilarityFeature value) {
        if (value.assetId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.assetId);
        }
        if (value.feature == null) {
          stmt.bindNull(2);
        } else {
          // The feature byte array is stored as a BLOB; a null array stores SQL NULL.
          stmt.bindBlob(2, value.feature);
        }
      }
    };
  }

  @Override
  public void insert(DbSimilarityFeature feature) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbSimilarityFeature.insert(feature);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<Integer> getCount() {
    final String _sql = "SELECT COUNT(*) FROM DBSIMILARITYFEATURE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same pooled statement serves every re-run of the count query, so it is released only in
    // finalize below rather than after each call.
    return RxRoom.createFlowable(__db, new String[]{"DBSIMILARITYFEATURE"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT(*) always yields exactly one non-null row, so the null branches here only
            // guard the general cursor-to-Integer mapping.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
  public List<DbSimilarityFeature> get(int limit) {
    final String _sql = "SELECT * FROM DBSIMILARITYFEATURE LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite treats a negative LIMIT as no upper bound, so -1 returns every row and 0 returns an
    // empty list; the query has no ORDER BY, so which rows come back is not defined.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAssetId = _cursor.getColumnIndexOrThrow("assetId");
      final int _cursorIndexOfFeature = _cursor.getColumnIndexOrThrow("feature");
      final List<DbSimilarityFeature> _result = new ArrayList<DbSimilarityFeature>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbSimilarityFeature _item;
        _item = new DbSimilarityFeature();
        _item.assetId = _cursor.getString(_cursorIndexOfAssetId);
        _item.feature = _cursor.getBlob(_cursorIndexOfFeature);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbSimilarityFeature> get(List<String> assetIds) {
    // One placeholder per id, so ids ["a","b"] give IN (?,?) with two bound arguments; the list
    // must not be null because its size is read directly.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM DBSIMILARITYFEATURE WHERE assetId IN (");
    final int _inputSize = assetIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : assetIds) {
      // A null id binds NULL, which matches no row under IN; ids with no stored feature are simply
      // absent, so the result can be shorter than the input.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAssetId = _cursor.getColumnIndexOrThrow("assetId");
      final int _cursorIndexOfFeature = _cursor.getColumnIndexOrThrow("feature");
      // An empty list, never null, comes back when nothing matches.
      final List<DbSimilarityFeature> _result = new ArrayList<DbSimilarityFeature>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbSimilarityFeature _feature;
        _feature = new DbSimilarityFeature();
        _feature.assetId = _cursor.getString(_cursorIndexOfAssetId);
        _feature.feature = _cursor.getBlob(_cursorIndexOfFeature);
        _result.add(_feature);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
