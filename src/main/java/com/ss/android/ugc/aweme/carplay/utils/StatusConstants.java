/*
 * Shared -1 sentinel for "no value", the same value as CarStatusView.TYPE_NO_VALUE.
 */
package com.ss.android.ugc.aweme.carplay.utils;

public class StatusConstants {

    public static int NO_VALUE = -1;
}
