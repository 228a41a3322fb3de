/*
 * Static facade that hands each log call unchanged to LogRouter.INSTANCE, with overloads for a
 * ready message, a Supplier that produces the message, and an error with a Throwable.
 */
package com.bytedance.auto.lite.base.util;

import java.util.function.Supplier;

public final class LogUtils {

    public static void d(String tag, String message) {
        LogRouter.INSTANCE.d(tag, message);
    }

    public static void e(String tag, String message) {
        LogRouter.INSTANCE.e(tag, message);
    }

    public static void i(String tag, String message) {
        LogRouter.INSTANCE.i(tag, message);
    }

    public static void v(String tag, String message) {
        LogRouter.INSTANCE.v(tag, message);
    }

    public static void w(String tag, String message) {
        LogRouter.INSTANCE.w(tag, message);
    }

    /**
     * The supplier itself is passed on rather than its result, so whether and when the message
     * text is built is up to LogRouter.
     */
    public static void d(String tag, Supplier<String> supplier) {
        LogRouter.INSTANCE.d(tag, supplier);
    }

    public static void e(String tag, Supplier<String> supplier) {
        LogRouter.INSTANCE.e(tag, supplier);
    }

    public static void i(String tag, Supplier<String> supplier) {
        LogRouter.INSTANCE.i(tag, supplier);
    }

    public static void v(String tag, Supplier<String> supplier) {
        LogRouter.INSTANCE.v(tag, supplier);
    }

    public static void w(String tag, Supplier<String> supplier) {
        LogRouter.INSTANCE.w(tag, supplier);
    }

    /**
     * Only the error level has an overload that carries a Throwable.
     */
    public static void e(String tag, String message, Throwable t) {
        LogRouter.INSTANCE.e(tag, message, t);
    }

}
