/*
 * Caches point-of-interest search results per service id at two levels: an in-memory map and a
 * SharedPreferences store reached through SharePreferenceHelper. Writes enter through
 * tryUpdatePoiInfoCache, which checks its input and wraps the update in a Runnable handed to
 * HostCommonService.execute. The update keeps a copied result in memory but persists only the
 * result's summary fields and its first POI item as one JSON string. Reads in
 * queryPoiItemWithCache try the memory map first, then rebuild a result from that JSON, so a
 * result restored from disk holds at most one POI item. The manager is a singleton reached through
 * getInstance.
 */
package com.bytedance.ug.sdk.poi.cache;

import android.text.TextUtils;

import com.bytedance.ug.sdk.poi.manager.HostCommonService;
import com.bytedance.ug.sdk.poi.model.PoiItem;
import com.bytedance.ug.sdk.poi.model.PoiSearchQuery;
import com.bytedance.ug.sdk.poi.model.PoiSearchResult;
import com.bytedance.ug.sdk.poi.utils.JSONUtils;
import com.bytedance.ug.sdk.poi.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class PoiCacheManager {

    private static final String TAG = "PoiCacheManager";

    /**
     * Keyed by poi service id; a ConcurrentHashMap lets the Runnable run by
     * HostCommonService.execute put entries while queryPoiItemWithCache reads them, with no extra
     * locking.
     */
    private final Map<String, PoiSearchResult> mPoiInfoCache = new ConcurrentHashMap<>(); //memory cache

    private PoiCacheManager() {

    }

    public static PoiCacheManager getInstance() {
        return InstanceHolder.poiCacheManager;
    }

    /**
     * An empty id or null result is dropped here, before anything is handed to the executor.
     */
    public void tryUpdatePoiInfoCache(final String poiServiceId, final PoiSearchResult poiSearchResult) {
        if (TextUtils.isEmpty(poiServiceId) || poiSearchResult == null) {
            return;
        }
        // When the cache actually changes depends on HostCommonService.execute; the parameters are
        // final so the anonymous Runnable can capture them.
        HostCommonService.execute(new Runnable() {
            @Override
            public void run() {
                updatePoiInfoCache(poiServiceId, poiSearchResult);
            }
        });
    }

    private void updatePoiInfoCache(String poiServiceId, PoiSearchResult poiSearchResult) {
        if (TextUtils.isEmpty(poiServiceId) || poiSearchResult == null) {
            return;
        }
        // A result with a null or empty POI list is not cached at all, so it never overwrites an
        // earlier entry for the same id.
        List<PoiItem> poiList = poiSearchResult.getPoiList();
        if (poiList == null || poiList.isEmpty()) {
            return;
        }
        // The memory map gets a new PoiSearchResult built from the argument, and the first item is
        // taken from that copy's list, while the JSON summary fields below are read from the
        // original argument.
        PoiSearchResult searchResult = new PoiSearchResult(poiSearchResult);
        poiList = searchResult.getPoiList();
        Logger.d(TAG, "The method updatePoiInfoCache is executing and update cache successfully");
        // Only this first item is persisted: for a result with five POIs, memory keeps the copied
        // result while disk keeps item 0 alone.
        PoiItem poiItem = poiList.get(0);
        // Memory is updated before the JSON is built, so even when no SharePreferenceHelper is
        // available below, later reads still hit this entry.
        mPoiInfoCache.put(poiServiceId, searchResult);
        // Key names written here must match those read in queryPoiItemWithCache, for example the
        // message goes under mesg and the telephone under tel.
        JSONObject jsonObject = new JSONObject();
        //save the basic field
        JSONUtils.safePutString(jsonObject, "code", poiSearchResult.getCode());
        JSONUtils.safePutString(jsonObject, "mesg", poiSearchResult.getMessage());
        JSONUtils.safePutLong(jsonObject, "total", poiSearchResult.getTotal());
        JSONUtils.safePutLong(jsonObject, "length", poiSearchResult.getLength());
        JSONUtils.safePutInt(jsonObject, "page", poiSearchResult.getPage());
        JSONUtils.safePutInt(jsonObject, "size", poiSearchResult.getSize());
        JSONUtils.safePutString(jsonObject, "logid", poiSearchResult.getLogId());
        //save the poi field
        if (poiItem != null) {
            JSONUtils.safePutString(jsonObject, "id", poiItem.getId());
            JSONUtils.safePutString(jsonObject, "name", poiItem.getName());
            JSONUtils.safePutDouble(jsonObject, "latitude", poiItem.getLatitude());
            JSONUtils.safePutDouble(jsonObject, "longitude", poiItem.getLongitude());
            JSONUtils.safePutString(jsonObject, "location", poiItem.getLocation());
            JSONUtils.safePutString(jsonObject, "address", poiItem.getAddress());
            JSONUtils.safePutString(jsonObject, "district", poiItem.getDistrict());
            JSONUtils.safePutString(jsonObject, "city", poiItem.getCity());
            JSONUtils.safePutString(jsonObject, "province", poiItem.getProvince());
            JSONUtils.safePutString(jsonObject, "country", poiItem.getCountry());
            JSONUtils.safePutString(jsonObject, "formatted_address", poiItem.getFormattedAddress());
            JSONUtils.safePutString(jsonObject, "tel", poiItem.getTelephone());
            JSONUtils.safePutString(jsonObject, "distance", poiItem.getDistance());
            JSONUtils.safePutString(jsonObject, "service_id", poiItem.getServiceId());
        }
        // getDefault returns null only when no helper exists yet and the context is null; the disk
        // write is then skipped.
        SharePreferenceHelper preferenceHelper = SharePreferenceHelper.getDefault(HostCommonService.getContext());
        if (preferenceHelper == null) {
            return;
        }
        // The service id itself is the preference key, so a newer result replaces the stored one
        // for that id.
        preferenceHelper.putString(poiServiceId, jsonObject.toString());
    }

    /**
     * Lookups work only when the query's poi id equals the service id used as key in
     * tryUpdatePoiInfoCache.
     */
    public PoiSearchResult queryPoiItemWithCache(PoiSearchQuery query) {
        if (query == null) {
            return null;
        }
        String id = query.getPoiId();
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // A memory hit returns the cached object itself, not a copy, so every caller shares that
        // instance.
        PoiSearchResult poiSearchResult = mPoiInfoCache.get(id);
        if (poiSearchResult != null) {
            Logger.d(TAG, "The method queryPoiItemWithCache is executing and hit memory cache successfully");
            return poiSearchResult;
        }
        SharePreferenceHelper preferenceHelper = SharePreferenceHelper.getDefault(HostCommonService.getContext());
        if (preferenceHelper == null) {
            return null;
        }
        // A missing key yields the empty default, which is treated as no cache and returns null.
        String poiItemStr = preferenceHelper.optString(id, "");
        if (TextUtils.isEmpty(poiItemStr)) {
            return null;
        }
        try {
            poiSearchResult = new PoiSearchResult();
            // A stored value that is not valid JSON makes this constructor throw JSONException,
            // which the catch below handles.
            JSONObject jsonObject = new JSONObject(poiItemStr);
            poiSearchResult.setCode(jsonObject.optString("code"));
            poiSearchResult.setMessage(jsonObject.optString("mesg"));
            poiSearchResult.setTotal(jsonObject.optLong("total"));
            poiSearchResult.setLength(jsonObject.optLong("length"));
            poiSearchResult.setPage(jsonObject.optInt("page"));
            poiSearchResult.setSize(jsonObject.optInt("size"));
            poiSearchResult.setLogId(jsonObject.optString("logid"));

            PoiItem poiItem = new PoiItem();
            poiItem.setId(jsonObject.optString("id"));
            poiItem.setName(jsonObject.optString("name"));
            // optDouble gives NaN when the key is missing or not readable as a number; the setter
            // is then skipped and PoiItem keeps its own default.
            double latitude = jsonObject.optDouble("latitude");
            if (!Double.isNaN(latitude)) {
                poiItem.setLatitude(latitude);
            }
            double longitude = jsonObject.optDouble("longitude");
            if (!Double.isNaN(longitude)) {
                poiItem.setLongitude(longitude);
            }
            poiItem.setLocation(jsonObject.optString("location"));
            poiItem.setAddress(jsonObject.optString("address"));
            poiItem.setDistrict(jsonObject.optString("district"));
            poiItem.setCity(jsonObject.optString("city"));
            poiItem.setProvince(jsonObject.optString("province"));
            poiItem.setCountry(jsonObject.optString("country"));
            poiItem.setFormattedAddress(jsonObject.optString("formatted_address"));
            poiItem.setTelephone(jsonObject.optString("tel"));
            poiItem.setDistance(jsonObject.optString("distance"));
            poiItem.setServiceId(jsonObject.optString("service_id"));

            // On this path the rebuilt list holds exactly one item, because only one item was
            // persisted.
            List<PoiItem> poiItemList = new ArrayList<>();
            poiItemList.add(poiItem);

            poiSearchResult.setPoiList(poiItemList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d(TAG, "The method queryPoiItemWithCache is executing and hit local cache successfully");
        return poiSearchResult;
    }

    /**
     * Holder idiom: the JVM creates the instance once, when getInstance first touches this class,
     * with no explicit locking.
     */
    private static class InstanceHolder {
        private static PoiCacheManager poiCacheManager = new PoiCacheManager();
    }
}
