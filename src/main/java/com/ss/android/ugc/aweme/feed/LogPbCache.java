/*
 * Stores log_pb JSON text by request id in concurrent maps, and shares one instance through a
 * holder class. cacheLogPb serializes the bean with Gson, but only when the id is non-empty and
 * getImprId is non-null. getLogPb gives "" for an empty or unknown id.
 */
package com.ss.android.ugc.aweme.feed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LogPbCache {
    private Map<String, String> extraMap = new ConcurrentHashMap<>();
    private Gson gson = new Gson();
    private Map<String, String> logPbMap = new ConcurrentHashMap<>();

    public final void cacheLogPb(String requestId, LogPbBean logPbBean) {
        if (!TextUtils.isEmpty(requestId) && logPbBean != null) {
            if (logPbBean.getImprId() != null) {
                this.logPbMap.put(requestId, this.gson.toJson(logPbBean));
            }
        }
    }

    public final String getLogPb(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return "";
        }
        return this.logPbMap.containsKey(requestId) ? this.logPbMap.get(requestId) : "";
    }

    public static LogPbCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE once, the first time the holder class is used.
     */
    public static final class SingletonHolder {
        public static final LogPbCache INSTANCE = new LogPbCache();
    }
}
