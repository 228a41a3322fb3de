/*
 * Publishes whether battery conditions allow work, as a boolean stream that starts true and emits
 * only changes. The constructor registers two receivers. The first takes battery-changed
 * broadcasts, which recompute charging and whether the level is at least ten percent, and also
 * power connect and disconnect broadcasts. The second takes battery-low and battery-okay
 * broadcasts and sets the level flag directly. Both paths end in updateState, which emits true if
 * the level is fine, the device is charging or full, or the settings ignore the battery limit.
 */
package cn.lorriren.appruntime.signal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import cn.lorriren.utils.AppContext;
import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.property.AppSettings;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
public class BatterySignal {
    private BehaviorSubject<Boolean> state = BehaviorSubject.createDefault(true);

    private boolean charging;
    private boolean levelOk = true;

    public BatterySignal() {
        registerReceivers();
    }

    private void handleBatteryChanged(final Intent intent) {

        // Power connected and disconnected broadcasts fail this check, so charging and levelOk
        // stay as they were, but they still fall through to updateState and the settings flag is
        // read again.
        if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            // Level over scale gives a fraction: level 15 with scale 100 yields 0.15, which passes
            // the 0.1 threshold, while level 9 yields 0.09 and clears levelOk.
            float percent = (float) level / (float) scale;
            levelOk = percent >= 0.1f;
            AppLog.debug("BatterySignal", "batterystatus:" + status + "|percent:" + percent + "|level" + level + ":scale" + scale);
        }
        updateState();
    }


    private void handleBatteryLow(final Intent intent) {

        // Any action other than battery-low, including battery-okay, marks the level as fine
        // again.
        if (intent.getAction().equals(Intent.ACTION_BATTERY_LOW)) {
            levelOk = false;
        } else {
            levelOk = true;
        }
        AppLog.debug("BatterySignal", "isBatteryOkay:" + levelOk);
        updateState();
    }

    private void updateState() {
        setState(levelOk || charging || AppSettings.getInstance().getLibraConfig().ignoreBatteryLimit());
    }

    public Observable<Boolean> getState() {
        return state.distinctUntilChanged();
    }

    public void setState(boolean state) {
        this.state.onNext(state);
    }


    public void registerReceivers() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleBatteryChanged(intent);
            }
        };
        // Battery-changed is a sticky broadcast, so registering returns the last such intent. It
        // is handled at once to seed charging and levelOk before any new broadcast arrives.
        Intent batteryStatus = AppContext.getContext().registerReceiver(receiver, filter);
        AppLog.debug("BatterySignal", "batteryStatus sticky:" + batteryStatus);
        if (batteryStatus != null) {
            handleBatteryChanged(batteryStatus);
        }

        final IntentFilter ifilter = new IntentFilter();
        ifilter.addAction(Intent.ACTION_BATTERY_LOW);
        ifilter.addAction(Intent.ACTION_BATTERY_OKAY);
        BroadcastReceiver lowBatteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleBatteryLow(intent);
            }
        };
        Intent batteryState = AppContext.getContext().registerReceiver(lowBatteryReceiver, ifilter);
        if (batteryState != null) {
            handleBatteryLow(batteryState);
        }
    }

    public void release() {
    }
}
