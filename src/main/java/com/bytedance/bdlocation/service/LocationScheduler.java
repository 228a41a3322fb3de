/*
 * Coordinates location requests and periodic schedule controllers on a caller-supplied looper.
 * Start, stop and forced requests are posted to the scheduler handler and handed to a
 * ReduceDecider created by setCallback, while mState holds the active option and the session's
 * first start time. Each registered IScheduleController is wrapped in a ControllerTask that
 * re-posts itself on the main looper at the controller's interval, and also fires when the
 * permission or location mode differs from the cached values. A background callback pauses the
 * controllers, and a foreground callback restarts them after a configured delay. Construction also
 * fetches GNSS settings and, in the main process only, schedules a delayed device status upload.
 */
package com.bytedance.bdlocation.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.BaseLocate;
import com.bytedance.bdlocation.ILocate;
import com.bytedance.bdlocation.Util;
import com.bytedance.bdlocation.callback.TimeoutCallback;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.LocationOption;
import com.bytedance.bdlocation.gnss.GnssSettingManager;
import com.bytedance.bdlocation.utils.Logger;
import com.bytedance.bdlocation.store.LocationCache;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationScheduler {

    /**
     * Both providers are only passed on to the ReduceDecider built in setCallback.
     */
    private final ILocate mBaseLocation;
    private final ILocate mThirdPartLocation;
    /**
     * One task per controller, matched by reference in getTask.
     */
    private final List<ControllerTask> mControllers;
    /**
     * Runs on the constructor's looper, and serializes start, stop and forced requests with
     * background/foreground transitions.
     */
    private Handler mHandler;
    private ReduceDecider mReduceDecider;
    private LocateState mState;
    private GnssSettingManager mGnssSettingManager;
    private Context mContext;
    /**
     * Set by cancelScheduler and cleared by startController; while it is true, ControllerTask.run
     * calls onStart only on a device status change.
     */
    private boolean isControllerPause;
    /**
     * Holds the delayed foreground restart, so that entering background can drop one that is still
     * pending.
     */
    private final Handler mForegroundHandler = new Handler(Looper.getMainLooper());

    public LocationScheduler(Context context, ILocate thirdPartLocation, ILocate baseLocation, Looper looper) {
        mThirdPartLocation = thirdPartLocation;
        mBaseLocation = baseLocation;
        mControllers = new ArrayList<>();
        mHandler = new Handler(looper);
        mContext = context;
        // mHandler is assigned above because both this call and startUploadTask post to it.
        registerBackgroundCallback();
        Logger.d("LocationScheduler init`");
        fetchSettings(context);
        startUploadTask(context);
    }

    /**
     * Tasks stay in mControllers after cancelling, so startController can restart them later;
     * onCancel drops each task's pending run.
     */
    private void cancelScheduler() {
        this.isControllerPause = true;
        if (!mControllers.isEmpty()) {
            for (ControllerTask controllerTask : mControllers) {
                controllerTask.onCancel();
            }
        }
    }

    /**
     * mReduceDecider must already be set through setCallback, or this throws. It runs on the
     * scheduler handler.
     */
    private void doStartLocation(LocationOption option) {
        Logger.d("LocationScheduler:StartLocation: " + option.toString());
        if (mState == null) {
            Logger.d("LocationScheduler:StartLocation: state is ready------------------");
            // In the else branch the earlier session's start time carries over, and the running
            // provider is stopped before attachAndStart restarts with the new option.
            mState = new LocateState(option, System.currentTimeMillis());
        } else {
            Logger.d("LocationScheduler:StartLocation: state is runding,newOption start---------------");
            mState = new LocateState(option, mState.startTime);
            mReduceDecider.detachAndEnd();
        }
        mReduceDecider.attachAndStart(option, mHandler.getLooper());
    }

    /**
     * Options count as equal for scheduling when they are the same reference or share mode and
     * interval; all other fields are ignored.
     */
    private static boolean equalsWithScheduleInfo(LocationOption option1, LocationOption option2) {
        if (option1 == option2) {
            Logger.d("LocationScheduler:equalsWithScheduleInfo option1 == option2");
            return true;
        }

        if (option1.getMode() != option2.getMode()) {
            Logger.d("LocationScheduler:equalsWithScheduleInfo option1.getMode() != option2.getMode()");
            return false;
        }

        if (option1.getInterval() != option2.getInterval()) {
            Logger.d("LocationScheduler:equalsWithScheduleInfo option1.getInterval() != option2.getInterval()");
            return false;
        }

        return true;
    }

    private void fetchSettings(Context context) {
        try {
            // Any exception is logged and swallowed, so construction continues even if settings
            // cannot be fetched.
            mGnssSettingManager = new GnssSettingManager(context, 0);
            mGnssSettingManager.fetchSettings();
        } catch (Exception e) {
            Logger.e("fetch settings error", e);
        }
    }

    /**
     * Matches by reference (==), not equals, so two equal but distinct controller objects get
     * separate tasks.
     */
    private ControllerTask getTask(IScheduleController mController) {
        try {
            for (ControllerTask task : mControllers) {
                if (task != null && task.getController() == mController) {
                    return task;
                }
            }
        } catch (Exception e) {
            Logger.e("getTask error", e);
        }

        return null;
    }

    /**
     * Compares the current permission and location mode with the cached copies and writes any new
     * value back, so each change is reported once. The mode is updated before the permission
     * check, so both caches are refreshed even when the permission branch returns early.
     */
    private boolean isDeviceStatusChange(Context context) {

        BDLocationService locationService = BDLocationService.getInstance();
        LocationCache cache = locationService.getCaches();

        int localPermission = Util.checkLocationPermissions(context);
        int cachePermission = cache.getLocationPermission();

        int localLocationMode = Util.getLocationMode(context);
        int cacheLocationMode = cache.getLocationMode();

        boolean isLocationModeChange = false;
        if (cacheLocationMode != localLocationMode) {
            //定位模式切换为仅设备传感器时，清空缓存里的定位信息
            if (localLocationMode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY) {
                // A permission value of 71, like a switch to sensors-only mode, also clears the
                // cached location.
                cache.clearLocalLocationCache();
            }
            cache.setLocationMode(localLocationMode);
            isLocationModeChange = true;
        }

        if (localPermission != cachePermission) {
            if (localPermission == 71) {
                cache.clearLocalLocationCache();
            }
            cache.setLocationPermission(localPermission);
            return true;
        }
        return isLocationModeChange;
    }

    /**
     * ControllerTask.start returns at once for tasks already running, so only cancelled tasks
     * begin a new cycle.
     */
    private void startController() {
        isControllerPause = false;
        for (ControllerTask controllerTask : mControllers) {
            controllerTask.start();
        }
    }

    private void registerBackgroundCallback() {
        try {
            BDLocationConfig.getAppBackgroundProvider().addCallback(isBackground -> mHandler.post(() -> {
                if (isBackground) {
                    Logger.i("enter background");
                    // Drops a foreground restart that has not run yet, so a quick
                    // foreground-then-background change does not restart the controllers.
                    mForegroundHandler.removeCallbacksAndMessages(null);
                    cancelScheduler();
                    CrowdCollectManagers.getInstance().stopCollectTasks();
                    BDLocationConfig.setRequestLocation(false);
                } else {
                    Logger.i("enter foreground");
                    // Requests stay disabled for the boot delay and are then re-enabled;
                    // controllers and crowd collection restart only if restricted mode is off when
                    // the delay ends.
                    BDLocationConfig.setRequestLocation(false);
                    mForegroundHandler.postDelayed(() -> {
                        BDLocationConfig.setRequestLocation(true);
                        if (!BDLocationConfig.isRestrictedModeOn()) {
                            startController();
                            CrowdCollectManagers.getInstance().startCollectTasks();
                        }
                    }, BDLocationConfig.getBootLegitimateTime());
                }
            }));
        } catch (Exception e) {
            Logger.e("BDLocation", e);
        }
    }

    private void startUploadTask(Context context) {

        if (ProcessUtils.isMainProcess(context)) {
            mHandler.postDelayed(() -> {
                if (BDLocationConfig.isReportAtStart()) {
                    // Runs on the scheduler handler after the configured upload delay, and only if
                    // report-at-start is enabled at that time.
                    Logger.d("boot uploadDeviceStatus");
                    //启动时上传设备状态
                    BaseLocate.uploadDeviceStatus(mContext, "bdlocation_boot_upload_device_info", 0);
                }
            }, BDLocationConfig.getUploadDelayTime());
        }

    }

    /**
     * A null result means the two options match in mode and interval and nothing needs
     * recomposing; otherwise the result is a copy of option1 merged with option2. Example:
     * intervals 5000 and 2000 give 2000, while option1 interval 0 with option2 3000 gives 3000.
     */
    public LocationOption composeLocationOption(LocationOption option1, LocationOption option2) {
        if (equalsWithScheduleInfo(option1, option2)) {
            Logger.d("LocationScheduler:composeLocationOption equalsWithScheduleInfo true");
            return null;
        }
        Logger.d("LocationScheduler:composeLocationOption equalsWithScheduleInfo false");

        LocationOption option = new LocationOption(option1);

        if (option1.getInterval() > 0) {
            option.setInterval(Math.min(option1.getInterval(), option2.getInterval()));
        } else {
            option.setInterval(option2.getInterval());
        }

        // A non-empty option2 timestamp is copied onto the result.
        if (!TextUtils.isEmpty(option2.getTimeStamp())) {
            option.setMode(option2.getMode());
            option.setTimeStamp(option2.getTimeStamp());
        } else {
            option.setMode(option1.getMode() == option2.getMode()
                    ? option1.getMode() : 2);
        }

        // This assignment settles the final mode whatever the branch above chose: matching modes
        // keep that mode, differing modes give 2.
        option.setMode(option1.getMode() == option2.getMode()
                ? option1.getMode() : 2);

        // Cache age and timeout each take the smaller of the two options.
        option.setMaxCacheTime(Math.min(option1.getMaxCacheTime(), option2.getMaxCacheTime()));
        option.setLocationTimeOutMs(Math.min(option1.getLocationTimeOutMs(), option2.getLocationTimeOutMs()));
        return option;
    }

    public void forceByteLocate(LocationOption option, BDLocationClient.Callback callback) {
        Logger.d("LocationScheduler:forceByteLocate: " + option.toString());
        // The proxy passes successes both to the caller and to the decider, which resets its error
        // count and forwards to its inner callback; errors reach only the caller.
        mHandler.post(() -> {
            BDLocationClient.Callback proxyCallback = new BDLocationClient.Callback() {
                @Override
                public void onError(BDLocationException e) {
                    callback.onError(e);
                }

                @Override
                public void onLocationChanged(BDLocation location) {
                    callback.onLocationChanged(location);
                    mReduceDecider.onLocationChanged(location);
                }
            };
            mReduceDecider.forceByteLocate(option, mHandler.getLooper(), new TimeoutCallback(proxyCallback, option));
        });
    }

    public Handler getSchedulerHandler() {
        return mHandler;
    }

    public LocateState getState() {
        return mState;
    }

    /**
     * Registering an already registered controller is ignored. A new task runs its first pass at
     * once, on the calling thread.
     */
    public void registerController(IScheduleController mController) {
        if (getTask(mController) != null) {
            Logger.i("Schedule controller has been registered");
            return;
        }
        ControllerTask controllerTask = new ControllerTask(mController);
        mControllers.add(controllerTask);
        controllerTask.start();
    }

    public void requestStartLocation(LocationOption option) {
        // Posted, so setCallback must have run before the handler executes this.
        mHandler.post(() -> doStartLocation(option));
    }

    public void requestStopLocation(boolean isClientNormalStop) {
        mHandler.post(() -> {
            Logger.d("StopLocation");
            // When isClientNormalStop is true, the decider reports a timeout error for the
            // provider before stopping it; clearing mState gives the next start a fresh start
            // time.
            mReduceDecider.detachAndEnd(isClientNormalStop);
            mState = null;
        });
    }

    public void requestStopLocation() {
        requestStopLocation(false);
    }

    /**
     * Each running task's pending run is replaced by one a full current interval from now;
     * cancelled tasks are left alone.
     */
    public void resetControllerIntervalMs() {
        if (!mControllers.isEmpty()) {
            for (ControllerTask controllerTask : mControllers) {
                if (controllerTask != null) {
                    controllerTask.resetIntervalMs();
                }
            }
        }
    }

    /*
     * setCallback 必须在requestStartLocation之前调用
     */
    public void setCallback(BDLocationClient.Callback innerCallback) {
        // The new decider has no amap, google or byte providers until setLocation is called again.
        mReduceDecider = new ReduceDecider(innerCallback, mThirdPartLocation, mBaseLocation, this);
    }

    public void setLocation(final ILocate amapLocation, final ILocate googleLocation, final ILocate byteLocation) {
        // Does nothing before setCallback, so the providers are not kept for a later decider.
        if (mReduceDecider != null) {
            mReduceDecider.setLocation(amapLocation, googleLocation, byteLocation);
        }
    }

    @SuppressWarnings("unused")
    void setReduceDecider(ReduceDecider reduceDecider) {
        mReduceDecider = reduceDecider;
    }

    public void setState(LocateState mState) {
        this.mState = mState;
    }

    public void unRegisterController(IScheduleController mController) {
        ControllerTask task = getTask(mController);
        if (task == null) {
            return;
        }
        // Pending runs are cancelled before removal, so the task does not fire again afterwards.
        task.onCancel();
        this.mControllers.remove(task);
    }

    public static class LocateState {
        final LocationOption option;
        final long startTime;

        public LocateState(LocationOption option, long startTime) {
            // Stored through LocationOption's copy constructor, not the caller's reference.
            this.option = new LocationOption(option);
            Logger.d("LocationScheduler:LocateState:option mode" + option.getMode());
            this.startTime = startTime;
        }
    }

    private class ControllerTask implements Runnable {

        IScheduleController mController;

        /**
         * Set by start and cleared by onCancel, so a running task is not started twice.
         */
        private volatile boolean isRun;
        /**
         * elapsedRealtime of the last onStart; starting at 0 makes the first run fire once uptime
         * reaches the interval, e.g. interval 60000 at uptime 1000000.
         */
        private long lastScheduleTimeMs = 0;
        /**
         * Runs on the main looper, apart from the scheduler handler, so device checks and onStart
         * happen on the main thread.
         */
        private Handler controllerTaskHandler = new Handler(Looper.getMainLooper());

        ControllerTask(IScheduleController controller) {
            mController = controller;
        }

        IScheduleController getController() {
            return mController;
        }

        void onCancel() {
            Logger.d("BDLocation_LocationScheduler_pollupload:onCancel");
            controllerTaskHandler.removeCallbacksAndMessages(null);
            isRun = false;
        }

        void resetIntervalMs() {
            if (isRun) {
                Logger.d("BDLocation_LocationScheduler_pollupload:resetIntervalMs");
                controllerTaskHandler.removeCallbacksAndMessages(null);
                long intervalMs = mController.getIntervalMs();
                controllerTaskHandler.postDelayed(this, intervalMs);
            }
        }

        @Override
        public void run() {
            // A status change fires onStart even while paused; otherwise onStart needs the
            // scheduler unpaused and a full interval since the last call.
            long currentTimeMs = SystemClock.elapsedRealtime();
            long intervalMs = mController.getIntervalMs();
            Logger.d("BDLocation_LocationScheduler_pollupload:ControllerTask intervalMs:" + intervalMs
                    + "---currentTimeMs:" + currentTimeMs + "---lastScheduleTimeMs:" + lastScheduleTimeMs);

            //设备状态变化
            if (isDeviceStatusChange(mContext) || (!isControllerPause && (currentTimeMs - lastScheduleTimeMs >= intervalMs))) {
                Logger.d("BDLocation_LocationScheduler_pollupload:mController.onStart()");
                mController.onStart();
                this.lastScheduleTimeMs = currentTimeMs;
            }

            // Whenever the gap is below the interval, which with a positive interval includes
            // right after onStart, pending posts are dropped so only the next one stays queued.
            if (currentTimeMs - lastScheduleTimeMs < intervalMs) {
                controllerTaskHandler.removeCallbacksAndMessages(null);
            }
            controllerTaskHandler.postDelayed(this, intervalMs);
        }

        /**
         * Synchronized so that two callers cannot both see isRun false; the first pass runs on the
         * caller's thread.
         */
        synchronized void start() {
            if (isRun) {
                return;
            }
            isRun = true;
            run();
        }

    }
}
