/*
 * Shared constants for traffic monitoring: default thresholds for flagging abnormal usage, labels
 * for network type and foreground or background state, record keys, exception type names and keys
 * prefixed SP_ for stored traffic info. It holds no state and no methods. Other code reads these
 * strings to write and read back records, so changing a value changes the key or label on both
 * sides.
 */
package com.bytedance.apm.perf.traffic;

public class ApmTrafficStats {
    /**
     * Thresholds are plain numbers whose units come only from names and comments: MB for the two
     * size limits, KB for the log limit. For example, 600 MB of cumulative traffic exceeds the 500
     * default.
     */
    public static final int DEFAULT_10_MINUTES_THRESHOLD_MB = 500;    //累计流量 大于 默认值， 进行异常记录
    public static final int DEFAULT_HIGH_FREQ = 200;                  //高频次  大于 默认值， 进行异常记录
    /**
     * Declared double but set from a float literal; 10.0f converts to exactly 10.0, so the stored
     * value is unaffected.
     */
    public static final double DEFAULT_LARGE_THRESHOLD_MB = 10.0f;    //单次流量 大于 默认值， 进行异常记录
    public static final double DEFAULT_ALOG_RECORD_THRESHOLD_KB = 100;//默认 大于 100 kb 的网络请求，记录到 Alog 中


    /**
     * One string for each combination of network type and foreground or background state.
     */
    public static final String TYPE_MOBILE_BACK = "mobile_back";
    public static final String TYPE_WIFI_BACK = "wifi_back";
    public static final String TYPE_MOBILE_FRONT = "mobile_front";
    public static final String TYPE_WIFI_FRONT = "wifi_front";
    /**
     * Two separate background values record whether the app was ever in the foreground.
     */
    public static final String VALUE_TRAFFIC_STATUS_BG = "bg_ever_front";
    public static final String VALUE_TRAFFIC_STATUS_BG_NEVER_FRONT = "bg_never_front";
    public static final String VALUE_TRAFFIC_STATUS_FRONT = "front";
    /**
     * Same string as VALUE_TRAFFIC_STATUS_FRONT but named as a key; editing one does not change
     * the other.
     */
    public static final String KEY_TRAFFIC_STATUS_FRONT = "front";
    public static final String KEY_TRAFFIC_STATUS_NET_MOBILE = "mobile";
    public static final String KEY_TRAFFIC_STATUS_NET_WIFI = "wifi";
    public static final String KEY_TRAFFIC_STATUS_NET_WIFI_MOBILE = "wifi_mobile";
    public static final String KEY_TRAFFIC_STATUS_NET = "net";
    public static final String KEY_TRAFFIC_TOTAL = "total_usage";
    public static final String KEY_TRAFFIC_TOTAL_DURATION = "total_usage_duration";
    public static final String KEY_TRAFFIC_PERIOD = "usage_10_minutes";
    public static final String KEY_TRAFFIC_SOURCE_HTTPURL = "httpurlconnection";
    public static final String KEY_TRAFFIC_SOURCE_OKHTTP = "okhttp";
    public static final String KEY_TRAFFIC_SOURCE_TTNET = "ttnet";
    public static final String KEY_TRAFFIC_BIZ_RECORD_JSON = "biz_json";

    /**流量基础信息**/
    public static final String SP_TRAFFIC = "traffic_monitor_info";
    /**初始化流量信息**/
    public static final String SP_TRAFFIC_INIT = "init";
    /**当前累积的流量信息**/
    public static final String SP_TRAFFIC_ACCU = "usage";

    /**初始化流量init的时间**/
    public static final String SP_TRAFFIC_INIT_TIME = "init_ts";
    /**当前累积的流量时间**/
    public static final String SP_TRAFFIC_ACCU_TIME = "usage_ts";


    /**
     * Holds the same string as SP_TRAFFIC_ACCU, so both names yield an identical key.
     */
    public static final String KEY_USAGE = "usage";
    public static final String KEY_PATH = "path";
    public static final String KEY_DETAIL = "detail";
    public static final String KEY_FREQ = "freq";
    public static final String KEY_EXCEPTION = "exception";
    public static final String KEY_BIZ = "biz";
    public static final String KEY_SOURCE_ID = "source_id";
    public static final String KEY_BIZ_STATS = "biz_usage";
    public static final String KEY_PIC_LARGE_USAGE = "pic_large_usage";
    public static final String KEY_LARGE_USAGE = "large_usage";
    public static final String KEY_HIGH_FREQ = "high_freq";


    /**
     * Five exception type strings: high frequency, single large request, and three kinds of total
     * usage split by foreground state.
     */
    public static final String EXCEPTION_HIGH_FREQ = "high_feq_request";
    public static final String EXCEPTION_LARGE_REQUEST = "large_request";
    public static final String EXCEPTION_TOTAL_USAGE = "total_usage_abnormal";
    public static final String EXCEPTION_BG_TOTAL_USAGE = "bg_usage_abnormal";
    public static final String EXCEPTION_NEVER_FRONT_TOTAL_USAGE = "never_front_usage_abnormal";
    public static final String KEY_EXCEPTION_TYPE = "exception_type";
    /**
     * Field names for byte counts and log sections, grouped under the TTNET prefix.
     */
    public static final String TTNET_SENT_BYTES = "sent_bytes";
    public static final String TTNET_RECEIVED_BYTES = "received_bytes";
    public static final String TTNET_REQUEST_LOG = "request_log";
    public static final String TTNET_RESPONSE = "response";
}
