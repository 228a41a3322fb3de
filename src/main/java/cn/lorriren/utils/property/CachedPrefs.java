/*
 * Wraps a PrefsBackend with an in-memory map that answers reads first, falling back to the backend
 * and then to the key's default. Each value read or written is cached under the key's string, so
 * later reads skip storage. Writes update the cache and, for keys that support persistence, commit
 * synchronously to the backend. Keys marked encrypt are encrypted with CipherUtils before storing
 * and decrypted on read; when either step returns null the text is used unchanged. Non-persisted
 * keys exist only in memory and start from their default.
 */
package cn.lorriren.utils.property;

import cn.lorriren.utils.CipherUtils;
import cn.lorriren.utils.JsonUtils;
import cn.lorriren.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 优先返回内存的数据
 */
public class CachedPrefs {
    private PrefsBackend prefs;
    private Map<String, Object> cache = new ConcurrentHashMap<>();

    public CachedPrefs(PrefsBackend prefsBackend) {
        this.prefs = prefsBackend;
    }

    public synchronized boolean getBoolean(PrefKey key) {
        // The typed getters and putters check the declared PrefType so the casts below cannot meet
        // a value of another type.
        ThreadUtils.require(key.type() == PrefType.Boolean);
        Boolean ret = (Boolean) cache.get(key.key());
        if (ret == null) {
            if (key.supportPersist()) {
                // The default is unboxed here, so a Boolean key must carry a Boolean default.
                ret = prefs.getBoolean(key.key(), (boolean) key.defValue());
            } else {
                ret = (Boolean) key.defValue();
            }
            cache.put(key.key(), ret);
        }
        return ret;
    }

    public synchronized long getLong(PrefKey key) {
        ThreadUtils.require(key.type() == PrefType.Long);
        Long ret = (Long) cache.get(key.key());
        if (ret == null) {
            if (key.supportPersist()) {
                // As with booleans, the key's default must be a Long for the unboxing cast.
                ret = prefs.getLong(key.key(), (long) key.defValue());
            } else {
                ret = (Long) key.defValue();
            }
            cache.put(key.key(), ret);
        }
        return ret;
    }

    /**
     * Carries no PrefType check; callers such as AppSettings check the type themselves before
     * calling.
     */
    synchronized <T> T getObject(PrefKey key, Class<T> clazz) {
        Object ret = cache.get(key.key());
        if (ret == null) {
            if (key.supportPersist()) {
                String json = prefs.getString(key.key(), (String) key.defValue());
                if (key.isEncrypt()) {
                    // Values are stored as encrypted JSON, so decryption happens before parsing;
                    // if it fails, the raw text is parsed instead.
                    String decryptedJson = CipherUtils.decrypt(json, "everlite");
                    if (decryptedJson != null) {
                        json = decryptedJson;
                    }
                }

                ret = JsonUtils.fromJson(json, clazz);
            } else {
                ret = JsonUtils.fromJson((String) key.defValue(), clazz);
            }
            // Null results are not cached, so a missing object is looked up in storage again on
            // every call.
            if (ret != null) {
                cache.put(key.key(), ret);
            }
        }
        return (T) ret;
    }

    public synchronized String getString(PrefKey key) {
        ThreadUtils.require(key.type() == PrefType.String);
        // For encrypted keys the cache holds ciphertext, matching what putString stores.
        String ret = (String) cache.get(key.key());
        if (ret == null) {
            if (key.supportPersist()) {
                ret = prefs.getString(key.key(), (String) key.defValue());
            } else {
                ret = (String) key.defValue();
            }
            cache.put(key.key(), ret);
        }

        if (key.isEncrypt()) {
            // Decryption runs on every read, including cache hits, because only ciphertext is kept
            // in memory.
            String decryptedStr = CipherUtils.decrypt(ret, "everlite");
            if (decryptedStr != null) {
                ret = decryptedStr;
            }
        }

        return ret;
    }

    void clearCache() {
        cache.clear();
    }

    public synchronized void putBoolean(PrefKey key, boolean value) {
        ThreadUtils.require(key.type() == PrefType.Boolean);
        // Cache is updated before the commit, so readers see the new value even if persistence is
        // off.
        cache.put(key.key(), value ? Boolean.TRUE : Boolean.FALSE);
        if (key.supportPersist()) {
            prefs.edit().putBoolean(key.key(), value).commit();
        }
    }

    public synchronized void putLong(PrefKey key, long value) {
        ThreadUtils.require(key.type() == PrefType.Long);
        cache.put(key.key(), value);
        if (key.supportPersist()) {
            prefs.edit().putLong(key.key(), value).commit();
        }
    }

    synchronized <T> void putObject(PrefKey key, T value) {
        if (value == null) {
            // Removing the entry makes the next getObject go back to storage instead of returning
            // a stale object.
            cache.remove(key.key());
        } else {
            cache.put(key.key(), value);
        }
        if (key.supportPersist()) {
            // The plain object stays in the cache while the backend receives the JSON form,
            // encrypted when the key asks for it.
            String json = JsonUtils.toJson(value);
            if (key.isEncrypt()) {
                String encryptedStr = CipherUtils.encrypt(json, "everlite");
                if (encryptedStr != null) {
                    json = encryptedStr;
                }
            }
            prefs.edit().putString(key.key(), json).commit();
        }
    }

    public synchronized void putString(PrefKey key, String value) {
        ThreadUtils.require(key.type() == PrefType.String);

        if (key.isEncrypt()) {
            // Ciphertext is what gets cached and stored; getString undoes it on each read.
            String encryptedStr = CipherUtils.encrypt(value, "everlite");
            if (encryptedStr != null) {
                value = encryptedStr;
            }
        }
        cache.put(key.key(), value);
        if (key.supportPersist()) {
            // commit writes synchronously, so the value is on disk when this method returns.
            prefs.edit().putString(key.key(), value).commit();
        }
    }

    private static TypeRef<?> typeRef = new TypeRef() {
    };

    public enum PrefType {
        Boolean, Integer, Long, String, Float, AppUpdateInfo, LongMap, UriTemplate, Profile, LibraConfig,
        CHECK_IN_INFO
    }

    /**
     * Describes one setting: its storage name, default value (whose runtime class must match
     * type), whether it is written to the backend, and whether it is encrypted.
     */
    public interface PrefKey {
        String key();

        Object defValue();

        boolean supportPersist();

        boolean isEncrypt();

        PrefType type();
    }

    public interface TypeRef<T> {
    }
}
