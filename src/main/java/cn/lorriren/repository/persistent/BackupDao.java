/*
 * Declares persistence operations for backup tasks, the items to back up, and the relations
 * between them. Items are addressed by id or md5 and filtered by an integer state. The Flowable
 * methods hand out item and relation lists as reactive streams. The default deleteAll empties all
 * three tables through the clear methods.
 */
package cn.lorriren.repository.persistent;

import io.reactivex.Flowable;
import java.util.List;

public interface BackupDao {
    /* task relative */
    List<DbBackupTask> taskGet();

    void taskInsert(DbBackupTask task);

    void taskDelete(DbBackupTask task);

    void taskDelete(long id);

    void taskUpdate(DbBackupTask task);

    DbBackupTask taskGet(long id);

    /* item relative */
    List<DbBackupItem> itemQuery(int state, int count);

    int itemCount(int states);

    void itemInsert(List<DbBackupItem> assets);

    void itemDelete(DbBackupItem asset);

    void itemDelete(List<String> md5s);

    void itemDelete(String md5s);


    DbBackupItem itemGet(String id);

    List<DbBackupItem> itemGet();

    void itemUpdate(DbBackupItem asset);

    void itemsUpdate(List<DbBackupItem> asset);

    void itemUpdateState(List<String> md5s, int state);

    /**
     * Moves every item currently in fromState to toState in one call.
     */
    void updateState(int fromState, int toState);

    /* relation relative */
    void relationInsert(List<DbBackupItemRelation> asset);

    void relationDelete(List<String> ids);

    void relationDelete(String id);

    /* task items relative */
    List<DbBackupItem> getTaskItems(long taskId);


    long getAssetTasks(String md5);

    List<String> getTaskAssets(long taskId);

    List<String> selectNoTaskAssets();

    Flowable<List<DbBackupItem>> itemGetOb();

    Flowable<List<DbBackupItem>> itemGetOb(int state);

    Flowable<List<DbBackupItemRelation>> relationGetOb();

    int clearItems();

    int clearRelations();

    int clearTasks();

    /**
     * Relations are cleared first, then tasks, then items. Each clear is a separate call, with no
     * enclosing transaction in this method.
     */
    default void deleteAll() {
        clearRelations();
        clearTasks();
        clearItems();
    }
}
