/*
 * Routes monitoring events to MonitorUtils on a shared thread pool and holds them back until
 * settings are reported as loaded. Every public monitor method except the two-argument
 * monitorCommonLog submits a task that first calls an isMonitorAvailable overload. While
 * isGetSettingsDone is false, that overload packs the arguments into a MonitorCacheEntry, made of
 * a method code and a JSON payload, and adds it to the static cache; the task then returns.
 * onSettingsDone sets the flag and starts a thread that replays each cached entry through the
 * public method matching its code, then clears the cache. Calls made after the flag is set pass
 * the gate and forward to MonitorUtils.
 */
package com.ss.android.ugc.aweme.base;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.framwork.core.monitor.MonitorUtils;
import com.ixvonia.CommonExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorDispatcher {
    /**
     * Events waiting for settings. addMonitorCache fills it under the class lock, and monitorCache
     * drains it under the list's own lock.
     */
    private static final List<MonitorCacheEntry> mMonitorCache = new ArrayList<>();
    /**
     * Method codes stored in MonitorCacheEntry.method. monitorCache switches on them to choose the
     * public overload that replays an entry, so each code must stay paired with the overload that
     * caches it.
     */
    private static final int METHOD_SLA = 1;
    private static final int METHOD_API_ERROR = 2;
    private static final int METHOD_DEBUG_REAL_ONE = 3;
    private static final int METHOD_DEBUG_REAL_TWO = 4;
    private static final int METHOD_ON_COUNT_ONE = 5;
    private static final int METHOD_ON_COUNT_TWO = 6;
    private static final int METHOD_DIRECT_ON_COUNT = 7;
    private static final int METHOD_DIRECT_ON_TIMER = 8;
    private static final int METHOD_ON_TIMER = 9;
    private static final int METHOD_ON_STORE = 10;
    private static final int METHOD_COMMON_LOG = 11;
    private static final int METHOD_STATUS_RATE = 12;
    private static final int METHOD_DURATION = 13;
    private static final int METHOD_STATUS_ADN_DURATION = 14;
    /**
     * Gate read by every isMonitorAvailable overload. It stays false until onSettingsDone, and
     * nothing shown sets it back to false.
     */
    private static boolean isGetSettingsDone = false;

    /**
     * Cap used by addMonitorCache; see the size check there for how many entries actually fit.
     */
    private static final int CACHE_MAX_SIZE = 20;
    public static final String TAG = "TerminalMonitor";
    public static final String KEY_IMAGE_LOAD = "load_time";
    public static final String KEY_IMAGE_DOWNLOAD = "download_time";
    public static final String TYPE_LOG_IMAGE_LOAD = "aweme_image_load_log";
    public static final String TYPE_API_ERROE_WEB_RETURN = "api_error_web_return_log";

    public static final String SERVICE_IMAGE_LOAD_ERROR_RATE = "aweme_image_load_error_rate";
    public static final String TYPE_FEED_LOAD_MORE_DURATION = "aweme_feed_load_more_duration";

    public static final String SERVICE_IMAGE_LOAD = "aweme_image_load";
    public static final String SERVICE_LOG_IMAGE_ERROR = "image_error";
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_ERROR = 1;

    /**
     * Every monitor task runs on this shared pool, including replays, so the public methods return
     * before anything is sent or cached.
     */
    public static final ExecutorService EXECUTOR_SERVICE = CommonExecutors.commonThreadPool;

    /**
     * Appends one pending event under the class lock; a null entry is ignored.
     */
    private static synchronized void addMonitorCache(MonitorCacheEntry entry) {
        if (entry == null) {
            return;
        }
        try {
            // The check comes before the add, so an entry is still added when the list holds
            // exactly 20. For example, sizes 0 through 20 all pass, the list can reach 21 entries,
            // and every later event is dropped until monitorCache clears the list.
            if (mMonitorCache.size() <= CACHE_MAX_SIZE) {
                mMonitorCache.add(entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the payload for request-style events, the SLA and API error codes. monitorCache reads
     * these keys back under the same names. A JSONException from put is swallowed, so the entry
     * keeps whatever keys were stored before it.
     */
    private static MonitorCacheEntry createMonitorCacheEntity(int method, long sendDuration,
                                                              long sendTime, String sendUrl, String sendIp,
                                                              String traceCode, int status,
                                                              JSONObject extJson) {
        MonitorCacheEntry entry = new MonitorCacheEntry();
        entry.method = method;
        JSONObject payload = new JSONObject();
        try {
            payload.put("sendDuration", sendDuration);
            payload.put("sendTime", sendTime);
            payload.put("sendUrl", sendUrl);
            payload.put("sendIp", sendIp);
            payload.put("traceCode", traceCode);
            payload.put("status", status);
            payload.put("extJson", extJson);
        } catch (JSONException e) {
            //ignore
        }
        entry.payload = payload;
        return entry;
    }

    /**
     * Builds the payload for the type/key/value events: debug, count, timer and store. Callers
     * fill the slots they do not use with null or 0f.
     */
    private static MonitorCacheEntry createMonitorCacheEntity(int method, String type, String key, String sValue, float fValue,
                                                              String traceCode) {
        MonitorCacheEntry entry = new MonitorCacheEntry();
        entry.method = method;
        JSONObject payload = new JSONObject();
        try {
            payload.put("traceCode", traceCode);
            payload.put("type", type);
            payload.put("key", key);
            payload.put("sValue", sValue);
            payload.put("fValue", fValue);
        } catch (JSONException e) {
            //ignore
        }
        entry.payload = payload;
        return entry;
    }

    /**
     * Builds the payload for common-log, status-rate and duration events. Callers that lack a log
     * type, status or duration pass null or STATUS_SUCCESS in that slot.
     */
    private static MonitorCacheEntry createMonitorCacheEntity(int method, String logType, String serviceName, int status,
                                                              JSONObject duration, JSONObject extJson) {
        MonitorCacheEntry entry = new MonitorCacheEntry();
        entry.method = method;
        JSONObject payload = new JSONObject();
        try {
            payload.put("status", status);
            payload.put("log_type", logType);
            payload.put("serviceName", serviceName);
            payload.put("duration", duration);
            payload.put("extJson", extJson);
        } catch (JSONException e) {
            //ignore
        }
        entry.payload = payload;
        return entry;
    }

    /**
     * Drains the cache on a separately named thread, so the caller is not blocked while entries
     * are replayed. It does nothing when the list is empty.
     */
    public static void handleCache() {
        if (mMonitorCache.size() <= 0) {
            return;
        }
        new ThreadPlus(new Runnable() {
            @Override
            public void run() {
                monitorCache();
            }
        }, "handleMonitorCache", true).start();
    }

    /**
     * Returns true once settings are done. Before that, it caches the event and returns false, so
     * the calling task stops without forwarding.
     */
    private static boolean isMonitorAvailable(int method, long sendDuration,
                                              long sendTime, String sendUrl, String sendIp,
                                              String traceCode, int status, JSONObject extJson) {
        if (!isGetSettingsDone) {
            MonitorCacheEntry entity = createMonitorCacheEntity(method, sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson);
            addMonitorCache(entity);
            return false;
        }
        return true;
    }

    /**
     * Same gate, for the type/key/value payload shape.
     */
    private static boolean isMonitorAvailable(int method, String type, String key, String sValue, float fValue,
                                              String traceCode) {
        if (!isGetSettingsDone) {
            MonitorCacheEntry entity = createMonitorCacheEntity(method, type, key, sValue, fValue, traceCode);
            addMonitorCache(entity);
            return false;
        }
        return true;
    }

    /**
     * Same gate, for the service-name payload shape.
     */
    private static boolean isMonitorAvailable(int method, String logType, String serviceName, int status,
                                              JSONObject duration, JSONObject extJson) {
        if (!isGetSettingsDone) {
            MonitorCacheEntry entity = createMonitorCacheEntity(method, logType, serviceName, status, duration, extJson);
            addMonitorCache(entity);
            return false;
        }
        return true;
    }

    /**
     * Replays each cached entry in insertion order, then empties the list, all while holding the
     * list's lock. Every entry's payload is read into every field that any method code could need.
     * Fields the entry never stored come back as defaults: 0 for numbers, an empty string from
     * optString and null from optJSONObject.
     */
    private static void monitorCache() {
        synchronized (mMonitorCache) {
            for (int i = 0; i < mMonitorCache.size(); i++) {
                MonitorCacheEntry entity = mMonitorCache.get(i);
                JSONObject payload = entity.payload;
                long sendDuration = payload.optLong("sendDuration");
                long sendTime = payload.optLong("sendTime");
                String sendUrl = payload.optString("sendUrl");
                String sendIp = payload.optString("sendIp");
                String traceCode = payload.optString("traceCode");
                String sValue = payload.optString("sValue");
                int status = payload.optInt("status");
                JSONObject extJson = payload.optJSONObject("extJson");
                String type = payload.optString("type");
                String key = payload.optString("key");
                // fValue was stored through put widened to double, so it is read back as a double
                // and narrowed to float; a missing key gives 0.
                float fValue = (float) payload.optDouble("fValue", 0);
                String logType = payload.optString("log_type");
                String serviceName = payload.optString("serviceName");
                JSONObject duration = payload.optJSONObject("duration");
                // Each case calls the public method again, which submits a fresh task to the pool.
                // When this runs after onSettingsDone has set the flag, that task passes its gate
                // and forwards to MonitorUtils instead of caching the event again.
                switch (entity.method) {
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
                    // For the two-argument count, the type and key slots hold the service and
                    // message arguments. The stored 0f value is not used.
                    case METHOD_ON_COUNT_TWO:
                        monitorOnCount(type, key);
                        break;
                    case METHOD_ON_TIMER:
                        monitorOnTimer(type, key, fValue);
                        break;
                    case METHOD_DIRECT_ON_TIMER:
                        monitorDirectOnTimer(type, key, fValue);
                        break;
                    case METHOD_DIRECT_ON_COUNT:
                        monitorDirectOnCount(type, key, fValue);
                        break;
                    // monitorOnStore caches its flag argument in the type slot and its type
                    // argument in the key slot, so passing type then key here restores the
                    // original argument order.
                    case METHOD_ON_STORE:
                        monitorOnStore(type, key, fValue);
                        break;
                    // Replays through the three-argument monitorCommonLog, which adds the service
                    // name to extJson when it forwards.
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
            // Cleared after the loop. The replays only submitted new tasks, so the entries are
            // removed before those tasks run.
            mMonitorCache.clear();
        }
    }

    /**
     * Reports an API error record with the same request fields as monitorSLA. While settings are
     * pending, it is cached under METHOD_API_ERROR.
     */
    public static void monitorApiError(final long sendDuration,
                                       final long sendTime,
                                       final String sendUrl,
                                       final String sendIp,
                                       final String traceCode,
                                       final int status,
                                       final JSONObject extJson) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_API_ERROR, sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson)) {
                    return;
                }
                MonitorUtils.monitorApiError(sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson);
            }
        });
    }

    /**
     * Before forwarding, writes serviceName under service into the caller's own extJson, changing
     * that object in place. A null extJson is passed on unchanged, and any exception from put is
     * ignored. While settings are pending, the event is cached with STATUS_SUCCESS and no
     * duration.
     */
    public static void monitorCommonLog(String logType, String serviceName, JSONObject extJson) {
        EXECUTOR_SERVICE.submit(() -> {
            if (!isMonitorAvailable(METHOD_COMMON_LOG, logType, serviceName, STATUS_SUCCESS,
                    null, extJson)) {
                return;
            }

            try {
                if (extJson != null) {
                    extJson.put("service", serviceName);
                }
            } catch (Exception e) {
            }
            MonitorUtils.monitorCommonLog(logType, extJson);
        });
    }

    /**
     * Forwards straight to the pool without consulting isGetSettingsDone, so this overload is
     * never cached and adds no service field.
     */
    public static void monitorCommonLog(String logType, JSONObject logJson) {
        EXECUTOR_SERVICE.submit(() -> MonitorUtils.monitorCommonLog(logType, logJson));
    }

    /**
     * Cached with the message in the sValue slot and the log id in traceCode; monitorCache passes
     * them back in that order.
     */
    public static void monitorDebugReal(final String message, final String logId) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_DEBUG_REAL_ONE, null, null, message, 0f, logId)) {
                    return;
                }
                MonitorUtils.monitorDebugReal(message, logId);
            }
        });
    }

    /**
     * Same as the overload above, but with no log id. Its own method code makes replay choose this
     * one-argument form.
     */
    public static void monitorDebugReal(final String message) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_DEBUG_REAL_TWO, null, null, message, 0f, null)) {
                    return;
                }
                MonitorUtils.monitorDebugReal(message);
            }
        });
    }

    /**
     * Type, key and value map straight onto the matching payload slots, and the sValue and
     * traceCode slots are left null.
     */
    public static void monitorDirectOnTimer(final String type, final String key, final float value) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_DIRECT_ON_TIMER, type, key, null, value, null)) {
                    return;
                }
                MonitorUtils.monitorDirectOnTimer(type, key, value);
            }
        });
    }

    /**
     * Same slot mapping as monitorDirectOnTimer, under its own method code so replay reaches this
     * method.
     */
    public static void monitorDirectOnCount(final String type, final String key, final float value) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_DIRECT_ON_COUNT, type, key, null, value, null)) {
                    return;
                }
                MonitorUtils.monitorDirectOnCount(type, key, value);
            }
        });
    }

    /**
     * The verbose log line is written on the caller's thread before the task is queued. It
     * therefore appears even when the event is only cached, and again when a cached event is
     * replayed.
     */
    public static void monitorOnTimer(final String type, final String key, final float value) {
        Logger.v(TAG, "type: " + type + "     key: " + key + "     " + value);
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_ON_TIMER, type, key, null, value, null)) {
                    return;
                }
                MonitorUtils.monitorOnTimer(type, key, value);
            }
        });
    }

    /**
     * flag goes into the type slot and type into the key slot; see the store case in monitorCache
     * for how replay restores them.
     */
    public static void monitorOnStore(final String flag, final String type, final float value) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_ON_STORE, flag, type, null, value, null)) {
                    return;
                }
                MonitorUtils.monitorOnStore(flag, type, value);
            }
        });
    }

    /**
     * Cached under METHOD_ON_COUNT_TWO, so replay picks this two-argument overload rather than the
     * one that carries a value.
     */
    public static void monitorOnCount(final String service, final String message) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_ON_COUNT_TWO, service, message, null, 0f, null)) {
                    return;
                }
                MonitorUtils.monitorOnCount(service, message);
            }
        });
    }

    /**
     * Count with a value. METHOD_ON_COUNT_ONE keeps it apart from the two-argument overload on
     * replay.
     */
    public static void monitorOnCount(final String type, final String service, final float value) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_ON_COUNT_ONE, type, service, null, value, null)) {
                    return;
                }
                MonitorUtils.monitorOnCount(type, service, value);
            }
        });
    }

    /**
     * No log type is stored. The status and extJson go into the common-log payload shape and come
     * back through the status-rate case.
     */
    public static void monitorStatusRate(final String serviceName, final int status, final JSONObject extJson) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_STATUS_RATE, null, serviceName, status, null, extJson)) {
                    return;
                }

                MonitorUtils.monitorStatusRate(serviceName, status, extJson);
            }
        });
    }

    /**
     * Duration-only event. STATUS_SUCCESS fills the status slot of the cached payload and is not
     * passed on when the event is replayed.
     */
    public static void monitorDuration(final String serviceName, final JSONObject duration, final JSONObject extJson) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_DURATION, null, serviceName, STATUS_SUCCESS, duration, extJson)) {
                    return;
                }

                MonitorUtils.monitorDuration(serviceName, duration, extJson);
            }
        });
    }

    /**
     * Status and duration are cached together and replayed through the same method, so both reach
     * MonitorUtils in one call.
     */
    public static void monitorStatusAndDuration(final String serviceName, final int status, final JSONObject duration, final JSONObject extJson) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_STATUS_ADN_DURATION, null, serviceName, status, duration, extJson)) {
                    return;
                }

                MonitorUtils.monitorStatusAndDuration(serviceName, status, duration, extJson);
            }
        });
    }

    /**
     * SLA record for a sent request. It shares the request payload shape with monitorApiError and
     * differs only in its method code.
     */
    public static void monitorSLA(final long sendDuration,
                                  final long sendTime,
                                  final String sendUrl,
                                  final String sendIp,
                                  final String traceCode,
                                  final int status,
                                  final JSONObject extJson) {
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (!isMonitorAvailable(METHOD_SLA, sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson)) {
                    return;
                }
                MonitorUtils.monitorSLA(sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson);
            }
        });
    }

    /**
     * Sets the flag before draining, so replayed calls and new calls from other threads pass the
     * gate instead of being cached again. Calling it again with an empty cache only sets the flag
     * again.
     */
    public static void onSettingsDone() {
        isGetSettingsDone = true;
        handleCache();
    }

    /**
     * One pending event. method is one of the METHOD_ codes, and payload holds the arguments under
     * the keys written by the matching createMonitorCacheEntity overload.
     */
    public static final class MonitorCacheEntry {
        public int method;
        public JSONObject payload;
    }
}
