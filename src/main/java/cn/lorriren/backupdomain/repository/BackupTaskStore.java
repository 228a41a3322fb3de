/*
 * Declares the storage operations for backup tasks and their per-asset backup state records:
 * finding, inserting, updating and deleting tasks, and paging, counting, replacing and deleting
 * state records. It also exposes a reactive Flowable view of item lists for a given state, and a
 * query for asset ids with no task.
 */
package cn.lorriren.backupdomain.repository;

import cn.lorriren.backupdomain.task.AssetBackupState;
import cn.lorriren.backupdomain.task.BackupTask;

import io.reactivex.Flowable;

import java.util.List;

public interface BackupTaskStore
{
    Long findTaskId(String assetId);

    void insertTask(BackupTask dbBackupTask);

    List<AssetBackupState> queryItems(int limit, int offset);

    void updateState(List<String> assetids, int state);

    void insertItems(List<AssetBackupState> dbAssetBackupStates);

    List<AssetBackupState> getTaskItems(long taskId);

    BackupTask getTask(long taskId);

    /**
     * Gives an RxJava Flowable that emits whole lists of AssetBackupState for the given state
     * value, rather than single items.
     */
    Flowable<List<AssetBackupState>> observeItems(int state);

    void deleteTask(long taskId);

    void updateTask(BackupTask dbBackupTask);

    int countItemsByState(int state);

    void deleteItemsByIds(List<String> ids);

    void deleteItem(AssetBackupState add);

    void deleteItemsByAssetId(String assetId);

    void updateItems(List<AssetBackupState> successs);

    void replaceItems(long currentTaskId, List<AssetBackupState> existingItems);

    List<BackupTask> getAllTasks();

    void clearAll();

    List<String> selectNoTaskAssets();
}
