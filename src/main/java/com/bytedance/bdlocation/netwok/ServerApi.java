/*
 * Sends the location SDK's HTTP requests and parses the replies that need it. Each request method
 * builds a Gson JsonObject or a string, packs it with packFingerprint into a single form field,
 * adds an sdk_version query parameter, and posts to a relative path under the base URL from
 * BDLocationConfig. The post goes through the host's ILocationNetworkApi when one is configured,
 * and otherwise through a Retrofit service that RetrofitUtils creates for that call. Uploads go
 * through submitResult, which sends nothing before the user has confirmed privacy. Replies to the
 * device-status and location uploads go through analysisSubmitResult, which unpacks the data
 * field, updates indoor state and resets the upload poll schedule. All state is static and read
 * from BDLocationConfig; the class keeps none of its own apart from constants.
 */
package com.bytedance.bdlocation.netwok;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.bdlocation.Util;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.evaluate.SubmitDataCache;
import com.bytedance.bdlocation.indoor.IndoorLocManager;
import com.bytedance.bdlocation.utils.Logger;
import com.bytedance.bdlocation.monitor.LocationMonitor;
import com.bytedance.bdlocation.netwok.model.CityInfo;
import com.bytedance.bdlocation.netwok.model.CountryMsg;
import com.bytedance.bdlocation.netwok.model.DeviceLocation;
import com.bytedance.bdlocation.netwok.model.DeviceStatus;
import com.bytedance.bdlocation.netwok.model.GpsInfo;
import com.bytedance.bdlocation.netwok.model.GpsWifiBssBatch;
import com.bytedance.bdlocation.netwok.model.ShakeUploadInfo;
import com.bytedance.bdlocation.netwok.model.gnss.DeviceReportInfoReq;
import com.bytedance.bdlocation.netwok.request.RequestUtil;
import com.bytedance.bdlocation.netwok.response.LocInfoRspData;
import com.bytedance.bdlocation.netwok.response.LocationResp;
import com.bytedance.bdlocation.service.BDLocationService;
import com.bytedance.bdlocation.service.UploadScheduleController;
import com.bytedance.bdlocation.utils.LocationHostInfoUtils;
import com.bytedance.bdlocation.utils.LocationInfoCollector;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.ttnet.INetworkApi;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so calls need no instance; configuration such as the base URL, network
 * API and locale is read anew from BDLocationConfig on every call.
 */
public class ServerApi {

    /**
     * Relative paths are joined to getBaseUrl() by the network layer; several upload methods share
     * one path, for example both report uploads post to GNSS_RELATIVE_PATH.
     */
    private static final String SUBMIT_RELATIVE_PATH = "/location/submit/";
    private static final String GEOCODE_RELATIVE_PATH = "/location/geocode/";
    private static final String ACTIVE_RELATIVE_PATH = "/location/getcountry/";
    private static final String LOCATE_RELATIVE_PATH = "/location/locate/";
    private static final String INFO_RELATIVE_PATH = "/location/info/"; //上传mcc 以及地区信息
    private static final String BATCH_WIFI_RELATIVE_PATH = "/location/batch-submit-wifi-bss/"; //提交多批次wifi搬迁数据
    private static final String SHAKE_RELATIVE_PATH = "/location/submit-nearby-user-info/"; //摇一摇信息提交
    private static final String SHAKE_REFRESH_RELATIVE_PATH = "/location/refresh-nearby-user-info/"; //刷新附近用户信息

    private static final String SUUSCI_RELATIVE_PATH = "/location/suusci/"; //用户本地选择城市信息
    private static final String GNSS_RELATIVE_PATH = "/location/report/"; //基本信息上报
    private static final String GNSS_SETTING_PATH = "/location/config/";

    /**
     * Only getGisResult uses this path, and it requests it with GET and plain query parameters,
     * without packing and without sdk_version.
     */
    private static final String GIS_RELATIVE_PATH = "/location/gis/reverse_geolocation";

    private static final String SDK_VERSION = "sdk_version";

    /**
     * Returns the configured host URL. When none is set it logs an error and returns an empty
     * string, and callers pass that empty base on to the network layer unchanged.
     */
    private static String getBaseUrl() {
        String baseUrl = BDLocationConfig.getBaseUrl();
        if (!TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        } else {
            Logger.e("需要初始化时设置业务自身域名:BDLocationConfig.setBaseUrl(\"xxxx\")");
            return "";
        }
    }

    /**
     * Posts an empty packed object to the country endpoint, reads the "data" string from the JSON
     * reply, unpacks it and maps it to CountryMsg. Returns null when "data" is empty; getString
     * throws JSONException when the key is missing.
     */
    public static CountryMsg getCountry(int net) throws JSONException {
        JsonObject params = new JsonObject();

        Map<String, String> postData = new LinkedHashMap<>();
        // The empty object serializes to "{}", which is not empty text, so packFingerprint returns
        // a packed string here rather than null.
        postData.put("getcountry", packFingerprint(params));

        Map<String, String> queryMap = new LinkedHashMap<>();
        String sdkVersion = "1.5.6-alpha.4";
        queryMap.put(SDK_VERSION, sdkVersion);

        String result = null;
        ILocationNetworkApi locationNetworkApi = BDLocationConfig.getNetworkApi();
        // A host-supplied network API takes precedence. The fallback builds a new Retrofit service
        // for each call and uses execute(), which is synchronous and blocks the calling thread
        // until the reply arrives.
        if (locationNetworkApi != null) {
            result = locationNetworkApi.doPost(getBaseUrl(), ACTIVE_RELATIVE_PATH,
                    queryMap, postData, RequestUtil.headerList(null, net), true);
        } else {
            INetworkApiCopy apiService = RetrofitUtils.createSsService(getBaseUrl(), INetworkApiCopy.class);
            SsResponse<String> getCountryResponse = apiService.doPost(-1, ACTIVE_RELATIVE_PATH, queryMap, postData,
                    RequestUtil.headerList(null, net), null, true).execute();
            result = getCountryResponse.body();
        }

        JSONObject request = new JSONObject(result);
        final String response = request.getString("data");

        if (!TextUtils.isEmpty(response)) {
            String json = unpackFingerprint(response);
            CountryMsg countryMsg = Util.sGson.fromJson(json, CountryMsg.class);
            Logger.i("country:" + Util.sGson.toJson(countryMsg));
            return countryMsg;
        }
        return null;
    }

    /**
     * Sends both the system fix and the second provider's fix for reverse geocoding, together with
     * language and world view, and returns the raw reply body without parsing it.
     */
    public static String getGeoCodeResult(GpsInfo gps, GpsInfo gpsFromAmap, String language, String region, int net) {
        JsonObject object = new JsonObject();
        object.add("sys_location", Util.safeToJsonTree(gps));
        object.add("amap_location", Util.safeToJsonTree(gpsFromAmap));
        object.addProperty("language", language);
        object.addProperty("world_view", region);
        Logger.i("geocode:" + Util.sGson.toJson(object));

        Map<String, String> postData = new LinkedHashMap<>();
        postData.put("dwinfo", packFingerprint(object));

        Map<String, String> queryMap = new LinkedHashMap<>();
        String sdkVersion = "1.5.6-alpha.4";
        queryMap.put(SDK_VERSION, sdkVersion);

        ILocationNetworkApi locationNetworkApi = BDLocationConfig.getNetworkApi();
        String body = null;
        if (locationNetworkApi != null) {
            body = locationNetworkApi.doPost(getBaseUrl(), GEOCODE_RELATIVE_PATH, queryMap, postData,
                    RequestUtil.headerList(null, net), true);
        } else {
            INetworkApiCopy apiService = RetrofitUtils.createSsService(getBaseUrl(), INetworkApiCopy.class);
            SsResponse<String> retrofitResponse =
                    apiService.doPost(-1, GEOCODE_RELATIVE_PATH, queryMap, postData,
                            RequestUtil.headerList(null, net), null, true).execute();
            body = retrofitResponse.body();
            List<Header> headers = retrofitResponse.headers();
            // Error monitoring happens only on the Retrofit path, because the host API's doPost
            // returns only a body string and no response headers.
            addLoggerIdMonitor(headers, body);
        }
        return body;
    }

    /**
     * Parses the body as LocationResp. On a non-zero resultCode it reports a
     * bd_location_geocode_error event carrying the value of the first X-Tt-Logid header, matched
     * case-insensitively. An empty body reports nothing. If the put fails, the event is still sent
     * with an empty extra object.
     */
    private static void addLoggerIdMonitor(List<Header> headers, String body) {
        if (!TextUtils.isEmpty(body)) {
            LocationResp resp = Util.sGson.fromJson(body, LocationResp.class);
            if (resp.resultCode != 0) {
                for (Header header : headers) {
                    if (!TextUtils.isEmpty(header.getName()) && header.getName().equalsIgnoreCase("X-Tt-Logid")) {
                        JSONObject extraJson = new JSONObject();
                        try {
                            extraJson.put("extra_geocode_logid", header.getValue());
                        } catch (JSONException jsonException) {
                        }
                        LocationMonitor.monitorEvent("bd_location_geocode_error",null,extraJson);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reverse geocodes through a GET request. It returns null without any request while the app is
     * in the background, and it always uses Retrofit's INetworkApi, ignoring any host-supplied
     * network API.
     */
    public static String getGisResult(double latitude, double longitude, int net) {
        // 应用处于后台时不发起请求
        if (BDLocationConfig.getAppBackgroundProvider().isBackground()) {
            return null;
        }
        INetworkApi apiService = RetrofitUtils.createSsService(getBaseUrl(), INetworkApi.class);


        Map<String, String> queryMap = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so longitude comes before latitude;
        // String.valueOf(116.4) gives "116.4", so the query starts longitude=116.4&latitude=39.9
        // for that point.
        queryMap.put("longitude",  String.valueOf(longitude));
        queryMap.put("latitude",  String.valueOf(latitude));

        // The configured locale wins over the device default, and the same fallback appears in
        // getLocateLocation and uploadMccAndSystemRegionInfo.
        Locale locale = BDLocationConfig.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        String language = Util.languageTag(locale);

        queryMap.put("language", language);
        String region = BDLocationConfig.getWorldView();

        // worldview is added only when configured, so the server receives no such key rather than
        // an empty value.
        if (!TextUtils.isEmpty(region)) {
            queryMap.put("worldview", region);
        }

        SsResponse<String> retrofitResponse = apiService.doGet(true, -1, GIS_RELATIVE_PATH,
                queryMap, RequestUtil.headerList(null, net), null).execute();
        return retrofitResponse.body();
    }

    /**
     * Fetches the GNSS configuration with an empty form body; only sdk_version identifies the
     * caller. The raw reply body is returned unparsed.
     */
    public static String getGnssSettingResult(int net) {
        LinkedHashMap<String, String> queryParams = new LinkedHashMap<>();
        Map<String, String> queryMap = new LinkedHashMap<>();
        String sdkVersion = "1.5.6-alpha.4";
        queryMap.put(SDK_VERSION, sdkVersion);
        String result = null;
        ILocationNetworkApi locationNetworkApi = BDLocationConfig.getNetworkApi();
        if (locationNetworkApi != null) {
            result = locationNetworkApi.doPost(getBaseUrl(), GNSS_SETTING_PATH,
                    queryMap, queryParams, RequestUtil.headerList(null, net), true);
        } else {
            INetworkApiCopy apiService = RetrofitUtils.createSsService(getBaseUrl(), INetworkApiCopy.class);
            SsResponse<String> resultResponse = apiService.doPost(-1, GNSS_SETTING_PATH, queryMap, queryParams,
                    RequestUtil.headerList(null, net), null, true).execute();
            result = resultResponse.body();
        }
        return result;
    }


    /**
     * Asks the server to locate the device using only request-side data, language and an optional
     * world view, and returns the raw body for the caller to unpack.
     */
    public static String getLocateLocation(int net) {
        JsonObject params = new JsonObject();
        Locale locale = BDLocationConfig.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        String language = Util.languageTag(locale);
        params.addProperty("language", language);
        String region = BDLocationConfig.getWorldView();

        if (!TextUtils.isEmpty(region)) {
            params.addProperty("world_view", region);
        }
        Logger.i("locate:" + Util.sGson.toJson(params));

        Map<String, String> postData = new LinkedHashMap<>();
        postData.put("dwinfo", packFingerprint(params));

        Map<String, String> queryMap = new LinkedHashMap<>();
        String sdkVersion = "1.5.6-alpha.4";
        queryMap.put(SDK_VERSION, sdkVersion);
        String result = null;
        ILocationNetworkApi locationNetworkApi = BDLocationConfig.getNetworkApi();
        if (locationNetworkApi != null) {
            result = locationNetworkApi.doPost(getBaseUrl(), LOCATE_RELATIVE_PATH,
                    queryMap, postData, RequestUtil.headerList(null, net), true);
        } else {
            INetworkApiCopy apiService = RetrofitUtils.createSsService(getBaseUrl(), INetworkApiCopy.class);
            SsResponse<String> resultResponse = apiService.doPost(-1, LOCATE_RELATIVE_PATH, queryMap, postData,
                    RequestUtil.headerList(null, net), null, true).execute();
            result = resultResponse.body();

        }
        return result;
    }

    /**
     * Checks privacy before reading the SIM operator and permission state, so nothing is collected
     * without consent; submitResult repeats the same check before sending.
     */
    public static boolean uploadMccAndSystemRegionInfo(Context context, String uploadSource, int net) {
        if (!LocationHostInfoUtils.isPrivacyConfirmed()) {
            Logger.i("The collection of data is allowed after user confirmed the privacy!");
            return false;
        }

        DeviceStatus status = new DeviceStatus();
        status.deviceType = 2;
        status.mccmnc = LocationInfoCollector.getSimOperator(context);
        Locale locale = BDLocationConfig.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        // For Locale("en", "US") this yields language "en", region "US" and locale "en_US".
        status.language = locale.getLanguage();
        status.region = locale.getCountry();
        status.locale = locale.toString();
        status.permission = Util.checkLocationPermissions(context);
        status.restrictedMode = BDLocationConfig.getRestrictedMode();
        status.locationMode = Util.getLocationMode(context);
        status.isStrictRestrictedMode = BDLocationConfig.isStrictRestrictedMode();

        JsonObject info = new JsonObject();
        // upload_source is omitted when null, so the JSON then has no such key.
        if (uploadSource != null) {
            info.addProperty("upload_source", uploadSource);
        }
        info.add("status", Util.safeToJsonTree(status));
        // Seconds, not milliseconds: 12345678 ms becomes 12345 by integer division.
        info.addProperty("timestamp", System.currentTimeMillis() / 1000);

        Logger.i("submit device:" + Util.sGson.toJson(info));

        Map<String, String> postData = new LinkedHashMap<>();
        postData.put("locinfo", packFingerprint(info));

        Map<String, String> queryMap = new LinkedHashMap<>();
        String sdkVersion = "1.5.6-alpha.4";
        queryMap.put(SDK_VERSION, sdkVersion);
        String submitInfoResult = submitResult(INFO_RELATIVE_PATH, postData, queryMap, net,
                "upload device status success", "upload device status failed");

        // The boolean comes from the parsed reply; on success it also resets the poll schedule for
        // this uploadSource.
        return analysisSubmitResult(submitInfoResult, uploadSource, "upload device status success", "upload device status failed");
    }

    /**
     * 传入上传的batch info
     */
    public static String uploadBatchRecords(GpsWifiBssBatch batch, int net) {
        // A null batch returns an empty string and sends nothing, which callers cannot tell apart
        // from a privacy refusal.
        if (batch == null) {
            return "";
        }
        // This writes submitTime on the caller's own batch object before serialization, so the
        // caller sees the new value afterwards.
        batch.submitTime = System.currentTimeMillis() / 1000;
        JsonObject info = new Gson().toJsonTree(batch).getAsJsonObject();
        Logger.i("batch records:" + Util.sGson.toJson(info));

        Map<String, String> postData = new LinkedHashMap<>();
        postData.put("wifibss", packFingerprint(info));

        Map<String, String> queryMap = new LinkedHashMap<>();
        String sdkVersion = "1.5.6-alpha.4";
        queryMap.put(SDK_VERSION, sdkVersion);
        // The raw body is returned unparsed; it is "" when privacy is not confirmed or the post
        // throws.
        String submitInfoResult = submitResult(BATCH_WIFI_RELATIVE_PATH, postData, queryMap, net,
                "upload batch info success", "upload batch info failed");

        return submitInfoResult;
    }


    /**
     * Returns false without sending while the app is in the background. Otherwise it posts the
     * location and status under locinfo and returns the parsed outcome.
     */
    public static boolean uploadLocationInfo(String uploadSource,
                                             SubmitDataCache dataCache, DeviceLocation deviceLocation, DeviceStatus deviceStatus,
                                             int net) {
        // 应用处于后台时不进行上报
        if (BDLocationConfig.getAppBackgroundProvider().isBackground()) {
            return false;
        }

        JsonObject info = new JsonObject();
        if (uploadSource != null) {
            info.addProperty("upload_source", uploadSource);
        }
        info.add("location", Util.safeToJsonTree(deviceLocation));
        info.add("status", Util.safeToJsonTree(deviceStatus));
        // A single timestamp is computed here and reused in the optional locinfo_gps payload, so
        // both packed fields carry the same second.
        long timeStamp = System.currentTimeMillis() / 1000;
        info.addProperty("timestamp", timeStamp);

        Logger.i("submit:" + Util.sGson.toJson(info));

        Map<String, String> postData = new LinkedHashMap<>();
        postData.put("locinfo", packFingerprint(info));

        // When a cached GPS sample exists, it travels as a second packed field in the same request
        // instead of a separate upload.
        if (dataCache != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("location", Util.safeToJsonTree(dataCache.getDeviceLocation()));
            jsonObject.add("status", Util.safeToJsonTree(dataCache.getDeviceStatus()));
            jsonObject.addProperty("timestamp", timeStamp);
            postData.put("locinfo_gps", packFingerprint(jsonObject));
        }

        Map<String, String> queryMap = new LinkedHashMap<>();
        String sdkVersion = "1.5.6-alpha.4";
        queryMap.put(SDK_VERSION, sdkVersion);
        String submitInfoResult = submitResult(SUBMIT_RELATIVE_PATH, postData, queryMap, net,
                "upload location info success", "upload location info failed");

        return analysisSubmitResult(submitInfoResult, uploadSource, "upload location info success", "upload location info failed");
    }

    /**
     * Turns a reply into a boolean. An empty reply gives false. resultCode 0 unpacks data into
     * LocInfoRspData, updates indoor state, resets the poll schedule and gives true. A non-zero
     * code gives false. Any exception during parsing is logged and gives false.
     */
    private static boolean analysisSubmitResult(String submitInfoResult, String uploadSource, String successLog, String failLog) {
        //拿到结果后，需要转换成本地标识，并且更新状态
        if (TextUtils.isEmpty(submitInfoResult)) {
            return false;
        }
        try {
            LocationResp resp = Util.sGson.fromJson(submitInfoResult, LocationResp.class);
            if (resp != null) {
                if (resp.resultCode == 0) {
                    //上传成功，轮询
                    final String randomData = resp.data;
                    Logger.d("BDLocationUPTest UploadSchedule: result", unpackFingerprint(randomData) + "---end");
                    // If data is null or empty, unpackFingerprint returns null, and Gson's
                    // fromJson of null returns null. In that case the indoor update is skipped but
                    // the schedule is still reset.
                    String json = ServerApi.unpackFingerprint(randomData);
                    final LocInfoRspData data = Util.sGson.fromJson(json, LocInfoRspData.class);
                    if (data != null) {
                        IndoorLocManager.tryUpdateIndoorStatus(data);
                    }
                    // The reset is keyed by uploadSource, so only the schedule for that source is
                    // restarted after a successful upload.
                    UploadScheduleController.getUploadScheduleController(BDLocationConfig.getContext()).resetPollUploadSchedule(uploadSource);
                    Logger.i(successLog);
                    return true;
                } else {
                    Logger.i(failLog);
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("The exception was occurred when the response data was convert to LocInfoRspData ");
        }
        return false;
    }

    /**
     * Shared sender for uploads. It returns "" before privacy consent, and it catches and logs any
     * exception from either network path, returning "" in that case. It may return null when the
     * Retrofit body is null, and callers handle that case through TextUtils.isEmpty.
     */
    private static String submitResult(String url, Map<String, String> postData, Map<String, String> queryMap,
                                       int net, String successLog, String failLog) {
        String submitInfoResult = "";
        if (!LocationHostInfoUtils.isPrivacyConfirmed()) {
            Logger.i("The upload of data is allowed after user confirmed the privacy!");
            return submitInfoResult;
        }

        ILocationNetworkApi locationNetworkApi = BDLocationConfig.getNetworkApi();

        try {
            if (locationNetworkApi != null) {
                submitInfoResult = locationNetworkApi.doPost(getBaseUrl(), url,
                        queryMap,  postData, RequestUtil.headerList(null, net), true);
            } else {
                INetworkApiCopy apiService = RetrofitUtils.createSsService(getBaseUrl(), INetworkApiCopy.class);
                SsResponse<String> retrofitResponse =
                        apiService.doPost(-1, url, queryMap, postData, RequestUtil.headerList(null, net), null, true).execute();
                submitInfoResult = retrofitResponse.body();
            }
        }catch (Exception e) {
            Logger.e("BDLocation",e);
        }

        return submitInfoResult;
    }

    /**
     * Same outcome rules as analysisSubmitResult, but a success only logs the unpacked data; no
     * indoor state or upload schedule is touched.
     */
    private static boolean shakeSubmitResult(String submitInfoResult, String successLog, String failLog) {
        //拿到结果后，需要转换成本地标识，并且更新状态
        if (TextUtils.isEmpty(submitInfoResult)) {
            return false;
        }
        try {
            LocationResp resp = Util.sGson.fromJson(submitInfoResult, LocationResp.class);
            if (resp != null) {
                if (resp.resultCode == 0) {
                    //上传成功，轮询
                    final String randomData = resp.data;
                    Logger.d("BDLocationUPTest UploadSchedule: result", unpackFingerprint(randomData) + "---end");
                    Logger.i(successLog);

                    return true;
                } else {
                    Logger.i(failLog);
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("The exception was occurred when the response data was convert to LocInfoRspData ");
        }
        return false;
    }

    /**
     * A null object gives null; otherwise the object's compact JSON text is packed.
     */
    public static String packFingerprint(JsonObject params) {
        if (params == null) {
            return null;
        }
        return packFingerprint(params.toString());
    }

    /**
     * Encodes text as UTF-8, XORs every byte with one fixed constant, then Base64-encodes with the
     * URL-safe alphabet ('-' and '_' in place of '+' and '/') and no line breaks. Null or empty
     * text gives null, and so does any exception.
     */
    public static String packFingerprint(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        try {
            byte[] bytes = text.getBytes("utf-8");
            for (int i = 0; i < bytes.length; i++) {
                // XOR with a fixed value is its own inverse, so unpackFingerprint restores the
                // bytes by running the same loop after decoding.
                bytes[i] = (byte) (bytes[i] ^ -99);
            }
            return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reverses packFingerprint: Base64-decode, then XOR each byte with the same constant, then
     * build a String with the platform default charset. Null, empty or undecodable input gives
     * null.
     */
    public static String unpackFingerprint(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }

        try {
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ -99);
            }
            return new String(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 上传摇一摇信息
     */
    public static boolean uploadShakeInfo(ShakeUploadInfo shakeInfo, boolean isRefresh, int net) {
        // 应用处于后台时不进行上报
        if (BDLocationConfig.getAppBackgroundProvider().isBackground()) {
            return false;
        }
        // The payload is serialized straight to a JSON string and packed through the String
        // overload. isRefresh chooses the refresh path over the submit path, and the reply is
        // judged by shakeSubmitResult.
        String jsonInfo = Util.sGson.toJson(shakeInfo);
        Logger.i("submit:" + jsonInfo);
        Map<String, String> postData = new LinkedHashMap<>();
        postData.put("userloc", packFingerprint(jsonInfo));

        Map<String, String> queryMap = new LinkedHashMap<>();
        String sdkVersion = "1.5.6-alpha.4";
        queryMap.put(SDK_VERSION, sdkVersion);
        Logger.d("BDShakeTask" , "ServerApi uploadShakeInfo");
        String submitInfoResult = submitResult(isRefresh ? SHAKE_REFRESH_RELATIVE_PATH : SHAKE_RELATIVE_PATH, postData, queryMap, net,
                "upload location info success", "upload location info failed");

        return shakeSubmitResult(submitInfoResult, "upload location info success", "upload location info failed");
    }

    /**
     * 上报用户选择的城市信息
     * @param cityInfo 城市信息，数据可全空，以便添加用户历史所在城市
     * @return 服务端返回结果
     */
    public static String uploadUserSelectedLocation(CityInfo cityInfo, int net) {
        // A null city is replaced by an empty CityInfo, so a record holding only the submit time
        // is still uploaded, as the javadoc allows.
        if (cityInfo == null) {
            Logger.i("设置用户城市信息为空");
            cityInfo = new CityInfo();
        }
        // Mutates the passed CityInfo by setting submitTime in seconds before serialization.
        cityInfo.submitTime = System.currentTimeMillis() / 1000;
        JsonObject info = new Gson().toJsonTree(cityInfo).getAsJsonObject();
        Logger.i("user selected city:" + Util.sGson.toJson(info));

        Map<String, String> postData = new LinkedHashMap<>();
        postData.put("csinfo", packFingerprint(info));

        Map<String, String> queryMap = new LinkedHashMap<>();
        String sdkVersion = "1.5.6-alpha.4";
        queryMap.put(SDK_VERSION, sdkVersion);
        String submitInfoResult = submitResult(SUUSCI_RELATIVE_PATH, postData, queryMap, net,
                "upload user selected location success", "upload user selected location info failed");
        return submitInfoResult;
    }

    public static String uploadReportInfo(DeviceReportInfoReq deviceReportInfoReq, int net) {
        if (deviceReportInfoReq == null) {
            return "";
        }
        // toJsonTreeSafely may give null. info then stays null, the log shows "null", and
        // packFingerprint(JsonObject) puts a null value under "report".
        JsonElement element = Util.toJsonTreeSafely(deviceReportInfoReq);
        JsonObject info = null;
        if (element != null) {
            info = element.getAsJsonObject();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("reportInfo:");
        if (info == null) {
            sb.append("null");
        } else {
            sb.append(Util.sGson.toJson(info));
        }
        Logger.i(sb.toString());

        Map<String, String> postData = new LinkedHashMap<>();
        postData.put("report", packFingerprint(info));

        Map<String, String> queryMap = new LinkedHashMap<>();
        String sdkVersion = "1.5.6-alpha.4";
        queryMap.put(SDK_VERSION, sdkVersion);
        String submitInfoResult = submitResult(GNSS_RELATIVE_PATH, postData, queryMap, net,
                "upload satellite info success", "upload satellite info failed");
        return submitInfoResult;
    }

    /**
     * Posts raw traceroute text, packed under "report", to the same report path that
     * uploadReportInfo uses. A null text returns "" without sending.
     */
    public static String uploadReportTracerouteInfo(String traceRouteContent, int net) {
        if (traceRouteContent == null) {
            return "";
        }

        Logger.d("traceroute upload request", traceRouteContent);
        Map<String, String> postData = new LinkedHashMap<>();
        postData.put("report", packFingerprint(traceRouteContent));

        Map<String, String> queryMap = new LinkedHashMap<>();
        String sdkVersion = "1.5.6-alpha.4";
        queryMap.put(SDK_VERSION, sdkVersion);

        String submitInfoResult = submitResult(GNSS_RELATIVE_PATH, postData, queryMap, net,
                "upload traceroute info success", "upload traceroute info failed");

        Logger.d("traceroute upload result", submitInfoResult);

        // Gson returns null when parsing an empty or null string, so a refused or failed post
        // yields no resp and no cache write.
        LocationResp  resp = Util.sGson.fromJson(submitInfoResult, LocationResp.class);
        if (resp != null && resp.resultCode == 0) {
            long currentTime = System.currentTimeMillis() / 1000;
            // Only a confirmed success records the current time in seconds under
            // traceroute_interval in the service caches.
            BDLocationService.getInstance().getCaches().setLongValue("traceroute_interval",currentTime);
        }
        return submitInfoResult;
    }
}
