/*
 * Fetches settings over HTTPS. request checks connectivity, builds a URL whose query carries the
 * encoded context info, a fixed flavor and, for the super app, the common params, then posts it
 * through postSettings and parses the JSON reply into a Response. Each failure path returns a
 * Response that this code has not filled in, and success is set to true only after the whole data
 * object has been read.
 */
package com.ss.android.ugc.aweme.setting.impl;

import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkClient;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.news.common.settings.api.RequestService;
import com.bytedance.news.common.settings.api.Response;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.cache.CtxInfoManager;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsRequestServiceImpl implements RequestService {

    @Override
    public Response request() {
        // Returned untouched on no network, an empty body, a non-success message or any exception.
        Response response = new Response();
        try {
            if (!NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
                return response;
            }
            StringBuilder builder = new StringBuilder();
            builder.append("https://settings-api.example/service/settings/v3/");
            CtxInfoManager ctxInfoManager = CtxInfoManager.getInstance(AwemeApplication.getApplication());
            String ctxInfo = ctxInfoManager.getCtxInfo();
            builder.append("?ctx_infos=");
            // String.valueOf turns a null ctx info into the text "null" before encoding, so encode
            // is never handed null.
            builder.append(URLEncoder.encode(String.valueOf(ctxInfo), "UTF-8"));
            CarModelDetector.recordCarCheck("superappv2");
            builder.append("&flavor=");
            builder.append("superappv2_Carmaker_C281_release".toLowerCase());
            // Caller name and common params are added only for the super app; keys and values go
            // in URL-encoded.
            if (CarModelDetector.isSuperApp()) {
                builder.append("&caller_name=aweme_iot_sdk");
                Map<String, String> params = new HashMap<>();
                // The map starts empty, so only what putCommonParams adds is appended; HashMap
                // iteration decides the parameter order, which is therefore unspecified.
                NetUtil.putCommonParams(params, false);
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.append("&").append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                            .append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            }
            String requestUrl = builder.toString();
            if (!StringUtils.isEmpty(requestUrl) && !requestUrl.startsWith("https")
                    && requestUrl.startsWith("http")) {
                requestUrl = requestUrl.replaceFirst("http", "https");
            }
            String strResult = postSettings(requestUrl);
            if (StringUtils.isEmpty(strResult)) {
                return response;
            }
            JSONObject jsonObject = new JSONObject(strResult);
            // A body that parses but whose message is anything other than "success", including a
            // missing message, yields the unsuccessful response.
            if (!"success".equals(jsonObject.optString("message"))) {
                Logger.d("SettingsRequestServiceImpl", "Api Failure");
                return response;
            }
            JSONObject dataObject = jsonObject.optJSONObject("data");
            // If the reply has no data object, dataObject is null and this line throws, landing in
            // the Throwable catch with the unsuccessful response.
            SettingsData settingsData = new SettingsData(dataObject.optJSONObject("settings"), null);
            JSONObject vidInfoObject = dataObject.optJSONObject("vid_info");
            String ctxInfos = dataObject.optString("ctx_infos");
            {
                // A new Response is filled only after every field has been read, so an exception
                // above leaves no half-filled result.
                response = new Response();
                response.settingsData = settingsData;
                response.vidInfo = vidInfoObject;
                response.ctxInfos = ctxInfos;
                response.success = true;
            }
        } catch (JSONException e) {
            // Both catches only log; the method then falls through and returns the response as it
            // stood.
            Logger.e("SettingsRequestServiceImpl","Cannot approach here" + e.toString());
        } catch (Throwable th) {
            Logger.e("SettingsRequestServiceImpl","Cannot approach here" + th.toString());
        }
        return response;
    }


    /**
     * Posts a one-byte zero body with an application/json content type through the default
     * NetworkClient; any Throwable is printed and null is returned, which request treats as an
     * empty reply.
     */
    private static String postSettings(String url) {
        Log.d("SettingsManager", "executeSettingPost: ");
        String result = null;
        try {
            result = NetworkClient.getDefault().post(url, new byte[1],false, "application/json", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }
}
