/*
 * Builds text for a TTS service by putting bracketed control tags in front of it or around it, and
 * sends play and stop requests to that service as explicit intents. A playing flag is shared
 * through the system setting TTS_STATE: setTTSPlayState writes it and isTTSPlay reads it. The role
 * ID is stored through GlobalSettingUtil, a speaker change goes to a speaker content provider, and
 * tip text is read from a separate text provider. The tag helpers can be chained; for example,
 * setTtsSpeed(setTextToGeneralPattern("abc"), 50) gives "[s50][k0]abc".
 */
package com.iflytek.autofly.voicecore.tts;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.autofly.voicecore.config.GlobalSettingUtil;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsUtil {
    private static final String TAG = "TtsUtil";

    /**
     * Control tags that the pattern helpers below add to the text. Some helpers put one tag in
     * front, and others wrap the text between two tags, such as [z1]...[z0].
     */
    private static final String TTS_SPEECH_CLOSE_PROSODY = "[z0]";
    private static final String TTS_SPEECH_CLOSE_REFER = "[x0]";
    private static final String TTS_SPEECH_LETTER = "[h1]";
    public static final String TTS_SPEECH_MOBILE_MODE = "[k2]";
    private static final String TTS_SPEECH_NAME_FORCE_MODE = "[r1]";
    private static final String TTS_SPEECH_NAME_NORMAL_MODE = "[r0]";
    private static final String TTS_SPEECH_NORMAL_NUM_MODE = "[n0]";
    private static final String TTS_SPEECH_OPEN_PROSODY = "[z1]";
    private static final String TTS_SPEECH_OPEN_REFER = "[x1]";
    private static final String TTS_SPEECH_PHONE_NUM_MODE = "[n1]";
    private static final String TTS_SPEECH_VALUE_NUM_MODE = "[n2]";
    private static final String TTS_SPEECH_WORD = "[h2]";
    public static final String TTS_SPEECH_NORMAL_MODE = "[k0]";
    public static final String TTS_SPEECH_NAVIGATE_MODE = "[k1]";

    /**
     * Settings.System key shared by isTTSPlay and setTTSPlayState, holding 1 or 0.
     */
    public static final String TTS_STATE = "com.iflytek.autofly.tts.state";


    public static final int STREAM_TYPE_USER = 1001;
    public static final int STREAM_TYPE_REMIND_SAFETY = 1002;
    public static final int STREAM_TYPE_REMIND_COMMON = 1003;


    /**
     * 获取当前tts的主播id
     */
    public static int getCurrentTtsRoleID(Context context) {
        // Throws NumberFormatException if the stored role is null or is not a decimal integer.
        return Integer.parseInt(GlobalSettingUtil.getTTSRole(context));
    }

    /**
     * Reads an int system property by reflection on the hidden android.os.SystemProperties.getInt
     * and returns whatever that call gives for key and defaultValue. A null key returns -1 rather
     * than defaultValue.
     */
    private static int getProp(String key, int defaultValue) {
        if (key == null) {
            return -1;
        }

        // Each caught reflection failure leaves this at -1, so the caller gets -1 and not
        // defaultValue.
        int value = -1;

        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method getInt = cls.getDeclaredMethod("getInt", String.class, int.class);
            // getInt is static, so the receiver is null, and the int result comes back boxed as an
            // Integer.
            Integer result = (Integer) getInt.invoke(null, key, defaultValue);

            if (result != null) {
                value = result;
            }
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "class not found", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "invocation exception", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "no such mothod exception", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Illegal access exception", e);
        }

        return value;
    }

    public static final int SPEAKER_SELF_DEFINED = 99;

    public static boolean isTTSPlay(Context context) {
        // A missing setting reads as 0, so it counts as not playing; any non-zero value counts as
        // playing.
        return Settings.System.getInt(context.getContentResolver(), TTS_STATE, 0) != 0;
    }

    /**
     * Builds a projection with key first and then columns, and queries the TtsText provider with
     * the given selection. For example, key "a" with columns {"b","c"} gives the projection
     * {"a","b","c"}. The result is taken from the cursor's extras, not from its rows.
     */
    public static String queryTips(Context context, String where, String key, String[] args, String[] columns) {
        // Falls back to the key itself when the provider returns no cursor
        String value = key;
        ContentResolver contentResolver = context.getContentResolver();
        String[] queryColumns = null;
        if (columns != null) {
            queryColumns = new String[columns.length + 1];
            queryColumns[0] = key;
            System.arraycopy(columns, 0, queryColumns, 1, columns.length);
        } else {
            queryColumns = new String[]{key};
        }
        // A null args is replaced with an empty array, so the provider never receives null
        // selection arguments.
        if (args == null) {
            args = new String[]{};
        }
        Cursor cursor = contentResolver.query(CONTENT_URI, queryColumns, where, args, null);
        if (cursor != null) {
            // If the extras hold no "text" entry, the value becomes null rather than staying as
            // key.
            value = cursor.getExtras().getString("text");
            cursor.close();
        }
        Log.d(TAG, "queryTips: " + value);
        return value;
    }

    /**
     * Sends {"speakerID":"<roleId>","operation":"SET","range":"1"} as the "speakerdata" value to
     * the speaker provider. Returns the row count that the provider reports from update.
     */
    public static int setSpeaker(Context context, int roleId) {
        Uri CONTENT_URI = Uri.parse("content://com.autofly.speakerprovider/speaker/");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("speakerID", String.valueOf(roleId));
            jsonObject.putOpt("operation", "SET");
            jsonObject.putOpt("range", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ContentValues values = new ContentValues();
        values.put("speakerdata", jsonObject.toString());
        values.put("range", "1");
        // roleId is used only inside the JSON; the selection argument is the same fixed value on
        // every call.
        int count = context.getContentResolver().update(CONTENT_URI, values, "roleId = ?", new String[]{String.valueOf(65620)});
        Log.d(TAG, "setSpeaker: " + count);
        return count;
    }

    /**
     * isTTSPlay reads this value back; it is stored as 1 for true and 0 for false.
     */
    public static void setTTSPlayState(Context context, boolean isPlay) {
        Logging.d(TAG, "TtsPlayer setTTSPlayState =" + isPlay);
        Settings.System.putInt(context.getContentResolver(), TTS_STATE, isPlay ? 1 : 0);
    }

    /**
     * Every setTextTo... helper returns null for null input and otherwise adds tags around or in
     * front of the text; here "12" becomes "[n2]12".
     */
    public static String setTextToDigitalPattern(String text) {
        if (text == null) {
            return null;
        } else {
            return TTS_SPEECH_VALUE_NUM_MODE + text;
        }
    }

    /**
     * "abc" becomes "[k0]abc[k1]".
     */
    public static String setTextToGeneral2NaviPattern(String text) {
        if (text == null) {
            return null;
        } else {
            return TTS_SPEECH_NORMAL_MODE + text + TTS_SPEECH_NAVIGATE_MODE;
        }
    }

    public static String setTextToGeneralPattern(String text) {
        if (text == null) {
            return null;
        } else {
            return TTS_SPEECH_NORMAL_MODE + text;
        }
    }

    public static String setTextToLetterPattern(String text) {
        if (text == null) {
            return null;
        } else {
            return TTS_SPEECH_LETTER + text;
        }
    }

    public static String setTextToMobilePattern(String text) {
        if (text == null) {
            return null;
        } else {
            return TTS_SPEECH_MOBILE_MODE + text;
        }
    }

    /**
     * Wraps the text between [r1] and [r0]; "abc" becomes "[r1]abc[r0]".
     */
    public static String setTextToNamePattern(String text) {
        if (text == null) {
            return null;
        } else {
            return TTS_SPEECH_NAME_FORCE_MODE + text + TTS_SPEECH_NAME_NORMAL_MODE;
        }
    }

    public static String setTextToNavigatePattern(String text) {
        if (text == null) {
            return null;
        } else {
            return TTS_SPEECH_NAVIGATE_MODE + text;
        }
    }

    /**
     * Adds [x0], the same tag that closes the span in setTextToReferPattern.
     */
    public static String setTextToNormalPattern(String text) {
        if (text == null) {
            return null;
        } else {
            return TTS_SPEECH_CLOSE_REFER + text;
        }
    }

    public static String setTextToNumberPattern(String text) {
        if (text == null) {
            return null;
        } else {
            // "123" becomes "[n1]123[n0]".
            return TTS_SPEECH_PHONE_NUM_MODE + text + TTS_SPEECH_NORMAL_NUM_MODE;
        }
    }

    public static String setTextToReferPattern(String text) {
        if (text == null) {
            return null;
        } else {
            // "abc" becomes "[x1]abc[x0]".
            return TTS_SPEECH_OPEN_REFER + text + TTS_SPEECH_CLOSE_REFER;
        }
    }

    public static String setTextToRhythmPattern(String text) {
        if (text == null) {
            return null;
        } else {
            // "abc" becomes "[z1]abc[z0]".
            return TTS_SPEECH_OPEN_PROSODY + text + TTS_SPEECH_CLOSE_PROSODY;
        }
    }

    public static String setTextToWordPattern(String text) {
        if (text == null) {
            return null;
        } else {
            return TTS_SPEECH_WORD + text;
        }
    }

    public static void setTtsRole(Context context, int role) {
        GlobalSettingUtil.setTTSRole(context, role + "");
    }

    public static String setTtsSpeed(String text, int speed) {
        if (text == null) {
            return null;
        } else {
            // The speed is inserted as a decimal number with no range check; for example, 50 and
            // "abc" give "[s50]abc", and -5 gives "[s-5]abc".
            return "[s" + speed + "]" + text;
        }
    }

    public static String setSpeaker(String text) {
        // Returns the text unchanged.
        return text;
    }

    public static void ttsPlayAsynchronous(Context context, String text) {
        // Calls the main overload with no priority, stream type or focus hint, so those extras are
        // left out of the intent.
        ttsPlayAsynchronous(context, null, null, null, text);
    }

    /**
     * 停止TTS的播报
     *
     * @param context
     */
    public static void ttsStopAsynchronous(Context context) {
        if (context == null) {
            Logging.i(TAG, "Context must be a valid reference.");
            return;
        }
        // setPackage makes the intent explicit, which Android 5.0 and later require for starting a
        // service.
        Intent intent = new Intent("com.iflytek.autofly.TtsService")
                .setPackage("com.iflytek.autofly.voicecoreservice");
        String opreat = "STOP";
        intent.putExtra("package", context.getPackageName());
        intent.putExtra("operation", opreat);
        // From API 26 on, the request is sent with startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0的特殊适配
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    public static void ttsPlayAsynchronous(Context context, String text, String tempId) {
        // Goes through the private overload, which also adds the "tempID" extra.
        ttsPlayAsynchronous(context, null, null, null,
                text, tempId);
    }

    public static void ttsPlayAsynchronous(Context context, String priority, String streamType,
                                           String audioFocusDurationHint, String text) {
        // Empty text is checked before a null context, so either one makes the call return without
        // sending anything.
        if (TextUtils.isEmpty(text)) {
            Logging.i(TAG, "Text must not be empty.");
            return;
        }

        if (context == null) {
            Logging.i(TAG, "Context must be a valid reference.");
            return;
        }

        Intent intent = new Intent("com.iflytek.autofly.TtsService")
                .setPackage("com.iflytek.autofly.voicecoreservice");
        String opreat = "PLAY";
        intent.putExtra("text", text);
        intent.putExtra("operation", opreat);
        intent.putExtra("package", context.getPackageName()); // 播放语音来源包名。

        // Each optional extra is added only when it is non-empty, so the service gets no key at
        // all for a missing value.
        if (!TextUtils.isEmpty(priority)) {
            intent.putExtra("priority", priority);
        }
        if (!TextUtils.isEmpty(streamType)) {
            intent.putExtra("streamType", streamType);
        }
        if (!TextUtils.isEmpty(audioFocusDurationHint)) {
            intent.putExtra("audioFocusDurationHint", audioFocusDurationHint);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0的特殊适配
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private static void ttsPlayAsynchronous(Context context, String priority, String streamType,
                                            String audioFocusDurationHint, String text, String tempId) {
        if (TextUtils.isEmpty(text)) {
            Logging.i(TAG, "Text must not be empty.");
            return;
        }

        if (context == null) {
            Logging.i(TAG, "Context must be a valid reference.");
            return;
        }

        Intent intent = new Intent("com.iflytek.autofly.TtsService")
                .setPackage("com.iflytek.autofly.voicecoreservice");
        String opreat = "PLAY";
        intent.putExtra("text", text);
        intent.putExtra("operation", opreat);
        intent.putExtra("package", context.getPackageName()); // 播放语音来源包名。
        // Added even when tempId is null, unlike the optional extras below.
        intent.putExtra("tempID", tempId);
        if (!TextUtils.isEmpty(priority)) {
            intent.putExtra("priority", priority);
        }
        if (!TextUtils.isEmpty(streamType)) {
            intent.putExtra("streamType", streamType);
        }
        if (!TextUtils.isEmpty(audioFocusDurationHint)) {
            intent.putExtra("audioFocusDurationHint", audioFocusDurationHint);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    // 数据库信息
    private static final String AUTHORITY = "com.autofly.TtsTextProvider";

    private static final String PATH = "TtsText";

    /**
     * Used by queryTips. It is declared after that method but is set when the class loads, before
     * any call can run.
     */
    private static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);
}
