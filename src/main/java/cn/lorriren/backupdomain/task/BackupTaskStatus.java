/*
 * Snapshot of a BackupTask taken at construction: the scalar fields are copied, and each asset set
 * is copied into a new list, so later changes to the task do not show here.
 */
package cn.lorriren.backupdomain.task;

import cn.lorriren.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class BackupTaskStatus {
    public final long taskId;
    public final int type;
    public final int state;
    public final int reason;
    public final int event;


    public final List<String> allAssets;
    public final List<String> remainAssets;
    public final List<String> errorAssets;


    public BackupTaskStatus(BackupTask task) {
        this.taskId = task.taskId;
        this.type = task.type;
        this.state = task.state;
        this.reason = task.reason;
        this.event = task.event;

        // New ArrayLists detach the snapshot from the task's sets; the list order follows HashSet
        // iteration and carries no meaning.
        this.allAssets = new ArrayList<>(task.allAssets);
        this.remainAssets = new ArrayList(task.remainAssets);
        this.errorAssets = new ArrayList(task.errorAssets);
        AppLog.debug("BackupTaskStatus", "id: " + this.taskId + "，type: " + this.type + ", state: " + this.state);
    }

    public int getRemainCount() {
        return remainAssets.size();
    }

    @Override
    public String toString() {
        // Only id, type and state are printed; the asset lists are left out.
        return new StringBuffer("BackupTaskStatus{")
                .append("id=").append(taskId)
                .append(", type=").append(type)
                .append(", state=").append(state)
                .append('}').toString();
    }
}
