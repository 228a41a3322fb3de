/*
 * Stores objects as Gson JSON strings in a private SharedPreferences file whose name each subclass
 * supplies through initFileName, which the constructor calls. putObject and getObject both go
 * through getPreferences, which returns null for a null context and throws IllegalStateException
 * when the name is empty. Reads that find nothing or fail to parse return null.
 */
package com.ss.android.ugc.aweme.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.base.api.GsonHelper;

public abstract class BaseSharedPreference {

    protected String fileName;

    public BaseSharedPreference() {
        // Runs before the subclass's own field initializers, so an override may only assign
        // fileName and must not rely on subclass fields.
        initFileName();
    }

    protected abstract void initFileName();

    private void checkFileName() {
        if (TextUtils.isEmpty(fileName)) {
            throw new IllegalStateException("filename can not bo null");
        }
    }

    public final void putObject(Context context, String key, Object object) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null || object == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        String json = GsonHelper.getGson().toJson(object);
        editor.putString(key, json);
        // apply writes to disk in the background, but the new value is visible to getObject at
        // once.
        editor.apply();
    }

    public final <T> T getObject(Context context, String key, Class<T> tclass) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences == null) {
            return null;
        }
        String value = preferences.getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            T t = GsonHelper.fromJson(value, tclass);
            return t;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.v("BaseSharedpreference", "json parse failed ");
        }
        return null;
    }

    private SharedPreferences getPreferences(Context context) {
        if (context == null) {
            return null;
        }
        checkFileName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences;
    }
}
