/*
 * Reads device state: the music stream volume as a fraction of its maximum, and a child-mode flag
 * taken from a persistent system property.
 */
package com.ss.android.ugc.aweme.base.util;

import android.media.AudioManager;

import com.bytedance.common.utility.Logger;
import com.ss.android.deviceregister.utils.SystemPropertiesProxy;
import com.ss.android.ugc.aweme.app.AwemeApplication;

public final class SystemUtils {
    public static double getStreamVolumeRatio() {
        AudioManager audioManager = (AudioManager) AwemeApplication.getApplication().getSystemService("audio");
        // Both operands are doubles, so volume 7 of max 15 gives about 0.467, not 0.
        return (((double) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) * 1.0d) / ((double) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    public static boolean isChildMode() throws Exception {
        SystemPropertiesProxy systemPropertiesProxy = new SystemPropertiesProxy();
        boolean childMode = true;
        int i = 0;
        try {
            // parseInt throws on empty or non-numeric text, and that reaches the caller as a bare
            // Exception instead of a false result.
            i = Integer.parseInt(systemPropertiesProxy.get("persist.sys.is.child.mode", ""));
        } catch (Exception e) {
            Logger.d("TmallChildMode", "获取天猫精灵儿童模式返回属性异常");
            throw new Exception();
        }
        // Any nonzero value, negative included, means child mode.
        if (i == 0) {
            childMode = false;
        }
        StringBuilder sb = new StringBuilder("天猫精灵是否处于儿童模式：");
        sb.append(String.valueOf(childMode));
        Logger.d("TmallChildMode", sb.toString());
        return childMode;
    }
}
