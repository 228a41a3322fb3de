/*
 * Sends monitoring events to MonitorUtils from a background executor, gating each one on a
 * device-monitor switch read from the global config service. Each public monitor method submits a
 * task that asks isMonitorAvailable what to do: with the switch off the event is dropped, once
 * settings are loaded it is forwarded, and before that it is stored as a MonitorCacheEntity
 * holding a method id and a JSON object of its arguments. onSettingsDone sets the loaded flag and
 * starts a thread that replays the cache through the same public methods and then empties it. Only
 * the two-argument monitorCommonLog skips this gate.
 */
package com.ss.android.ugc.aweme.base;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.framwork.core.monitor.MonitorUtils;
import com.ixvonia.CommonExecutors;
import com.ss.android.ugc.aweme.framework.services.IGlobalConfigService;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class TerminalMonitor {
    private static final int CACHE_MAX_SIZE = 20;
    public static final String KEY_IMAGE_DOWNLOAD = "download_time";
    public static final String KEY_IMAGE_LOAD = "load_time";
    /**
     * Method ids tag each cached entity so monitorCache can replay it through the matching public
     * method. Ids 1 to 14 each have exactly one case in that switch, so a new id needs both a case
     * there and a matching factory call.
     */
    private static final int METHOD_API_ERROR = 2;
    private static final int METHOD_COMMON_LOG = 11;
    private static final int METHOD_DEBUG_REAL_ONE = 3;
    private static final int METHOD_DEBUG_REAL_TWO = 4;
    private static final int METHOD_DIRECT_ON_COUNT = 7;
    private static final int METHOD_DIRECT_ON_TIMER = 8;
    private static final int METHOD_DURATION = 13;
    private static final int METHOD_ON_COUNT_ONE = 5;
    private static final int METHOD_ON_COUNT_TWO = 6;
    private static final int METHOD_ON_STORE = 10;
    private static final int METHOD_ON_TIMER = 9;
    private static final int METHOD_SLA = 1;
    private static final int METHOD_STATUS_ADN_DURATION = 14;
    private static final int METHOD_STATUS_RATE = 12;
    public static final String SERVICE_IMAGE_LOAD = "aweme_image_load";
    public static final String SERVICE_IMAGE_LOAD_ERROR_RATE = "aweme_image_load_error_rate";
    public static final String SERVICE_LOG_IMAGE_ERROR = "image_error";
    public static final int STATUS_ERROR = 1;
    public static final int STATUS_SUCCESS = 0;
    public static final String TAG = "TerminalMonitor";
    public static final String TYPE_API_ERROE_WEB_RETURN = "api_error_web_return_log";
    public static final String TYPE_FEED_LOAD_MORE_DURATION = "aweme_feed_load_more_duration";
    public static final String TYPE_LOG_IMAGE_LOAD = "aweme_image_load_log";
    /**
     * Shared buffer of calls made before settings were loaded. addMonitorCache appends to it, and
     * monitorCache drains and clears it inside a block synchronized on the list itself.
     */
    private static final List<MonitorCacheEntity> mMonitorCache = new ArrayList<>();
    /**
     * Looked up lazily by getCache and kept once found; while the lookup returns null, it is
     * retried on every call.
     */
    private static IGlobalConfigService sConfigService;
    /**
     * Stays false until onSettingsDone runs. Until then, enabled calls are cached rather than
     * forwarded.
     */
    private static boolean isGetSettingsDone = false;
    /**
     * Every gated monitor method runs its check and its MonitorUtils call on this pool, so the
     * caller's thread never waits on the config lookup or the send.
     */
    protected static final ExecutorService EXECUTOR_SERVICE = CommonExecutors.commonThreadPool;

    /**
     * Pairs a METHOD_ id with the arguments of one deferred call. The key names in params must
     * match the names monitorCache reads back.
     */
    public static class MonitorCacheEntity {
        public int method;
        public JSONObject params;

        public MonitorCacheEntity() {
        }
    }

    /**
     * Entries past the size limit are dropped silently, and a null entity is ignored.
     */
    private static synchronized void addMonitorCache(MonitorCacheEntity monitorCacheEntity) {
        if (monitorCacheEntity == null) {
            return;
        }
        try {
            // An add is allowed while the size is still 20, so the list can reach 21 entries
            // before later calls are lost.
            if (mMonitorCache.size() <= CACHE_MAX_SIZE) {
                mMonitorCache.add(monitorCacheEntity);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Fills the SLA and API-error keys. org.json removes a key when its value is put as null, so a
     * null sendUrl, sendIp or traceCode comes back as an empty string on replay. extJson is stored
     * by reference, not copied.
     */
    private static MonitorCacheEntity createMonitorCacheEntity(int method, long duration, long sendTime, String sendUrl,
                                                               String sendIp, String traceCode, int status,
                                                               JSONObject extJson) {
        MonitorCacheEntity monitorCacheEntity = new MonitorCacheEntity();
        monitorCacheEntity.method = method;
        JSONObject params = new JSONObject();
        try {
            params.put("sendDuration", duration);
            params.put("sendTime", sendTime);
            params.put("sendUrl", sendUrl);
            params.put("sendIp", sendIp);
            params.put("traceCode", traceCode);
            params.put("status", status);
            params.put("extJson", extJson);
        } catch (JSONException e) {
        }
        monitorCacheEntity.params = params;
        return monitorCacheEntity;
    }

    // Monitoring is enabled only when the global config reports device monitoring as on.
    protected static boolean getCache() {
        boolean enabled = false;
        try {
            // Any exception in the lookup or the switch check makes monitoring count as disabled.
            if (sConfigService == null) {
                sConfigService = ServiceManager.get().getService(IGlobalConfigService.class);
            }
            if (sConfigService != null && sConfigService.isDeviceMonitor()) {
                enabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return enabled;
    }

    /**
     * Safe to call when nothing is cached. The size check is made without a lock, and each call
     * with a non-empty cache starts a new thread to run the replay.
     */
    public static void handleCache() {
        if (mMonitorCache.size() > 0) {
            new ThreadPlus(new Runnable() {
                public void run() {
                    TerminalMonitor.monitorCache();
                }
            }, "handleMonitorCache", true).start();
        }
    }

    // Until settings are loaded, calls are cached for later replay instead of being sent.
    private static boolean isMonitorAvailable(int method, long duration, long sendTime, String sendUrl, String sendIp,
                                              String traceCode, int status, JSONObject extJson) {
        // When monitoring is disabled the call is dropped without being cached, so it will not be
        // replayed later.
        if (!getCache()) {
            return false;
        }
        if (isGetSettingsDone) {
            return true;
        }
        // Returns false after caching, so the caller's task does not send anything now. The send
        // happens only when monitorCache replays the entry.
        addMonitorCache(createMonitorCacheEntity(method, duration, sendTime, sendUrl, sendIp, traceCode, status,
                extJson));
        return false;
    }

    /**
     * Arguments are captured as finals because the check and the send both run later, on the
     * executor.
     */
    public static void monitorApiError(final long duration, final long sendTime, final String sendUrl,
                                       final String sendIp, final String traceCode, final int status,
                                       final JSONObject extJson) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                if (isMonitorAvailable(METHOD_API_ERROR, duration, sendTime, sendUrl, sendIp, traceCode, status, extJson)) {
                    MonitorUtils.monitorApiError(duration, sendTime, sendUrl, sendIp, traceCode, status, extJson);
                }
            }
        });
    }

    private static void monitorCache() {
        // The lock holds the list steady while it is iterated and cleared, so nothing is removed
        // partway through the loop.
        synchronized (mMonitorCache) {
            // The switch is checked again at replay time. If it has been turned off since the
            // calls were cached, the whole cache is discarded unsent.
            if (getCache()) {
                for (int i = 0; i < mMonitorCache.size(); i++) {
                    MonitorCacheEntity monitorCacheEntity = mMonitorCache.get(i);
                    JSONObject params = monitorCacheEntity.params;
                    // Every key is read for every entry, whichever factory built it. Keys that
                    // entry lacks fall back to 0, an empty string, NaN or null, and the switch
                    // passes on only the keys its own factory stored.
                    long sendDuration = params.optLong("sendDuration");
                    long sendTime = params.optLong("sendTime");
                    String sendUrl = params.optString("sendUrl");
                    String sendIp = params.optString("sendIp");
                    String traceCode = params.optString("traceCode");
                    String sValue = params.optString("sValue");
                    int status = params.optInt("status");
                    JSONObject extJson = params.optJSONObject("extJson");
                    String type = params.optString("type");
                    String key = params.optString("key");
                    float fValue = (float) params.optDouble("fValue");
                    String logType = params.optString("log_type");
                    String serviceName = params.optString("serviceName");
                    JSONObject duration = params.optJSONObject("duration");
                    // Each case calls a public method, which submits a new task. Because
                    // isGetSettingsDone is already true, that task forwards the call instead of
                    // caching it again. For example, monitorOnTimer("feed", "load", 120f) made
                    // before settings were loaded is cached under id 9 with type "feed", key
                    // "load" and fValue 120.0, and is replayed here as monitorOnTimer("feed",
                    // "load", 120.0f).
                    switch (monitorCacheEntity.method) {
                        case METHOD_SLA:
                            monitorSLA(sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson);
                            break;
                        case METHOD_API_ERROR:
                            monitorApiError(sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson);
                            break;
                        case METHOD_DEBUG_REAL_ONE:
                            monitorDebugReal(sValue, traceCode);
                            break;
                        case METHOD_DEBUG_REAL_TWO:
                            monitorDebugReal(sValue);
                            break;
                        case METHOD_ON_COUNT_ONE:
                            monitorOnCount(type, key, fValue);
                            break;
                        case METHOD_ON_COUNT_TWO:
                            monitorOnCount(type, key);
                            break;
                        case METHOD_DIRECT_ON_COUNT:
                            monitorDirectOnCount(type, key, fValue);
                            break;
                        case METHOD_DIRECT_ON_TIMER:
                            monitorDirectOnTimer(type, key, fValue);
                            break;
                        case METHOD_ON_TIMER:
                            monitorOnTimer(type, key, fValue);
                            break;
                        case METHOD_ON_STORE:
                            monitorOnStore(type, key, fValue);
                            break;
                        case METHOD_COMMON_LOG:
                            monitorCommonLog(logType, serviceName, extJson);
                            break;
                        case METHOD_STATUS_RATE:
                            monitorStatusRate(serviceName, status, extJson);
                            break;
                        case METHOD_DURATION:
                            monitorDuration(serviceName, duration, extJson);
                            break;
                        case METHOD_STATUS_ADN_DURATION:
                            monitorStatusAndDuration(serviceName, status, duration, extJson);
                            break;
                        default:
                            break;
                    }
                }
                // The list is cleared only after every entry has been resubmitted. The calls
                // themselves are still running asynchronously on the executor.
                mMonitorCache.clear();
            } else {
                mMonitorCache.clear();
            }
        }
    }

    /**
     * The three-argument form is gated and cacheable. It stores logType and serviceName in the
     * cache entry's log_type and serviceName keys.
     */
    public static void monitorCommonLog(final String logType, final String serviceName, final JSONObject logExtra) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                if (isMonitorAvailable(METHOD_COMMON_LOG, logType, serviceName, 0, null, logExtra)) {
                    try {
                        if (logExtra != null) {
                            // Adds serviceName to the caller's own logExtra object under the key
                            // "service". A null logExtra is sent without it, and a failed put is
                            // ignored so the log still goes out.
                            logExtra.put("service", serviceName);
                        }
                    } catch (Exception unused) {
                    }
                    MonitorUtils.monitorCommonLog(logType, logExtra);
                }
            }
        });
    }

    public static void monitorDebugReal(final String value, final String traceCode) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                // Reuses the string overload of the gate, carrying value in sValue and leaving
                // type and key null.
                if (isMonitorAvailable(METHOD_DEBUG_REAL_ONE, null, null, value, 0.0f, traceCode)) {
                    MonitorUtils.monitorDebugReal(value, traceCode);
                }
            }
        });
    }

    public static void monitorDirectOnCount(final String type, final String key, final float value) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                if (isMonitorAvailable(METHOD_DIRECT_ON_COUNT, type, key, null, value, null)) {
                    MonitorUtils.monitorDirectOnCount(type, key, value);
                }
            }
        });
    }

    public static void monitorDirectOnTimer(final String type, final String key, final float value) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                if (isMonitorAvailable(METHOD_DIRECT_ON_TIMER, type, key, null, value, null)) {
                    MonitorUtils.monitorDirectOnTimer(type, key, value);
                }
            }
        });
    }

    /**
     * The status slot is filled with 0 here, because only the status-and-duration and status-rate
     * paths use it.
     */
    public static void monitorDuration(final String serviceName, final JSONObject duration, final JSONObject logExtra) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                if (isMonitorAvailable(METHOD_DURATION, null, serviceName, 0, duration, logExtra)) {
                    MonitorUtils.monitorDuration(serviceName, duration, logExtra);
                }
            }
        });
    }

    public static void monitorOnCount(final String type, final String key, final float value) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                if (isMonitorAvailable(METHOD_ON_COUNT_ONE, type, key, null, value, null)) {
                    MonitorUtils.monitorOnCount(type, key, value);
                }
            }
        });
    }

    public static void monitorOnStore(final String type, final String key, final float value) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                if (isMonitorAvailable(METHOD_ON_STORE, type, key, null, value, null)) {
                    MonitorUtils.monitorOnStore(type, key, value);
                }
            }
        });
    }

    public static void monitorOnTimer(final String type, final String key, final float value) {
        // This line runs synchronously on the caller's thread before any check, so it logs even
        // when monitoring is disabled or the call is only cached.
        Logger.v(TAG, "type: " + type + "     key: " + key + "     " + value);
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                if (isMonitorAvailable(METHOD_ON_TIMER, type, key, null, value, null)) {
                    MonitorUtils.monitorOnTimer(type, key, value);
                }
            }
        });
    }

    public static void monitorSLA(final long sendDuration, final long sendTime, final String sendUrl,
                                  final String sendIp, final String traceCode, final int status,
                                  final JSONObject extJson) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                if (isMonitorAvailable(METHOD_SLA, sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson)) {
                    MonitorUtils.monitorSLA(sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson);
                }
            }
        });
    }

    public static void monitorStatusAndDuration(final String serviceName, final int status, final JSONObject duration,
                                                final JSONObject logExtra) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                // All four arguments are cached, so a replay under id 14 restores status, duration
                // and logExtra together.
                if (isMonitorAvailable(METHOD_STATUS_ADN_DURATION, null, serviceName, status, duration, logExtra)) {
                    MonitorUtils.monitorStatusAndDuration(serviceName, status, duration, logExtra);
                }
            }
        });
    }

    public static void monitorStatusRate(final String serviceName, final int status, final JSONObject logExtra) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                // Passes null for duration. The cached entity therefore has no duration key, and
                // the replay reads it as null.
                if (isMonitorAvailable(METHOD_STATUS_RATE, null, serviceName, status, null, logExtra)) {
                    MonitorUtils.monitorStatusRate(serviceName, status, logExtra);
                }
            }
        });
    }

    /**
     * The flag must be set before handleCache runs. Otherwise the replayed calls would see
     * settings as not loaded and be cached again instead of sent.
     */
    public static void onSettingsDone() {
        isGetSettingsDone = true;
        handleCache();
    }

    /**
     * Skips isMonitorAvailable completely, so the log is sent even when device monitoring is off
     * or settings are not yet loaded. It is never cached and gets no "service" key.
     */
    public static void monitorCommonLog(final String logType, final JSONObject logExtra) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                MonitorUtils.monitorCommonLog(logType, logExtra);
            }
        });
    }

    public static void monitorDebugReal(final String value) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                // traceCode is cached as null, and its key is therefore absent from the stored
                // params. The replay under id 4 calls the one-argument form, which never reads it.
                if (isMonitorAvailable(METHOD_DEBUG_REAL_TWO, null, null, value, 0.0f, null)) {
                    MonitorUtils.monitorDebugReal(value);
                }
            }
        });
    }

    public static void monitorOnCount(final String type, final String key) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            public void run() {
                // 0.0f only fills the fValue slot. The replay under id 6 calls the two-argument
                // monitorOnCount, which ignores it.
                if (isMonitorAvailable(METHOD_ON_COUNT_TWO, type, key, null, 0.0f, null)) {
                    MonitorUtils.monitorOnCount(type, key);
                }
            }
        });
    }

    /**
     * Follows the same disabled, loaded or cache logic as the other overloads, but builds the
     * entity that holds logType, serviceName, status, duration and extJson.
     */
    private static boolean isMonitorAvailable(int method, String logType, String serviceName, int status,
                                              JSONObject duration, JSONObject extJson) {
        if (!getCache()) {
            return false;
        }
        if (isGetSettingsDone) {
            return true;
        }
        addMonitorCache(createMonitorCacheEntity(method, logType, serviceName, status, duration, extJson));
        return false;
    }

    /**
     * Follows the same three-way logic, for the type, key, sValue, fValue and traceCode calls.
     */
    private static boolean isMonitorAvailable(int method, String type, String key, String sValue, float fValue,
                                              String traceCode) {
        if (!getCache()) {
            return false;
        }
        if (isGetSettingsDone) {
            return true;
        }
        addMonitorCache(createMonitorCacheEntity(method, type, key, sValue, fValue, traceCode));
        return false;
    }

    /**
     * Stores log_type, serviceName, status, duration and extJson under the names monitorCache
     * reads back. A null logType or serviceName replays as an empty string.
     */
    private static MonitorCacheEntity createMonitorCacheEntity(int method, String logType, String serviceName,
                                                               int status, JSONObject duration, JSONObject extJson) {
        MonitorCacheEntity monitorCacheEntity = new MonitorCacheEntity();
        monitorCacheEntity.method = method;
        JSONObject params = new JSONObject();
        try {
            params.put("status", status);
            params.put("log_type", logType);
            params.put("serviceName", serviceName);
            params.put("duration", duration);
            params.put("extJson", extJson);
        } catch (JSONException e) {
        }
        monitorCacheEntity.params = params;
        return monitorCacheEntity;
    }

    private static MonitorCacheEntity createMonitorCacheEntity(int method, String type, String key, String sValue,
                                                               float fValue, String traceCode) {
        MonitorCacheEntity monitorCacheEntity = new MonitorCacheEntity();
        monitorCacheEntity.method = method;
        JSONObject params = new JSONObject();
        try {
            params.put("traceCode", traceCode);
            params.put("type", type);
            params.put("key", key);
            params.put("sValue", sValue);
            // fValue is put last. A NaN or infinite value makes put throw, which is swallowed
            // here; the earlier keys remain, and the replay reads the missing fValue as NaN.
            params.put("fValue", (double) fValue);
        } catch (JSONException e) {
        }
        monitorCacheEntity.params = params;
        return monitorCacheEntity;
    }
}
