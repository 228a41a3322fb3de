/*
 * Forwards log calls to Android's Log at matching priorities, dropping anything below minLevel or
 * outside the VERBOSE through ERROR range.
 */
package com.beltenor.apps.aimanager.g.b;

import android.util.Log;

/**
 * 控制台打印
 */
public class ConsolePrinter implements Logger.Printer {

    private static String tag = "HobotLog-" + ConsolePrinter.class.getSimpleName();


    /**
     * 2 equals Log.VERBOSE, so every standard level from VERBOSE to ERROR passes; raising it
     * filters out the lower levels.
     */
    private int minLevel = 2;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDuplicate(Logger.Printer other) {
        // Matching on type means at most one ConsolePrinter ever gets registered in Logger.
        return other instanceof ConsolePrinter;
    }


    @Override
    public synchronized void printWithThrowable(int level, String tag, String desc, Throwable throwable) {
        if (level < minLevel) return;
        switch (level) {
            case Log.VERBOSE:
                Log.v(tag, desc, throwable);
                break;
            case Log.DEBUG:
                Log.d(tag, desc, throwable);
                break;
            case Log.INFO:
                Log.i(tag, desc, throwable);
                break;
            case Log.WARN:
                Log.w(tag, desc, throwable);
                break;
            case Log.ERROR:
                Log.e(tag, desc, throwable);
                break;
            default:
                break;
        }
    }

    @Override
    public void printSimple(int level, String tag, String desc) {
        printWithThrowable(level, tag, desc, null);
    }
}
