/*
 * Read-only view of a backup run for display. It combines an optional task, the per-task status
 * snapshots, an optional speed reading and the count of failed items. The getters fall back to 0
 * or false when the task or speed is null, and getRemainCount sums the remaining assets over all
 * statuses.
 */
package cn.lorriren.backupdomain.task;

import java.util.List;

public class BackupTaskState {
    private final SpeedInfo speedInfo;
    private BackupTask task;
    private List<BackupTaskStatus> statuses;
    private int errorCount;

    public BackupTaskState(BackupTask task, List<BackupTaskStatus> statuses, SpeedInfo speedInfo, List<AssetBackupState> errors) {
        this.task = task;
        this.statuses = statuses;
        this.speedInfo = speedInfo;
        // Only the size of the error list is kept, not the list itself.
        this.errorCount = errors.size();
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getEvent() {
        return task == null ? 0 : task.event;
    }

    // 0x20: waiting for the first charge
    public boolean hasInitChargeReason() {
        return task == null ? false : (task.reason & 0x20) > 0;
    }

    public int getReason() {
        return task == null ? 0 : task.reason;
    }

    public int getRemainCount() {
        int count = 0;
        for (BackupTaskStatus ts : statuses) {
            count += ts.getRemainCount();
        }
        return count;
    }

    public int getSpeed() {
        return speedInfo == null ? 0 : speedInfo.speedInByte;
    }

    public int getState() {
        return task == null ? 0 : task.state;
    }


    @Override
    public String toString() {
        // Speed is shown in thousands of bytes with the fraction dropped, so 2,500 bytes prints as
        // 2k.
        return "state:" + this.getState() + "|reason-mask:" + Integer.toBinaryString(this.getReason()) + "|event:" + this.getEvent() + "|remain:" + getRemainCount()
                + "|err:" + getErrorCount() + "|speed:" + (getSpeed() / 1000) + "k";
    }
}
