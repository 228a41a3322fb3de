/*
 * Gathers shared constants for an authorization flow between apps: package names of three host
 * apps, pieces of a content-provider URI and an entry activity name, parameter keys, a manifest
 * version key with its values, account column names, auth URLs, intent types and error codes. The
 * interface has no methods, so classes reach these values by implementing it or by static
 * reference.
 */
package com.ss.android.ttplatformsdk.constants;

public interface IPlatformConstants {
    String PACKAGE_NAME_TOUTIAO     = "com.ss.android.article.news";
    String PACKAGE_NAME_HUOSHAN     = "com.ss.android.ugc.live";
    String PACKAGE_NAME_DOUYIN      = "com.ss.android.ugc.aweme";
    String AUTHORITY_SCHEMA         = "content://";
    String AUTHORITY_SUFFIX         = ".ttplatformapi.AccountProvider/";
    String AUTHORITY_SUFFIX_WITHOUT_BACKSLASH = ".ttplatformapi.AccountProvider";
    String AUTHORITY_PATH           = "account";
    String OPEN_SDK_ENTRY_ACTIVITY_SUFFIX   = ".ttopenapi.TtEntryActivity";


    /**
     * Every parameter key carries the _tt_params_ prefix.
     */
    String PARAMS_CLIENT_KEY        = "_tt_params_client_key";
    String PARAMS_PLATFORM          = "_tt_params_platform";
    String PARAMS_REDIRECT_URI      = "_tt_params_redirect_uri";
    String PARAMS_STATE             = "_tt_params_state";
    String PARAMS_PACKAGE_NAME      = "_tt_params_package_name";
    String PARAMS_SESSION_ID        = "_tt_params_sessionid";
    String PARAMS_USER_ID           = "_tt_params_userid";
    String PARAMS_TOKEN             = "_tt_params_token";
    String PARAMS_INTENT_TYPE       = "_tt_params_intent_type";
    String PARAMS_ERROR_CODE        = "_tt_params_error_code";
    String PARAMS_ERROR_MSG         = "_tt_params_error_msg";
    String PARAMS_EXTRA             = "_tt_params_extra";

    String META_OPEN_SDK_VERSION = "TTOPEN_SDK_VERSION";
    /**
     * Version values: -1 signals an error, 0 the default and 2 the second version; no value 1 is
     * defined.
     */
    int META_OPEN_SDK_VERSION_ERROR = -1;
    int META_OPEN_SDK_VERSION_DEFAULT = 0;
    int META_OPEN_SDK_VERSION_V2 = 2;

    String AUTH_JS_SCHEMA           = "bdauth-jsbridge";

    interface PlatformAccountCols {
        String USER_AVATAR      = "user_avatar";
        String USER_NAME        = "user_name";
        String IS_LOGIN         = "is_login";
        String SUPPORT_OPEN_SDK_API = "support_open_sdk_api";
    }


    String AUTH_HOST                = "http://open.snssdk.com/";
    String AUTH_PAGE_URL            = "http://open.snssdk.com/auth/auth_page/";
    String AUTH_REDIRECT_URI         = "http://api.snssdk.com";

    /**
     * Intent type values: 0 for a response, 1 for a request.
     */
    int INTENT_RESPONSE     = 0;
    int INTENT_REQUEST      = 1;

    /**
     * Error codes run from 0 for success through 13, then 21 and 9999; 14 to 20 have no constant.
     */
    int ERROR_CODE_OK                   = 0;
    int ERROE_CODE_NO_CLIENT_KEY        = 1;
    int ERROR_CODE_INVALID_CLIENT_KEY   = 2;
    int ERROR_CODE_NO_AUTH_INFO         = 3;
    int ERROR_CODE_WRONG_RESP_TYPE      = 4;
    int ERROR_CODE_WRONG_AHTH_TYPE      = 5;
    int ERROR_CODE_WRONG_CLIENT_SECRET  = 6;
    int ERROR_CODE_AUTH_CODE_TIME_OUT   = 7;
    int ERROR_CODE_URL_NOT_HTTPS        = 8;
    int ERROR_CODE_WRONG_INSIDE         = 9;
    int ERROR_CODE_ACCESS_TOKEN_TIME_OUT = 10;
    int ERROR_CODE_NO_ACCESS_TOKEN       = 11;
    int ERROR_CODE_NEED_PARAMS           = 12;
    int ERROR_CODE_WRONG_URL             = 13;
    int ERROR_CODE_INVALID_HOST          = 21;
    int ERROR_CODE_UNKNOW                = 9999;


}
