/*
 * Declares a class whose only member is a private static boolean named speedAlertShown, with no
 * methods.
 */
package com.ss.android.ugc.aweme.carplay.state;

public class AlertState {
    private static boolean speedAlertShown;
}
