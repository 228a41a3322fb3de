/*
 * Turns the main looper's message-logging lines into begin and end callbacks for registered
 * listeners. init installs one Printer through LooperPrinterUtils, and the Printer reads the first
 * character of each line: '>' means a message is starting and '<' means it has finished. dispatch
 * stamps the shared uptime and then notifies listeners. The optional first listener gets the begin
 * callback before all the others and the end callback after them, so its window encloses theirs.
 */
package com.bytedance.perf.collector;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Printer;

import com.bytedance.perf.perf.util.LooperPrinterUtils;

import java.util.concurrent.CopyOnWriteArraySet;

public class LooperMonitor {
    private static final char END = '<';
    private static final CopyOnWriteArraySet<AbsLooperListener> listeners = new CopyOnWriteArraySet<>();
    private static final char START = '>';
    private static volatile boolean sInited = false;

    private static Printer sPrinter;

    // 可以确保listener，在beginDispatch中，也是最先被调用的
    private static volatile AbsLooperListener mFirstListener;

    public static void setFirstListener(AbsLooperListener mFirstListener) {
        LooperMonitor.mFirstListener = mFirstListener;
    }

    public static void destroy() {
        if (!sInited) {
            return;
        }

        LooperPrinterUtils.removeMessageLogging(sPrinter);
    }

    public static void dispatch(boolean isBegin, String log) {
        // Stamped once before any callback, so every listener sees the same uptime for this
        // dispatch.
        AbsLooperListener.uptime = SystemClock.uptimeMillis();
        if (isBegin && mFirstListener != null && mFirstListener.isValid()) {
            mFirstListener.dispatchBegin(log);
        }

        for (AbsLooperListener listener : listeners) {
            if (listener.isValid()) {
                if (isBegin) {
                    // A listener whose isHasDispatchStart flag is already set gets no second
                    // begin, and one without it gets no end, so callbacks stay paired.
                    if (!listener.isHasDispatchStart) {
                        listener.dispatchBegin(log);
                    }
                } else {
                    if (listener.isHasDispatchStart) {
                        listener.dispatchEnd(log);
                    }
                }
                continue;
            }

            // 已经被销毁了，但是未dispatch结束。
            if (!isBegin && listener.isHasDispatchStart) {
                listener.dispatchEnd("");
            }
        }

        if (!isBegin && mFirstListener != null && mFirstListener.isValid()) {
            mFirstListener.dispatchEnd("");
        }
    }

    public static void init() {
        if (sInited) {
            return;
        }

        // Set before the Printer is built, so a second call returns early and installs no second
        // Printer.
        sInited = true;

        sPrinter = new Printer() {
            @Override
            public void println(String x) {
                // Empty or null lines are ignored, and lines starting with any other character
                // trigger nothing.
                if (TextUtils.isEmpty(x)) {
                    return;
                }

                if (x.charAt(0) == START) {
                    dispatch(true, x);
                } else if (x.charAt(0) == END) {
                    dispatch(false, x);
                }
            }
        };

        LooperPrinterUtils.init();
        LooperPrinterUtils.addMessageLogging(sPrinter);
    }

    public static void register(AbsLooperListener listener) {
        // The copy-on-write set ignores duplicates and lets dispatch iterate while listeners are
        // added or removed.
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static void unregister(AbsLooperListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
