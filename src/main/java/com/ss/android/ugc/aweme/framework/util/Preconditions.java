/*
 * Static checks that throw as soon as a condition fails. Failed state checks throw
 * IllegalStateException, argument and blank checks throw IllegalArgumentException, and null checks
 * throw NullPointerException. Thread checks compare the current Looper with the main one. Messages
 * are built with String.format only when a check fails.
 */
package com.ss.android.ugc.aweme.framework.util;

import android.os.Looper;

public final class Preconditions {
    private Preconditions() {
    }

    /**
     * The template uses String.format specifiers such as %s. A template of %d with a String
     * argument throws IllegalFormatConversionException instead of the intended exception.
     */
    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * Returns its argument, so it can be used inline, as in x = checkNotNull(x).
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }

        return reference;
    }

    public static <T> T checkNotNull(T reference, String errorMessageTemplate, Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(String.format(errorMessageTemplate, errorMessageArgs));
        }

        return reference;
    }

    /**
     * Returns the trimmed value, so "  ab " gives "ab". For "   " it throws
     * IllegalArgumentException, and for null a NullPointerException, both with the same message.
     */
    public static String checkNotNullOrBlank(String value, String errorMessageTemplate, Object... errorMessageArgs) {
        checkNotNull(value, errorMessageTemplate, errorMessageArgs);
        String trimmed = value.trim();
        if (trimmed.isEmpty()) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
        return trimmed;
    }

    /**
     * A thread with no Looper has a null myLooper, so it passes as async. Failure is reported as
     * IllegalArgumentException.
     */
    public static void checkOnAsyncThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException("must be called on async thread");
        }
    }

    /**
     * Any thread other than the main one fails, even one with its own Looper.
     */
    public static void checkOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("must be called on main thread");
        }
    }
}
