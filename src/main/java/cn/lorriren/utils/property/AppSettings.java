/*
 * Exposes typed application settings backed by four SharedPreferences files, each wrapped in a
 * CachedPrefs that answers reads from memory. Config values are global, while profile values hold
 * the signed-in identity and its uuid. Session values live in a file whose name includes the
 * current uuid, so each account sees its own session settings. saveProfile and clearProfile
 * rewrite the uuid and then rebuild the session store, which switches every session getter and
 * setter to the other file. Almost every accessor is synchronized on the singleton, so a write and
 * the session swap are not interleaved with other synchronized calls.
 */
package cn.lorriren.utils.property;

import android.content.Context;
import android.text.TextUtils;

import cn.lorriren.utils.AppContext;
import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.ThreadUtils;
import cn.lorriren.utils.property.CachedPrefs.PrefType;
import cn.lorriren.utils.config2.MediaSettings;

public final class AppSettings {

    private static volatile AppSettings instance;

    private final CachedPrefs configPrefs;

    private final CachedPrefs lifePrefs;

    private final CachedPrefs profilePrefs;
    /**
     * Not final because resetSession replaces it whenever the uuid changes.
     */
    private CachedPrefs sessionPrefs;

    private AppSettings(Context context) {
        configPrefs = new CachedPrefs(new SharedPrefsSource(context, "ep_sp_config"));
        lifePrefs = new CachedPrefs(new SharedPrefsSource(context, "ep_sp_life"));
        profilePrefs = new CachedPrefs(new SharedPrefsSource(context, "ep_sp_profile"));
        // profilePrefs must already be assigned here, because resetSession reads the uuid through
        // it.
        resetSession(context);//使用profilePrefs中的uuid新建
    }

    /**
     * Callers are synchronized methods that follow this with resetSession, so the new uuid selects
     * the session file.
     */
    private synchronized void saveUuid(long uuid) {
        profilePrefs.putLong(SettingKey.UUID, uuid);
    }

    /**
     * Double-checked creation on the volatile field; the context check runs only while no instance
     * exists, so a missing context fails only the first creation and later calls never touch
     * AppContext.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                Context context = AppContext.getContext();
                if(context == null) {
                    throw new IllegalArgumentException("context cannot be null!");
                }
                if (instance == null) {
                    instance = new AppSettings(context);
                }
            }
        }
        return instance;
    }

    private void resetSession(Context context) {
        // With a uuid of 42 this opens "ep_sp_session_42"; files for earlier uuids stay on disk,
        // so switching back to an old uuid brings back its session values.
        sessionPrefs = new CachedPrefs(new SharedPrefsSource(context, "ep_sp_session_" + getUuid()));
    }
    // =========== 以下为应用相关的属性 ===========

    // =========== session properties ============
    public synchronized void setBackupAutoMobile(boolean autoMobile) {
        // Written to the session file for the current uuid only.
        sessionPrefs.putBoolean(SettingKey.BACKUP_AUTO_MOBILE, autoMobile);
    }

    public synchronized void setBackupAutoWifi(boolean autoWifi) {
        sessionPrefs.putBoolean(SettingKey.BACKUP_AUTO_WIFI, autoWifi);
    }

    // ============ global properties ============
    // 媒体库信息是否自动导入到本地Media库
    public synchronized void setAutoImportMediaStore(boolean autoImport) {
        // Global setting, kept across profile changes.
        configPrefs.putBoolean(SettingKey.AUTO_IMPORT_MEDIA_STORE, autoImport);
    }

    public synchronized void setBackupEnable(boolean backupEnable) {
        // Session-scoped, so it resets to the key default when another uuid becomes active.
        sessionPrefs.putBoolean(SettingKey.BACKUP_ENABLE, backupEnable);
    }

    public synchronized void setBoeEnable(boolean enable) {
        configPrefs.putBoolean(SettingKey.BOE_ENABLE, enable);
    }

    public synchronized void setCvDynamicSoMode(boolean enable) {
        configPrefs.putBoolean(SettingKey.CV_DYNAMIC_SO_MODE, enable);
    }

    public synchronized void setDebugMode(boolean debugMode) {
        configPrefs.putBoolean(SettingKey.DEBUG_MODE, debugMode);
    }

    public synchronized void setDeviceId(String deviceId) {
        configPrefs.putString(SettingKey.DEVICE_ID, deviceId);
    }

    public synchronized void setInstallId(String iid) {
        configPrefs.putString(SettingKey.INSTALL_ID, iid);
    }

    public void setLastSpace(Long space) {
        sessionPrefs.putLong(SettingKey.LAST_SPACE, space);
    }

    public synchronized void setLibraConfig(MediaSettings mediaSettings) {
        // Fails fast if the key was declared with a type other than LibraConfig, before any value
        // is serialized.
        ThreadUtils.require(SettingKey.LIBRA_CONFIG.type() == PrefType.LibraConfig);
        configPrefs.putObject(SettingKey.LIBRA_CONFIG, mediaSettings);
    }

    public void setEnableLogV(boolean enableLogV) {
        configPrefs.putBoolean(SettingKey.ENABLE_LOG_V, enableLogV);
    }

    public synchronized void setImportOnlyCamera(boolean v) {
        configPrefs.putBoolean(SettingKey.IMPORT_ONLY_CAMERA, v);
    }

    // 保存身份信息，并按新的uuid重建会话
    public synchronized void saveProfile(Object profile, long uuid) {
        ThreadUtils.require(SettingKey.PROFILE.type() == PrefType.Profile);
        if (profile != null) {
            profilePrefs.putObject(SettingKey.PROFILE, profile);
            // The order matters: the uuid must be stored before resetSession, which reads it to
            // name the new session file.
            saveUuid(uuid);
            resetSession(AppContext.getContext());
        }
    }

    public synchronized void setResourceHost(String resHost) {
        configPrefs.putString(SettingKey.RESOURCE_HOST, resHost);
    }

    public synchronized void setSessionToken(String sessionToken) {
        // 不能替换除非是非空字符串
        if (!TextUtils.isEmpty(sessionToken)) {
            profilePrefs.putString(SettingKey.SESSION_TOKEN, sessionToken);
        }
    }

    public synchronized void setSourceFrom(String sourceFrom) {
        configPrefs.putString(SettingKey.SOURCE_FROM, sourceFrom);
    }

    public synchronized void setThirdPartyUid(String id) {
        profilePrefs.putString(SettingKey.THIRD_PARTY_UID, id);
    }

    // 清空配置的内存缓存
    public synchronized void clearCache() {
        configPrefs.clearCache();
    }

    public synchronized void clearProfile() {
        ThreadUtils.require(SettingKey.PROFILE.type() == PrefType.Profile);
        // putObject with null drops the cached profile and persists whatever JsonUtils produces
        // for null.
        profilePrefs.putObject(SettingKey.PROFILE, null); // clear user auth infos
        // The cast unboxes the key's default value, so that default must be a Long.
        saveUuid((long) SettingKey.UUID.defValue());
        // Uses the default uuid, so the session file becomes the one shared by signed-out state.
        resetSession(AppContext.getContext());
        AppLog.debug("Auth", "clearProfile done");
    }

    public synchronized String getAccessToken() {
        // CachedPrefs returns the decrypted text when this key is marked encrypted.
        String ret = profilePrefs.getString(SettingKey.ACCESS_TOKEN);
        return ret;
    }

    public synchronized String getApiHost() {
        String ret = configPrefs.getString(SettingKey.API_HOST);
        return ret;
    }

    public synchronized boolean isBackupAutoMobile() {
        boolean ret = sessionPrefs.getBoolean(SettingKey.BACKUP_AUTO_MOBILE);
        return ret;
    }

    public synchronized boolean isBackupAutoWifi() {
        boolean ret = sessionPrefs.getBoolean(SettingKey.BACKUP_AUTO_WIFI);
        return ret;
    }

    // 是否允许将媒体库中的信息自动导入
    public synchronized boolean isAutoImportMediaStore() {
        boolean ret = configPrefs.getBoolean(SettingKey.AUTO_IMPORT_MEDIA_STORE);
        return ret;
    }

    public synchronized boolean isBackupEnable() {
        boolean ret = sessionPrefs.getBoolean(SettingKey.BACKUP_ENABLE);
        return ret;
    }

    public synchronized boolean isBoeEnable() {
        boolean ret = configPrefs.getBoolean(SettingKey.BOE_ENABLE);
        return ret;
    }

    public synchronized String getDeviceId() {
        String ret = configPrefs.getString(SettingKey.DEVICE_ID);
        return ret;
    }

    public synchronized void setDownloadEnable(boolean downloadEnable) {
        sessionPrefs.putBoolean(SettingKey.DOWNLOAD_ENABLE, downloadEnable);
    }

    public synchronized boolean isDownloadEnable() {
        // Reads the session file for the uuid that is current at call time.
        boolean downloadEnable = sessionPrefs.getBoolean(SettingKey.DOWNLOAD_ENABLE);
        return downloadEnable;
    }

    public synchronized String getInstallId() {
        return configPrefs.getString(SettingKey.INSTALL_ID);
    }

    public Long getLastSpace() {
        return sessionPrefs.getLong(SettingKey.LAST_SPACE);
    }

    public synchronized MediaSettings getLibraConfig() {
        ThreadUtils.require(SettingKey.LIBRA_CONFIG.type() == PrefType.LibraConfig);
        MediaSettings ret = configPrefs.getObject(SettingKey.LIBRA_CONFIG, MediaSettings.class);
        // A missing or unparsable value gives a fresh MediaSettings; that fallback is not cached,
        // so each such call builds a new one.
        return ret == null ? new MediaSettings() : ret;
    }

    public synchronized boolean isPpeEnable() {
        boolean ret = configPrefs.getBoolean(SettingKey.PPE_ENABLE);
        return ret;
    }

    public synchronized <T> T getProfile(Class<T> clazz) {
        ThreadUtils.require(SettingKey.PROFILE.type() == PrefType.Profile);
        // May be null after clearProfile or before any profile is saved; a non-null result is
        // cached and reused.
        T ret = profilePrefs.getObject(SettingKey.PROFILE, clazz);
        return ret;
    }

    public synchronized String getResourceHost() {
        String ret = configPrefs.getString(SettingKey.RESOURCE_HOST);
        return ret;
    }

    public synchronized String getSessionToken() {
        String ret = profilePrefs.getString(SettingKey.SESSION_TOKEN);
        return ret;
    }

    public synchronized String getSourceFrom() {
        String ret = configPrefs.getString(SettingKey.SOURCE_FROM);
        return ret;
    }

    public synchronized String getThirdPartyUid() {
        String ret = profilePrefs.getString(SettingKey.THIRD_PARTY_UID);
        return ret;
    }

    public synchronized long getUuid() {
        // Served from the cache after the first read, so it reflects saveUuid at once.
        long ret = profilePrefs.getLong(SettingKey.UUID);
        return ret;
    }

    public synchronized boolean isEventMonitorEnable() {
        boolean ret = configPrefs.getBoolean(SettingKey.EVENT_MONITOR_ENABLE);
        return ret;
    }

    public boolean isEnableLogV() {
        return configPrefs.getBoolean(SettingKey.ENABLE_LOG_V);
    }

    public synchronized void setApiHost(String apiHost) {
        configPrefs.putString(SettingKey.API_HOST, apiHost);
    }

}
