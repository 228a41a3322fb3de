/*
 * Decides whether video must be blocked and reports this through an AppExitEvent posted on the
 * main thread. Smart speakers, smart displays, voice assistants and retailers are exempt and post
 * nothing. Bux devices read a system setting, while others ask CarplayController's speed
 * environment. The return value is true when video is blocked, and the event's boolean is its
 * opposite: true cancels the speed alert, false shows it.
 */
package com.ss.android.ugc.aweme.carplay.speed;

import android.content.Context;
import android.provider.Settings;

import com.bytedance.common.utility.Logger;
import com.ss.android.base.thread.executor.UiExecutor;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;
import com.ss.android.ugc.aweme.carplay.CarplayController;
import com.ss.android.ugc.aweme.carplay.event.AppExitEvent;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public class SpeedSettingsChecker {
    public static boolean checkSpeedSetting(final Context context) {
        // These device classes return before any event is posted, so an alert already on screen is
        // left as it is.
        if (CarModelDetector.isSmartSpeaker() ||
                CarModelDetector.isSmartDisplay() ||
                CarModelDetector.isVoiceAssistant() ||
                CarModelDetector.isRetailer()) {
            return false;
        }
        // Each vendor check is recorded through CarModelDetector before the comparison for that
        // vendor.
        CarModelDetector.recordCarCheck("tcl");
        if (Intrinsics.areEqual("superapp", "tcl")) {
            return false;
        }
        CarModelDetector.recordCarCheck("mijia");
        if (Intrinsics.areEqual("superapp", "mijia")) {
            return false;
        }
        CarModelDetector.recordCarCheck("viomi");
        if (Intrinsics.areEqual("superapp", "viomi")) {
            return false;
        }
        if (CarModelDetector.isBux()) {
            Logger.d("SpeedSettingsMonitor", "manually check bean_video_security_warning");
            // Reads a system-wide integer setting, defaulting to 0 when it is missing, so an
            // absent setting is treated like 0.
            int value = Settings.System
                    .getInt(context.getContentResolver(), "bean_video_security_warning", 0);
            Logger.d("SpeedSettingsMonitor", "get bean_video_security_warning value " + value);
            // 0 lets video play, cancels the alert and returns false; any other value, not only 1,
            // blocks video.
            if (value == 0) {
                Logger.d("SpeedSettingsMonitor",
                        "bean_video_security_warning in Settings.System is 0");
                // Posting from the main thread means subscribers in EventBus's default posting
                // mode run there, whatever thread called this check.
                UiExecutor.runOnUiThread(new Runnable() {
                    public void run() {
                        EventBus.getDefault().post(
                                new AppExitEvent(0.0F, true));
                    }
                });
                return false;
            }

            Logger.d("SpeedSettingsMonitor", "bean_video_security_warning in Settings.System is 1");
            UiExecutor.runOnUiThread(new Runnable() {
                public void run() {
                    EventBus.getDefault().post(
                            new AppExitEvent(0.0F, false));
                }
            });
            return true;
        }

        // Each getter is null-checked, so a missing environment or speed environment falls through
        // to cancelling the alert.
        if (CarplayController.getCarplayEnv() != null &&
                CarplayController.getCarplayEnv().getSpeedEnv() != null &&
                CarplayController.getCarplayEnv().getSpeedEnv().isVideoForbidden(AwemeApplication.getApplication())) {
            Logger.d("SpeedSettingsMonitor", "checkSpeedSetting, should show speed alert");
            UiExecutor.runOnUiThread(new Runnable() {
                public void run() {
                    EventBus.getDefault().post(
                            new AppExitEvent(0.0F, false));
                }
            });
            return true;
        }

        // Reached when nothing forbids video, so an alert shown earlier is dismissed.
        Logger.d("SpeedSettingsMonitor", "checkSpeedSetting, cancel speed alert");
        UiExecutor.runOnUiThread(new Runnable() {
            public void run() {
                EventBus.getDefault().post(
                        new AppExitEvent(0.0F, true));
            }
        });
        return false;
    }
}
