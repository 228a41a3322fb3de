/*
 * Defines the service and log-type keys the app reports under, configures the shared Apm
 * singleton, and supplies a network hook that turns each finished HTTP request into monitoring
 * records. The hook's callbacks move their work onto the inherited EXECUTOR_SERVICE, so reporting
 * runs off the thread that made the request, and a failure to submit is only printed. A failed
 * request is reported through both monitorApiError and monitorSLA; a successful one only through
 * monitorSLA with status 200. init passes launch-collection and tracing settings to Apm, while
 * start passes app identity and per-report parameters, starts Apm, and only then installs the hook
 * into NetworkUtils.
 */
package com.ss.android.ugc.aweme.app;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.apm.Apm;
import com.bytedance.apm.config.ApmInitConfig;
import com.bytedance.apm.config.ApmStartConfig;
import com.bytedance.apm.core.IDynamicParams;
import com.bytedance.apm.launch.LaunchInitConfig;
import com.bytedance.auto.lite.network.util.ConvertIOException;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.account.session.AccountManager;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.deviceregister.DeviceRegisterManager;
import com.ss.android.ugc.aweme.app.ad.JsonParamsBuilder;
import com.ss.android.ugc.aweme.base.MonitorDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 当前app中所有需要统计的数据
 */
public class AwemeMonitor extends MonitorDispatcher {

    public static final String AWEME_IOT_ID = "aweme_iot_id";
    public static final String SERVICE_DETAIL_LIST = "detail_list";
    public static final String SERVICE_MUSIC_LIST = "music_list";
    public static final String SERVICE_COMMENT_LIST = "comment_list";
    public static final String SERVICE_PROFILE_LIST = "profile_list";
    public static final String SERVICE_PUSH_IMAGE_LOAD_ERROR_RATE = "aweme_push_image_load_error_rate";
    // 播放成功
    public static final String SERVICE_LOG_MEDIA_SUCCUSS = "play_success";
    // 播放失败
    public static final String SERVICE_LOG_MEDIA_ERROR = "play_error";
    // 视频卡顿
    public static final String SERVICE_LOG_VIDEO_BLOCK = "video_block";

    public static final String CTR_MONITOR = "ctr_monitor";
    public static final String KEY_LAUNCH_TIME = "launch_time";
    public static final String KEY_ADS_LAUNCH_TIME = "ads_launch_time";
    public static final String KEY_SPLASH_CREATE_TIME = "splash_create_time";
    public static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";

    public static final String KEY_MAIN_CREATE_TIME = "main_create_time ";

    public static final String KEY_MAIN_TIME = "main_page_time";
    public static final String KEY_FEED_RECOMMEND_FRAGMENT_ON_RESUMED = "feed_recommend_fragment_on_resumed";


    public static final String MOBILE_LOGIN_OR_RIGIST_RATE = "mobile_login_or_rigist_rate";
    public static final String THIRD_PALTFORM_LOGIN_ERROR_RATE = "third_platform_login_error_rate";
    public static final String KEY_APPLICATION_CREATE_TIME = "application_create_time";

    public static final String PLAY_PROXY_LOG = "new_play_proxy_log";
    public static final String TYPE_LOG_PLAY_SUCCUSS = "type_log_play_succuss";
    public static final String TYPE_LOG_MEDIA_PLAY = "aweme_media_play_error_log";
    public static final String TYPE_LOG_MEDIA_PLAY_RETRY_ON_FREEZING = "aweme_media_play_retry_on_freezing";
    public static final String TYPE_LOG_MEDIA_BLOCK = "aweme_media_block_log";
    public static final String TYPE_LOG_MEDIA_BLOCK_1 = "aweme_media_block_log1";
    public static final String TYPE_LOG_BLOCK_REPORT = "aweme_block_bitrate_netspeed_log";

    public static final String AWEME_MEDIA_PLAY_STASTICS_LOG = "aweme_media_play_stastics_log";

    public static final String TYPE_LOG_FPS_DATA = "aweme_fps_data";

    public static final String TYPE_IMAGE_API = "aweme_image_api";

    public static final String TYPE_APP_PERFORMANCE = "aweme_app_performance";

    public static final String TYPE_FEED_LOAD_MORE_DURATION = "aweme_feed_load_more_duration";

    public static final String TYPE_PLAY_URL_OPT = "aweme_play_url_opt";
    public static final String LOG_VIDEO_INVALID = "log_video_invalid";

    /**
     * api 错误回传日志 类型
     */
    public static final String TYPE_API_ERROE_WEB_RETURN = "api_error_web_return_log";

    /**
     * json解析错误率
     */
    public static final String SERVICE_AWEME_JSON_PARSE_ERROR_RATE = "aweme_json_parse_error_rate";
    /**
     * jsonParse 错误日志 类型
     */
    public static final String TYPE_AWME_JSON_PARSE_ERROR_LOG = "type_json_parse_log";

    /**
     * 视频播放失败率
     */
    public static final String SERVICE_MEDIA_ERROR_RATE = "aweme_media_error_rate";


    public static final String AWEME_POST_DISPLAY_UNNORMAL_LOG = "aweme_post_display_unnormal_log";

    public static final int STATUS_PLAY_SUCCESS = 0;
    public static final int STATUS_PLAY_ERROR = 1;

    /**
     * A single shared instance: getApiMonitor returns it and start installs it, so both paths hand
     * out the same object. Monitoring is reported as enabled unconditionally.
     */
    private static final NetworkUtils.MonitorProcessHook sMonitorHook = new NetworkUtils.MonitorProcessHook() {
        @Override
        public boolean isMonitorEnable() {
            return true;
        }

        @Override
        public void monitorApiError(final long startTime, final long duration, final String url,
                                    final String traceCode, final NetworkUtils.HttpRequestInfo
                                            requestInfo, final Throwable e) {
            try {
                EXECUTOR_SERVICE.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Stays null when the url is empty, and is then written into the params
                        // as-is; a url without a retry_type query parameter also leaves it null.
                        String retryType = null;
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            retryType = uri.getQueryParameter("retry_type");
                            // Requests tagged retry_type=no_retry are dropped before any error
                            // code is computed, so they reach neither the error log nor the SLA
                            // statistics.
                            if (TextUtils.equals("no_retry", retryType)) {
                                //捕获非法请求，此时应该是重定向抓包，大批量的垃圾数据不予记录
                                return;
                            }
                        }
                        // The one-slot array lets ConvertIOException return the remote ip alongside
                        // the error code. The ip from requestInfo is used only when the parser
                        // leaves the slot empty.
                        String[] ip = new String[1];
                        int errCode = ConvertIOException.convertIOExceptionToStatus(e, ip);
                        if (StringUtils.isEmpty(ip[0]) && requestInfo != null) {
                            ip[0] = requestInfo.remoteIp;
                        }
                        // traceCode + "" and String.valueOf(traceCode) both give the text "null"
                        // when traceCode is null, so traceCode and responseCode are never missing
                        // from the params; errorDesc becomes the full stack trace, or an empty
                        // string when there is no throwable.
                        JSONObject params = new JsonParamsBuilder().put("traceCode", traceCode + "").put("errorDesc", e != null ? Log.getStackTraceString(e) : "").put("responseCode", String.valueOf(traceCode)).put("retryType", retryType).build();
                        // The same ip, status and params go to both reporters, so the error log
                        // and the SLA figures describe the request identically.
                        AwemeMonitor.monitorApiError(startTime, duration, url, ip[0], traceCode, errCode, params);
                        AwemeMonitor.monitorSLA(startTime, duration, url, ip[0], traceCode, errCode, params);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void monitorApiOk(final long startTime, final long duration, final String url,
                                 final String traceCode, final NetworkUtils.HttpRequestInfo
                                         requestInfo) {
            try {
                EXECUTOR_SERVICE.submit(new Runnable() {
                    @Override
                    public void run() {
                        // The array is freshly created, so the emptiness check below always
                        // passes: the ip is requestInfo.remoteIp when requestInfo is present and
                        // null otherwise.
                        String[] ip = new String[1];
                        if (StringUtils.isEmpty(ip[0]) && requestInfo != null) {
                            ip[0] = requestInfo.remoteIp;
                        }
                        String retryType = null;
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            retryType = uri.getQueryParameter("retry_type");
                        }
                        // Here the retry type is stored under the key retry_type, whereas the
                        // error path uses retryType.
                        JSONObject params = new JsonParamsBuilder().put("retry_type", retryType).build();
                        // A success is always recorded with the fixed status 200, whatever the
                        // server actually answered.
                        AwemeMonitor.monitorSLA(startTime, duration, url, ip[0], traceCode, 200, params);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public static final String TAG = "AwemeMonitor";

    public static NetworkUtils.MonitorProcessHook getApiMonitor() {
        return sMonitorHook;
    }

    public static void init(Context context) {
        // Launch data collection gathers network data and device info for at most 10 * 1000 =
        // 10000 ms. Slow-method reporting is switched off even though a 1000 ms threshold is set,
        // and the full FPS tracer is disabled.
        Apm.getInstance().init(context, ApmInitConfig.builder()
                .launchInitConfig(new LaunchInitConfig.Builder().collectNetData().collectDeviceInfo().setMaxCollectTimeMs(10 * 1000).build())
                .reportEvilMethodSwitch(false)
                .fullFpsTracer(false)
                .evilMethodThresholdMs(1000)
                .build());
    }

    public static void start() {
        // Identity values (version, channel, update version code, device id) are read once at this
        // call. The main thread counts as blocked after 2500 ms.
        Apm.getInstance().start(ApmStartConfig.builder()
                .aid(2955)
                .appVersion(AwemeApplication.getInstance().getVersion())
                .channel(AwemeApplication.getInstance().getChannel())
                .updateVersionCode(AwemeApplication.getInstance().getUpdateVersionCode() + "")
                .deviceId(DeviceRegisterManager.getDeviceId())
                .dynamicParams(new IDynamicParams() {
                    @Override
                    public Map<String, String> getCommonParams() {
                        // A new map is built on every call and filled by NetUtil.putCommonParams,
                        // so the common params reflect the state at that moment. The same goes for
                        // the uid and session key, which are read from AccountManager and AppLog
                        // on each call.
                        HashMap<String, String> params = new HashMap<String, String>();
                        NetUtil.putCommonParams(params, true);
                        return params;
                    }

                    @Override
                    public long getUid() {
                        return AccountManager.getInstance().userId;
                    }

                    @Override
                    public String getSessionId() {
                        return AppLog.getSessionKey();
                    }
                })
                .blockDetect(true)
                .blockThresholdMs(2500)
                .widget(new monitor.widget.impl.ApmWidget())
                .build()
        );
        // The hook is installed only after Apm.start, so network results are not reported before
        // Apm has been started.
        NetworkUtils.setMonitorProcessHook(sMonitorHook);
    }
}
