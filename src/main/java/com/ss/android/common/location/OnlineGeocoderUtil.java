/*
 * Reverse-geocodes a latitude/longitude into an Android Address by requesting JSON from an online
 * geocoding endpoint and copying its city, province, country and related fields into the Address.
 * The public entry, geocode, goes only through geocodeGaode. Each geocodeX method formats its URL
 * template, fetches the body with NetworkUtils.executeGet and hands it to the matching parseX
 * method. Parsers throw on malformed JSON or missing objects, and each geocodeX catches every
 * Throwable so any failure becomes false.
 */
package com.ss.android.common.location;

import android.location.Address;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.message.BasicHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineGeocoderUtil {

    private static final String TAG = "OnlineGeocoderUtil";

    private static final String GOOLE_MAP_URL = "https://maps.googleapis.com/maps/api/geocode/json?latlng=%1$s,%2$s&sensor=true&language=zh-CN&key=YOUR_GOOGLE_API_KEY";
    private static final String GAODE_MAP_URL = "https://restapi.amap.com/v3/geocode/regeo?output=json&location=%1$s,%2$s&key=YOUR_AMAP_KEY&extensions=base";
    private static final String BAIDU_MAP_URL = "http://api.map.baidu.com/geocoder/v2/?output=json&location=%1$s,%2$s&pois=1&ak=YOUR_BAIDU_AK";


    /**
     * Delegates to geocodeGaode; true means the Address received parsed fields.
     */
    static boolean geocode(Address address, double lat, double lng) {
        return geocodeGaode(address, lat, lng);
    }

    /**
     * 百度图经纬度位置
     * @param address 保存的位置
     * @param lat 纬度
     * @param lng 经度
     * @return true 表示获取成功 false 表示获取失败
     */
    private static boolean geocodeBaidu(Address address, double lat, double lng) {
        boolean success = false;
        // The Baidu template takes latitude first, then longitude.
        String url = String.format(BAIDU_MAP_URL, String.valueOf(lat), String.valueOf(lng));
        try {
            List<Header> headers = new ArrayList<>();
            // A Referer header is sent with this request only; the other two fetches pass no
            // headers.
            headers.add(new BasicHeader("Referer", "http://app.example"));
            String respData = NetworkUtils.executeGet(100 * 1024, url, false, false, headers, null, false);
            success = parseBaiduLocation(address, respData);
            // With a null address, the parse returns false and this log call throws; the catch
            // below absorbs it, so the result stays false.
            Logger.d(TAG, "get city from baidu " + address.getLocality());
        }
        catch (Throwable t) {
            // Network errors, JSON errors and null lookups inside the parser all land here and
            // leave success false.
            Logger.d(TAG, "get location from baidu error:" + t);
        }
        return success;
    }


    /**
     * 高德地图经纬度位置
     * @param address 保存的位置
     * @param lat 纬度
     * @param lng 经度
     * @return true 表示获取成功 false 表示获取失败
     */
    private static boolean geocodeGaode(Address address, double lat, double lng) {
        boolean success = false;
        // The Gaode template expects longitude before latitude, so the arguments are swapped: lat
        // 39.9, lng 116.4 gives location=116.4,39.9.
        String url = String.format(GAODE_MAP_URL, String.valueOf(lng), String.valueOf(lat));
        try {
            String resp = NetworkUtils.executeGet(100 * 1024, url, false, false);
            success = parseGaodeLocation(address, resp);
            Logger.d(TAG, "get city from gaode " + address.getLocality());
        } catch (Throwable t) {
            Logger.d(TAG, "get location from gaode error:" + t);
        }
        return success;
    }

    /**
     * google地图经纬度位置
     * @param address 保存的位置
     * @param lat 纬度
     * @param lng 经度
     * @return true 表示获取成功 false 表示获取失败
     */
    private static boolean geocodeGoogle(Address address, double lat, double lng) {
        boolean success = false;
        // The Google template takes latitude first, matching the argument order.
        String url = String.format(GOOLE_MAP_URL, String.valueOf(lat), String.valueOf(lng));
        try {
            String resp = NetworkUtils.executeGet(100 * 1024, url, false, false);
            success = parseGoogleLocation(address, resp);
            Logger.d(TAG, "get city from google " + address.getLocality());
        } catch (Throwable t) {
            Logger.d(TAG, "get location from google error:" + t);
        }
        return success;
    }

    /**
     * 解析百度路由的经纬度位置
     */
    private static boolean parseBaiduLocation(Address address, String resp) throws JSONException {
        if (address == null || StringUtils.isEmpty(resp)) {
            return false;
        }
        JSONObject googleRespJson = new JSONObject(resp);
        // Only status 0 counts as success; a missing status defaults to -1 and fails.
        int errorCode = googleRespJson.optInt("status", -1);
        if(0 != errorCode) {
            return false;
        }
        JSONObject result = googleRespJson.optJSONObject("result");
        // If result or addressComponent is absent, the null dereference throws, and geocodeBaidu
        // turns that into false.
        JSONObject address_components = result.optJSONObject("addressComponent");
        String city = address_components.optString("city");
        if (StringUtils.isEmpty(city)) {
            return false;
        }
        //去除"市"后缀
        if(city.endsWith("市")) {
            // For example "北京市" becomes "北京"; a city without the suffix is kept as is.
            city = city.substring(0, city.length() - 1);
        }
        address.setLocality(city);
        address.setAdminArea(address_components.optString("province"));
        return true;
    }



    /**
     * 解析高德路由的经纬度位置
     * @param address 保存的位置
     * @param resp http网络请求返回值
     * @return  true 表示解析成功 false 表示解析失败
     * @throws JSONException json对象解析错误异常
     */
    private static boolean parseGaodeLocation(Address address, String resp) throws JSONException {
        if (address == null || StringUtils.isEmpty(resp)) {
            return false;
        }
        JSONObject googleRespJson = new JSONObject(resp);
        String status = googleRespJson.optString("status");
        // Success is the string "1"; a missing status reads as "" and fails.
        if (!status.equalsIgnoreCase("1")) {
            // not ok
            return false;
        }

        JSONObject regecode = googleRespJson.optJSONObject("regeocode");
        // When regeocode or addressComponent is absent the method still returns true, but the
        // Address is left unchanged.
        if (regecode != null) {
            JSONObject addressComponent = regecode.optJSONObject("addressComponent");
            if (addressComponent != null) {
                String city = addressComponent.optString("city");
                String province = addressComponent.optString("province");
                String country = addressComponent.optString("country");

                // Falls back to the province when city is empty: city "" with province "上海市" gives
                // locality "上海市".
                address.setLocality(TextUtils.isEmpty(city) ? province : city);
                address.setAdminArea(province);
                address.setCountryName(country);

                String area = addressComponent.optString("district");
                // The full formatted address is stored as the thoroughfare.
                String thoroughfare = regecode.optString("formatted_address");

                address.setSubLocality(area);
                address.setThoroughfare(thoroughfare);
            }
        }
        return true;
    }



    /**
     * 解析google路由的经纬度位置
     */
    private static boolean parseGoogleLocation(Address address, String resp) throws JSONException {
        if (address == null || StringUtils.isEmpty(resp)) {
            return false;
        }
        String city = null;
        String province = null;
        String region = null;
        JSONObject googleRespJson = new JSONObject(resp);
        String status = googleRespJson.optString("status");
        // Anything other than "OK" (case-insensitive) is treated as failure before results are
        // read.
        if (!status.equalsIgnoreCase("OK")) {
            // status not ok
            return false;
        }
        JSONArray results = googleRespJson.optJSONArray("results");
        if (results == null || results.length() < 0) {
            return false;
        }
        // An empty results array makes result null; the exception on the next line is caught in
        // geocodeGoogle, which returns false.
        JSONObject result = results.optJSONObject(0); // only the first result
        JSONArray address_components = result.optJSONArray("address_components");
        int length = address_components.length();
        // A component can list several types; each matching type assigns its short_name, and a
        // later component of the same type overwrites an earlier one.
        for (int i = 0;i < length;i++) {
            JSONObject address_component = address_components.optJSONObject(i);
            JSONArray types = address_component.optJSONArray("types");
            if (types == null || types.length() <= 0) {
                continue;
            }
            for (int j = 0;j < types.length();j++) {
                String type = types.getString(j);
                if ("locality".equals(type)) {
                    //城市
                    city = address_component.optString("short_name");
                } else if ("administrative_area_level_1".equals(type)) {
                    //省
                    province = address_component.optString("short_name");
                } else if ("country".equals(type)) {
                    //国家
                    region = address_component.optString("short_name");
                }
            }
        }
        // Success needs only a city; province and country are written only when non-empty, so any
        // existing values on the Address otherwise remain.
        if (!StringUtils.isEmpty(city)) {
            address.setLocality(city);
            if (!StringUtils.isEmpty(province)) {
                address.setAdminArea(province);
            }
            if (!StringUtils.isEmpty(region)) {
                address.setCountryName(region);
            }
            return true;
        }
        return false;
    }

    static boolean geocode(Address address) {
        // Returns false without any lookup.
        return false;
    }
}
