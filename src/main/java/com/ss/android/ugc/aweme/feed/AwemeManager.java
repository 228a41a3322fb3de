/*
 * Keeps one shared cache of Aweme items keyed by aid, with a reference count on each cached item,
 * and a second map from a key of aid plus type to the request id and position that item arrived
 * with. cacheAweme sends raw ads to RawAdAwemeManager and puts other items in awemeMap. A repeated
 * aid is merged into the copy already cached, and its count goes up. lifeCycleClearCache gives
 * back one count per item and drops an entry once its count is 1 or less. putRequestInfo writes
 * request info, and buildRequestJson and getRequestId read it, so the writer and the readers must
 * build the key from the same type value.
 */
package com.ss.android.ugc.aweme.feed;

import android.text.TextUtils;
import android.util.Log;

import com.ss.android.ugc.aweme.common.list.ListModel;
import com.ss.android.ugc.aweme.feed.ad.RawAdAwemeManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.ItemStatistics;

import java.util.List;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AwemeManager {
    private static AwemeManager instance;
    public boolean dirty;
    public ListModel loader;
    private Map<String, Aweme> awemeMap = new HashMap<>();
    private Map<String, RequestInfo> requestInfoMap = new HashMap<>();

    public static final class RequestInfo {
        public final Integer order;
        public final String requestId;

        public RequestInfo() {
            this.requestId = null;
            this.order = null;
        }

        public RequestInfo(String requestId, int order) {
            this.requestId = requestId;
            this.order = Integer.valueOf(order);
        }
    }

    /**
     * Builds logging fields for an item shown under a given type. request_id and log_pb are added
     * only when a request id is stored, and order is added whenever one is stored. For example,
     * aid "123" with type 3000 is looked up under the key "1233000", because the int is appended
     * to the string. A null item, or any exception, gives an empty object.
     */
    public static JSONObject buildRequestJson(Aweme aweme, int type) {
        if (aweme == null) {
            return new JSONObject();
        }
        String key = aweme.getAid() + type;
        JSONObject jSONObject = new JSONObject();
        try {
            RequestInfo requestInfo = getInstance().getRequestInfo(key);
            String requestId = requestInfo.requestId;
            // The log_pb text is read from LogPbCache under the same request id. An empty id gives
            // "", and that value is then not written.
            String logPb = LogPbCache.SingletonHolder.INSTANCE.getLogPb(requestId);
            if (!TextUtils.isEmpty(requestId)) {
                jSONObject.put("request_id", requestId);
                jSONObject.put("log_pb", logPb);
            }
            if (requestInfo.order != null) {
                jSONObject.put("order", requestInfo.order);
            }
            return jSONObject;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * The instance is created lazily on the first call and reused after that.
     */
    public static AwemeManager getInstance() {
        if (instance == null) {
            instance = new AwemeManager();
        }
        return instance;
    }

    /**
     * An unknown key gives a RequestInfo whose fields are both null, never null itself, so callers
     * can read the fields without a null check.
     */
    private RequestInfo getRequestInfo(String key) {
        RequestInfo requestInfo = this.requestInfoMap.get(key);
        return requestInfo == null ? new RequestInfo() : requestInfo;
    }

    public final void clearDirty() {
        this.dirty = false;
    }

    /**
     * If the cached item has no statistics, an empty object is attached to it. The returned object
     * is then the one stored on the item, so changes to it last. The result is null for an empty
     * aid or for an aid that is not in awemeMap.
     */
    public final ItemStatistics getStatistics(String aid) {
        if (TextUtils.isEmpty(aid)) {
            return null;
        }
        Aweme awemeById = getAwemeById(aid);
        if (awemeById == null) {
            return null;
        }
        ItemStatistics statistics = awemeById.getStatistics();
        if (statistics == null) {
            statistics = new ItemStatistics();
            awemeById.setStatistics(statistics);
        }
        return statistics;
    }

    public final void incrementCommentCount(String aid) {
        // The raw-ad manager is told first, whether or not the regular cache holds the item.
        RawAdAwemeManager.getInstance().increaseCommentCount(aid);
        ItemStatistics statistics = getStatistics(aid);
        if (statistics == null) {
            return;
        }
        statistics.setComemntCount(statistics.getComemntCount() + 1);
    }

    private static boolean isRawAd(Aweme aweme) {
        return aweme == null ? false : aweme.isRawAd();
    }

    /**
     * Only the regular map is searched. findAweme also falls back to raw ads.
     */
    public final Aweme getAwemeById(String aid) {
        return this.awemeMap.containsKey(aid) ? this.awemeMap.get(aid) : null;
    }

    /**
     * Null items and items without an aid are returned unchanged and are not cached. Callers
     * should use the returned object, because it may be the instance cached earlier rather than
     * the argument.
     */
    public final Aweme cacheAweme(Aweme aweme) {
        return (aweme == null || TextUtils.isEmpty(aweme.getAid())) ? aweme : isRawAd(aweme) ? RawAdAwemeManager.getInstance().cacheAweme(aweme) : cacheInMap(aweme, this.awemeMap);
    }

    /** Caches every item of the list as cacheAweme does; a null list caches nothing. */
    public final void cacheAwemes(List<Aweme> awemes) {
        if (awemes == null) {
            return;
        }
        for (Aweme aweme : awemes) {
            cacheAweme(aweme);
        }
    }

    public static String getRequestId(Aweme aweme, int type) {
        if (aweme == null || TextUtils.isEmpty(aweme.getAid())) {
            return "";
        }
        // The same aid plus type key as buildRequestJson. A missing id gives "", not null.
        String requestId = getInstance().getRequestInfo(aweme.getAid() + type).requestId;
        return TextUtils.isEmpty(requestId) ? "" : requestId;
    }

    private static void addRefCount(Aweme aweme, int delta) {
        if (aweme != null) {
            aweme.setRefCount(aweme.getRefCount() + delta);
        }
    }

    /**
     * For an aid that is already cached, the new data goes into the cached instance through update
     * and is counted there, and the new object is not stored. For example, caching the same aid
     * twice leaves one entry whose count is 2 higher.
     */
    private static Aweme cacheInMap(Aweme aweme, Map<String, Aweme> map) {
        if (aweme != null && !TextUtils.isEmpty(aweme.getAid()) && map != null) {
            if (map.containsKey(aweme.getAid())) {
                Aweme cachedAweme = map.get(aweme.getAid());
                cachedAweme.update(aweme);
                addRefCount(cachedAweme, 1);
                return cachedAweme;
            }
            addRefCount(aweme, 1);
            map.put(aweme.getAid(), aweme);
        }
        return aweme;
    }

    public final Aweme findAweme(String aid) {
        // Regular items take priority. Only when the aid is absent here is the raw-ad manager
        // asked.
        return this.awemeMap.containsKey(aid) ? this.awemeMap.get(aid) : RawAdAwemeManager.getInstance().getAwemeById(aid);
    }

    public final void setLoader(ListModel listModel) {
        this.loader = listModel;
    }

    public final void putRequestInfo(String key, String requestId, int order) {
        // Entries with no key or no request id are ignored. A repeated key overwrites the earlier
        // entry.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(requestId)) {
            this.requestInfoMap.put(key, new RequestInfo(requestId, order));
        }
    }

    /**
     * Each item in the collection gives back one reference: a count above 1 is lowered by one, and
     * otherwise the entry is removed. For example, an entry at count 2 drops to 1 on the first
     * clear and is removed on the second. Aids not in awemeMap, raw ads included, are skipped.
     */
    public final void lifeCycleClearCache(Collection<Aweme> collection) {
        if (collection != null && collection.size() != 0) {
            Log.d("AwemeManager", "before lifeCycleClearCache: set.size():" + collection.size() + " mAwemeMap.size():" + this.awemeMap.size());
            for (Aweme aweme : collection) {
                if (this.awemeMap.containsKey(aweme.getAid())) {
                    Aweme cachedAweme = this.awemeMap.get(aweme.getAid());
                    if (cachedAweme.getRefCount() > 1) {
                        addRefCount(cachedAweme, -1);
                    } else {
                        this.awemeMap.remove(cachedAweme.getAid());
                    }
                }
            }
            Log.d("AwemeManager", "after lifeCycleClearCache:  mAwemeMap.size():" + this.awemeMap.size());
        }
    }
}
