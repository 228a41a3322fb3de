/*
 * For each layout id, chooses between a registered code inflater and LayoutInflater. Every log
 * line goes to AndInflaterLog and also to an optional LogListener. The listener and the async
 * switch are static volatile fields, so a value set on one thread is seen by the thread that
 * inflates. preloadViews reads the switch, so setAsyncEnabled(false) must come before it to skip
 * preloading.
 */
package com.by.inflate_lib;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.by.inflate_lib.listener.LogListener;

/**
 * Entry of the layout-to-code inflater: a layout with a code inflater in InflaterRegistry is built
 * by that inflater, any other layout (or one whose inflater fails) by LayoutInflater.
 */
public final class InflateCore {
    private static final String TAG = "InflateCore";

    /**
     * Each log method copies this field into a local once, so a listener cleared after the null
     * check is not called through a null reference.
     */
    private static volatile LogListener logListener;
    private static volatile boolean asyncEnabled = true;

    private InflateCore() {
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setAsyncEnabled(boolean enabled) {
        asyncEnabled = enabled;
    }

    public static View inflate(Context context, int layoutId, ViewGroup parent, boolean attachToRoot) {
        return inflate(context, layoutId, parent, attachToRoot, 0);
    }

    /**
     * @param hostLayoutId the layout whose inflater asks for this one (0 for none); only logged
     */
    public static View inflate(Context context, int layoutId, ViewGroup parent, boolean attachToRoot,
                               int hostLayoutId) {
        ViewInflater factory = InflaterRegistry.getFactory(layoutId);
        if (factory != null) {
            try {
                View view = InflaterRegistry.createView(factory, layoutId, context, parent, attachToRoot);
                debug("inflate " + name(context, layoutId) + " by code, host " + name(context, hostLayoutId));
                return view;
            } catch (RuntimeException e) {
                error("code inflater of " + name(context, layoutId) + " failed, using LayoutInflater", e);
            }
        } else {
            info("no code inflater for " + name(context, layoutId));
        }
        // This line is reached in two cases: no code inflater is registered, or the code inflater
        // threw.
        return LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot);
    }

    /**
     * Loads the classes the code inflaters use ahead of the first inflation; nothing while async
     * inflation is off.
     */
    public static void preloadViews() {
        if (!asyncEnabled) {
            return;
        }
        InflaterRegistry.preloadAll();
        debug("preloaded");
    }

    /**
     * Gives a readable name for logs: "none" for 0, the resource entry name when it resolves, and
     * otherwise hex, e.g. 255 gives "0xff".
     */
    private static String name(Context context, int layoutId) {
        if (layoutId == 0) {
            return "none";
        }
        try {
            return context.getResources().getResourceEntryName(layoutId);
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(layoutId);
        }
    }

    private static void debug(String message) {
        LogListener listener = logListener;
        if (listener != null) {
            listener.onDebug(Log.DEBUG, TAG, message);
        }
        AndInflaterLog.logInfo(message);
    }

    private static void info(String message) {
        LogListener listener = logListener;
        if (listener != null) {
            listener.onInfo(Log.INFO, TAG, message);
        }
        AndInflaterLog.logInfo(message);
    }

    private static void error(String message, Throwable throwable) {
        LogListener listener = logListener;
        if (listener != null) {
            listener.onError(Log.ERROR, TAG, message, throwable);
        }
        AndInflaterLog.logError(message + ": " + throwable);
    }
}
