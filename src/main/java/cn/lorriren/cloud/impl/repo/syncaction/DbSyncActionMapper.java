/*
 * Converts sync actions in both directions between the domain SyncAction and the persisted
 * DbSyncAction row, either one at a time or as whole lists. In the row, params are held as a JSON
 * string and priority is held in operateSize.
 */
package cn.lorriren.cloud.impl.repo.syncaction;

import cn.lorriren.repository.persistent.DbSyncAction;
import cn.lorriren.utils.JsonUtils;

import com.google.gson.JsonObject;
import app.sync.SyncAction;

import java.util.ArrayList;
import java.util.List;

public final class DbSyncActionMapper {

    /**
     * Builds a row without setting its id, so the id keeps whatever default DbSyncAction gives it.
     * The action's priority goes into operateSize, which is where toSyncActionRecord reads it back
     * from.
     */
    public static DbSyncAction toDbSyncAction(SyncAction action) {
        DbSyncAction dbSyncAction = new DbSyncAction();
        dbSyncAction.sync = action.sync;
        dbSyncAction.action = action.action;
        dbSyncAction.params = JsonUtils.toJson(action.params);
        dbSyncAction.createdAt = action.createdAt;
        dbSyncAction.operateSize = action.priority;
        return dbSyncAction;
    }

    /**
     * Keeps the row id. Params are parsed back from JSON into JsonObject.
     */
    public static SyncAction toSyncActionRecord(DbSyncAction dbSyncAction) {
        return SyncAction.createWithId(
                dbSyncAction.id,
                dbSyncAction.sync,
                dbSyncAction.action,
                JsonUtils.fromJson(dbSyncAction.params, JsonObject.class),
                dbSyncAction.createdAt,
                dbSyncAction.operateSize
        );
    }

    /**
     * Keeps the input order and presizes the result; a null list throws NullPointerException at
     * size().
     */
    public static List<SyncAction> toSyncActionRecords(List<DbSyncAction> dbSyncActions) {
        List<SyncAction> syncActions = new ArrayList<>(dbSyncActions.size());
        for (DbSyncAction dbSyncAction : dbSyncActions) {
            syncActions.add(toSyncActionRecord(dbSyncAction));
        }
        return syncActions;
    }

    public static List<DbSyncAction> toDbSyncActions(List<SyncAction> actions) {
        List<DbSyncAction> dbSyncActions = new ArrayList<>(actions.size());
        for (SyncAction action : actions) {
            dbSyncActions.add(toDbSyncAction(action));
        }
        return dbSyncActions;
    }
}
