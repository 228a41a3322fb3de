/*
 * Keeps two debug switches for the webview layer and loads a debug JSON config from one of two
 * sources: the bundled asset or a file at the debug JSON path. The asset switch changes only
 * through setDebug. The file switch is turned on by enableDebugIfNeeded once the engineering-mode
 * key is true and the file exists. getDebugJsonObject picks the source and caches its parsed
 * result, so a source is read again only while its cache is still null.
 */
package com.bytedance.lynx.webview.util;

import android.content.res.AssetManager;

import com.bytedance.lynx.webview.internal.JsonConfigManager;
import com.bytedance.lynx.webview.internal.TTWebContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONObject;

public final class DebugUtil {
    private static final String DEBUG_JSON = "ttwebview.json";

    /**
     * Set only to true in the shown code, and only by enableDebugIfNeeded.
     */
    private static boolean isJsonFileExist = false;

    /**
     * Reports the asset switch alone; isDebuggable also counts the file switch.
     */
    public static boolean isDebug() {
        return isAssetFileExist;
    }

    /**
     * When true, getDebugJsonObject reads the bundled asset even if the file switch is also on.
     */
    private static boolean isAssetFileExist = false;
    private static boolean isPrepareAsync = true;


    public static void setDebug(boolean debug) {
        isAssetFileExist = debug;
    }

    public static boolean isPrepareAsync() {
        return isPrepareAsync;
    }

    public static void setPrepareAsync(boolean prepareAsync) {
        isPrepareAsync = prepareAsync;
    }

    /**
     * True when either switch is on; for example, asset false and file true gives true.
     */
    public static boolean isDebuggable() {
        return isAssetFileExist || isJsonFileExist;
    }
    private static boolean checkJsonFileExist() {
        String jsonPath = PathUtils.getDebugJsonPath(TTWebContext.getInstance().getContext());
        File debugJson = new File(jsonPath);
        return debugJson.exists();
    }

    /**
     * The config key is checked before the file, so the file system is not touched while
     * engineering mode is off.
     */
    public static void enableDebugIfNeeded() {
        if (!JsonConfigManager.getInstance().getBooleanByKey("sdk_enable_engineering_mode")) {
            Log.d("engineering mode off");
            return;
        }

        if (!checkJsonFileExist()) {
            Log.d("json file not exists. engeering mode off");
            return;
        }

        setIsJsonFileExist(true);
        Log.d("engineering mode on");
    }

    private static void setIsJsonFileExist(boolean exist) {
        isJsonFileExist = exist;
    }

    public static JSONObject getJsonObjectFromDebug() {
        AssetManager assetManager = TTWebContext.getInstance().getContext().getAssets();
        BufferedReader bufferedReader = null ;
        StringBuilder returnString = new StringBuilder();
        try {
            // readLine drops line breaks, so lines are joined with no separator before parsing.
            bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(DEBUG_JSON)));
            String line = null ;
            while ((line = bufferedReader.readLine()) != null) {
                returnString.append(line);
            }
            String jsonString = returnString.toString();
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObject;
        } catch (Exception e) {
            Log.e("json error:" + e.toString());
            // Any failure here, such as a missing asset or malformed JSON, is rethrown as an
            // unchecked exception instead of returning null.
            throw  new RuntimeException("ttwebview.json has error!", e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Log.e(e.toString());
                }
            }
        }
    }

    public static JSONObject getJsonObjectFromFile() {
        String jsonPath = PathUtils.getDebugJsonPath(TTWebContext.getInstance().getContext());
        BufferedReader bufferedReader = null ;
        try {
            bufferedReader = new BufferedReader(new FileReader(jsonPath));
            String line = null ;
            StringBuilder returnString = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                returnString.append(line);
            }
            String jsonString = returnString.toString();
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObject;
        } catch (Exception e) {
            // Unlike the asset reader, a read or parse failure is only logged and the method
            // returns null.
            Log.e(e.toString());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Log.e(e.toString());
                }
            }
        }
        return null;
    }
    public static boolean getIsJsonFileExist() { return isJsonFileExist; }
    private static JSONObject mEngineeringJson = null;
    private static JSONObject mAssetJson = null;
    /**
     * If the file read returns null, the cache stays null and the next call tries to read again.
     */
    public static JSONObject getDebugJsonObject() {
        if (isAssetFileExist) {
            if (mAssetJson == null) {
                mAssetJson = getJsonObjectFromDebug();
            }
            return mAssetJson;
        }
        else if (isJsonFileExist) {
            if (mEngineeringJson == null) {
                mEngineeringJson = getJsonObjectFromFile();
            }
            return mEngineeringJson;
        }
        // Reached only when both switches are off; callers can check isDebuggable first to avoid
        // the null result.
        Log.e("should never get here! erro get debug json object");
        return null;
    }
}
