package cn.lorriren.repository.persistent;

import java.util.List;

/**
 * Access to table DbSyncAction (SyncActionDao_Impl is the Room implementation).
 */
public interface SyncActionDao {
    void insert(DbSyncAction... op);

    int delete(DbSyncAction... action);

    /**
     * Up to n actions (no order is given).
     */
    List<DbSyncAction> get(int n);

    DbSyncAction getById(long id);
}
