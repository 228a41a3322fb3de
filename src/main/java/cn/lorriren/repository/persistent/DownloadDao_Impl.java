/*
 * Stores and reads download records in the DbDownloadItem table through Room, implementing
 * DownloadDao. The constructor builds three statement adapters once: insert-or-replace, delete by
 * requestId, and update by requestId. The list-taking write methods each run inside their own
 * transaction, so a batch commits or rolls back as a whole. The three list reads borrow a pooled
 * RoomSQLiteQuery, map each cursor row onto a new DbDownloadItem field by field, and close the
 * cursor and release the query in finally. itemUpdateState and itemDeleteById build their SQL on
 * each call because the IN list length depends on the argument, and itemGetOb exposes a live row
 * count.
 */
package cn.lorriren.repository.persistent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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

public class DownloadDao_Impl implements DownloadDao {
    /**
     * Every adapter and query here runs against this database, and its transaction methods bracket
     * every write.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfDbDownloadItem;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDbDownloadItem;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDbDownloadItem;

    public DownloadDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // OR REPLACE means an insert that collides on a unique key overwrites the existing row
        // instead of throwing; all seven columns are written.
        this.__insertionAdapterOfDbDownloadItem = new EntityInsertionAdapter<DbDownloadItem>(roomDatabase) {

            public String createQuery() {
                return "INSERT OR REPLACE INTO `DbDownloadItem`(`assetId`,`downloadId`,`requestId`,`sourcePath`,`state`,`errCode`,`errMsg`) VALUES (?,?,?,?,?,?,?)";
            }

            // Placeholder numbers follow the column list in createQuery, so reordering one side
            // requires changing the other. A null string field is bound as NULL because bindString
            // rejects null; the numeric fields go straight to bindLong with no null check.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DbDownloadItem dbDownloadItem) {
                if (dbDownloadItem.assetId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, dbDownloadItem.assetId);
                }
                supportSQLiteStatement.bindLong(2, dbDownloadItem.downloadId);
                supportSQLiteStatement.bindLong(3, dbDownloadItem.requestId);
                if (dbDownloadItem.sourcePath == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, dbDownloadItem.sourcePath);
                }
                supportSQLiteStatement.bindLong(5, dbDownloadItem.state);
                supportSQLiteStatement.bindLong(6, dbDownloadItem.errCode);
                if (dbDownloadItem.errMsg == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, dbDownloadItem.errMsg);
                }
            }
        };
        // Deletes match on requestId alone; every other field of the passed item is ignored.
        this.__deletionAdapterOfDbDownloadItem = new EntityDeletionOrUpdateAdapter<DbDownloadItem>(roomDatabase) {

            public void bind(SupportSQLiteStatement supportSQLiteStatement, DbDownloadItem dbDownloadItem) {
                supportSQLiteStatement.bindLong(1, dbDownloadItem.requestId);
            }

            public String createQuery() {
                return "DELETE FROM `DbDownloadItem` WHERE `requestId` = ?";
            }
        };
        // OR ABORT makes a constraint violation throw; inside itemUpdate's transaction, that rolls
        // back the whole batch.
        this.__updateAdapterOfDbDownloadItem = new EntityDeletionOrUpdateAdapter<DbDownloadItem>(roomDatabase) {

            public String createQuery() {
                return "UPDATE OR ABORT `DbDownloadItem` SET `assetId` = ?,`downloadId` = ?,`requestId` = ?,`sourcePath` = ?,`state` = ?,`errCode` = ?,`errMsg` = ? WHERE `requestId` = ?";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, DbDownloadItem dbDownloadItem) {
                if (dbDownloadItem.assetId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, dbDownloadItem.assetId);
                }
                supportSQLiteStatement.bindLong(2, dbDownloadItem.downloadId);
                supportSQLiteStatement.bindLong(3, dbDownloadItem.requestId);
                if (dbDownloadItem.sourcePath == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, dbDownloadItem.sourcePath);
                }
                supportSQLiteStatement.bindLong(5, dbDownloadItem.state);
                supportSQLiteStatement.bindLong(6, dbDownloadItem.errCode);
                if (dbDownloadItem.errMsg == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, dbDownloadItem.errMsg);
                }
                // Parameter 8 feeds the WHERE clause from the same requestId as parameter 3, so an
                // update never changes a row's requestId. It rewrites the other six columns of the
                // row already keyed by that id, and an item with no matching row changes nothing.
                supportSQLiteStatement.bindLong(8, dbDownloadItem.requestId);
            }
        };
    }

    /**
     * Returns every row in no guaranteed order, since there is no ORDER BY. Column indexes are
     * looked up by name once, before the loop, and getColumnIndexOrThrow throws if a column is
     * missing. NULL text columns come back as null strings.
     */
    public List<DbDownloadItem> getItems() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DbDownloadItem", 0);
        Cursor query = this.__db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("assetId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("downloadId");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("requestId");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("sourcePath");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("state");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("errCode");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("errMsg");
            // Presized to the cursor's row count so the list never has to grow while it fills.
            ArrayList<DbDownloadItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                DbDownloadItem dbDownloadItem = new DbDownloadItem();
                dbDownloadItem.assetId = query.getString(columnIndexOrThrow);
                dbDownloadItem.downloadId = query.getLong(columnIndexOrThrow2);
                dbDownloadItem.requestId = query.getLong(columnIndexOrThrow3);
                dbDownloadItem.sourcePath = query.getString(columnIndexOrThrow4);
                dbDownloadItem.state = query.getInt(columnIndexOrThrow5);
                dbDownloadItem.errCode = query.getInt(columnIndexOrThrow6);
                dbDownloadItem.errMsg = query.getString(columnIndexOrThrow7);
                arrayList.add(dbDownloadItem);
            }
            return arrayList;
        } finally {
            // Runs on success and on exception; the cursor is closed before the query object goes
            // back to Room's pool, and neither may be used afterwards.
            query.close();
            acquire.release();
        }
    }

    /**
     * Deletes each item by its requestId in one transaction. If any delete throws,
     * setTransactionSuccessful is skipped and endTransaction rolls every delete back. Items with
     * no matching row are simply passed over.
     */
    public void itemDelete(List<DbDownloadItem> list) {
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfDbDownloadItem.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes rows whose state equals i and whose assetId is in the list. The statement is built
     * per call because the placeholder count tracks list.size(). Example: three ids give "state=?
     * AND assetId IN (?,?,?)", with i bound at index 1 and the ids at 2, 3 and 4.
     */
    public void itemDeleteById(List<Long> list, int i) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM DbDownloadItem WHERE state=");
        newStringBuilder.append("?");
        newStringBuilder.append(" AND assetId IN (");
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(newStringBuilder.toString());
        compileStatement.bindLong(1, i);
        // Bind positions for list entries start at 2 because index 1 holds the state. A null entry
        // is bound as NULL, which an IN test never matches.
        int i2 = 2;
        for (Long next : list) {
            if (next == null) {
                compileStatement.bindNull(i2);
            } else {
                compileStatement.bindLong(i2, next);
            }
            i2++;
        }
        // The statement is compiled and bound before the transaction opens; only its execution
        // runs inside it.
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns a Flowable of the table's row count. RxRoom runs the Callable on subscription and
     * again whenever Room marks DbDownloadItem as changed, so writes through this database produce
     * a fresh count.
     */
    public Flowable<Integer> itemGetOb() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DbDownloadItem", 0);
        // This table-name array is what ties re-queries to writes; a query that read other tables
        // would need them listed here as well.
        return RxRoom.createFlowable(this.__db, new String[]{"DbDownloadItem"}, new Callable<Integer>() {

            // The same query object is reused for every re-run, so it cannot be released after
            // each call. It goes back to the pool only when this Callable is garbage-collected.
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public Integer call() {
                Cursor query = DownloadDao_Impl.this.__db.query(acquire);
                // COUNT(*) yields one non-null row even for an empty table (value 0), so num is
                // set in practice. It stays null only if no row or a NULL comes back.
                Integer num = null;
                try {
                    if (query.moveToFirst()) {
                        if (!query.isNull(0)) {
                            num = Integer.valueOf(query.getInt(0));
                        }
                    }
                    return num;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Writes the list with INSERT OR REPLACE in one transaction; a failure on any item rolls back
     * the earlier ones too.
     */
    public void itemInsert(List<DbDownloadItem> list) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDbDownloadItem.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns all rows whose state equals i, mapped the same way as getItems. An unmatched state
     * gives an empty list, not null.
     */
    public List<DbDownloadItem> itemQuery(int i) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DbDownloadItem WHERE state=?", 1);
        acquire.bindLong(1, i);
        Cursor query = this.__db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("assetId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("downloadId");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("requestId");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("sourcePath");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("state");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("errCode");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("errMsg");
            ArrayList<DbDownloadItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                DbDownloadItem dbDownloadItem = new DbDownloadItem();
                dbDownloadItem.assetId = query.getString(columnIndexOrThrow);
                dbDownloadItem.downloadId = query.getLong(columnIndexOrThrow2);
                dbDownloadItem.requestId = query.getLong(columnIndexOrThrow3);
                dbDownloadItem.sourcePath = query.getString(columnIndexOrThrow4);
                dbDownloadItem.state = query.getInt(columnIndexOrThrow5);
                dbDownloadItem.errCode = query.getInt(columnIndexOrThrow6);
                dbDownloadItem.errMsg = query.getString(columnIndexOrThrow7);
                arrayList.add(dbDownloadItem);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns at most i2 rows with state equal to i; with no ORDER BY, SQLite decides which rows
     * are chosen. Example: i2 = 10 with 25 matches gives 10 items. i2 = 0 gives an empty list, and
     * SQLite treats a negative LIMIT as no limit.
     */
    public List<DbDownloadItem> itemQueryByLimit(int i, int i2) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DbDownloadItem WHERE state=? LIMIT ?", 2);
        acquire.bindLong(1, i);
        acquire.bindLong(2, i2);
        Cursor query = this.__db.query(acquire);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("assetId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("downloadId");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("requestId");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("sourcePath");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("state");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("errCode");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("errMsg");
            ArrayList<DbDownloadItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                DbDownloadItem dbDownloadItem = new DbDownloadItem();
                dbDownloadItem.assetId = query.getString(columnIndexOrThrow);
                dbDownloadItem.downloadId = query.getLong(columnIndexOrThrow2);
                dbDownloadItem.requestId = query.getLong(columnIndexOrThrow3);
                dbDownloadItem.sourcePath = query.getString(columnIndexOrThrow4);
                dbDownloadItem.state = query.getInt(columnIndexOrThrow5);
                dbDownloadItem.errCode = query.getInt(columnIndexOrThrow6);
                dbDownloadItem.errMsg = query.getString(columnIndexOrThrow7);
                arrayList.add(dbDownloadItem);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Applies the requestId-keyed update to each item within one transaction. A constraint error
     * throws, and the rollback undoes the whole batch.
     */
    public void itemUpdate(List<DbDownloadItem> list) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfDbDownloadItem.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Sets state to i on every row whose requestId is in the list, in one statement. Example: ids
     * [7, 9] give "SET state = ? WHERE requestId in (?,?)" with i at index 1, 7 at 2 and 9 at 3.
     * An empty list yields "in ()", which SQLite accepts and which matches no rows.
     */
    public void itemUpdateState(List<Long> list, int i) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("UPDATE DbDownloadItem SET state = ");
        newStringBuilder.append("?");
        newStringBuilder.append(" WHERE requestId in (");
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(newStringBuilder.toString());
        compileStatement.bindLong(1, i);
        int i2 = 2;
        for (Long next : list) {
            if (next == null) {
                compileStatement.bindNull(i2);
            } else {
                compileStatement.bindLong(i2, next);
            }
            i2++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
