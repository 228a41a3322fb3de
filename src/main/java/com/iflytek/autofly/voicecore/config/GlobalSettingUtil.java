/*
 * Static getters and setters over Android system settings for the voice module's switches, naming
 * values, TTS voice, last wake position and wake mode. Each call goes through the context's
 * ContentResolver to Settings.System, or to Settings.Global for the token, so values persist and
 * are seen by any reader of the same key. Boolean switches are stored as 1 or 0 with a default per
 * key when unset; some getters test for exactly 1 and others for nonzero. The wake-mode methods
 * derive the MAE and four-mic flags from one IFLY_WOKE_MODE integer, and the combined setters read
 * the current mode before writing a new one.
 */
package com.iflytek.autofly.voicecore.config;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.voicecore.util.log.Logging;

public class GlobalSettingUtil {
    private static final String TAG = GlobalSettingUtil.class.getSimpleName();

    public static boolean getGlobalCommandSwitch(Context context) {
        // An unset key counts as on; because the test is for exactly 1, a stored 2 reads as off.
        return 1 == Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_GLOBALCOMMAND, 1);

    }

    public static void setGlobalCommandSwitch(Context context, boolean open) {
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_GLOBALCOMMAND, open ? 1 : 0);
    }

    public static void setNamingValue(Context context, String namingValue) {
        Logging.i(TAG, "setNamingValue() called with: context = [" + context + "], namingValue = [" + namingValue + "]");
        Settings.System.putString(context.getContentResolver(), GlobalSettingConstant.IFLY_NAMING_VALUE, namingValue);
    }

    public static String getNamingValue(Context context) {
        // Settings.System.getString returns null when the key has never been written, so callers
        // get null rather than an empty string.
        return Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_NAMING_VALUE);
    }

    public static void setNamingSuffix(Context context, String namingSuffix) {
        Logging.i(TAG, "setNamingSuffix() called with: context = [" + context + "], namingSuffix = [" + namingSuffix + "]");
        Settings.System.putString(context.getContentResolver(), GlobalSettingConstant.IFLY_NAMING_SUFFIX, namingSuffix);
    }

    public static String getNamingSuffix(Context context) {
        return Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_NAMING_SUFFIX);
    }

    public static void setNamingEnable(Context context, boolean namingEnable) {
        Logging.i(TAG, "setNamingEnable() called with: context = [" + context + "], namingEnable = [" + namingEnable + "]");
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_NAMING, namingEnable ? 1 : 0);
    }

    public static boolean isNamingEnable(Context context) {
        // Any nonzero value counts as enabled; an unset key defaults to off.
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_NAMING, 0) != 0;
    }

    public static String getTTSRole(Context context) {
        String ttsRole = Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_TTS_ROLE);

        //未设置时写入默认发音人
        if(TextUtils.isEmpty(ttsRole)) {
            // An unset or empty value is replaced by this default and written back, so later reads
            // find it stored.
            ttsRole = "65620";
            setTTSRole(context, ttsRole);
        }
        try {
            // The parse only checks the value, and the string itself is returned. Input that is
            // not numeric or does not fit an int, for example "abc" or "99999999999", gives "-1"
            // and leaves the stored setting unchanged.
            Integer.parseInt(ttsRole);
        } catch (NumberFormatException e) {
            ttsRole = "-1";
        }
        return ttsRole;
    }

    public static void setTTSRole(Context context, String ttsRole) {
        Logging.i(TAG, "setTTSRole() called with: context = [" + context + "], ttsRole = [" + ttsRole + "]");
        Settings.System.putString(context.getContentResolver(), GlobalSettingConstant.IFLY_TTS_ROLE, ttsRole);
    }


    public static boolean getSrState(Context context) {
        // The default is 0, and only exactly 1 reads as true; setSrState accepts any int, so a
        // stored 2 reads back as false.
        return 1 == Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_SR_STATE, 0);
    }

    public static void setSrState(Context context, int state) {
        // The boolean from putInt, which reports whether the write succeeded, is only logged and
        // never returned.
        boolean ddddd = Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_SR_STATE, state);
        Log.d(TAG, "setSrState: " + ddddd);
    }

    public static boolean getNameSwitch(Context context) {
        // Defaults to on when unset; only exactly 1 counts as on.
        return 1 == Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_NAME_SWITCH, 1);
    }

    public static void setNameSwitch(Context context, boolean open) {
        Logging.d(TAG, "setMvwTipsSwitch: " + open);
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_NAME_SWITCH, open ? 1 : 0);
    }

    public static boolean getMvwTipsSwitch(Context context) {
        // Defaults to on when unset; only exactly 1 counts as on.
        return 1 == Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_MVWTIPS_SWITCH, 1);
    }

    public static void setMvwTipsSwitch(Context context, boolean open) {
        Logging.d(TAG, "setMvwTipsSwitch: " + open);
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_MVWTIPS_SWITCH, open ? 1 : 0);
    }

    public static boolean isWakeUpEnable(Context context) {
        // Defaults to enabled when unset; any nonzero value counts as enabled.
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_SPEECH_WAKE, 1) != 0;
    }

    public static boolean isOneshotEnable(Context context) {
        // The oneshot keys default to off when unset.
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ONESHOT, 0) != 0;
    }

    public static boolean isMainOneshotEnable(Context context) {
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ONESHOT_MAIN, 0) != 0;
    }

    public static boolean isMainOneshotDebugEnable(Context context) {
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ONESHOT_MAIN_DEBUG, 0) != 0;
    }

    public static void setWakeUpEnable(Context context, boolean wakeUpEnable) {
        Logging.i(TAG, "setWakeUpEnable() called with: context = [" + context + "], wakeUpEnable = [" + wakeUpEnable + "]");
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_SPEECH_WAKE, wakeUpEnable ? 1 : 0);
    }

    public static int isLocationToMainEnable(Context context) {
        // Returns the raw stored int rather than a boolean, with 0 when unset.
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_LOCATION_TO_LEFT, 0);
    }

    public static void setOneshotEnable(Context context, boolean oneshotEnable) {
        Logging.i(TAG, "setOneshotEnable() called with: context = [" + context + "], oneshotEnable = [" + oneshotEnable + "]");
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ONESHOT, oneshotEnable ? 1 : 0);
    }

    public static void setMainOneshotEnable(Context context, boolean oneshotEnable) {
        Logging.i(TAG, "setMainOneshotEnable() called with: context = [" + context + "], oneshotEnable = [" + oneshotEnable + "]");
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ONESHOT_MAIN, oneshotEnable ? 1 : 0);
    }

    public static void setMainOneshotDebugEnable(Context context, boolean oneshotEnable) {
        Logging.i(TAG, "setMainOneshotDebugEnable() called with: context = [" + context + "], oneshotEnable = [" + oneshotEnable + "]");
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ONESHOT_MAIN_DEBUG, oneshotEnable ? 1 : 0);
    }

    public static String getTtsname(Context context) {
        String name = Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_NLP_THEME);
        // Null and empty both become "", so callers never receive null.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        Logging.d(TAG, "getTtsname: " + name);
        return name;
    }

    public static void setTtsname(Context context, String theme) {
        Settings.System.putString(context.getContentResolver(), GlobalSettingConstant.IFLY_NLP_THEME, theme);
    }

    public static boolean getTtsInstanceSwitch(Context context) {
        // Defaults to off; only exactly 1 counts as on.
        int saveName = Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_TTSINSTANCE_SWITCH, 0);
        return saveName == 1;
    }

    public static void setTtsInstanceSwitch(Context context, boolean open) {
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_TTSINSTANCE_SWITCH, open ? 1 : 0);
    }
    public static boolean getTimeOutSwitch(Context context) {
        // Defaults to on; only exactly 1 counts as on.
        int timeout = Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_TIMEOUT_SWITCH, 1);
        return timeout == 1;
    }
    public static void setTimeOutSwitch(Context context, boolean open) {
        Logging.d(TAG, "setTimeOutSwitch: " + open);
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_TIMEOUT_SWITCH, open ? 1 : 0);
    }

    public static boolean getMvwNumEnable(Context context) {
            // With the default of 4, an unset key gives false; a stored 2 gives true.
            int value = Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_MVW_NUM, 4);
            if (4 != value  ) {
                return true;
            }
        return false;
    }

    public static void setMvwNumEnable(Context context, int num) {
        // Other values are ignored without notice; for example, 3 leaves the stored value
        // unchanged.
        if (num == 2 || num == 4) {
            Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_MVW_NUM, num);
        }
    }

    public static void setPGSEnable(Context context, boolean PGSEnable) {
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_PGS_ENABLE, PGSEnable ? 1 : 0);
    }

    public static boolean isPGSEnable(Context context) {
        // PGS defaults to enabled when unset.
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_PGS_ENABLE, 1) != 0;
    }

    public static String getNickName(Context context) {
        // Returns null when the nick name has never been written.
        return Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_NICK_NAME_VALUE);
    }

    public static void setNickName(Context context, String name) {
        Settings.System.putString(context.getContentResolver(), GlobalSettingConstant.IFLY_NICK_NAME_VALUE, name);
    }

    public static String getName(Context context) {
        // Shares its key with getNamingValue, so both getters return the same entry.
        return Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_NAME_VALUE);
    }

    public static void setName(Context context, String name) {
        Settings.System.putString(context.getContentResolver(), GlobalSettingConstant.IFLY_NAME_VALUE, name);
    }


    public static void setChinese(Context context, boolean Chinese) {
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_CHINESE, Chinese ? 1 : 0);
    }

    public static boolean isChinese(Context context) {
        // Defaults to true when unset.
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_CHINESE, 1) != 0;
    }

    public static void setAccessibilityTalkSrEnable(Context context, boolean enable) {
        Logging.i(TAG, "setAccessibilityTalkSrEnable() called with: context = [" + context + "], enable = [" + enable + "]");
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ACCESSIBILITY_TALK_SR, enable ? 1 : 0);
    }
    public static boolean isAccessibilityTalkSrEnable(Context context) {
        // Both accessibility switches default to enabled when unset.
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ACCESSIBILITY_TALK_SR, 1) != 0;
    }

    public static void setAccessibilityTalkMvwEnable(Context context, boolean enable) {
        Logging.i(TAG, "setAccessibilityTalkMvwEnable() called with: context = [" + context + "], enable = [" + enable + "]");
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ACCESSIBILITY_TALK_MVW, enable ? 1 : 0);
    }
    public static boolean isAccessibilityTalkMvwEnable(Context context) {
        return Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_ACCESSIBILITY_TALK_MVW, 1) != 0;
    }

    public static String getLastDirection(Context context) {
        String lastDirection = Settings.System.getString(context.getContentResolver(), GlobalSettingConstant.IFLY_LastDirection); //记录最后1次唤醒的位置
        if (TextUtils.isEmpty(lastDirection)) {
                // The fallback is returned but not written back, so the setting stays unset until
                // setLastDirection is called.
                lastDirection = "1";
        }
        return lastDirection;
    }

    public static void setLastDirection(Context context, String onshotVAD_Result)  {
            // Stores the string exactly as given; getLastDirection later maps null or empty to
            // "1".
            Settings.System.putString(context.getContentResolver(), GlobalSettingConstant.IFLY_LastDirection, onshotVAD_Result);
        }


    public static void setClickMae(Context context, boolean isClick) {
        GlobalSettingUtil.isClick = isClick;
    }

    private static boolean isClick = false;

    public static boolean isClickMae(Context context) {
        return false;
    }

    public static int getDriveMode(Context context) {
        // An unset key gives mode_double_MAE.
        int mode = Settings.System.getInt(context.getContentResolver(), GlobalSettingConstant.IFLY_WOKE_MODE, GlobalSettingConstant.mode_double_MAE);
        // Stored values above mode_four_MAE are replaced by mode_double_MAE, so this returns 0..8 for
        // non-negative input. Negative values pass through unchanged.
        if (mode > GlobalSettingConstant.mode_four_MAE) {
            Log.e(TAG,"getDriveMode ret = " + mode + " reset 1");
            // The replacement is not persisted, so a stored 12 keeps returning 1 and logs an error
            // on every read until setDriveMode writes a valid code.
            mode = GlobalSettingConstant.mode_double_MAE;
        }
        return mode;
    }

    public static String getDriveModeToString(Context context) {
        String driveMode = "";
        int mode = getDriveMode(context);
        // Both MAB codes map to "auto" and both MAE codes to "all"; a negative mode passed through
        // by getDriveMode matches no branch and returns "".
        if (mode == GlobalSettingConstant.mode_double_MAB || mode == GlobalSettingConstant.mode_four_MAB) {
            driveMode = "auto";
        } else if (mode == GlobalSettingConstant.mode_double_MAE || mode == GlobalSettingConstant.mode_four_MAE) {
            driveMode = "all";
        } else if (mode == GlobalSettingConstant.mode_left) {
            driveMode = "left";
        } else if (mode == GlobalSettingConstant.mode_right) {
            driveMode = "right";
        } else if (mode == GlobalSettingConstant.mode_left_behind) {
            driveMode = "left_behind";
        } else if (mode == GlobalSettingConstant.mode_right_behind) {
            driveMode = "right_behind";
        } else if (mode == GlobalSettingConstant.mode_mid_behind) {
            driveMode = "mid_behind";
        }
        return driveMode;
    }

    public static void setDriveMode(Context context, int mode) {
        Settings.System.putInt(context.getContentResolver(), GlobalSettingConstant.IFLY_WOKE_MODE, mode);
    }

    public static boolean isMaeEnable(Context context) {
        int mode = getDriveMode(context);
        // True only for codes 1 and 8.
        if (mode == GlobalSettingConstant.mode_double_MAE ||
                mode == GlobalSettingConstant.mode_four_MAE) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFourMvwEnable(Context context) {
        Log.d(TAG, "isFourMvwEnable: ");
        int mode = getDriveMode(context);
        // The range is inclusive. For example, rear-seat mode 5 gives true, while modes 0 to 3
        // give false.
        if (mode >= GlobalSettingConstant.mode_left_behind && mode <= GlobalSettingConstant.mode_four_MAE) {
            return true;
        } else {
            return false;
        }
    }

    public static void setFourMvwEnable(Context context, boolean enable) {
        if(enable) {
            // The current MAE state decides the target code. Mode 1 with enable gives 8, and mode
            // 7 with disable gives 0; single-seat or rear-seat modes have no MAE, so they move to
            // 7 on enable or to 0 on disable.
            boolean maeEnabled = isMaeEnable(context);
            setDriveMode(context,maeEnabled ? GlobalSettingConstant.mode_four_MAE: GlobalSettingConstant.mode_four_MAB);
        } else {
            boolean maeEnabled = isMaeEnable(context);
            setDriveMode(context,maeEnabled ? GlobalSettingConstant.mode_double_MAE: GlobalSettingConstant.mode_double_MAB);
        }
    }


    public static void setMaeEnable(Context context, boolean enable) {
        // The current four-mic state decides the target pair. Rear-seat mode 5 counts as four-mic,
        // so enabling gives 8; single-seat mode 2 with disable gives 0.
        if(isFourMvwEnable(context)) {
            setDriveMode(context,enable ? GlobalSettingConstant.mode_four_MAE: GlobalSettingConstant.mode_four_MAB);
        } else {
            setDriveMode(context,enable ? GlobalSettingConstant.mode_double_MAE: GlobalSettingConstant.mode_double_MAB);
        }
    }


    public static String getPropToken(Context context) {
        // The only method here that accepts a null context; it returns "" for a null context and
        // for an unset token.
        if (context == null) return "";
        String token = Settings.Global.getString(context.getContentResolver(), GlobalSettingConstant.PROP_TOKEN);
        return token == null ? "" : token;
    }
    /**
     * set唤醒录入默认识别时间位30s
     */
    public static void setDefaultSrtime(Context context) {
        // Writes the literal string "30s" under the "wakeup_duration" key; getSrtime returns the
        // stored string without parsing it, or null when the key is unset.
        Settings.System.putString(context.getContentResolver(), "wakeup_duration", "30s");
    }
    public static String getSrtime(Context context) {
        String srtime = Settings.System.getString(context.getContentResolver(), "wakeup_duration");
        return srtime;
    }

}
