/*
 * Persists photo-library whitelist entries in the DbPhotoLibWhiteList table through Room. Writes
 * go through one insert-or-replace adapter built in the constructor, and a whole list is inserted
 * in a single transaction. getAll turns each row back into a DbPhotoLibWhiteList, and count runs a
 * COUNT(*) query. The showInLib flag is stored as the integer 1 or 0.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class ConfigDao_Impl implements ConfigDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DbPhotoLibWhiteList> __insertionAdapterOfDbPhotoLibWhiteList;

    public ConfigDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Because of OR REPLACE, an entry that collides with an existing row on a unique or
        // primary-key column overwrites that row rather than failing the batch.
        this.__insertionAdapterOfDbPhotoLibWhiteList = new EntityInsertionAdapter<DbPhotoLibWhiteList>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DbPhotoLibWhiteList`(`key`,`type`,`showInLib`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DbPhotoLibWhiteList value) {
                // A null key is bound as SQL NULL, and the binding positions 1 to 3 follow the
                // column list key, type, showInLib.
                if (value.key == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.key);
                }
                stmt.bindLong(2, (long) value.type);
                stmt.bindLong(3, value.showInLib ? 1 : 0);
            }
        };
    }

    @Override
    public void insert(List<DbPhotoLibWhiteList> whiteList) {
        this.__db.beginTransaction();
        try {
            // Every entry of the list is written in one transaction, so an exception on any of
            // them rolls back the whole list.
            this.__insertionAdapterOfDbPhotoLibWhiteList.insert(whiteList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<DbPhotoLibWhiteList> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DbPhotoLibWhiteList", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
            int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfShowInLib = _cursor.getColumnIndexOrThrow("showInLib");
            List<DbPhotoLibWhiteList> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DbPhotoLibWhiteList _item = new DbPhotoLibWhiteList();
                _item.key = _cursor.getString(_cursorIndexOfKey);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                // Any non-zero stored value reads as true, which matches the 1 or 0 written by the
                // adapter.
                _item.showInLib = _cursor.getInt(_cursorIndexOfShowInLib) != 0;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DbPhotoLibWhiteList", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Falls back to 0 if the cursor has no row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
