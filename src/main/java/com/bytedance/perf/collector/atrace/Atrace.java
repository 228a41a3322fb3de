/*
 * Monitor backed by native atrace code, which runs only once MonitorManager.soLoaded is true. The
 * first successful initialize is remembered in a static flag; until then, each call tries the
 * native initialization again. start enables native tracing and stop restores it. Both then copy
 * the enabled tags from the native Trace method into Trace's static field, so Java-side tag checks
 * match. The dump methods return native text paired with the collector type, or null when the
 * library is absent or anything throws. logBinder forwards binder timings to BinderTrace.
 */
package com.bytedance.perf.collector.atrace;

import android.os.Build;
import android.os.Trace;
import android.util.Pair;

import androidx.annotation.Keep;

import com.bytedance.perf.collector.AbsMonitor;
import com.bytedance.perf.collector.MonitorManager;
import com.bytedance.perf.collector.MonitorType;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Atrace extends AbsMonitor {
    private static final String TAG = "Atrace";
    private static boolean sHasInitialize = false;

    public Atrace() {
        super(MonitorType.ATRACE_MONITOR);
        initialize();
    }

    @Keep
    public static void logBinder(long start, long end, long parcelSize) {
        BinderTrace.logTrace(start, end, parcelSize);
    }

    /**
     * Looks up two private members of android.os.Trace once, when the class is first used. On API
     * levels below JELLY_BEAN_MR2, or if a member is missing, its reference stays null and
     * updateSystraceTags does nothing.
     */
    private final static class SystraceReflector {
        private static final Method sTrace_nativeGetEnabledTags;
        private static final Field sTrace_sEnabledTags;

        static {
            Method nativeGet = null;
            Field sEnabled = null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    nativeGet = Trace.class.getDeclaredMethod("nativeGetEnabledTags");
                    nativeGet.setAccessible(true);
                }
            } catch (NoSuchMethodException ignored) {
            }
            sTrace_nativeGetEnabledTags = nativeGet;

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    sEnabled = Trace.class.getDeclaredField("sEnabledTags");
                    sEnabled.setAccessible(true);
                }
            } catch (NoSuchFieldException ignored) {
            }
            sTrace_sEnabledTags = sEnabled;
        }

        public static final void updateSystraceTags() {
            if (sTrace_sEnabledTags == null || sTrace_nativeGetEnabledTags == null) {
                return;
            }
            try {
                // Null receivers work because both members are static; the native method's result
                // is written into sEnabledTags, and failures are ignored.
                sTrace_sEnabledTags.set(null, sTrace_nativeGetEnabledTags.invoke(null));
            } catch (IllegalAccessException | InvocationTargetException ignored) {
            }
        }
    }

    private static native boolean initializeAtraceNative(int retryCount);

    private static native void enableAtraceNative();

    private static native void restoreAtraceNative();

    private static native String collectAllNative();

    private static native String collectDurationNative(long start, long end);

    String collectAll() {
        return collectAllNative();
    }

    String collectDuration(long start, long end) {
        return collectDurationNative(start, end);
    }

    @Override
    protected Pair<String, ?> dumpInfo() {
        try {
            if (!MonitorManager.soLoaded) {
                return null;
            }
            // Any Throwable from the native call, such as a missing native method, is turned into
            // a null result.
            return new Pair<>(mCollectorType, collectAll());
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    protected Pair<String, ?> dumpInfosRange(long start, long end) {
        try {
            if (!MonitorManager.soLoaded) {
                return null;
            }
            return new Pair<>(mCollectorType, collectDuration(start, end));
        } catch (Throwable t) {
            return null;
        }
    }

    void enable() {
        if (!initialize()) return;
        enableAtraceNative();
        SystraceReflector.updateSystraceTags();
    }

    public synchronized boolean initialize() {
        if (!MonitorManager.soLoaded)
            return false;

        if (!sHasInitialize) {
            // Once this returns true, later calls skip the native call; after a false result, the
            // next call tries again.
            sHasInitialize = initializeAtraceNative(0);
        }
        return sHasInitialize;
    }

    void restore() {
        if (!initialize()) return;
        restoreAtraceNative();
        SystraceReflector.updateSystraceTags();
    }

    @Override
    protected void start() {
        super.start();
        enable();
    }

    @Override
    protected void stop() {
        super.stop();
        restore();
    }

    @Override
    protected void updateConfig(int diff) {
        try {
            if (!MonitorManager.soLoaded) {
                return;
            }
            // A config change always stops tracing first; diff values 1, 2 and 3 restart it, and
            // any other value leaves it stopped.
            stop();
            switch (diff) {
                case 1:
                    start();
                    break;
                case 2:
                case 3:
                    start();
                    break;
            }
        } catch (Throwable t) {
        }
    }
}
