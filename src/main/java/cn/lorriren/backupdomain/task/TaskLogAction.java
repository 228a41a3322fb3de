/*
 * Stateless RxJava four-argument function, used through its single instance, that passes the task
 * id, event, message and restart flag to BackupTracker.onCombinedUpdate and returns the restart
 * flag unchanged.
 */
package cn.lorriren.backupdomain.task;

import io.reactivex.functions.Function4;
public final class TaskLogAction implements Function4<Long, Integer, String, Boolean, Boolean> {
    public static final TaskLogAction INSTANCE = new TaskLogAction();

    private TaskLogAction() {
    }

    @Override
    public final Boolean apply(Long t1, Integer t2, String t3, Boolean t4) {
        Long taskId = t1;
        Integer event = t2;
        String message = t3;
        Boolean isRestart = t4;

        BackupTracker.onCombinedUpdate(taskId, event, message, isRestart);
        return isRestart;
    }
}
