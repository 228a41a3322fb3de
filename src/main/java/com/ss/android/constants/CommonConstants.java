package com.ss.android.constants;

/**
 * Some common constants shared by many classes.
 */
public class CommonConstants {
    /**
     * Generic result codes 10 and 11, kept apart from the 10001+ message ids and the 12–22 op
     * error codes.
     */
    public static final int MSG_ERROR = 11;
    public static final int MSG_OK    = 10;

    /**
     * Handler message ids.
     */
    public static final int MSG_POST_FEEDBACK_OK = 10001;
    /**
     * The feedback, alert, setting and other message ids run in sequence from 10001 to 10012.
     */
    public static final int MSG_POST_FEEDBACK_ERROR = 10002;
    public static final int MSG_APP_ALERT_OK = 10003;
    public static final int MSG_APP_ALERT_ERROR = 10004;
    public static final int MSG_SEND_SETTING_OK = 10005;
    public static final int MSG_SEND_SETTING_ERROR = 10006;
    public static final int MSG_COMPRESS_OK = 10007;
    public static final int MSG_GET_SETTING_OK = 10008;
    public static final int MSG_GET_SETTING_ERROR = 10009;
    public static final int MSG_SAVE_MESSAGEID_NOW = 10010;
    public static final int MSG_BLOCK_WEBVIEW_NETWORK = 10011;

    public static final int MSG_QUERY_NETWORK = 10012;
    /**
     * Network (op) error codes.
     */
    public static final int OP_ERROR_NO_ERROR = 0;
    /**
     * Op error codes start at 12, just past MSG_ERROR, so they do not clash with the generic
     * result codes.
     */
    public static final int OP_ERROR_NO_CONNECTION = 12;
    public static final int OP_ERROR_CONNECT_TIMEOUT = 13;
    public static final int OP_ERROR_NETWORK_TIMEOUT = 14;
    public static final int OP_ERROR_NETWORK_ERROR = 15;
    public static final int OP_ERROR_SERVER_ERROR = 16;
    public static final int OP_ERROR_API_ERROR = 17;
    public static final int OP_ERROR_UNKNOWN = 18;
    public static final int OP_ERROR_SERVICE_UNAVAILABLE = 19;
    public static final int OP_ERROR_RESPONSE_LENGTH_EXCEED = 20;
    public static final int OP_ERROR_SSL = 21;
    public static final int OP_ERROR_INTERUPTED = 22;

    /**
     * API hostnames, paths.
     */
    public static final String API_HOST_I_SNSSDK = AppConsts.API_HOST_I;
    /**
     * These finals take the AppConsts host values current when this class first loads.
     * AppConsts.setApiHostHs must run before that for the prefixes here and in AccountConsts to
     * use the new host.
     */
    public static final String API_HOST_SI_SNSSDK = AppConsts.API_HOST_SI;
    public static final String API_HOST_API_SNSSDK = AppConsts.API_HOST_API;
    public static final String API_HOST_SRV_SNSSDK = AppConsts.API_HOST_SRV;

    public static final String API_URL_PREFIX_I = "https://" + API_HOST_I_SNSSDK;
    public static final String API_URL_PREFIX_I_HTTPS = "https://" + API_HOST_I_SNSSDK;

    public static final String API_URL_PREFIX_API = "https://" + API_HOST_API_SNSSDK;
    public static final String API_URL_PREFIX_SRV = "https://" + API_HOST_SRV_SNSSDK;
    public static final String API_URL_PREFIX_SI = "https://" + API_HOST_SI_SNSSDK;
    public static final String LOCATION_UPLOAD_URL = i("/location/sulite/");
    public static final String USER_CITY_UPLOAD_URL = i("/location/suusci/");
    public static final String USER_CITY_CANCEL_URL = i("/location/cancel/");

    /**
     * Plain concatenation with no separator added, so the path must start with '/'.
     */
    protected static String si(String url) {
        return API_URL_PREFIX_SI + url;
    }
    protected static String api(String url) {
        return API_URL_PREFIX_API + url;
    }
    public static String srv(String url) {
        return API_URL_PREFIX_SRV + url;
    }
    public static String i(String url) {
        return API_URL_PREFIX_I + url;
    }
}
