/*
 * Base Application that starts the launch trace when its context is attached, keeps itself as the
 * static instance, forwards three system memory-trim levels to MemoryTrimRegistry, and reports the
 * app id, update version and channel through AppContext.
 */
package com.ss.android.ugc.aweme;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;

import com.bytedance.apm.trace.LaunchTrace;
import com.bytedance.common.utility.Logger;
import com.ss.android.common.AppContext;
import com.facebook.common.memory.MemoryTrimType;
import com.ss.android.ugc.aweme.app.MemoryTrimRegistry;
import com.ss.android.ugc.aweme.utils.AppState;

public abstract class BaseApplication extends Application implements AppContext {

    protected static BaseApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        // AppState.active makes the trace start only once per process; a repeat call only logs an
        // error.
        if (!AppState.active) {
            AppState.active = true;
            LaunchTrace.startTrace();
            Logger.d("LaunchUtils", "start trace");
        } else {
            Logger.e("LaunchUtils", "started before, not again");
        }
        // The trace is started before the base context is attached, so the attach step is covered.
        super.attachBaseContext(base);
    }

    public int mainVersion = -1;// 主版本号
    public int updateVersionCode = -1;// 更新版本号
    public int subVersion = -1;// 更新子版本号
    public String versionName = "";
    public String appLabel;
    protected final String appName = "aweme";
    protected final String appChannelName = "aweme-android";
    protected final int aid = 2955;
    protected String channelOverride = null;


    @Override
    public int getUpdateVersionCode() {
        return updateVersionCode;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so the instance is visible from then on.
        instance = this;
        super.onCreate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only exact matches are mapped; any other level, such as TRIM_MEMORY_COMPLETE, dispatches
        // nothing. Each branch returns because each level maps to one type.
        if (ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE == level) {
            MemoryTrimRegistry.getInstance().dispatchTrim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
            return;
        }

        if (ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW == level) {
            MemoryTrimRegistry.getInstance().dispatchTrim(MemoryTrimType.OnCloseToDalvikHeapLimit);
            return;
        }

        if (ComponentCallbacks2.TRIM_MEMORY_BACKGROUND == level) {
            MemoryTrimRegistry.getInstance().dispatchTrim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
        }
    }

    @Override
    public int getAid() {
        // Returns the literal 2955, the same value as aid.
        return 2955;
    }

    @Override
    public String getChannel() {
        return BuildConfig.APK_CHANNEL;
    }
}
