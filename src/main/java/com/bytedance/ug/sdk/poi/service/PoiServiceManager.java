/*
 * Runs the POI place search and the event upload. A search first asks PoiCacheManager for a cached
 * result and returns it without any request on a hit. Otherwise it signs the request, builds the
 * body, checks the base URL, posts through PoiNetworkUtil and parses the JSON reply, which it also
 * hands back to the cache. getRequestHeader stamps the query or event with the timestamp that
 * getRequestBody later writes, so the header must be built before the body. searchPoi returns null
 * on failure, while searchPoiAsync and onEvent report PoiConst codes. The single lazily created
 * instance keeps no mutable fields.
 */
package com.bytedance.ug.sdk.poi.service;

import android.text.TextUtils;

import com.bytedance.ug.sdk.poi.cache.PoiCacheManager;
import com.bytedance.ug.sdk.poi.client.EventCallback;
import com.bytedance.ug.sdk.poi.client.PoiSearchListener;
import com.bytedance.ug.sdk.poi.manager.HostCommonService;
import com.bytedance.ug.sdk.poi.model.PoiEvent;
import com.bytedance.ug.sdk.poi.model.PoiEventResult;
import com.bytedance.ug.sdk.poi.model.PoiItem;
import com.bytedance.ug.sdk.poi.model.PoiOperation;
import com.bytedance.ug.sdk.poi.model.PoiOperationType;
import com.bytedance.ug.sdk.poi.model.PoiSearchQuery;
import com.bytedance.ug.sdk.poi.model.PoiSearchResult;
import com.bytedance.ug.sdk.poi.network.PoiNetworkConst;
import com.bytedance.ug.sdk.poi.network.PoiNetworkUtil;
import com.bytedance.ug.sdk.poi.settings.PoiSettingsApi;
import com.bytedance.ug.sdk.poi.utils.CommonUtils;
import com.bytedance.ug.sdk.poi.utils.EncryptUtils;
import com.bytedance.ug.sdk.poi.utils.JSONUtils;
import com.bytedance.ug.sdk.poi.utils.Logger;
import com.bytedance.ug.sdk.poi.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class PoiServiceManager {

    private PoiServiceManager() {
    }

    /**
     * Holder idiom: the JVM creates the instance once, on the first call, with no explicit
     * locking.
     */
    public static PoiServiceManager getInstance() {
        return InstanceHolder.sPoiServiceManager;
    }

    private static final class InstanceHolder {
        private static PoiServiceManager sPoiServiceManager = new PoiServiceManager();
    }

    /**
     * Returns null when the query is null or when scenario, region or language is empty, and each
     * caller treats null as an invalid query. Otherwise it returns the query as JSON bytes in the
     * platform default charset.
     */
    private byte[] getRequestBody(PoiSearchQuery poiSearchQuery) {
        byte[] content = null;
        if (poiSearchQuery == null) {
            Logger.d("poiSearchQuery is null!");
            return null;
        }
        String scenario = poiSearchQuery.getScenario();
        if (TextUtils.isEmpty(scenario)) {
            Logger.d("scenario is empty!");
            return null;
        }
        String region = poiSearchQuery.getRegion();
        String language = poiSearchQuery.getLanguage();
        if (TextUtils.isEmpty(region)) {
            Logger.d("country is empty!");
            return null;
        } else if (TextUtils.isEmpty(language)) {
            Logger.d("language is empty!");
            return null;
        } else {
            // Location is sent as "longitude,latitude", so longitude 116.4 and latitude 39.9
            // become "116.4,39.9".
            double longitude = poiSearchQuery.getLongitude();
            double latitude = poiSearchQuery.getLatitude();
            String longitudeStr = String.valueOf(longitude);
            String latitudeStr = String.valueOf(latitude);
            String location = longitudeStr + "," + latitudeStr;
            JSONObject jsonObject = new JSONObject();
            JSONUtils.safePutString(jsonObject, PoiQueryConst.REGION, region);
            JSONUtils.safePutString(jsonObject, PoiQueryConst.LANGUAGE, language);
            JSONUtils.safePutString(jsonObject, PoiQueryConst.SCENARIO, scenario);
            JSONUtils.safePutString(jsonObject, PoiQueryConst.POI_ID, poiSearchQuery.getPoiId());
            JSONUtils.safePutString(jsonObject, PoiQueryConst.LOCATION, location);
            JSONUtils.safePutLong(jsonObject, PoiQueryConst.RADIUS, poiSearchQuery.getRadius());
            JSONUtils.safePutString(jsonObject, PoiQueryConst.KEYWORDS, poiSearchQuery.getKeywords());
            JSONUtils.safePutString(jsonObject, PoiQueryConst.CITY, poiSearchQuery.getCity());
            JSONUtils.safePutString(jsonObject, PoiQueryConst.TYPES, poiSearchQuery.getTypes());
            JSONUtils.safePutString(jsonObject, PoiQueryConst.RANK_BY, poiSearchQuery.getRankBy());
            JSONUtils.safePutLong(jsonObject, PoiQueryConst.OFFSET, poiSearchQuery.getOffset());
            JSONUtils.safePutLong(jsonObject, PoiQueryConst.PAGE, poiSearchQuery.getPage());
            JSONUtils.safePutString(jsonObject, PoiQueryConst.EXTRA, poiSearchQuery.getExtra());

            // The device platform is always sent as 0.
            JSONUtils.safePutInt(jsonObject, PoiQueryConst.DEVICE_PLATFORM, 0);
            // Long.parseLong needs the host app id to be a decimal number.
            JSONUtils.safePutLong(jsonObject, PoiQueryConst.APP_ID, Long.parseLong(HostCommonService.getAppId()));
            JSONUtils.safePutString(jsonObject, PoiQueryConst.DID, HostCommonService.getDeviceId());
            JSONUtils.safePutString(jsonObject, PoiQueryConst.APP_VERSION, HostCommonService.getAppVersion());
            JSONUtils.safePutString(jsonObject, PoiQueryConst.SDK_VERSION, "1.0.1-rc.5");
            // This value was set by getRequestHeader, so the body carries the same timestamp that
            // was signed into the sgn header.
            JSONUtils.safePutLong(jsonObject, PoiQueryConst.TIME_STAMP, poiSearchQuery.getTimeStamp());

            // Booleans go out as 1 or 0, while the precise flag is sent as a number.
            JSONUtils.safePutInt(jsonObject, PoiQueryConst.LOCATION_ALLOWED, poiSearchQuery.getLocationAllowed() ? 1 : 0);
            JSONUtils.safePutInt(jsonObject, PoiQueryConst.LOCATION_INSTALLED, poiSearchQuery.getLocationInstalled() ? 1 : 0);
            JSONUtils.safePutLong(jsonObject, PoiQueryConst.LOCATION_PRECISE, poiSearchQuery.getLocationPrecise());

            content = jsonObject.toString().getBytes();

        }
        return content;
    }


    /**
     * Stamps the query with the current UTC time in milliseconds and signs that same value, so the
     * header and the body share one timestamp. Returns null only for a null query.
     */
    private Map<String, String> getRequestHeader(PoiSearchQuery poiSearchQuery) {
        Map<String, String> headers = null;
        if (poiSearchQuery != null) {
            long timeStamp = CommonUtils.getUTCTimeInMills();
            poiSearchQuery.setTimeStamp(timeStamp);
            headers = buildRequestHeader(timeStamp);
        }
        return headers;
    }

    /**
     * Same as the search overload, but the timestamp is stored as the event's request timestamp,
     * which getRequestBody(PoiEvent) then sends.
     */
    private Map<String, String> getRequestHeader(PoiEvent poiEvent) {
        Map<String, String> headers = null;
        if (poiEvent != null) {
            long timeStamp = CommonUtils.getUTCTimeInMills();
            poiEvent.setRequestTimeStamp(timeStamp);
            headers = buildRequestHeader(timeStamp);
        }
        return headers;
    }

    /**
     * sgn is the MD5 of app id, secret key and timestamp joined in that order. For example, app id
     * "12", key "k" and time 1000 hash the string "12k1000". biz carries the app id as plain text.
     */
    private Map<String, String> buildRequestHeader(long timeStamp) {
        String appId = HostCommonService.getAppId();
        String secretKey = PoiSettingsApi.getSecretKey();
        StringBuilder sb = new StringBuilder(appId);
        sb.append(secretKey);
        sb.append(timeStamp);
        String sgn = EncryptUtils.encryptWithMD5(sb.toString());
        Logger.d("MD5_", sgn);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("sgn", sgn);
        headers.put("biz", appId);
        return headers;
    }

    /**
     * Returns null for an empty reply, a reply without data, or malformed JSON. Otherwise it
     * copies the server code and message, the counts and the POI list into a new result, and
     * offers that result to the cache under the query's poi id.
     */
    private PoiSearchResult parseResponse(PoiSearchQuery poiSearchQuery, String respStr) {
        if (TextUtils.isEmpty(respStr)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(respStr);
            String code = jsonObject.optString(PoiNetworkConst.CODE);
            String mesg = jsonObject.optString(PoiNetworkConst.MESSAGE);
            // data is read as a string and parsed again, so it works whether the server sends an
            // object or JSON text inside a string.
            String data = jsonObject.optString(PoiQueryConst.DATA);
            Logger.d("parseResponse : code is " + code + "mesg is " + mesg + "data is " + data);
            if (TextUtils.isEmpty(data)) {
                Logger.d("parseResponse : data is empty");
                return null;
            }
            JSONObject dataObject = new JSONObject(data);
            PoiSearchResult result = new PoiSearchResult();
            // -1 marks a count that is absent from the reply, and an absent log id becomes an
            // empty string.
            int total = dataObject.optInt(PoiNetworkConst.TOTAL, -1);
            int length = dataObject.optInt(PoiNetworkConst.LENGTH, -1);
            int page = dataObject.optInt(PoiNetworkConst.PAGE, -1);
            int size = dataObject.optInt(PoiNetworkConst.SIZE, -1);
            String logId = dataObject.optString(PoiNetworkConst.LOG_ID, "");
            JSONArray poi = dataObject.optJSONArray(PoiNetworkConst.POI);
            // The list is null, not empty, when the poi array is missing or has no entries.
            List<PoiItem> poiList = jsonArray2List(poi);
            result.setCode(code);
            result.setMessage(mesg);
            result.setTotal(total);
            result.setLength(length);
            result.setPage(page);
            result.setSize(size);
            result.setLogId(logId);
            result.setPoiList(poiList);

            // Only parsed replies reach the cache, so failures are never cached.
            if (poiSearchQuery != null) {
                PoiCacheManager.getInstance()
                        .tryUpdatePoiInfoCache(poiSearchQuery.getPoiId(), result);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the array is missing or empty. Entries that are not objects are skipped,
     * so the list can be shorter than the array. Missing strings become empty through optString,
     * and missing coordinates become NaN through optDouble.
     */
    private List<PoiItem> jsonArray2List(JSONArray poi) {
        List<PoiItem> poiList =null;
        if(poi!=null&&poi.length()>0){
            poiList = new ArrayList<>();
            for (int i=0;i<poi.length();i++){
                JSONObject poiJson = poi.optJSONObject(i);
                if(poiJson!=null){
                    PoiItem item = new PoiItem();
                    item.setId(poiJson.optString(PoiNetworkConst.ID));
                    item.setName(poiJson.optString(PoiNetworkConst.NAME));
                    item.setLatitude(poiJson.optDouble(PoiNetworkConst.LATITUDE));
                    item.setLongitude(poiJson.optDouble(PoiNetworkConst.LONGITUDE));
                    item.setLocation(poiJson.optString(PoiNetworkConst.LOCATION));
                    item.setAddress(poiJson.optString(PoiNetworkConst.ADDRESS));
                    item.setDistrict(poiJson.optString(PoiNetworkConst.DISTRICT));
                    item.setCity(poiJson.optString(PoiNetworkConst.CITY));
                    item.setProvince(poiJson.optString(PoiNetworkConst.PROVINCE));
                    item.setCountry(poiJson.optString(PoiNetworkConst.COUNTRY));
                    item.setFormattedAddress(poiJson.optString(PoiNetworkConst.FORMATTED_ADDRESS));
                    item.setTelephone(poiJson.optString(PoiNetworkConst.TEL));
                    // Distance is kept as the reply's string, not converted to a number.
                    item.setDistance(poiJson.optString(PoiNetworkConst.DISTANCE));
                    item.setServiceId(poiJson.optString(PoiNetworkConst.SERVICE_ID));
                    poiList.add(item);
                }
            }
        }
        return poiList;
    }

    /**
     * Synchronous search that returns null for every failure: null query, invalid fields, empty
     * host, request exception or unparseable reply. A cache hit is returned with setCache(true)
     * and sends no request.
     */
    public PoiSearchResult searchPoi(PoiSearchQuery poiSearchQuery) {
        if (poiSearchQuery == null) {
            Logger.d("the PoiSearchQuery is null, you should send valid parameter!");
            return null;
        }
        PoiSearchResult result = PoiCacheManager.getInstance()
                .queryPoiItemWithCache(poiSearchQuery);
        if (result != null) {
            result.setCache(true);
            Logger.d("the current PoiSearchQuery is hit the cache!");
            return result;
        }
        byte[] body = null;
        // The header goes first because building it sets the timestamp that getRequestBody writes
        // into the body.
        Map<String, String> headers = getRequestHeader(poiSearchQuery);
        if (headers == null) {
            Logger.d("the PoiSearchQuery is not correct for the method getRequestHeader, you should check and modify it!");
            return null;
        }
        body = getRequestBody(poiSearchQuery);
        if (body == null) {
            Logger.d("the PoiSearchQuery is not correct for the method getRequestBody, you should check and modify it!");
            return null;
        }
        String baseUrl = PoiNetworkUtil.getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            Logger.d("the base url must be configured for the method searchPoi, please check and set it!");
            return null;
        }
        String respStr = null;
        try {
            // Gzip is off and the default filter is on. An exception is logged and leaves respStr
            // null, so parseResponse returns null.
            respStr = PoiNetworkUtil.doPost(PoiNetworkConst.POI_RELATIVE_PATH, headers, body, false, true);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("the request of the method searchPoi occurs exception and the message is : " + e.getMessage());
        }
        if (respStr != null) {
            Logger.d("response", respStr);
        }
        return parseResponse(poiSearchQuery, respStr);
    }

    /**
     * Runs the cache lookup and the network request on the calling thread and moves only the
     * listener call to the main thread. When no listener is passed it falls back to the host's
     * registered one, and with none at all it returns without doing anything.
     */
    public void searchPoiAsync(PoiSearchQuery poiSearchQuery, PoiSearchListener listener) {
        if (listener == null) {
            listener = HostCommonService.getPoiSearchListener();
        }

        if (listener == null) {
            Logger.d("the PoiSearchListener is not configured, you should set it before request!");
            return;
        }

        // A null query produces no callback at all, unlike the failures below, which each report a
        // PoiConst code.
        if (poiSearchQuery == null) {
            Logger.d("the PoiSearchQuery is null, you should send valid parameter!");
            return;
        }

        // On a hit the cached result goes to the listener with setCache(true), and no request is
        // sent.
        PoiSearchResult result = PoiCacheManager.getInstance().queryPoiItemWithCache(poiSearchQuery);
        if (result != null) {
            result.setCache(true);
            callbackOnMainThread(result, listener);
            Logger.d("the current PoiSearchQuery is hit the cache!");
            return;
        }

        byte[] body = null;
        Map<String, String> headers = getRequestHeader(poiSearchQuery);
        if (headers == null) {
            // Code -1 is reported for a query whose header cannot be built. Since the query is
            // already known to be non-null here, this branch is not reached in practice.
            callbackOnMainThread(new PoiSearchResult(PoiConst.QUERY_PARAM_ERROR,
                    "the PoiSearchQuery is not correct, you should check and modify it!"), listener);
            Logger.d("the PoiSearchQuery is not correct, you should check and modify it!");
            return;
        }
        body = getRequestBody(poiSearchQuery);
        if (body == null) {
            // Code -1 here means a null query, or an empty scenario, region or language, as
            // checked in getRequestBody.
            callbackOnMainThread(new PoiSearchResult(PoiConst.QUERY_PARAM_ERROR,
                    "the PoiSearchQuery is not correct, you should check and modify it!"), listener);
            Logger.d("the PoiSearchQuery is not correct, you should check and modify it!");
            return;
        }
        String baseUrl = PoiNetworkUtil.getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            // Code -2 is reported when no host is configured.
            callbackOnMainThread(new PoiSearchResult(PoiConst.BASE_URL_ERROR,
                    "the base url must be configured, please check and set it!"), listener);
            Logger.d("the base url must be configured, please check and set it!");
            return;
        }
        String respStr = null;
        try {
            respStr = PoiNetworkUtil.doPost(PoiNetworkConst.POI_RELATIVE_PATH, headers, body, false, true);
        } catch (Exception e) {
            e.printStackTrace();
            String msg = "the request occurs exception and the message is : " + e.getMessage();
            // Code -3 carries the exception's message, and the request is not retried.
            callbackOnMainThread(new PoiSearchResult(PoiConst.NETWORK_REQUEST_EXCEPTION, msg), listener);
            Logger.d(msg);
            return;
        }
        if (respStr != null) {
            Logger.d("response", respStr);
        }
        // A reply that cannot be parsed, including a non-200 status that left respStr null,
        // reaches the listener as a null result rather than as an error code.
        callbackOnMainThread(parseResponse(poiSearchQuery, respStr), listener);
    }

    /**
     * Never returns null for a local failure: each check sets a PoiConst code and message on the
     * result it returns. After a successful post, the event overload of parseResponse builds the
     * result instead.
     */
    public PoiEventResult onEvent(PoiEvent poiEvent) {
        PoiEventResult eventResult = new PoiEventResult();
        if (poiEvent == null) {
            Logger.d("the poiEvent is null, you should send valid parameter!");
            eventResult.setCode(PoiConst.QUERY_PARAM_ERROR);
            eventResult.setMessage("the poiEvent is null, you should send valid parameter!");
            return eventResult;
        }
        byte[] body = null;
        Map<String, String> headers = getRequestHeader(poiEvent);
        if (headers == null) {
            Logger.d("the poiEvent is not correct for the method getRequestHeader, you should check and modify it!");
            eventResult.setCode(PoiConst.QUERY_PARAM_ERROR);
            eventResult.setMessage("the poiEvent is not correct for the method getRequestHeader, you should check and modify it!");
            return eventResult;
        }
        // The body is null when the event has no operations.
        body = getRequestBody(poiEvent);
        if (body == null) {
            Logger.d("the poiEvent is not correct for the method getRequestBody, you should check and modify it!");
            eventResult.setCode(PoiConst.QUERY_PARAM_ERROR);
            eventResult.setMessage("the poiEvent is not correct for the method getRequestBody, you should check and modify it!");
            return eventResult;
        }
        String baseUrl = PoiNetworkUtil.getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            Logger.d("the base url must be configured for the method onEvent, please check and set it!");
            eventResult.setCode(PoiConst.BASE_URL_ERROR);
            eventResult.setMessage("the base url must be configured for the method onEvent, please check and set it!");
            return eventResult;
        }
        String respStr = null;
        try {
            // Posts to the event path with the same gzip and filter settings as the search.
            respStr = PoiNetworkUtil.doPost(PoiNetworkConst.POI_EVENT_PATH, headers, body, false, true);
        } catch (Exception e) {
            e.printStackTrace();
            String msg = "the request of the method onEvent occurs exception and the message is : " + e.getMessage();
            Logger.d(msg);
            eventResult.setCode(PoiConst.NETWORK_REQUEST_EXCEPTION);
            eventResult.setMessage(msg);
            return eventResult;
        }
        if (respStr != null) {
            Logger.d("response", respStr);
        }
        // Hands off to the one-argument parseResponse, which turns a null or empty reply into code
        // -3.
        return parseResponse(respStr);
    }

    /**
     * Runs onEvent on the host executor and delivers the result on the main thread. A null
     * callback still sends the event but drops its result.
     */
    public void onEventAsync(PoiEvent poiEvent, EventCallback callback) {
        HostCommonService.execute(new Runnable() {
            @Override
            public void run() {
                PoiEventResult eventResult = onEvent(poiEvent);
                callbackOnMainThread(eventResult, callback);
            }
        });
    }

    /**
     * Calls the listener directly when already on the main thread, and otherwise posts the call
     * there. A null listener drops the result silently.
     */
    private void callbackOnMainThread(PoiSearchResult result, PoiSearchListener listener) {
        if (listener == null) {
            return;
        }

        if (ThreadUtils.isOnMainThread()) {
            listener.onPoiSearched(result);
        } else {
            ThreadUtils.postMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onPoiSearched(result);
                }
            });
        }
    }

    /**
     * Same main-thread delivery as the search overload, applied to event results and
     * EventCallback.
     */
    private void callbackOnMainThread(PoiEventResult result, EventCallback callback) {
        if (callback == null) {
            return;
        }

        if (ThreadUtils.isOnMainThread()) {
            callback.onPoiEventUploaded(result);
        } else {
            ThreadUtils.postMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onPoiEventUploaded(result);
                }
            });
        }
    }

    /**
     * Requires at least one operation and returns null otherwise. A missing log id, poi id or vid
     * is sent as an empty string rather than rejecting the event.
     */
    private byte[] getRequestBody(PoiEvent poiEvent) {
        byte[] body = null;
        if (poiEvent == null) {
            Logger.d("poiEvent is null!");
            return null;
        }
        List<PoiOperation> poiOperations = poiEvent.getPoiOperations();
        if (poiOperations != null && poiOperations.size() > 0) {
            JSONArray operationsArray = new JSONArray();
            for (int i = 0; i < poiOperations.size(); i++) {
                PoiOperation operation = poiOperations.get(i);
                JSONObject operationJson = new JSONObject();
                PoiOperationType poiOperationType = operation.getPoiOperationType();
                // 1000 is sent when the operation has no type
                int operationCode = poiOperationType == null ? 1000
                        : poiOperationType.getOperationCode();
                JSONUtils.safePutInt(operationJson, PoiQueryConst.OPERATION, operationCode);
                JSONUtils.safePutString(operationJson, PoiQueryConst.DATA, operation.getData());
                // Each operation carries its own timestamp, separate from the request timestamp
                // written at the end of the body.
                JSONUtils.safePutLong(operationJson, PoiQueryConst.TIME_STAMP, operation.getTimeStamp());
                operationsArray.put(operationJson);
            }

            String logId = poiEvent.getLogId();
            if (TextUtils.isEmpty(logId)) {
                Logger.d("logId is empty!");
                logId = "";
            }

            String poiId = poiEvent.getPoiId();
            if (TextUtils.isEmpty(poiId)) {
                Logger.d("poiId is empty!");
                poiId = "";
            }

            String vid = poiEvent.getVid();
            if (TextUtils.isEmpty(vid)) {
                Logger.d("vid is empty!");
                vid = "";
            }

            JSONObject jsonObject = new JSONObject();
            JSONUtils.safePutString(jsonObject, PoiQueryConst.LOG_ID, logId);
            JSONUtils.safePutString(jsonObject, PoiQueryConst.POI_ID, poiId);
            JSONUtils.safePutString(jsonObject, PoiQueryConst.VID, vid);
            // event2 holds the operations array as serialized text, so the server receives JSON
            // inside a string field.
            JSONUtils.safePutString(jsonObject, PoiQueryConst.EVENT2, operationsArray.toString());
            // Step is always sent as 2 for this upload.
            JSONUtils.safePutInt(jsonObject, PoiQueryConst.STEP, 2);
            JSONUtils.safePutInt(jsonObject, PoiQueryConst.DEVICE_PLATFORM, 0);
            JSONUtils.safePutLong(jsonObject, PoiQueryConst.APP_ID, Long.parseLong(HostCommonService.getAppId()));
            JSONUtils.safePutString(jsonObject, PoiQueryConst.DID, HostCommonService.getDeviceId());
            JSONUtils.safePutString(jsonObject, PoiQueryConst.APP_VERSION, HostCommonService.getAppVersion());
            JSONUtils.safePutString(jsonObject, PoiQueryConst.SDK_VERSION, "1.0.1-rc.5");
            // This is the request timestamp set by getRequestHeader(PoiEvent), matching the value
            // signed into sgn.
            JSONUtils.safePutLong(jsonObject, PoiQueryConst.TIME_STAMP, poiEvent.getRequestTimeStamp());

            body = jsonObject.toString().getBytes();

        } else {
            Logger.d("there must have one PoiOperation added at least before report!");
        }

        return body;
    }

    /**
     * Unlike the search parser, this never returns null. An empty reply gives -3, a reply without
     * data keeps the server's code and message but no log id, and malformed JSON gives -4.
     */
    private PoiEventResult parseResponse(String respStr) {
        PoiEventResult poiEventResult = new PoiEventResult();
        if (TextUtils.isEmpty(respStr)) {
            poiEventResult.setCode(PoiConst.NETWORK_REQUEST_EXCEPTION);
            poiEventResult.setMessage("parseResponse : respStr is empty");
            Logger.d("parseResponse : respStr is empty");
            return poiEventResult;
        }

        try {
            JSONObject jsonObject = new JSONObject(respStr);
            String code = jsonObject.optString(PoiNetworkConst.CODE);
            String mesg = jsonObject.optString(PoiNetworkConst.MESSAGE);
            String data = jsonObject.optString(PoiQueryConst.DATA);
            Logger.d("parseResponse : code is " + code + "mesg is " + mesg + "data is " + data);
            if (TextUtils.isEmpty(data)) {
                poiEventResult.setMessage(mesg);
                poiEventResult.setCode(code);
                Logger.d("parseResponse : data is empty");
                return poiEventResult;
            }
            JSONObject dataObject = new JSONObject(data);
            // The event log id is read from the data object's "id" key, not "logid", and defaults
            // to an empty string.
            String logId = dataObject.optString(PoiNetworkConst.ID, "");

            poiEventResult.setCode(code);
            poiEventResult.setLogId(logId);
            poiEventResult.setMessage(mesg);
            return poiEventResult;
        } catch (JSONException e) {
            e.printStackTrace();
            // A new result object is built for the failure, and it carries only the -4 code and a
            // fixed message.
            PoiEventResult errorResult = new PoiEventResult();
            errorResult.setCode(PoiConst.RESPONSE_PARSE_EXCEPTION);
            errorResult.setMessage("the parse of response occurs exception");
            return errorResult;
        }
    }

}
