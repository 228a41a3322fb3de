/*
 * Tracks one backup run as a small state machine driven by signal callbacks and per-asset
 * progress. Each on...Changed method sets or clears one bit in reason and then calls recalcState:
 * 0x02 Wi-Fi, 0x04 network, 0x08 battery, 0x10 space, 0x20 init and 0x40 switch. While any bit is
 * set, recalcState moves states 0, 1 or 2 to 3, and it moves 3 back to 2 once no bit is set. Asset
 * ids live in three sets: onAppend adds to them and onTaskProgress moves ids out of the remaining
 * set. resolveNextState then turns an empty remaining set into state 5, or into state 4 if any
 * asset failed.
 */
package cn.lorriren.backupdomain.task;

import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.monitor.EventMonitor;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class BackupTask {
    public long taskId;

    public int type;
    public int state;
    // bit mask of reasons blocking the backup
    public int reason;
    public int event;


    /**
     * allAssets grows with each append, remainAssets holds ids not yet finished, and errorAssets
     * holds ids whose last report was state 4; being sets, all three collapse duplicate ids.
     */
    Set<String> allAssets = new HashSet<>();
    Set<String> remainAssets = new HashSet<>();
    Set<String> errorAssets = new HashSet<>();

    /**
     * The package-private constructor leaves type, state, reason and event at zero and takes a
     * random id from generateTaskId.
     */
    BackupTask() {
        taskId = generateTaskId();
    }

    private long generateTaskId() {
        // Ids come from a new Random's nextLong, so any long value can appear, negative ones
        // included.
        return new Random().nextLong();
    }


    private void resolveNextState() {
        // While assets remain, only state 4 moves on, to state 2 with event 3; every other state
        // stays where it is until the set empties.
        if (!this.remainAssets.isEmpty()) {
            if (this.state == 4) {
                this.setStateAndEvent(2, 3);
            }
            return;
        }
        if (this.errorAssets.isEmpty()) {//remain -> empty
            this.setStateAndEvent(5, 2);
        } else {
            this.setStateAndEvent(4, 2);
        }
    }

    private void reportSpeed() {
        EventMonitor.startTimer("backupSpeed", String.valueOf(this.taskId));
    }

    private void reportTask() {
        // -1 stays as the reported time if startTimer throws.
        long timerValue = -1;
        try {
            timerValue = EventMonitor.startTimer("backupTask", String.valueOf(this.taskId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failure ratio as a float: 2 errors out of 8 assets gives 0.25; with no assets the
        // division is 0/0, which yields NaN rather than throwing.
        float err = (float) errorAssets.size() / (float) allAssets.size();
        EventMonitor.backupEvent("backupTask",
                type,
                timerValue,
                errorAssets.size(),
                allAssets.size(),
                err);
    }

    private void recalcState() {
        // no blocking reason left
        if (this.reason == 0) {
            if (this.state == 3) {
                this.setStateAndEvent(2, 3);
            }
            return;
        }

        // A blocking bit pushes only states 0, 1 and 2 to state 3 with event 5; states 4 and 5 are
        // left alone, so a finished task does not reopen when a signal changes.
        if ((this.state == 1
                || this.state == 2
                || this.state == 0)) {
            this.setStateAndEvent(3, 5);
        }
    }

    private void setStateAndEvent(int state, int event) {
        AppLog.verbose("BackupTask", "old state: " + this.state + ", setState : " + state);
        AppLog.verbose("BackupTask", "old event: " + this.event + ", setEvent : " + event);
        this.state = state;
        this.event = event;
    }

    public BackupTask(long taskId, int type, int state, int reason, int event) {
        this.taskId = taskId;
        this.type = type;
        this.state = state;
        this.reason = reason;
        this.event = event;
        AppLog.verbose("BackupTask", "new task, type = " + type );
    }


    public void onAppend(List<String> assets) {
        AppLog.debug("BackupTask", "onAppend ---> assets.size = " + assets.size());

        // Re-appended ids leave the error set and rejoin the remaining set, so an asset that
        // failed counts as pending again.
        errorAssets.removeAll(assets);
        allAssets.addAll(assets);
        remainAssets.addAll(assets);
        // States 4 and 5 reopen to 2 with event 0 because new assets now remain, then move to 3
        // while a reason bit is set; states 0 through 3 keep their state.
        switch (this.state) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            case 4:
                this.setStateAndEvent(2, 0);
                recalcState();
                break;
            case 5:
                AppLog.debug("BackupTask", "onAdd in state done!!");
                this.setStateAndEvent(2, 0);
                recalcState();
                break;
            default:
                AppLog.error("BackupTask", "state default:" + this.state);
                break;
        }
        reportSpeed();
    }

    public void onBatteryChanged(boolean batteryReady) {
        // Battery conditions matter only for type 1 tasks; other types return early and keep their
        // current reason.
        if (type != 1) {
            return;
        }

        AppLog.verbose("BackupTask", "onBatteryChg old reason: " + this.reason);
        if (batteryReady) {
            // &= ~0x08 clears only the battery bit and leaves the other reasons intact, while |=
            // 0x08 sets it; repeating either has no further effect.
            this.reason &= ~0x08;
        } else {
            this.reason |= 0x08;
        }
        AppLog.verbose("BackupTask", "onBatteryChg set reason: " + this.reason);
        recalcState();

    }

    public void onInitChanged(boolean ready) {
        AppLog.verbose("BackupTask", "onInitChg old reason: " + this.reason);
        if (ready) {
            this.reason &= ~0x20;
        } else {
            this.reason |= 0x20;
        }
        AppLog.verbose("BackupTask", "onInitChg set reason: " + this.reason);
        recalcState();
    }

    public void onNetworkChanged(boolean netReady) {
        AppLog.verbose("BackupTask", "onNetworkChg old reason: " + this.reason);
        if (netReady) {
            this.reason &= ~0x04;
        } else {
            this.reason |= 0x04;
        }
        AppLog.verbose("BackupTask", "onNetworkChg set reason: " + this.reason);
        recalcState();
    }

    public void onRemove() {
        AppLog.debug("BackupTask", "onRemove");
        reportTask();
    }

    public void start() {
        // start puts the task in state 1 with event 0, and onStateReady then moves it to state 2
        // with event 3.
        this.setStateAndEvent(1, 0);
    }

    public void onStateReady() {
        if (this.state == 1) {
            this.setStateAndEvent(2, 3);
        }
    }

    public void onSpaceChanged(boolean spaceReady) {
        if (type != 1) {
            return;
        }

        AppLog.verbose("BackupTask", "onSpaceChg old reason: " + this.reason);
        if (spaceReady) {
            this.reason &= ~0x10;
        } else {
            this.reason |= 0x10;
        }
        AppLog.verbose("BackupTask", "onSpaceChg set reason: " + this.reason);
        recalcState();
    }

    public void onSwitchChanged(boolean readyToBackup) {
        AppLog.verbose("BackupTask", "onSwitchChg old reason: " + this.reason);
        if (readyToBackup) {
            this.reason &= ~0x40;
        } else {
            this.reason |= 0x40;
        }
        AppLog.verbose("BackupTask", "onSwitchChg set reason: " + this.reason);
        recalcState();
    }


    public void onWifiChanged(boolean wifiReady, boolean cellularBackup) {
        // careWifi decides whether a missing Wi-Fi connection blocks the task. Type 0 returns
        // without any change, type 1 cares only when cellular backup is off, types 2 and 4 always
        // care, and any other type never does.
        boolean careWifi = false;
        switch (this.type) {
            case 0:
                return;
            case 1:
                careWifi = !cellularBackup;
                break;
            case 2:
            case 4:
                careWifi = true;
                break;
            default:
                break;
        }

        AppLog.verbose("BackupTask", "onWifiChg careWifi : " + careWifi + ", isConnected: " + wifiReady);
        AppLog.verbose("BackupTask", "onWifiChg old reason: " + this.reason);
        // Example: for type 1 with cellular backup off and Wi-Fi down, 0x02 is set; with cellular
        // backup on, the same input clears it.
        if (wifiReady || !careWifi) {
            this.reason &= ~0x02;
        } else {
            if (!wifiReady && careWifi) {
                this.reason |= 0x02;
            }
        }
        AppLog.verbose("BackupTask", "onWifiChg set reason: " + this.reason);

        recalcState();
    }

    void onTaskProgress(BackupItemSnapshot itemSnapshot) {
        // Item states 1 and 5 count as finished and remove the id from both sets, and state 4
        // marks a failure; any other state returns before resolveNextState runs.
        switch (itemSnapshot.state) {
            case 1:
                errorAssets.remove(itemSnapshot.assetId);
                remainAssets.remove(itemSnapshot.assetId);
                break;
            case 5:
                errorAssets.remove(itemSnapshot.assetId);
                remainAssets.remove(itemSnapshot.assetId);
                break;
            case 4:
                remainAssets.remove(itemSnapshot.assetId);
                errorAssets.add(itemSnapshot.assetId);
                break;
            default:
                return;
        }
        resolveNextState();
    }


    @Override
    public String toString() {
        return "taskId:" + this.taskId + " type: " + type + " state:" + this.state + " reason:" + this.reason
                + " all:" + allAssets.size()
                + " remain:" + remainAssets.size()
                + " err:" + errorAssets.size();
    }
}
