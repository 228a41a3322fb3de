// Stand-in for the maker's device register SDK (not served by any registry): keeps the device ids
// made on this machine (random UUIDs) in the app's SharedPreferences, so they last between starts.
package com.ss.android.deviceregister;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.ss.android.deviceregister.base.AppLogConstants;
import com.ss.android.deviceregister.core.cache.IDeviceRegisterParameter;

import java.util.UUID;

public class DeviceParamsProvider implements IDeviceRegisterParameter {

    private static final String TAG = "DeviceParamsProvider";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_INSTALL_ID = "install_id";
    private static final String KEY_CLIENT_UDID = "clientudid";
    private static final String KEY_OPEN_UDID = "openudid";
    private static final String KEY_ANDROID_ID = "android_id";

    private final Context context;
    private final boolean localTest;

    /** A local-test provider keeps its ids in a file of its own, apart from the real ones. */
    public DeviceParamsProvider(Context context, boolean localTest) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.localTest = localTest;
    }

    private SharedPreferences prefs() {
        String name = AppLogConstants.getSPName() + (localTest ? "_local_test" : "");
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized String getDeviceId() {
        return prefs().getString(KEY_DEVICE_ID, "");
    }

    @Override
    public synchronized String getInstallId() {
        return prefs().getString(KEY_INSTALL_ID, "");
    }

    @Override
    public synchronized String getClientUdid() {
        return prefs().getString(KEY_CLIENT_UDID, "");
    }

    @Override
    public synchronized String getOpenUdid() {
        return prefs().getString(KEY_OPEN_UDID, "");
    }

    /**
     * Makes the ids that are missing. Ids that were restored from another device (the stored
     * ANDROID_ID differs) are replaced, and the old ANDROID_ID is noted as migration info.
     *
     * @return true when device id and install id were both already stored and kept
     */
    @Override
    public synchronized boolean loadOrCreate() {
        SharedPreferences sp = prefs();
        SharedPreferences.Editor editor = sp.edit();
        String androidId = currentAndroidId();
        String storedAndroidId = sp.getString(KEY_ANDROID_ID, null);
        boolean migrated = storedAndroidId != null && !storedAndroidId.equals(androidId);
        if (migrated) {
            Log.i(TAG, "ids were made on another device, making new ones");
            editor.remove(KEY_DEVICE_ID).remove(KEY_INSTALL_ID).remove(KEY_CLIENT_UDID).remove(KEY_OPEN_UDID)
                    .putString(MigrateDetectorHelper.KEY_MIGRATE_INFO, storedAndroidId);
        }
        boolean loaded = !migrated
                && !TextUtils.isEmpty(sp.getString(KEY_DEVICE_ID, null))
                && !TextUtils.isEmpty(sp.getString(KEY_INSTALL_ID, null));
        putIfMissing(sp, editor, migrated, KEY_DEVICE_ID);
        putIfMissing(sp, editor, migrated, KEY_INSTALL_ID);
        putIfMissing(sp, editor, migrated, KEY_CLIENT_UDID);
        putIfMissing(sp, editor, migrated, KEY_OPEN_UDID);
        editor.putString(KEY_ANDROID_ID, androidId);
        editor.commit();
        // The open UDID is also kept where the device params are read from.
        context.getSharedPreferences(AppLogConstants.getDeviceParamsSpName(), Context.MODE_PRIVATE)
                .edit().putString(KEY_OPEN_UDID, sp.getString(KEY_OPEN_UDID, "")).apply();
        return loaded;
    }

    private static void putIfMissing(SharedPreferences sp, SharedPreferences.Editor editor, boolean force, String key) {
        if (force || TextUtils.isEmpty(sp.getString(key, null))) {
            editor.putString(key, UUID.randomUUID().toString());
        }
    }

    private String currentAndroidId() {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            Log.w(TAG, "ANDROID_ID not readable", e);
        }
        return id == null ? "" : id;
    }

    /** Forgets device id and install id; the next registration makes new ones. */
    public synchronized void clearDidAndIid(Context context, String reason) {
        Log.i(TAG, "clear device id and install id: " + reason);
        prefs().edit().remove(KEY_DEVICE_ID).remove(KEY_INSTALL_ID).commit();
    }

    /** Forgets one stored value, e.g. "device_id". */
    public synchronized void clear(String key) {
        prefs().edit().remove(key).commit();
    }
}
