/*
 * Maps the backup persistence API onto three SQLite tables through Room: backup tasks, per-asset
 * backup items, and relation rows linking a task id to an asset id. The constructor builds every
 * statement once against the shared RoomDatabase, and later calls reuse them, borrowing shared
 * statements with acquire and handing them back with release. Each write runs inside its own
 * transaction, which commits only once setTransactionSuccessful has been reached, so a thrown
 * exception rolls the write back. Reads map cursor columns into DbBackupTask, DbBackupItem or
 * DbBackupItemRelation objects. The Flowable variants rerun their query whenever Room reports a
 * change to the table they watch.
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

public class BackupDao_Impl implements BackupDao {
    /**
     * Every statement is compiled against this database, and every query, transaction and change
     * notification goes through it. All adapters and shared statements below are bound to it.
     */
    private final RoomDatabase __db;
    /**
     * Entity adapters compile their SQL on first use and bind an entity's fields to its
     * placeholders. Deletion and update adapters match rows by the key column named in their WHERE
     * clause: id for tasks, assetId for items.
     */
    private final EntityDeletionOrUpdateAdapter<DbBackupItem> __deletionAdapterOfDbBackupItem;
    private final EntityDeletionOrUpdateAdapter<DbBackupTask> __deletionAdapterOfDbBackupTask;
    private final EntityInsertionAdapter<DbBackupItem> __insertionAdapterOfDbBackupItem;
    private final EntityInsertionAdapter<DbBackupItemRelation> __insertionAdapterOfDbBackupItemRelation;
    private final EntityInsertionAdapter<DbBackupTask> __insertionAdapterOfDbBackupTask;
    /**
     * Fixed-text statements that take no entity. acquire hands out a reusable compiled statement,
     * and release must follow so the next caller can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearItems;
    private final SharedSQLiteStatement __preparedStmtOfClearRelations;
    private final SharedSQLiteStatement __preparedStmtOfClearTasks;
    private final SharedSQLiteStatement __preparedStmtOfItemDelete;
    private final SharedSQLiteStatement __preparedStmtOfRelationDelete;
    private final SharedSQLiteStatement __preparedStmtOfTaskDelete;
    private final SharedSQLiteStatement __preparedStmtOfUpdateState;
    private final EntityDeletionOrUpdateAdapter<DbBackupItem> __updateAdapterOfDbBackupItem;
    private final EntityDeletionOrUpdateAdapter<DbBackupTask> __updateAdapterOfDbBackupTask;

    public BackupDao_Impl(RoomDatabase database) {
        this.__db = database;
        // INSERT OR REPLACE, so a task whose insert conflicts with an existing row replaces that
        // row instead of failing.
        this.__insertionAdapterOfDbBackupTask = new EntityInsertionAdapter<DbBackupTask>(database) {

            public String createQuery() {
                return "INSERT OR REPLACE INTO `DbBackupTask`(`id`,`type`,`state`,`holdReason`,`event`) VALUES (?,?,?,?,?)";
            }

            // Parameter indexes are 1-based and follow the column order of the INSERT column list.
            // All five task fields are bound as longs.
            public void bind(SupportSQLiteStatement statement, DbBackupTask dbBackupTask) {
                statement.bindLong(1, dbBackupTask.id);
                statement.bindLong(2, dbBackupTask.type);
                statement.bindLong(3, dbBackupTask.state);
                statement.bindLong(4, dbBackupTask.holdReason);
                statement.bindLong(5, dbBackupTask.event);
            }
        };
        // INSERT OR IGNORE, so when an item conflicts with an existing row the new item is skipped
        // and the stored state, errorCode and errMsg stay as they were.
        this.__insertionAdapterOfDbBackupItem = new EntityInsertionAdapter<DbBackupItem>(database) {

            public String createQuery() {
                return "INSERT OR IGNORE INTO `DbBackupItem`(`assetId`,`state`,`errorCode`,`errMsg`) VALUES (?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, DbBackupItem dbBackupItem) {
                String assetId = dbBackupItem.assetId;
                // A null string is bound as SQL NULL because bindString does not accept null.
                if (assetId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, assetId);
                }
                statement.bindLong(2, dbBackupItem.state);
                statement.bindLong(3, dbBackupItem.errorCode);
                String errMsg = dbBackupItem.errMsg;
                if (errMsg == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, errMsg);
                }
            }
        };
        // INSERT OR REPLACE, so a relation that conflicts with an existing row replaces that row.
        this.__insertionAdapterOfDbBackupItemRelation = new EntityInsertionAdapter<DbBackupItemRelation>(database) {

            public String createQuery() {
                return "INSERT OR REPLACE INTO `DbBackupItemRelation`(`taskId`,`assetId`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement statement, DbBackupItemRelation dbBackupItemRelation) {
                statement.bindLong(1, dbBackupItemRelation.taskId);
                String assetId = dbBackupItemRelation.assetId;
                if (assetId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, assetId);
                }
            }
        };
        // Only the id is bound, so the task's other fields play no part in choosing the row to
        // delete.
        this.__deletionAdapterOfDbBackupTask = new EntityDeletionOrUpdateAdapter<DbBackupTask>(database) {

            public String createQuery() {
                return "DELETE FROM `DbBackupTask` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, DbBackupTask dbBackupTask) {
                statement.bindLong(1, dbBackupTask.id);
            }
        };
        // With a null assetId the bound NULL makes `assetId = NULL` false for every row, so
        // nothing is deleted.
        this.__deletionAdapterOfDbBackupItem = new EntityDeletionOrUpdateAdapter<DbBackupItem>(database) {

            public String createQuery() {
                return "DELETE FROM `DbBackupItem` WHERE `assetId` = ?";
            }

            public void bind(SupportSQLiteStatement statement, DbBackupItem dbBackupItem) {
                String assetId = dbBackupItem.assetId;
                if (assetId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, assetId);
                }
            }
        };
        // The id is bound twice, at index 1 as the new value and at index 6 in the WHERE clause,
        // so the key is rewritten to itself and only type, state, holdReason and event change. OR
        // ABORT turns a constraint violation into an exception, which makes the calling
        // transaction roll back.
        this.__updateAdapterOfDbBackupTask = new EntityDeletionOrUpdateAdapter<DbBackupTask>(database) {

            public String createQuery() {
                return "UPDATE OR ABORT `DbBackupTask` SET `id` = ?,`type` = ?,`state` = ?,`holdReason` = ?,`event` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, DbBackupTask dbBackupTask) {
                statement.bindLong(1, dbBackupTask.id);
                statement.bindLong(2, dbBackupTask.type);
                statement.bindLong(3, dbBackupTask.state);
                statement.bindLong(4, dbBackupTask.holdReason);
                statement.bindLong(5, dbBackupTask.event);
                statement.bindLong(6, dbBackupTask.id);
            }
        };
        // assetId is bound at index 1 and again at index 5 for the WHERE clause. With a null
        // assetId the WHERE clause matches no row, so the update changes nothing.
        this.__updateAdapterOfDbBackupItem = new EntityDeletionOrUpdateAdapter<DbBackupItem>(database) {

            public String createQuery() {
                return "UPDATE OR ABORT `DbBackupItem` SET `assetId` = ?,`state` = ?,`errorCode` = ?,`errMsg` = ? WHERE `assetId` = ?";
            }

            public void bind(SupportSQLiteStatement statement, DbBackupItem dbBackupItem) {
                String assetId = dbBackupItem.assetId;
                if (assetId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, assetId);
                }
                statement.bindLong(2, dbBackupItem.state);
                statement.bindLong(3, dbBackupItem.errorCode);
                String errMsg = dbBackupItem.errMsg;
                if (errMsg == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, errMsg);
                }
                String whereAssetId = dbBackupItem.assetId;
                if (whereAssetId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, whereAssetId);
                }
            }
        };
        // Deletes by a bare id. taskDelete(long) uses it when the caller has no task entity.
        this.__preparedStmtOfTaskDelete = new SharedSQLiteStatement(database) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM DbBackupTask WHERE id =?";
            }
        };
        this.__preparedStmtOfItemDelete = new SharedSQLiteStatement(database) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM DbBackupItem WHERE assetId =?";
            }
        };
        // Removes every relation row for one asset, whatever task that row names.
        this.__preparedStmtOfRelationDelete = new SharedSQLiteStatement(database) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM DbBackupItemRelation WHERE assetId =?";
            }
        };
        // The first placeholder takes the new state and the second takes the state being replaced.
        // updateState binds them in that order.
        this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(database) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE DbBackupItem SET state = ? WHERE state =?";
            }
        };
        // The three clear statements below empty a whole table with no condition.
        this.__preparedStmtOfClearRelations = new SharedSQLiteStatement(database) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM DbBackupItemRelation";
            }
        };
        this.__preparedStmtOfClearTasks = new SharedSQLiteStatement(database) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM DbBackupTask";
            }
        };
        this.__preparedStmtOfClearItems = new SharedSQLiteStatement(database) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM DbBackupItem";
            }
        };
    }

    /**
     * Empties DbBackupItem and returns the number of rows removed, as reported by
     * executeUpdateDelete. The statement is acquired before the transaction starts and released in
     * finally, after endTransaction, whether or not the delete succeeds.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public int clearItems() {
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearItems.acquire();
        this.__db.beginTransaction();
        // count is assigned only inside try. If executeUpdateDelete throws, the exception
        // propagates before the return, so count is never read unset.
        int count;
        try {
            count = acquire.executeUpdateDelete();
            // Marking the transaction successful before endTransaction is what makes
            // endTransaction commit. If the delete throws, this line is skipped and the delete
            // rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearItems.release(acquire);
        }
        return count;
    }

    /**
     * Same acquire, transaction and release sequence as clearItems, applied to the relation table,
     * and returns the number of relation rows removed.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public int clearRelations() {
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearRelations.acquire();
        this.__db.beginTransaction();
        int count;
        try {
            count = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearRelations.release(acquire);
        }
        return count;
    }

    /**
     * Same sequence again for DbBackupTask, returning the number of task rows removed.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public int clearTasks() {
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearTasks.acquire();
        this.__db.beginTransaction();
        int count;
        try {
            count = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearTasks.release(acquire);
        }
        return count;
    }

    /**
     * Returns the taskId from the first relation row for the asset, or 0 when there is none, so a
     * caller cannot tell a missing relation from a stored task id of 0. When an asset has several
     * relations, only the first row counts, and the query sets no order. A null assetId matches no
     * row, so it yields 0.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public long getAssetTasks(String assetId) {
        long taskId;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT taskId FROM DbBackupItemRelation WHERE assetId =?", 1);
        if (assetId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, assetId);
        }
        Cursor query = this.__db.query(statement);
        try {
            // moveToFirst returns false on an empty cursor, and that is the only path to the 0
            // result.
            if (query.moveToFirst()) {
                taskId = query.getLong(0);
            } else {
                taskId = 0;
            }
            return taskId;
        } finally {
            query.close();
            // The query object goes back to Room's shared pool only after the cursor is closed.
            // Doing this in finally releases it on failure too.
            statement.release();
        }
    }

    /**
     * Lists every assetId linked to the task, in no specified order. Returns an empty list when
     * the task has no relations, and a stored NULL assetId comes back as a null entry.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public List<String> getTaskAssets(long taskId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT assetId FROM DbBackupItemRelation WHERE taskId =?", 1);
        statement.bindLong(1, taskId);
        Cursor query = this.__db.query(statement);
        try {
            // Sizing the list from getCount gives it its exact final capacity before the loop
            // fills it.
            ArrayList<String> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Joins items to relations on assetId to return the full item rows for one task. An asset
     * linked to the task but with no DbBackupItem row is dropped by the inner join.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public List<DbBackupItem> getTaskItems(long taskId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DbBackupItem.* FROM DbBackupItem INNER JOIN DbBackupItemRelation ON DbBackupItem.assetId = DbBackupItemRelation.assetId WHERE  DbBackupItemRelation.taskId = ?", 1);
        statement.bindLong(1, taskId);
        Cursor query = this.__db.query(statement);
        try {
            // Columns are found by name, so their order in the table does not matter. A missing
            // column makes getColumnIndexOrThrow throw IllegalArgumentException.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("assetId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("state");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("errorCode");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("errMsg");
            ArrayList<DbBackupItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new DbBackupItem(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getString(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Counts the items in one state. COUNT(*) always yields one row, so the 0 fallback only guards
     * against an empty cursor.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public int itemCount(int state) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DbBackupItem WHERE state=?", 1);
        statement.bindLong(1, state);
        Cursor query = this.__db.query(statement);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Deletes the row whose assetId matches the given item. handle returns the number of affected
     * rows, but that count is discarded here.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void itemDelete(DbBackupItem dbBackupItem) {
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfDbBackupItem.handle(dbBackupItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Loads every item once as a snapshot. itemGetOb returns the same rows as a stream that
     * re-emits after each change.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public List<DbBackupItem> itemGet() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM DbBackupItem", 0);
        Cursor query = this.__db.query(statement);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("assetId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("state");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("errorCode");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("errMsg");
            ArrayList<DbBackupItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new DbBackupItem(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getString(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Emits the full item list, then emits again after each change Room reports for DbBackupItem.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public Flowable<List<DbBackupItem>> itemGetOb() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM DbBackupItem", 0);
        // The table-name array is what Room watches for invalidation. A write to any other table
        // does not trigger a new emission.
        return RxRoom.createFlowable(this.__db, new String[]{"DbBackupItem"}, new Callable<List<DbBackupItem>>() {

            // The query object is created once and reused by every rerun of call, so it cannot be
            // released after a single read. It is released here, when the callable itself is
            // garbage collected.
            protected void finalize() {
                statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<DbBackupItem> call() {
                // Unlike the one-shot reads, only the cursor is closed afterwards, because the
                // statement must stay bound for the next emission.
                Cursor query = BackupDao_Impl.this.__db.query(statement);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("assetId");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("state");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("errorCode");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("errMsg");
                    ArrayList<DbBackupItem> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new DbBackupItem(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getString(columnIndexOrThrow4)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Inserts the whole list in one transaction. Items that hit a conflict are skipped one by one
     * under OR IGNORE, while any exception rolls back the entire batch.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void itemInsert(List<DbBackupItem> list) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDbBackupItem.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns up to limit items in the given state, in no specified order. For example,
     * itemQuery(1, 20) binds state 1 and LIMIT 20. A limit of 0 returns an empty list, and SQLite
     * treats a negative LIMIT as no limit.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public List<DbBackupItem> itemQuery(int state, int limit) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM DbBackupItem WHERE state=? LIMIT ?", 2);
        statement.bindLong(1, state);
        statement.bindLong(2, limit);
        Cursor query = this.__db.query(statement);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("assetId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("state");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("errorCode");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("errMsg");
            ArrayList<DbBackupItem> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new DbBackupItem(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getString(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Rewrites state, errorCode and errMsg of the item with the same assetId. When no such row
     * exists, nothing changes and no error is raised.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void itemUpdate(DbBackupItem dbBackupItem) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfDbBackupItem.handle(dbBackupItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Sets one state on many items with a single statement sized to the list. For list ["a","b"]
     * and state 3 the SQL is `UPDATE DbBackupItem SET state = ? WHERE assetId in (?,?)`, with 3 at
     * index 1, "a" at 2 and "b" at 3. An empty list yields `in ()`, which SQLite accepts and which
     * matches no row. The list must be non-null, and its size plus one must stay within SQLite's
     * limit on bound parameters.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void itemUpdateState(List<String> list, int state) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("UPDATE DbBackupItem SET state = ");
        builder.append("?");
        builder.append(" WHERE assetId in (");
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        // The statement is compiled and bound before the transaction begins, and only its
        // execution runs inside the transaction.
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(builder.toString());
        compileStatement.bindLong(1, state);
        // asset ids are bound after the state parameter
        int index = 2;
        for (String assetId : list) {
            if (assetId == null) {
                compileStatement.bindNull(index);
            } else {
                compileStatement.bindString(index, assetId);
            }
            index++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates each listed item by its assetId inside one transaction. If any single update aborts
     * on a constraint, none of the list's updates are kept.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void itemsUpdate(List<DbBackupItem> list) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfDbBackupItem.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * A null assetId binds NULL and deletes nothing, because `assetId = NULL` never matches.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void relationDelete(String assetId) {
        SupportSQLiteStatement acquire = this.__preparedStmtOfRelationDelete.acquire();
        this.__db.beginTransaction();
        try {
            if (assetId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, assetId);
            }
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfRelationDelete.release(acquire);
        }
    }

    /**
     * Same live-query pattern as itemGetOb, but it watches DbBackupItemRelation and each emission
     * is the complete relation table.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public Flowable<List<DbBackupItemRelation>> relationGetOb() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM DbBackupItemRelation", 0);
        return RxRoom.createFlowable(this.__db, new String[]{"DbBackupItemRelation"}, new Callable<List<DbBackupItemRelation>>() {

            protected void finalize() {
                statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<DbBackupItemRelation> call() {
                Cursor query = BackupDao_Impl.this.__db.query(statement);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("taskId");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("assetId");
                    ArrayList<DbBackupItemRelation> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new DbBackupItemRelation(query.getLong(columnIndexOrThrow), query.getString(columnIndexOrThrow2)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Batch insert under OR REPLACE. Each relation that conflicts with a stored row replaces it,
     * and an exception rolls back the whole list.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void relationInsert(List<DbBackupItemRelation> list) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDbBackupItemRelation.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the assetIds of items that have no relation row, i.e. items not assigned to any
     * task. An item with a NULL assetId is always listed, because the correlated equality never
     * matches NULL, so NOT EXISTS holds.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public List<String> selectNoTaskAssets() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT assetId FROM DbBackupItem WHERE not EXISTS (select assetId from DbBackupItemRelation where DbBackupItem.assetId =DbBackupItemRelation.assetId)", 0);
        Cursor query = this.__db.query(statement);
        try {
            ArrayList<String> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Deletes by the task's id alone, using the entity deletion adapter. The handled-row count is
     * discarded.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void taskDelete(DbBackupTask dbBackupTask) {
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfDbBackupTask.handle(dbBackupTask);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the task with this id, or null when there is none, so callers must handle null.
     * Column indexes are resolved even when the cursor is empty, so a schema mismatch throws
     * either way.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public DbBackupTask taskGet(long id) {
        DbBackupTask dbBackupTask;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM DbBackupTask WHERE id =?", 1);
        statement.bindLong(1, id);
        Cursor query = this.__db.query(statement);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("type");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("state");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("holdReason");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("event");
            if (query.moveToFirst()) {
                dbBackupTask = new DbBackupTask(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5));
            } else {
                dbBackupTask = null;
            }
            return dbBackupTask;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Stores one task in its own transaction. A conflict with an existing row replaces all five
     * stored columns of that row.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void taskInsert(DbBackupTask dbBackupTask) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDbBackupTask.insert(dbBackupTask);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates the stored row whose id matches the task. When the id is absent, no row changes and
     * nothing is thrown.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void taskUpdate(DbBackupTask dbBackupTask) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfDbBackupTask.handle(dbBackupTask);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Moves every item from one state to another with one statement. For example, updateState(2,
     * 0) runs `SET state = 0 WHERE state = 2`. Items in other states are untouched, and equal from
     * and to states leave the table unchanged.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void updateState(int fromState, int toState) {
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateState.acquire();
        this.__db.beginTransaction();
        try {
            // first parameter is the new state, second the state to replace
            acquire.bindLong(1, toState);
            acquire.bindLong(2, fromState);
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateState.release(acquire);
        }
    }

    /**
     * Deletes one item by assetId through the shared statement, needing only the key, unlike
     * itemDelete(DbBackupItem). A null assetId deletes nothing.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void itemDelete(String assetId) {
        SupportSQLiteStatement acquire = this.__preparedStmtOfItemDelete.acquire();
        this.__db.beginTransaction();
        try {
            if (assetId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, assetId);
            }
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfItemDelete.release(acquire);
        }
    }

    /**
     * Deletes one task by a bare id. When the id is absent, nothing happens.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void taskDelete(long id) {
        SupportSQLiteStatement acquire = this.__preparedStmtOfTaskDelete.acquire();
        this.__db.beginTransaction();
        try {
            acquire.bindLong(1, id);
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfTaskDelete.release(acquire);
        }
    }

    /**
     * Deletes the relation rows of all listed assets with one statement, built like
     * itemUpdateState. Binding starts at index 1 because there is no leading state parameter. Null
     * entries bind NULL and match nothing, and an empty list deletes nothing.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void relationDelete(List<String> list) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM DbBackupItemRelation WHERE assetId in (");
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(builder.toString());
        int index = 1;
        for (String assetId : list) {
            if (assetId == null) {
                compileStatement.bindNull(index);
            } else {
                compileStatement.bindString(index, assetId);
            }
            index++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same construction applied to DbBackupItem rows. For ["a","b","c"] the SQL ends with `assetId
     * in (?,?,?)` and the values are bound at indexes 1, 2 and 3.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void itemDelete(List<String> list) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM DbBackupItem WHERE assetId in (");
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(builder.toString());
        int index = 1;
        for (String assetId : list) {
            if (assetId == null) {
                compileStatement.bindNull(index);
            } else {
                compileStatement.bindString(index, assetId);
            }
            index++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the single item with this assetId, or null when there is no such row or when assetId
     * is null, because NULL never equals anything.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public DbBackupItem itemGet(String assetId) {
        DbBackupItem dbBackupItem;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM DbBackupItem WHERE assetId = ?", 1);
        if (assetId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, assetId);
        }
        Cursor query = this.__db.query(statement);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("assetId");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("state");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("errorCode");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("errMsg");
            if (query.moveToFirst()) {
                dbBackupItem = new DbBackupItem(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getString(columnIndexOrThrow4));
            } else {
                dbBackupItem = null;
            }
            return dbBackupItem;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Returns all tasks in no specified order, or an empty list when the table is empty.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public List<DbBackupTask> taskGet() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM DbBackupTask", 0);
        Cursor query = this.__db.query(statement);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("type");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("state");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("holdReason");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("event");
            ArrayList<DbBackupTask> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new DbBackupTask(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5)));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Runs the interface's default deleteAll inside one transaction, so everything it writes
     * through this database commits together or, if anything throws, rolls back together. Any DAO
     * write called from it opens a nested transaction, which Android SQLite folds into this outer
     * one.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public void deleteAll() {
        this.__db.beginTransaction();
        try {
            BackupDao.super.deleteAll();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The state is bound once, before createFlowable, which fixes the filter for the whole life of
     * the stream. Any change to DbBackupItem reruns the query, including changes to items in other
     * states, so the stream may re-emit an equal list.
     */
    @Override // cn.lorriren.repository.persistent.BackupDao
    public Flowable<List<DbBackupItem>> itemGetOb(int state) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM DbBackupItem WHERE state=?", 1);
        statement.bindLong(1, state);
        return RxRoom.createFlowable(this.__db, new String[]{"DbBackupItem"}, new Callable<List<DbBackupItem>>() {

            protected void finalize() {
                statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<DbBackupItem> call() {
                Cursor query = BackupDao_Impl.this.__db.query(statement);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("assetId");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("state");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("errorCode");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("errMsg");
                    ArrayList<DbBackupItem> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new DbBackupItem(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getString(columnIndexOrThrow4)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }
}
