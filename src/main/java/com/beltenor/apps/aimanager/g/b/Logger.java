/*
 * Routes static log calls to a shared list of printers, and each printer decides how to output
 * them. A console printer is added when the class loads, and addPrinter skips any printer that an
 * already registered one reports as a duplicate. Each dispatch walks the whole list and isolates
 * failures to the printer that caused them.
 */
package com.beltenor.apps.aimanager.g.b;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志封装, 可扩展...
 */
public class Logger {

    private static final String tag = "a";

    private static final ConsolePrinter consolePrinter = new ConsolePrinter();

    /**
     * Copy-on-write, so dispatch can iterate while another thread adds a printer without a
     * ConcurrentModificationException.
     */
    private static final List<Printer> printers = new CopyOnWriteArrayList<>();

    static {
        init();
    }

    public static void init() {
        // Calling init again adds nothing, because ConsolePrinter treats any ConsolePrinter as a
        // duplicate.
        addPrinter(consolePrinter);
    }

    public static void addPrinter(Printer printer) {
        for (Printer list : printers) {
            // The printer already in the list judges the newcomer, so the duplicate rules come
            // from the registered printers.
            if (list.isDuplicate(printer)) {
                return;
            }
        }
        printers.add(printer);
    }

    public static void debug(String tag, String msg) {
        dispatch(Log.DEBUG, tag, msg);
    }

    public static void error(String tag, String msg) {
        dispatch(Log.ERROR, tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        dispatchWithThrowable(Log.ERROR, tag, msg, throwable);
    }

    public static void info(String tag, String msg) {
        dispatch(Log.INFO, tag, msg);
    }

    private static void dispatch(int level, String tag, String desc) {
        for (Printer printer : printers) {
            try {
                printer.printSimple(level, tag, desc);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(Logger.tag, "outLog: [" + printer + "] exception!", e);
            }
        }
    }

    private static void dispatchWithThrowable(int level, String tag, String desc, Throwable throwable) {
        for (Printer printer : printers) {
            try {
                printer.printWithThrowable(level, tag, desc, throwable);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(Logger.tag, "outLog: [" + printer + "] exception!", e);
            }
        }
    }

    public static void warn(String tag, String msg) {
        dispatch(Log.WARN, tag, msg);
    }

    /**
     * Printer
     */
    public interface Printer {

        void printSimple(int level, String tag, String desc);


        void printWithThrowable(int level, String tag, String desc, Throwable throwable);

        /**
         * 判断是否重复
         * 一般根据相同类型就可以了
         *
         * @param other other
         * @return boolean
         */
        boolean isDuplicate(Printer other);
    }
}
