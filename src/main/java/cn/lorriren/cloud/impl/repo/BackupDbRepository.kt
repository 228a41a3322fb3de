/*
 * Implements BackupTaskStore on top of BackupDao, converting between domain objects
 * (AssetBackupState, BackupTask) and database rows (DbBackupItem, DbBackupTask). There are three
 * kinds of records: per-asset items that carry a state and an optional error, tasks, and relation
 * rows that link a task id to asset ids. Methods that take a list of ids send it to the DAO in
 * batches. Every read converts rows through toItem/toTask, which drop null rows.
 */
package cn.lorriren.cloud.impl.repo

import cn.lorriren.backupdomain.repository.BackupTaskStore
import cn.lorriren.backupdomain.task.AssetBackupState
import cn.lorriren.backupdomain.task.BackupTask
import cn.lorriren.repository.persistent.BackupDao
import cn.lorriren.repository.persistent.DbBackupItem
import cn.lorriren.repository.persistent.DbBackupItemRelation
import cn.lorriren.repository.persistent.DbBackupTask
import cn.lorriren.repository.persistent.SpaceDatabase
import cn.lorriren.utils.error.MonitorException
import io.reactivex.Flowable

class BackupDbRepository(db: SpaceDatabase) : BackupTaskStore {

    /**
     * Fetched from the database once at construction and reused for every call.
     */
    private var backupDao: BackupDao = db.backupDao()

    override fun updateState(items: List<String>, state: Int) {
        // process in batches of at most 900 ids
        val list = items.chunked(900)
        for (p in list) {
            backupDao.itemUpdateState(p, state)
        }
    }

    override fun insertItems(items: List<AssetBackupState>) {
        // Conversion turns a null errorMessage into an empty string.
        val list = toDbItems(items)
        backupDao.itemsUpdate(list)
    }

    override fun observeItems(state: Int): Flowable<List<AssetBackupState>> {
        // Each emission from the DAO is converted again, and any null rows are left out of the
        // emitted list.
        return backupDao.itemGetOb(state)
            .map { list: List<DbBackupItem> ->
                toItems(list)
            }
    }

    override fun clearAll(){
        backupDao.deleteAll()
    }

    override fun insertTask(backupTask: BackupTask) {
        val t = toDbTask(backupTask)
        backupDao.taskUpdate(t)
    }

    override fun deleteTask(taskId: Long) {
        backupDao.taskDelete(taskId)
    }

    override fun findTaskId(assetId: String): Long? {
        // getTaskIdByAsset returns a non-null Long, so this result is never null.
        return getTaskIdByAsset(assetId)
    }

    /**
     * Only relation rows (taskId, assetId) are built from the items; their states and errors are
     * not written here.
     */
    override fun replaceItems(taskId: Long, items: List<AssetBackupState>) {
        val list: MutableList<DbBackupItemRelation> = ArrayList()
        for (item in items) {
            list.add(DbBackupItemRelation(taskId, item.assetId))
        }
        backupDao.relationInsert(list)
    }

    override fun getTaskItems(taskId: Long): List<AssetBackupState> {
        val taskItems = backupDao.getTaskItems(taskId)
        return toItems(taskItems)
    }

    override fun queryItems(state: Int, num: Int): List<AssetBackupState> {
        val list = backupDao.itemQuery(state, num)
        return toItems(list)
    }

    override fun deleteItemsByIds(assets: List<String>) {
        // process in batches of at most 900 ids
        val list = assets.chunked(900)
        for (p in list) {
            backupDao.itemDelete(p)
        }
    }

    override fun updateTask(backupTask: BackupTask) {
        backupDao.taskInsert(toDbTask(backupTask))
    }

    override fun countItemsByState(state: Int): Int {
        return backupDao.itemCount(state)
    }

    override fun deleteItem(item: AssetBackupState) {
        backupDao.itemUpdate(toDbItem(item))
    }

    override fun deleteItemsByAssetId(assetId: String) {
        backupDao.itemDelete(assetId)
    }

    override fun getTask(taskId: Long): BackupTask? {
        val task = backupDao.taskGet(taskId)
        // Returns null when the DAO finds no row.
        return toTask(task)
    }

    override fun updateItems(items: List<AssetBackupState>) {
        val list = toDbItems(items)
        backupDao.itemInsert(list)
    }

    override fun getAllTasks(): List<BackupTask> {
        val tasks = backupDao.taskGet()
        return toTasks(tasks)
    }

    override fun selectNoTaskAssets(): List<String> {
        return backupDao.selectNoTaskAssets()
    }

    fun getTaskIdByAsset(assetId: String): Long {
        return backupDao.getAssetTasks(assetId)
    }


    fun toDbItem(item: AssetBackupState): DbBackupItem {
        return DbBackupItem(item.assetId, item.state, item.errorCode, item.errorMessage ?: "")
    }

    fun toDbItems(Items: List<AssetBackupState>): List<DbBackupItem> {
        val ret: MutableList<DbBackupItem> = ArrayList()
        for (item in Items) {
            ret.add(toDbItem(item))
        }
        return ret
    }

    fun toDbTask(task: BackupTask): DbBackupTask {
        // The task's reason is stored in the column that toTask reads back as holdReason.
        return DbBackupTask(task.taskId, task.type, task.state, task.reason, task.event)
    }

    /**
     * The error is restored only when errorCode is above zero. A row with code 0 and a message
     * comes back with no error, and the message is lost.
     */
    fun toItem(item: DbBackupItem?): AssetBackupState? {
        if (item == null) {
            return null
        }
        val ret = AssetBackupState()
        ret.assetId = item.assetId
        ret.setState(item.state)
        if (item.errorCode > 0) {
            ret.setError(MonitorException(item.errorCode, item.errMsg ?: ""))
        }
        return ret
    }

    fun toItems(items: List<DbBackupItem>): List<AssetBackupState> {
        val ret: MutableList<AssetBackupState> = ArrayList()
        for (item in items) {
            val state = toItem(item)
            if (state != null) {
                ret.add(state)
            }
        }
        return ret
    }

    fun toTask(task: DbBackupTask?): BackupTask? {
        if (task == null) {
            return null
        }
        return BackupTask(task.id, task.type, task.state, task.holdReason, task.event)
    }

    /**
     * Null rows are skipped. toTask returns non-null for a non-null row, so the second check never
     * drops anything.
     */
    fun toTasks(tasks: List<DbBackupTask?>): List<BackupTask> {
        val ret: MutableList<BackupTask> = ArrayList()
        for (task in tasks) {
            if (task == null) {
                continue
            }
            val converted = toTask(task)
            if (converted != null) {
                ret.add(converted)
            }
        }
        return ret
    }
}
