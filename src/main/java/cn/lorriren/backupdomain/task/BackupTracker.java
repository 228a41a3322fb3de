package cn.lorriren.backupdomain.task;

import cn.lorriren.utils.AppLog;

/**
 * Keeps the trail of a backup task's changes (event code, message, restart flag) in the log.
 */
final class BackupTracker {
    private BackupTracker() {
    }

    static void onCombinedUpdate(Long taskId, Integer event, String message, Boolean isRestart) {
        AppLog.debug("BackupTracker", "task " + taskId + " event " + event + " restart " + isRestart + ": " + message);
    }
}
