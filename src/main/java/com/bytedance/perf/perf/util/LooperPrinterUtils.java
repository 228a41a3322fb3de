package com.bytedance.perf.perf.util;

import android.os.Looper;
import android.util.Printer;

import java.lang.reflect.Field;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets several printers see the main looper's message log (the looper takes only one): init puts a
 * printer on the looper that hands each line to the printer that was there before and to every
 * added one.
 */
public final class LooperPrinterUtils {
    private static final CopyOnWriteArrayList<Printer> PRINTERS = new CopyOnWriteArrayList<>();
    private static volatile boolean sInited;
    private static Printer sOriginal;

    private LooperPrinterUtils() {
    }

    public static synchronized void init() {
        if (sInited) {
            return;
        }
        Looper looper = Looper.getMainLooper();
        try {
            Field logging = Looper.class.getDeclaredField("mLogging");
            logging.setAccessible(true);
            sOriginal = (Printer) logging.get(looper);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            sOriginal = null;
        }
        looper.setMessageLogging(line -> {
            Printer original = sOriginal;
            if (original != null) {
                original.println(line);
            }
            for (Printer printer : PRINTERS) {
                printer.println(line);
            }
        });
        sInited = true;
    }

    public static void addMessageLogging(Printer printer) {
        if (printer != null && !PRINTERS.contains(printer)) {
            PRINTERS.add(printer);
        }
    }

    public static void removeMessageLogging(Printer printer) {
        PRINTERS.remove(printer);
    }
}
