/*
 * Declares the string keys that the download layer uses to name its setting entries, adding its
 * own to those inherited from the appdownloader setting interface it extends. Every member is a
 * compile-time constant string and is implicitly public, static and final, so code that reads a
 * key has the literal copied in when it is compiled. Editing a value therefore takes effect in a
 * caller only after that caller is rebuilt. The string value, not the constant name, is what names
 * an entry, and several names here differ from their values.
 */
package com.ss.android.downloadlib.constants;

/**
 * Extending the base interface lets callers reach both key sets through this one type. A constant
 * declared here with the same name as one in the base interface hides the inherited one for
 * references made through this type.
 */
public interface DownloadSettingKeys extends com.ss.android.socialbase.appdownloader.setting.DownloadSettingKeys {

    //禁用下单
    String DISABLE_ORDER = "disable_order";

    //应用链接优化相关
    String APP_LINK_OPT = "app_link_opt";
    /**
     * This value and CHECK_APPLINK_RESULT_DELAY's do not start with app_link_, unlike the rest of
     * this group, so searching values for that prefix misses them.
     */
    String LINK_AD_CLICK_EVENT = "link_ad_click_event";
    String KEY_APP_LINK_CHECK_DELAY = "app_link_check_delay";
    String KEY_APP_LINK_CHECK_COUNT = "app_link_check_count";
    String KEY_APP_LINK_CHECK_TIMEOUT = "app_link_check_timeout";
    String KEY_APP_LINK_OPT_SWITCH = "app_link_opt_switch";
    /**
     * The per-vendor switches follow one pattern: the shared base value plus a vendor suffix, one
     * constant per suffix.
     */
    String KEY_APP_LINK_OPT_SWITCH_HUAWEI = "app_link_opt_switch_huawei";
    String KEY_APP_LINK_OPT_SWITCH_VIVO = "app_link_opt_switch_vivo";
    /**
     * Here the constant name and the value's suffix differ. The value is the key string, so kllk
     * is what must stay unchanged.
     */
    String KEY_APP_LINK_OPT_SWITCH_OPPO = "app_link_opt_switch_kllk";
    String KEY_APP_LINK_OPT_SWITCH_XIAOMI = "app_link_opt_switch_xiaomi";
    String KEY_APP_LINK_OPT_INSTALL_SWITCH = "app_link_opt_install_switch";
    String KEY_APP_LINK_OPT_INVOKE_SWITCH = "app_link_opt_invoke_switch";
    String KEY_APP_LINK_OPT_DIALOG_SWITCH = "app_link_opt_dialog_switch";
    String KEY_APP_LINK_OPT_BACK_TIME_LIMIT = "app_link_opt_back_time_limit";
    String CHECK_APPLINK_RESULT_DELAY = "check_applink_result_delay";

    //是否打开实验
    String KEY_IS_OPEN_EXP = "is_open_exp";

    //install_guide相关
    String KEY_INSTALL_GUIDE_SWITCH = "install_guide_switch";
    /**
     * The install guide keys repeat the vendor-suffix pattern of the app link switches, with the
     * same four suffixes.
     */
    String KEY_INSTALL_GUIDE_SHOW_TIME = "install_guide_show_time";
    String KEY_INSTALL_GUIDE_INTERVAL = "install_guide_interval";
    String KEY_INSTALL_GUIDE_HUAWEI = "install_guide_huawei";
    String KEY_INSTALL_GUIDE_OPPO = "install_guide_kllk";
    String KEY_INSTALL_GUIDE_VIVO = "install_guide_vivo";
    String KEY_INSTALL_GUIDE_XIAOMI = "install_guide_xiaomi";
    String KEY_INSTALL_GUIDE_BACK = "install_guide_back";
    /**
     * The animation URL keys use the same four suffixes as the guide switches above, again pairing
     * the OPPO-named constant with a kllk value.
     */
    String KEY_INSTALL_GUIDE_LOTTIE_URL_HUAWEI = "install_guide_lottie_url_huawei";
    String KEY_INSTALL_GUIDE_LOTTIE_URL_VIVO = "install_guide_lottie_url_vivo";
    String KEY_INSTALL_GUIDE_LOTTIE_URL_OPPO = "install_guide_lottie_url_kllk";
    String KEY_INSTALL_GUIDE_LOTTIE_URL_XIAOMI = "install_guide_lottie_url_xiaomi";

    //hook相关
    String KEY_HOOK = "hook";
    /**
     * Each hook value is hook_ plus a vendor and an argument number. The kllk family has four
     * numbered keys and huawei has two, while vivo has one unnumbered key.
     */
    String KEY_HUAWEI_ARG1 = "hook_huawei_arg1";
    String KEY_HUAWEI_ARG2 = "hook_huawei_arg2";
    String KEY_OPPO_ARG1 = "hook_kllk_arg1";
    String KEY_OPPO_ARG2 = "hook_kllk_arg2";
    String KEY_OPPO_ARG3 = "hook_kllk_arg3";
    String KEY_OPPO_ARG4 = "hook_kllk_arg4";
    String KEY_VIVO_ARG = "hook_vivo_arg";
    String KEY_INSTALL_HIJACK_RATIO = "install_hijack_ratio";
    String KEY_INSTALL_HIJACK_DAYS = "install_hijack_days";
    String AD_NOTIFICATION_JUMP_URL = "ad_notification_jump_url";


    //是否不隐藏可继续通知
    String NO_HIDE_NOTIFICATION = "no_hide_notification";
    //下载暂停保留
    String KEY_PAUSE_RESERVE_ON_WIFI = "pause_reserve_on_wifi";
    //允许的网页URL正则
    String AD_ALLOW_WEB_URL_REGEX = "ad_allow_web_url_regex";
    /**
     * Being a nested interface, this group is implicitly static. Its constants are reached as
     * DownloadSettingKeys.BugFix.NAME and are not members of the outer interface itself.
     */
    interface BugFix {
        String FIX_CLICK_START = "fix_click_start";
        String FIX_JUMP_MARKET = "fix_jump_market";
        String FIX_LISTENER_OOM = "fix_listener_oom";
        String FIX_SHOW_DIALOG = "fix_show_dialog";
        /**
         * Unlike its neighbours, this value has no fix_ prefix. The value is exactly
         * ttdownloader_callback_twice.
         */
        String FIX_TTDOWNLOADER_CALLBACK_TWICE = "ttdownloader_callback_twice";
        String FIX_APP_LINK_FLAG = "fix_app_link_flag";
    }

    /**
     * The value does not follow the constant name word for word. Changing the literal would make
     * this constant refer to a different entry.
     */
    String KEY_FORBID_INVALIDATE_FILE_INSTALL = "forbid_invalidte_download_file_install";
    /**
     * The value names an external storage permission path type, which the shorter constant name
     * does not show.
     */
    String KEY_SAVE_PATH_TYPE = "external_storage_permission_path_type";

    // REPORT_DOWNLOAD_CANCEL和REPORT_API_HIJACK控制上报下载取消事件和api被劫持事件
    String REPORT_DOWNLOAD_CANCEL = "report_download_cancel";
    String REPORT_API_HIJACK = "report_api_hijack";

    // 下载事件上报配置开关
    String KEY_DOWNLOAD_EVENT_OPT = "download_event_opt";

    //下载开始的文案提示
    String KEY_DOWNLOAD_START_TOAST_TEXT = "download_start_toast_text";

    //默认保存目录名
    String DEFAULT_SAVE_DIR_NAME = "default_save_dir_name";

    String KEY_ENABLE_OPEN_APP_DIALOG = "enable_open_app_dialog";

    /**
     * These five keys differ only by their trailing digit, 0 to 4. KEY_AM_PLANS shares their am_
     * prefix.
     */
    String AM_0 = "am_0";
    String AM_1 = "am_1";
    String AM_2 = "am_2";
    String AM_3 = "am_3";
    String AM_4 = "am_4";
    String KEY_AM_PLANS = "am_plans";

    //下载压测结果上报配置
    String KEY_AH_REPORT_CONFIG = "ah_report_config";
    //m2在忙闲分离中的最大等待时长
    String M2_DELAY_MILLIS = "m2_delay_millis";

    String KEY_GET_EXT_DIR_MODE = "get_ext_dir_mode";

    //apk更新
    String APK_UPDATE_HANDLER_ENABLE = "apk_update_handler_enable";

    String ENABLE_EMPTY_LISTENER = "enable_empty_listener";

    String KEY_IS_ENABLE_START_INSTALL_AGAIN = "is_enable_start_install_again";

    String KEY_NETWORK_QUALITY_OPERATION = "network_quality_operation";

    String KEY_NETWORK_QUALITY_OPERAND = "network_quality_operand";

    String KEY_FORCE_AUTO_OPEN = "force_auto_open";

    /**
     * Both name and value use KLLK here, whereas earlier constants pair an OPPO name with a kllk
     * value.
     */
    String KLLK_NEED_RENAME_APK = "kllk_need_rename_apk";

    String AD_ORDER_API = "ad_order_api";

    String KEY_DOWNLOAD_COMPLETED_EVENT_TAG = "download_completed_event_tag";

    String KEY_EXCEPTION_MSG_LENGTH = "exception_msg_length";

    //清理空间相关
    String KEY_CLEAR_SPACE_SLEEP_TIME = "clear_space_sleep_time";
    String KEY_CLEAR_SPACE_USE_DISK_HANDLER = "clear_space_use_disk_handler";

    //是否复用异步任务
    String KEY_NEED_REUSE_RUNNABLE = "need_reuse_runnable";

    //是否需要Head请求检查URL是否可用
    String KEY_NEED_HEAD_CONNECTION = "need_head_connection";

    //是否无网络提示(true：允许toast提示；允许用户看到)
    String TOAST_WITHOUT_NETWORK = "toast_without_network";

    /**
     * Three of the scheme list constants carry a KEY_ prefix and SCHEME_LIST_CHECK_DELAY does not.
     * The prefix on a constant name has no effect on its value.
     */
    String KEY_NEED_REUSE_CONNECTION = "need_reuse_connection";
    String KEY_SCHEME_LIST_CHECK_SWITCH = "scheme_list_check_switch";
    String SCHEME_LIST_CHECK_DELAY = "scheme_list_check_delay";
    String KEY_SCHEME_LIST_CHECK_INTERVAL = "scheme_list_check_interval";
    String KEY_SCHEME_LIST_CHECK_DOMAIN = "scheme_list_check_domain";

    String PAUSE_OPTIMISE_PRETEND_DOWNLOAD_PERCENT_SWITCH = "pause_optimise_pretend_download_percent_switch";

    String DISABLE_DELETE_DIALOG = "disable_delete_dialog";

    String KEY_OPEN_URL_MODE = "open_url_mode";

    String KEY_OPEN_PACKAGE_MODE = "open_package_mode";


    /**
     * The pause optimise keys mostly come in pairs, a _SWITCH key and a companion without the
     * suffix. Examples are DOWNLOAD_PERCENT_SWITCH with DOWNLOAD_PERCENT and APK_SIZE_SWITCH with
     * APK_SIZE. The top-level switch and the pretend percent switch have no companion.
     */
    String PAUSE_OPTIMISE_SWITCH = "pause_optimise_switch";
    String PAUSE_OPTIMISE_DOWNLOAD_PERCENT_SWITCH = "pause_optimise_download_percent_switch";
    String PAUSE_OPTIMISE_DOWNLOAD_PERCENT = "pause_optimise_download_percent";
    String PAUSE_OPTIMISE_APK_SIZE_SWITCH = "pause_optimise_apk_size_switch";
    String PAUSE_OPTIMISE_APK_SIZE = "pause_optimise_apk_size";
    String PAUSE_OPTIMISE_MISTAKE_CLICK_INTERVAL_SWITCH = "pause_optimise_mistake_click_interval_switch";
    String PAUSE_OPTIMISE_MISTAKE_CLICK_INTERVAL = "pause_optimise_mistake_click_interval";
    /**
     * This key is paired with the toast text key on the next line.
     */
    String KEY_SHOW_NO_ENOUGH_SPACE_TOAST = "show_no_enough_space_toast";
    String KEY_NO_ENOUGH_SPACE_TOAST_TEXT = "no_enough_space_toast_text";
    String KEY_REPORT_DOWNLOAD_INFO_MIN_AVAILABLE_SIZE = "report_download_info_min_available_size";

    /**
     * 检查安装拦截的延迟时间（判断拦截失败）
     */
    String CHECK_INSTALL_FAILED_DELAY_TIME = "check_install_failed_delay_time";

    /**
     * Two delay keys sit together: one for install failure and this one for install finish hijack.
     */
    String CHECK_INSTALL_FINISH_HIJACK_DELAY_TIME = "check_install_finish_hijack_delay_time";

    String KEY_CHECK_SILENT_INSTALL_INTERVAL = "check_silent_install_interval";
    String TRY_APPLINK_DELAY_AFTER_INSTALLED = "try_applink_delay_after_installed";

    String KEY_REPORT_UNKNOWN_SOURCE = "report_unknown_source";
    String KEY_CHECK_HIJACK = "check_hijack";
    String CHECK_API_HIJACK_VERSION_CODE_DIFF = "check_api_hijack_version_code_diff";
    String KEY_DELETE_FILE_AFTER_INSTALL = "delete_file_after_install";
    String KEY_STORAGE_MIN_SIZE = "storage_min_size";
    // 清理任务配置项
    String KEY_CLEAN_SPACE_ENABLE = "clean_space_enable";
    /**
     * Every clean-up value starts with clean_ or clear_, while the constant names mix CLEAN,
     * CLEAR, FETCH and EXEC. For example, KEY_MIN_INSTALL_SIZE maps to clean_min_install_size.
     */
    String KEY_MIN_INSTALL_SIZE = "clean_min_install_size";
    String KEY_CLEAR_SPACE_MIN_TIME_INTERVAL = "clear_space_min_time_interval";
    String KEY_CLEAN_SPACE_BEFORE_DOWNLOAD_SWITCH="clean_space_before_download_switch";
    /**
     * The name says APK_SIZE, but the value is clean_fetch_apk_switch.
     */
    String KEY_FETCH_APK_SIZE_SWITCH = "clean_fetch_apk_switch";
    String KEY_FETCH_APK_HEAD_TIME_OUT = "clean_fetch_apk_head_time_out";
    /**
     * This value, clean_space_switch, is distinct from clean_space_enable despite the similar
     * meaning of the names. The two are separate entries.
     */
    String KEY_EXEC_CLEAR_SPACE_SWITCH = "clean_space_switch";

    String DISABLE_LP_DIALOG = "disable_lp_dialog";
    String DISABLE_LP_IF_MARKET = "disable_lp_if_market";
    String AD_LP_SHOW_APP_DIALOG = "ad_lp_show_app_dialog";

    String KEY_DISABLE_MARKET = "disable_market";
    String KEY_NEED_HTTPS_TO_HTTP_RETRY = "need_https_to_http_retry";

    String AD_PRIVACY_BACKUP_URL = "ad_privacy_backup_url";
    /**
     * Three install check keys: two ttmd5 checks, one on finish and one on failure, and one
     * signature check on failure.
     */
    String KEY_INSTALL_FINISH_CHECK_TTMD5="install_finish_check_ttmd5";
    String KEY_INSTALL_FAILED_CHECK_TTMD5="install_failed_check_ttmd5";
    String KEY_INSTALL_FAILED_CHECK_SIGNATURE="install_failed_check_signature";
    /**
     * The notification keys come in pairs of restart_times and delay_secs for open, install and
     * continue. Each pair shares its middle word.
     */
    String NOTI_OPEN_RESTART_TIMES = "noti_open_restart_times";
    String NOTI_OPEN_DELAY_SECS = "noti_open_delay_secs";
    String NOTI_INSTALL_RESTART_TIMES = "noti_install_restart_times";
    String NOTI_INSTALL_DELAY_SECS = "noti_install_delay_secs";
    String NOTI_CONTINUE_RESTART_TIMES = "noti_continue_restart_times";
    String NOTI_CONTINUE_DELAY_SECS = "noti_continue_delay_secs";

    // 下载管理需要检查重试URL
    String KEY_NEED_RETRY_DELAY = "need_retry_delay";
    /**
     * Retry keys come in two kinds: plain retry keys and backup URL keys.
     */
    String KEY_RETRY_COUNT = "retry_count";
    String KEY_RETRY_DELAY_TIME_ARRAY = "retry_delay_time_array";
    String KEY_BACK_UP_URL_RETRY_COUNT = "backup_url_retry_count";
    String KEY_NEED_BACKUP = "need_backup";
    /**
     * 下一次安装的最小时间间隔
     */
    String KEY_NEXT_INSTALL_MIN_INTERVAL = "next_install_min_interval";
    /**
     * 进行安装的最小时间间隔  两次安装再小于该最小时间下只会启动一次安装操作(可能异步)
     */
    String KEY_START_INSTALL_INTERVAL = "start_install_interval";

    //是否需要独立进程
    String KEY_NEED_INDEPENDENT_PROCESS = "need_independent_process";

    /**
     * 分块下载配置 key
     */
    String KEY_NEED_CHUNK_DOWNGRADE_RETRY = "need_chunk_downgrade_retry";
    /**
     * 分块下载配置 key
     */
    String KEY_DOWNLOAD_CHUNK_1 = "download_chunk_1";
    /**
     * 分块下载配置 key
     */
    String KEY_DOWNLOAD_CHUNK_2 = "download_chunk_2";
    /**
     * 分块下载配置 key
     */
    String KEY_DOWNLOAD_CHUNK_3 = "download_chunk_3";
    /**
     * 分块下载配置 key
     */
    String KEY_DOWNLOAD_CHUNK_4 = "download_chunk_4";
    /**
     * 分块下载配置 key
     */
    String KEY_DOWNLOAD_CHUNK_CONFIG = "download_chunk_config";
    /**
     * 缓存 key
     */
    String KEY_CLEAN_APP_CACHE_DIR = "clean_app_cache_dir";

    /**
     * These two values differ only in their final word, keys versus settings, so each names a
     * separate entry.
     */
    String KEY_DISABLE_TASK_KEYS = "disable_task_keys";

    String KEY_DISABLE_TASK_SETTINGS = "disable_task_settings";

    //是否禁用安装应用弹窗
    String KEY_DISABLE_INSTALL_APP_DIALOG = "disable_install_app_dialog";

    String KEY_INVOKE_APP_FORM_BACKGROUND_SWITCH = "invoke_app_form_background_switch";

    String DOWNLOAD_SDK_OPTIMIZE_MODE = "download_sdk_optimize_mode";

    // 下载文件过期相关
    String KEY_DOWNLOAD_FILE_EXPIRE_HOURS = "download_file_expire_hours";
    /**
     * All three expiry values end in hours. DOWNLOAD_FAILED_FINALLY_HOURS has neither the KEY_
     * prefix nor the word expire.
     */
    String KEY_DOWNLOAD_COMPLETE_FILE_EXPIRE_HOURS = "download_complete_file_expire_hours";
    String DOWNLOAD_FAILED_FINALLY_HOURS = "download_failed_finally_hours";

    /**
     * The finish and start event keys share the _event_expire_hours suffix.
     */
    String FINISH_EVENT_EXPIRE_HOURS = "finish_event_expire_hours";
    String START_EVENT_EXPIRE_HOURS = "start_event_expire_hours";

    /**
     * Like the other constants, this holds only the entry's name string. The value stored under
     * that name is not in this interface.
     */
    String UPLOAD_SECRET_KEY = "upload_secret_key";
}
