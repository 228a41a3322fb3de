/*
 * Each constant binds a stored preference name to its type, default and encryption flag, and the
 * CachedPrefs.PrefKey methods simply return those fields. Every key is persisted, because
 * supportPersist returns true for all constants.
 */
package cn.lorriren.utils.property;

import cn.lorriren.utils.property.CachedPrefs.PrefKey;
import cn.lorriren.utils.property.CachedPrefs.PrefType;

/**
 * The keys of the SDK's preferences, with their type and default. Object-typed keys (profile,
 * Libra config) hold JSON, so their default is a string. The tokens and the profile are stored
 * encrypted.
 */
public enum SettingKey implements PrefKey {
    /**
     * Numeric defaults are written as 0L so that defValue holds a Long, matching PrefType.Long; a
     * plain 0 would box to an Integer.
     */
    UUID("uuid", PrefType.Long, 0L, false),
    SESSION_TOKEN("session_token", PrefType.String, "", true),
    ACCESS_TOKEN("access_token", PrefType.String, "", true),
    PROFILE("profile", PrefType.Profile, "", true),
    THIRD_PARTY_UID("third_party_uid", PrefType.String, "", false),
    LAST_SPACE("last_space", PrefType.Long, 0L, false),
    API_HOST("api_host", PrefType.String, "", false),
    RESOURCE_HOST("resource_host", PrefType.String, "", false),
    SOURCE_FROM("source_from", PrefType.String, "", false),
    DEVICE_ID("device_id", PrefType.String, "", false),
    INSTALL_ID("install_id", PrefType.String, "", false),
    BOE_ENABLE("boe_enable", PrefType.Boolean, false, false),
    PPE_ENABLE("ppe_enable", PrefType.Boolean, false, false),
    DEBUG_MODE("debug_mode", PrefType.Boolean, false, false),
    ENABLE_LOG_V("enable_log_v", PrefType.Boolean, false, false),
    EVENT_MONITOR_ENABLE("event_monitor_enable", PrefType.Boolean, true, false),
    CV_DYNAMIC_SO_MODE("cv_dynamic_so_mode", PrefType.Boolean, true, false),
    IMPORT_ONLY_CAMERA("import_only_camera", PrefType.Boolean, false, false),
    AUTO_IMPORT_MEDIA_STORE("auto_import_media_store", PrefType.Boolean, true, false),
    LIBRA_CONFIG("libra_config", PrefType.LibraConfig, "", false),
    BACKUP_ENABLE("backup_enable", PrefType.Boolean, false, false),
    BACKUP_AUTO_WIFI("backup_auto_wifi", PrefType.Boolean, true, false),
    BACKUP_AUTO_MOBILE("backup_auto_mobile", PrefType.Boolean, false, false),
    DOWNLOAD_ENABLE("download_enable", PrefType.Boolean, false, false);

    /**
     * This string is the name the value is saved under, so renaming it leaves values saved under
     * the old name unread.
     */
    private final String key;
    private final PrefType type;
    /**
     * Typed Object because the defaults mix Long, String and Boolean; readers cast it according to
     * type.
     */
    private final Object defValue;
    private final boolean encrypt;

    /**
     * Enum constructors are implicitly private, so the set of keys is fixed to the constants
     * above.
     */
    SettingKey(String key, PrefType type, Object defValue, boolean encrypt) {
        this.key = key;
        this.type = type;
        this.defValue = defValue;
        this.encrypt = encrypt;
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public Object defValue() {
        return defValue;
    }

    @Override
    public boolean supportPersist() {
        return true;
    }

    @Override
    public boolean isEncrypt() {
        return encrypt;
    }

    @Override
    public PrefType type() {
        return type;
    }
}
