/*
 * Stores pending sync actions in the database through the sync-action DAO, converting with
 * DbSyncActionMapper in both directions. Reads are capped by a limit, inserts convert the list to
 * an array, and deletes load each row by id first so the DAO can delete the row objects.
 */
package cn.lorriren.cloud.impl.repo;

import app.sync.SyncAction;
import app.repository.SyncActionRepository;
import cn.lorriren.cloud.impl.repo.syncaction.DbSyncActionMapper;
import cn.lorriren.repository.persistent.DbSyncAction;
import cn.lorriren.repository.persistent.SpaceDatabase;
import cn.lorriren.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class SyncActionRepoImpl implements SyncActionRepository {
    private final SpaceDatabase database;

    public SyncActionRepoImpl(SpaceDatabase spaceDatabase) {
        this.database = spaceDatabase;
    }

    @Override
    public boolean hasPendingActions() {
        // Asks for at most one row, so the check reads no more than a single action.
        return get(1).size() > 0;
    }

    @Override
    public boolean delete(List<Long> actionIds) {
        List<DbSyncAction> dbActionList = new ArrayList<>(actionIds.size());
        // Each id is looked up on its own, so deleting n ids costs n reads plus one delete.
        for (Long id : actionIds) {
            dbActionList.add(database.syncActionDao().getById(id));
        }

        DbSyncAction[] dbActions = new DbSyncAction[dbActionList.size()];
        dbActionList.toArray(dbActions);

        int affected = database.syncActionDao().delete(dbActions);
        AppLog.debug("SyncActionRepoImpl", "delete sync action count: " + affected);
        // True when at least one row was removed. For three ids of which two still exist, affected
        // is 2 and the result is true.
        return affected > 0;
    }

    @Override
    public List<SyncAction> get(int limit) {
        return DbSyncActionMapper.toSyncActionRecords(database.syncActionDao().get(limit));
    }

    @Override
    public void insert(List<SyncAction> actions) {
        // A null list is ignored. An empty list still goes through, as an empty array passed to
        // the DAO.
        if (actions == null) {
            return;
        }

        List<DbSyncAction> dbActionList = DbSyncActionMapper.toDbSyncActions(actions);
        DbSyncAction[] dbSyncActions = new DbSyncAction[dbActionList.size()];
        dbActionList.toArray(dbSyncActions);
        database.syncActionDao().insert(dbSyncActions);
    }
}
