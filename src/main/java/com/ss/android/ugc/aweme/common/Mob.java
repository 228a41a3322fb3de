/*
 * Defines a catalogue of several hundred string constants, grouped loosely by product area, inside
 * the nested Event interface of a deprecated top-level interface. Nothing here runs or holds
 * state. Each field is implicitly public, static and final, and is initialised from a literal, so
 * it is a compile-time constant. Javac copies its text into every class that reads it, such as a
 * caller of Mob.Event.CLICK, so an edited value reaches callers only when they are recompiled.
 * Several constants share one value, and many values are worded differently from their
 * identifiers, so the string, not the identifier, is what any receiver sees.
 */
package com.ss.android.ugc.aweme.common;

/**
 * The annotation governs only compile-time deprecation warnings for code that names this type; it
 * changes none of the values below and does not stop them being used as constants.
 */
@Deprecated
public interface Mob {

    /**
     * As a member of an interface, Event is implicitly public and static, so it is reached without
     * any instance. Its fields are constant expressions and can therefore label switch cases.
     * Because javac rejects duplicate case labels, two constants that hold the same string, such
     * as LIKE and AD_LIKE, cannot both label cases of one switch.
     */
    interface Event {
        /**
         * The values in this opening group are single generic words with no area prefix. They name
         * an action kind only, and any code that uses CLICK, SHOW or NEXT produces exactly the
         * same string, whatever screen it belongs to.
         */
        String CLICK = "click";
        String REPORT = "report";
        String POPUP_DURATION = "popup_duration";
        String SHOW = "show";
        String POSITION = "position";
        String DOWNLOAD = "download";
        String NEXT = "next";

        //startup sequence
        String LOAD_APPLICATION_START = "load_application_start";
        /**
         * LOAD_APPLICATION_START and LOAD_APPLICATION_END are just two distinct names. The
         * interface stores no time, so any gap between the two moments has to be measured by the
         * code that uses them.
         */
        String LOAD_APPLICATION_END = "load_application_end";

        //login događaji

        String LOGIN_NOTIFY = "login_notify";

        // menu
        String DELETE = "delete";

        // homepage header
        String HEAD = "head";
        /**
         * HEAD, HEAD_CLICK and HEAD_SHOW are three separate literals; the longer values are not
         * built from HEAD at run time. Changing HEAD to another word would leave "head_click" and
         * "head_show" exactly as they are.
         */
        String HEAD_CLICK = "head_click";
        String HEAD_SHOW = "head_show";

        String FOLLOW = "follow";

        String FILTER_CLICK = "filter_click";
        String FILTER_CONFIRM = "filter_confirm";
        String RECORD = "record";
        String SHOOT = "shoot";
        String ADD_PROFILE = "add_profile";
        String SAVE_PROFILE = "save_profile";
        /**
         * The value is "download_without_logo", and its _STATUS companion on the next line is
         * "download_without_logo_status". Neither echoes the identifier, so searching for these
         * strings means searching for the values, not for words from the constant names.
         */
        String FORCE_HD_NO_WATER_DOWNLOAD = "download_without_logo";
        String FORCE_HD_NO_WATER_DOWNLOAD_STATUS = "download_without_logo_status";

        String SHARE_VIDEO = "share_video";
        String ENTER_NAVIGATION = "enter_navigation";
        String EXIT_WELCOMESCREEN = "exit_welcomescreen";
        String ENTER_FEEDBACK_PAGE = "enter_feedback_page";
        String FEEDBACK_SUCCEED = "feedback_succeed";
        String FEEDBACK_FAILED = "feedback_failed";
        String ENTER_PROFILE_EDIT = "enter_profile_edit";
        String ENTER_PROFILE_USERNAME = "enter_profile_username";
        String SEARCH = "search";
        String SWITCH = "switch";
        String CLICK_SHARE_BUTTON = "click_share_button";
        String CLICK_HOT = "click_hot";
        String ENTER_PERSONAL_DETAIL = "enter_personal_detail";
        /**
         * ENTER_PERSONAL_DETAIL_BACKUP is a separate string from ENTER_PERSONAL_DETAIL two lines
         * up. A comparison of "enter_personal_detail_backup" against "enter_personal_detail" with
         * equals is false, although a startsWith check on the shorter one would match both.
         */
        String ENTER_PERSONAL_DETAIL_BACKUP = "enter_personal_detail_backup";
        String ENTER_PERSONAL_HOMEPAGE = "enter_personal_homepage";
        String ENTER_LIVE = "enter_live";
        String ENTER_TOUTIAO_HOMEPAGE = "enter_toutiao_homepage";
        /**
         * Holds "enter_personal_detail", the same value as ENTER_PERSONAL_DETAIL above. Any equals
         * comparison treats them as one event; for example,
         * M_ENTER_PERSONAL_DETAIL.equals(ENTER_PERSONAL_DETAIL) is true. Because of that, only one
         * of the two may label a case in a given switch.
         */
        String M_ENTER_PERSONAL_DETAIL = "enter_personal_detail";
        /**
         * Holds "enter_tag_detail", the same string as ENTER_TAG_DETAIL further down, so the two
         * identifiers yield one indistinguishable value.
         */
        String M_ENTER_TAG_DETAIL = "enter_tag_detail";
        String ENTER_MY_MUSIC = "enter_my_music";
        /**
         * The value is "qr_code_scan_enter", with its words in a different order from the
         * identifier. Match on that exact text when tracing where this event appears.
         */
        String GO_TO_QR_CODE = "qr_code_scan_enter";
        String LOGIN_SCAN_SUCCESS = "login_scan_success";
        String VIDEO_PLAY = "video_play";
        String VIDEO_PLAY_END = "video_play_end";
        String ENTER_METHOD = "enter_method";

        // music
        String CHOOSE_MUSIC = "choose_music";
        String CLICK_NEXT_MUSIC = "click_next_music";

        // push
        String PUSH = "push";
        /**
         * The three pre-permission names share the prefix "push_pre_permission_" and differ only
         * in their last word: show, auth or deny. A startsWith test on that prefix matches these
         * three and no other value in this interface. PUSH alone is just "push", so it matches the
         * prefix test for the plain word push but not the longer prefix.
         */
        String PUSH_PRE_PERMISSION_SHOW = "push_pre_permission_show";
        String PUSH_PRE_PERMISSION_AUTH = "push_pre_permission_auth";
        String PUSH_PRE_PERMISSION_DENY = "push_pre_permission_deny";

        String CLOSE_COMMENT = "close_comment";

        String GIF_RE_EDIT = "gif_re_edit";
        String SHARE_AS_GIF = "share_as_gif";
        /**
         * These two values leave out the identifier's word video: "cancel_choose_cover" and
         * "confirm_choose_cover". CHOOSE_COVER further down is the bare "choose_cover", so the
         * three are distinct strings, and only the bare one equals the shared suffix.
         */
        String CANCEL_VIDEO_CHOOSE_COVER = "cancel_choose_cover";
        String CONFIRM_VIDEO_CHOOSE_COVER = "confirm_choose_cover";
        String REAR_CAMERA = "rear_camera";
        String FRONT_TO_REAR = "front_to_rear";
        String REAR_TO_FRONT = "rear_to_front";
        String REAR_TO_BACK = "rear_to_back";


        String MUSIC_PLAY = "music_play";

        String CANCEL_FX = "cancel_fx";
        String FX_CLICK = "fx_click";
        String FX_CONFIRM = "fx_confirm";
        String PREVIEW_COVER = "preview_cover";
        String CLICK_FRESH = "click_fresh";
        String TIP_SHOW = "tip_show";
        String TIP_CLICK = "tip_click";
        String FRIEND_ALERT = "friend_alert";

        String VIDEO_PLAY_FAILED = "video_play_failed";

        /**
         * On and off are encoded as separate constants, not as one name plus a flag. AI_FILTER_ON,
         * AI_FILTER_OFF, FILTER_ON and FILTER_OFF are four distinct strings, and "filter_on" is a
         * suffix of "ai_filter_on", so only equals, not endsWith, keeps them apart.
         */
        String AI_FILTER_ON = "ai_filter_on";
        String AI_FILTER_OFF = "ai_filter_off";
        String FILTER_ON = "filter_on";
        String FILTER_OFF = "filter_off";
        String SEARCH_SUG = "search_sug";
        String SEARCH_HISTORY = "search_history";
        String SEARCH_RESULT_CLICK = "search_result_click";
        String SEARCH_RESULT_SHOW_VIDEO = "search_result_show_video";
        String SPREAD_FOLLOW_CARD = "spread_follow_card";
        String VIEW_FOLLOW_TAB_EFFECT = "view_follow_tab_effect";
        String ENTER_SEARCH = "enter_search";
        String START = "start";
        String FINISH = "finish";
        /**
         * The teen-mode names are spread through the interface: this one, TEEN_MODE_ALERT through
         * TEEN_MODE_STATUS, and the teen-protection trio further down. Their position in the file
         * means nothing to the compiler; only the strings differ.
         */
        String SWITCH_TEEN_MODE = "switch_teen_mode";

        String CLEAR = "clear";
        /**
         * Holds "enter_find_friend_list". CLICK_ADD_FRIENDS_LIST further down holds
         * "enter_find_friends_list", which differs from it by a single letter s. The two are
         * distinct values and must not be swapped when matching.
         */
        String ENTER_FIND_FRIEND_LIST = "enter_find_friend_list";
        String FOLLOW_CANCEL_TOAST = "follow_cancel_toast";
        String FOLLOW_CANCEL = "follow_cancel";
        String FOLLOW_CLOSE = "follow_close";
        String SHARE = "share";

        //登录事件
        String LOGIN_CHOOSE_PLATFORM = "login_choose_platform";
        /**
         * LOGIN_SUCCESS ("login_success") and SIGN_IN_SUCCESS ("sign_in_success") are different
         * strings, even though both names describe finishing an entry step. A check for one will
         * not see the other.
         */
        String LOGIN_SUCCESS = "login_success";
        /**
         * The value uses the plural "enter_friends_list" while the identifier is singular.
         * CLICK_FRIEND_LIST further down does the same with "click_friends_list".
         */
        String ENTER_FRIEND_LIST = "enter_friends_list";

        String FEED_BACK = "feed_back";

        String ENTER_CARD_BAG = "enter_card_bag";
        String PROFILE_COLLECTION_REQUEST = "profile_collection_request";
        String PROFILE_TIP_SHOW = "profile_tip_show";
        String PROFILE_TIP_CLICK = "profile_tip_click";
        /**
         * The three interest constants put the verb first in their values:
         * "show_interest_selection", "show_interest_category" and "exit_interest_selection". Their
         * identifiers order the words the other way round.
         */
        String INTEREST_SELECT_SHOW = "show_interest_selection";
        String INTEREST_CATE_SHOW = "show_interest_category";
        String INTEREST_SELECT_EXIT = "exit_interest_selection";
        String PRIVATE_PERMISSION = "private_permission";
        String PUBLIC_PERMISSION = "public_permission";

        String PLUGIN = "plugin";
        /**
         * The value appends "_status" ("player_plugin_status"), and VIDEOCACHE_PLUGIN below does
         * the same. PLUGIN itself is the plain "plugin" with no suffix.
         */
        String PLAYER_PLUGIN = "player_plugin_status";
        String VIDEOCACHE_PLUGIN = "videocache_plugin_status";

        String APP_UPDATE_CONFIRM = "app_update_confirm";
        String APP_UPDATE_DOWNLOAD_FINISH = "app_update_download_finish";
        String APP_UPDATE_CANCEL = "app_update_cancel";
        String APP_UPDATE_INSTALL = "app_update_install";
        String APP_UPDATE_TOAST_SHOW = "app_update_toast_show";
        String APP_UPDATE_CLICK = "app_update_click";

        String DISPLAY_SETTINGS = "display_settings";
        String NOTIFY_FRIEND = "notify_friend";

        String MESSAGE_BUBBLE_SHOW = "message_bubble_show";
        String MESSAGE_CLICK = "message_click";
        String MUSIC_DETAIL = "music_detail";
        String MUSIC_GUIDANCE_TOAST_SHOW = "music_guidance_toast_show";
        String SHOOT_FROM_PUSH = "shoot_from_push";

        /**
         * Holds "default_search_keyword", which is unrelated as a string to SEARCH_DEFAULT
         * ("search_default") further down. SEARCH_RELATED_WORD on the next lines likewise becomes
         * the plural, reordered "related_search_keywords".
         */
        String SEARCH_DEFAULT_KEYWORD = "default_search_keyword";
        String HOT_SEARCH_KEYWORD = "hot_search_keyword";
        String SEARCH_RELATED_WORD = "related_search_keywords";
        String SEARCH_CORRECTION = "search_correction";
        String SEARCH_POI = "search_poi";
        String SEARCH_POI_RESULT = "search_poi_result";
        String SEARCH_RATING_SHOW = "search_rating_show";
        String SEARCH_RATING_RESULT = "search_rating_result";

        // live
        String LIVESDK_LIVE_WINDOW_DURATION = "livesdk_live_window_duration";
        String LIVESDK_PUSH_CLICK_LOOKUP_ANCHOR = "livesdk_push_click_lookup_anchor";
        String DUAL_CARD_CLICK = "dual_card_click";
        /**
         * The PENDANT_ prefix of the identifier does not appear in the value. This constant and
         * its CLICK twin produce "feed_live_entrance_show" and "feed_live_entrance_click".
         */
        String PENDANT_FEED_LIVE_ENTRANCE_SHOW = "feed_live_entrance_show";
        String PENDANT_FEED_LIVE_ENTRANCE_CLICK = "feed_live_entrance_click";
        String COMMENT_DURATION = "comment_duration";
        String LIVE_TAKE_ALERT_SHOW = "live_take_alert_show";
        String LIVE_STREAM_LOAD_DURATION = "livesdk_live_stream_load_duration";
        String LIVESDK_LIVE_FEED_STAY_TIME = "livesdk_live_feed_stay_time";

        // prop
        String PROP_SELECT = "prop_select";
        String CONFIRM_PROP_SETTING = "confirm_prop_setting";
        String REMOVE_PROP = "remove_prop";
        String EXTEND_MUSIC = "extend_music";
        String CLICK_PROP_MAKER_ENTRANCE = "click_prop_maker_entrance";

        String PLAY_TIME = "play_time";
        /**
         * Holds "cancel", the same string as NO_WIFI_CANCEL further down. Code that compares
         * values cannot tell a plain cancel from the no-wifi one.
         */
        String CANCEL = "cancel";
        String VIDEO_DECODER_BLOCK = "video_decoder_block";

        String SHOW_TIME = "show_time";
        String CLICK_COMMENT_BUTTON = "click_comment_button";

        String SHARE_PROFILE = "share_profile";
        String REPLACE_PROFILE_VIDEO = "replace_profile_video";
        String REPLACE_PROFILE_PHOTO = "replace_profile_photo";
        /**
         * The value is plural ("add_profile_friends") while the identifier is singular. A lookup
         * built from the identifier's wording would miss it.
         */
        String ADD_PROFILE_FRIEND = "add_profile_friends";
        String ADD_PROFILE_INTRODUCTION = "add_profile_introduction";
        /**
         * Holds the same string as M_ENTER_TAG_DETAIL above. Either constant may be used, with
         * identical effect on anything that compares values.
         */
        String ENTER_TAG_DETAIL = "enter_tag_detail";
        String REPLY = "reply";
        /**
         * Holds "like", identical to AD_LIKE in the alphabetical block. LIKE_CANCEL below likewise
         * equals AD_LIKE_CANCEL, so ad and non-ad likes share both strings.
         */
        String LIKE = "like";
        String REPLACE_PROFILE_COVER = "replace_profile_cover";
        String REPLACE_PROFILE_COVER_FINISH = "replace_profile_cover_finish";
        String OPEN_COMPILATION_SHARE_BOARD = "open_compilation_share_board";
        String UNFOLD_COMPILATION_DESCRIPTION = "unfold_compilation_description";
        String SHOW_COMPILATION_ENTRANCE = "show_compilation_entrance";
        String SHARE_COMPILATION = "share_compilation";
        String FAVOURITE_COMPILATION = "favourite_compilation";
        String CANCEL_FAVOURITE_COMPILATION = "cancel_favourite_compilation";
        String ENTER_COMPILATION_DETAIL = "enter_compilation_detail";
        String COMPILATION_FIRST_VIDEO_PLAY = "compilation_first_video_play";
        String ENTER_SEARCH_COMPILATION_PAGE = "enter_search_compilation_page";
        String CLICK_EDIT_IMAGE = "click_edit_image";
        String CLICK_IMAGE_CHOOSE = "click_image_choose";
        /**
         * The value ends in "_succeed", not "_success", while the failure twin below ends in
         * "_failed". Match the success case on "upload_image_choose_succeed".
         */
        String UPLOAD_IMAGE_CHOOSE_SUCCESS = "upload_image_choose_succeed";
        String UPLOAD_IMAGE_CHOOSE_FAILED = "upload_image_choose_failed";
        String ENTER_REQUEST_VERIFICATION = "enter_request_verification";
        String ENTER_PROFILE_MAIL = "enter_profile_mail";
        //功能使用
        String ENTER_MUSIC_DETAIL = "enter_music_detail";
        String ENTER_MY_ORDER = "enter_my_order";
        String LOCATION_NOTIFY = "location_notify";
        String LOCATION_PERMISSION = "location_permission";
        String SYSTEM_LOCATION_PERMISSION_RESULT = "system_location_permission_result";
        String LOCATION_SETTING = "location_setting";
        String BACK_TO_SHOOT = "back_to_shoot";
        /**
         * SHARE_MUSIC produces "share_single_song". No value here contains "share_music", so a
         * search for that text finds nothing.
         */
        String SHARE_MUSIC = "share_single_song";
        String WALLET_CLICK = "wallet_click";

        String SELECT_MUSIC = "select_music";
        String CHOOSE_CHALLENGE = "choose_challenge";
        String EDIT_MUSIC = "edit_music";
        String CHOOSE_COVER = "choose_cover";

        // share
        String SHARE_PERSON = "share_person";
        String SHARE_LIVE = "share_live";

        String STAY_TIME = "stay_time";
        String LIKE_CANCEL = "like_cancel";
        String AUTHOR_ID = "author_id";
        String GROUP_ID = "group_id";
        String COMMENT = "comment";
        String IMPRESSION = "impression";
        String REFRESH_REC_USER = "refresh_rec_user";
        String DELETE_COMMENT = "delete_comment";
        /**
         * CANCEL_SHOOT ("cancel_shoot") is joined further down by CANCEL_SHOOT_CONFIRM and
         * CANCEL_SHOOT_FAIL. All three start with "cancel_shoot", so a prefix test on it matches
         * the whole set.
         */
        String CANCEL_SHOOT = "cancel_shoot";

        String AR_PROP_SPIN = "ar_prop_spin"; //转动
        String AR_PROP_REAR = "ar_prop_rear"; //前后摄像头
        String AR_PROP_SCALE = "ar_prop_scale"; //缩放手势
        String AR_PROP_SUCCESS = "ar_prop_success";
        String AR_PROP_SHOW = "ar_prop_show";
        String AR_PROP_CONTROL_GUID = "ar_prop_control_guid";

        String AR_PROP_CLICK = "ar_prop_click";
        String AR_PROP_DRAG = "ar_prop_drag"; //移动
        /**
         * The value is "ar_prop_control_alert". A text search that follows the identifier's
         * spelling will not find where this string appears. Its sibling AR_PROP_CONTROL_GUID keeps
         * "guid" in its value.
         */
        String AR_PROP_COMTROL_ALERT = "ar_prop_control_alert";

        //发布metrics相关埋点
        String UPLOAD = "upload";

        String CLICK_LANGUAGE = "click_language";

        String LOGIN_FAILURE_BAN = "login_failure_ban";

        String CANCEL_SHOOT_CONFIRM = "cancel_shoot_confirm";
        String CANCEL_SHOOT_FAIL = "cancel_shoot_fail";

        String SHOW_UPLOAD_PHOTO_ENTRANCE = "show_upload_photo_entrance";

        String OPEN_URL = "open_url";
        String CLICK_FRIEND_LIST = "click_friends_list";

        String ENTER_FILTER_COMMENT = "enter_filter_comment";

        // bodydance
        String BODY_DANCE_RECOGNIZER = "dance_recognizer";
        /**
         * Most body-dance values drop the area word: "show_score", "guide_show", "enter_publish",
         * "change_song" and "shoot". Only "dance_recognizer", "dance_recognizer_success",
         * "enter_bodydance", "show_bodydance" and "quit_dance" name it, so a filter on "dance"
         * misses five of the group.
         */
        String BODY_DANCE_SHOW_SCORE = "show_score";
        String BODY_DANCE_ENTER = "enter_bodydance";
        /**
         * Holds "shoot", the same string as SHOOT near the top. A body-dance shot and any other
         * shot are therefore the same value.
         */
        String BODY_DANCE_SHOOT = "shoot";
        String SHOW_BODYDANCE = "show_bodydance";
        String BODY_DANCE_QUIT = "quit_dance";
        String BODY_DANCE_CHANGE_SONG = "change_song";
        String BODY_DANCE_RECOGNIZER_SUCCESS = "dance_recognizer_success";
        String BODY_DANCE_GUIDE_SHOW = "guide_show";
        String BODY_DANCE_ENTER_PUBLISH = "enter_publish";
        String ARTIST_CARD_SHOW = "artist_card_show";
        String ENTER_ARTIST_CARD_DETAIL = "enter_artist_card_detail";


        String SLIDE_VIDEO_LIST = "slide_video_list";
        String FILTER_SLIDE = "filter_slide";

        String CLICK_BACK_FRESH = "click_back_fresh";
        String CLICK_CATEGORY = "click_category";
        String SHOW_HISTORY = "show_history";
        String DELETE_POI = "delete_poi";
        String HISTORY_CLEAR = "history_clear";
        String GO_DETAIL = "go_detail";
        String BLACK_LIST = "black_list";

        String CLICK_MODE = "click_mode";
        String NO_WIFI = "no_wifi";
        /**
         * NO_WIFI_CONFIRM is the bare "confirm", and NO_WIFI_CANCEL equals CANCEL above. Neither
         * value mentions wifi, so only the NO_WIFI string itself carries that word.
         */
        String NO_WIFI_CONFIRM = "confirm";
        String NO_WIFI_CANCEL = "cancel";
        String CLICK_POST_NOTIFICATION = "click_post_notification";

        String SMARTISAN_DATA_TRANSMISSION = "smartisan_data_transmission";

        String SHOW_MUSIC = "show_music";
        String CHANGE_MUSIC = "change_music";
        String PRETTIFY_CLICK = "prettify_click";
        String CLICK_LABEL = "click_label";
        String SHOW_LABEL = "show_label";
        String DISTANCE_SCREENING_FINISH = "distance_screening_finish";
        /**
         * The value is the full "click_distance_screening", longer than the identifier's last
         * word. DISTANCE_SCREENING_FINISH on the line above shares the "distance_screening" stem.
         */
        String CLICK_DISTANCE_SCREE = "click_distance_screening";
        String CLICK_SEARCH_FILTER = "click_search_filter";
        String CLICK_POI_LEADERBOARD_FILTER = "click_poi_leaderboard_filter";
        String CLICK_FILTERED_POI_SORTING = "click_filtered_poi_sorting";
        String EXPAND_POI_LEADERBOARD_FILTER = "expand_poi_leaderboard_filter";
        String CHOOSE_SEARCH_FILTER = "choose_search_filter";
        String CHOOSE_POI = "choose_poi";
        String CHOOSE_PLAYLIST_VIDEO = "choose_playlist_video";
        String BLOCK_VIDEOS = "block_videos";
        String TEEN_MODE_ALERT = "teen_mode_alert";
        String TEEN_MODE_ALERT_CLICK = "teen_mode_alert_click";
        /**
         * The value is "teen_mode_alert_cancel", which matches the stem of TEEN_MODE_ALERT and
         * TEEN_MODE_ALERT_CLICK. A prefix test on "teen_mode_alert" therefore catches all three.
         */
        String TEEN_MODE_ALSER_CANCEL = "teen_mode_alert_cancel";
        String TEEN_MODE_STATUS = "teen_mode_status";

        String LIVE_MERGE_SHOW = "live_merge_show";

        String AUTO_TRANSLATE = "auto_translate";
        String SEE_ORIGINAL_SHOW = "see_original_show";
        String CLICK_SEE_ORIGINAL = "click_see_original";
        String SEE_TRANSLATION_SHOW = "see_translation_show";
        String CLICK_SEE_TRANSLATION = "click_see_translation";
        String CHANGE_LANGUAGE = "change_language";

        /**
         * The VISION_SEARCH_ values do not share one prefix. Two use "visual_search_", one ends
         * "visual_search_exit", two begin "vs_", and the rest are plain words such as
         * "recommend_dot_show", "figure_item_select", "crop" and "manual_select". Only the
         * identifiers group them.
         */
        String VISION_SEARCH_RESULT_SHOW = "visual_search_result_show";
        String VISION_SEARCH_RESULT_CLICK = "visual_search_result_click";
        String VISION_SEARCH_RECOMMEND_DOT_SHOW = "recommend_dot_show";
        String VISION_SEARCH_RECOMMEND_DOT_CLICK = "recommend_dot_click";
        String VISION_SEARCH_TAB_ITEM_SHOW = "figure_item_show";
        String VISION_SEARCH_FIGURE_ITEM_SELECT = "figure_item_select";
        String VISION_SEARCH_CROP = "crop";
        String VISION_SEARCH_MANUAL_SELECT = "manual_select";
        String VISION_SEARCH_CLICK_EXIT = "click_visual_search_exit";
        String VISION_SEARCH_REQUEST_TIME = "vs_request_time";
        String VISION_SEARCH_MODEL_TIME = "vs_model_time";
        String PUBLISH_NUM_CHECK = "publish_num_check";
        // kid platform
        String ENTER_PARENTAL_PLATFORM = "enter_kid_platform";
        String PARENTAL_PLATFORM_STATUS = "kid_platform_status";

        // Cài đặt chế độ hẹn giờ
        String SWITCH_TIME_LOCK = "switch_time_lock";
        String TIME_LOCK_STATUS = "time_lock_status";
        String CLOSE_TEEN_PROTECTION = "close_teen_protection";
        String OPEN_TEEN_PROTECTION = "open_teen_protection";
        String OPEN_TEEN_PROTECTION_FINISH = "open_teen_protection_finish";
        String ENTER_DETAIL = "enter_detail";
        String REALTIME_CLICK = "realtime_click";

        String SHARE_TOKEN = "share_token";
        String TOKEN_REQUEST = "token_request";
        String TOKEN_RESPONSE = "token_response";
        String SYNC_VIDEO = "sync_video";
        /**
         * The value is "click_self_ad_entrance", which adds "entrance" and drops the EVENT_ prefix
         * of the identifier.
         */
        String EVENT_CLICK_SELF_AD = "click_self_ad_entrance";
        String ENTER_MP_SEARCH_PAGE = "enter_mp_search_page";
        String ENTER_POI_LEADERBOARD = "enter_poi_leaderboard";
        String EXPAND_LIKE_LIST = "expand_like_list";
        String ENTER_VIDEO_LIKE_LIST = "enter_video_like_list";
        String CLICK_GO_TO_ATTACH = "click_go_to_attach";

        String SHARE_POI_PAGE = "share_poi_page";

        String LEADERBOARD_BAR_SHOW = "leaderboard_bar_show";
        String LEADERBOARD_CELL_SHOW = "leaderboard_cell_show";
        String CLICK_VIDEO_TOP = "click_video_top";

        String SUPER_ENTRANCE_ICON_SHOW = "super_entrance_icon_show";
        String SUPER_ENTRANCE_ICON_CLICK = "super_entrance_icon_click";
        String VOLUMN_EDIT = "volumn_edit";

        String SHOW_ADSETTING_ENTRANCE = "show_adsetting_entrance";
        String CLICK_ADSETTING_ENTRANCE = "click_adsetting_entrance";
        String ADD_CHALLENGE = "add_challenge";

        String LOCATION_PERMISSION_RESULT = "location_permission_result";
        String LOCATION_PERMISSION_SHOW = "location_permission_show";
        String MINI_GET_MORE = "mini_get_more";
        String MINI_SECTION_SHOW = "mini_section_show";
        String MINI_CARD_SHOW = "mini_card_show";
        String MINI_CARD_CLICK = "mini_card_click";
        String MINI_G_CITY_SHOW = "mini_g_city_show";
        String MINI_G_CITY_CLICK = "mini_g_city_click";

        /**
         * The PRO_ identifiers drop their prefix in the values: "back", "change_screen",
         * "click_welcome_continue" and "click_choose_done". PRO_CLICK_CHOOSE_DOWN therefore
         * produces "click_choose_done".
         */
        String PRO_BACK = "back";
        String PRO_CHANGE_SCREEN = "change_screen";
        String PRO_CLICK_WELCOME_CONTINUE = "click_welcome_continue";
        String PRO_CLICK_CHOOSE_DOWN = "click_choose_done";
        /**
         * Declared without a space before the literal; this makes no difference to the compiled
         * constant.
         */
        String CLICK_OPEN_SCREEN_AD ="click_open_screen_ad";
        String OPEN_SCREEN_AD = "open_screen_ad";

        String LOGIN_ONBOARDING_SHOW = "login_onboarding_show";
        String LOGIN_ONBOARDING_CLICK_EMAIL = "login_onboarding_click_email";
        String LOGIN_ONBOARDING_CLICK_PHONE = "login_onboarding_click_phone";
        String LOGIN_ONBOARDING_SKIP = "login_onboarding_skip";
        String LOGIN_ONBOARDING_SKIP_ACCEPT = "login_onboarding_skip_accept";

        /**
         * The value is "click_tag_link". Its neighbours SHOW_LINK and CLICK_LINK share the "link"
         * ending, but a bare "click_link" does not equal this one.
         */
        String CLICK_TAG_LICK = "click_tag_link";
        String SHOW_LINK = "show_link";
        String CLICK_LINK = "click_link";

        String ENTER_PROFILE_BIO = "enter_profile_bio";
        String ENTER_PRODUCT_DETAIL = "enter_product_detail";
        String PRODUCT_ENTRANCE_CLICK = "product_entrance_click";


        /**
         * The social-account names spell out success and failure as separate constants, and
         * unbinding has only a success name. Nothing here records a result; each is just a
         * distinct string.
         */
        String CLICK_SOCIAL_ACCOUNT = "click_social_account";
        String CLICK_SOCIAL_ACCOUNT_BIND = "click_social_account_bind";
        String SOCIAL_ACCOUNT_BIND_FAILURE = "social_account_bind_failure";
        String SOCIAL_ACCOUNT_BIND_SUCCESS = "social_account_bind_success";
        String SOCIAL_ACCOUNT_UNBIND_SUCCESS = "social_account_unbind_success";

        String SEARCH_ENTER_FEEDBACK = "search_enter_feedback";

        String COVER_IMAGE_INIT = "cover_image_init";
        String COVER_CHOOSE_EDIT = "cover_choose_edit";

        String ENTER_DATA_FREE_PLAN = "enter_data_free_plan";
        String FINISH_FILL_IN_INFO = "finish_fill_in_info";
        String SKIP_FILL_IN_INFO = "skip_fill_in_info";
        String ENTER_HOMEPAGE_SUB_CHANNEL = "enter_homepage_sub_channel";

        String NOTIFICATIONS_SHOW = "notifications_show";
        String NOTIFICATIONS_CLICK = "notifications_click";
        String NOTICE_MANAGE_CLICK = "notice_manage_click";
        String ICON_SHOW = "icon_show";

        String HOMEPAGE_FOLLOW = "homepage_follow";
        String HOMEPAGE_HOT = "homepage_hot";
        String HOMEPAGE_AD = "homepage_ad";

        String SYSTEM_UPLOAD = "system_upload";
        String ENTER_ACTIVITY_PAGE = "enter_activity_page";
        String CHANGE_PERSONALIZATION_STATUS = "change_personalization_status";
        String SHOW_PERSONALIZATION_STATUS = "show_personalization_status";
        String CLICK_PERSONALIZATION_AD_DIALOG = "click_personalization_ad_dialog";
        String SHOW_PERSONALIZATION_AD_DIALOG = "show_personalization_ad_dialog";

        /**
         * REPORT ("report"), REPORT_USER ("report_user") and CLICK_REPORT ("click_report") are
         * three unrelated literals. Renaming one does not alter the others.
         */
        String REPORT_USER = "report_user";
        String TRACK_URL = "track_url";

        String COUNT_DOWN = "count_down";
        String DOWNLOAD_TIME = "download_time";
        String DOWNLOAD_START = "download_start";
        String BAN_CLICK_REFUND = "ban_click_refund";
        String BAN_CLICK_APPEAL = "ban_click_appeal";
        String BAN_CLICK_CANCEL = "ban_click_cancel";
        String POP_APPEAL = "pop_appeal";
        String POP_APPEAL_FAILED = "pop_appeal_failed";
        String POP_APPEAL_RESTORED = "pop_appeal_restored";
        String POP_APPEAL_EXPIRED = "pop_appeal_expired";
        String CLICK_APPEAL = "click_appeal";
        String CANCEL_APPEAL = "cancel_appeal";

        String LIVE_PHOTO_MANAGE = "live_photo_manage";

        String LIFE_SERVICE_ORDER = "life_service_order";
        String SHARE_STICKER = "share_sticker";

        /**
         * Holds "like_comment", the same string as LIKE_CLIKE_COMMEOMMENT in the alphabetical
         * block. The two identifiers are interchangeable by value.
         */
        String LIKE_COMMENT = "like_comment";
        String REPLY_COMMENT = "reply_comment";
        String POST_REPLY_COMMENT = "post_reply_comment";

        String GIF_GENERATE = "gif_generate";
        String GIF_QUIT_EDITING = "gif_quit_editing";

        String REDPOCKET_ENTRANCE_SHOW = "redpocket_entrance_show";
        String REDPOCKET_ENTRANCE_CLICK = "redpocket_entrance_click";
        String REDPOCKET_ACTIVITY_CLICK = "redpocket_activity_click";
        String REDPOCKET_SHOW = "redpocket_show";
        String REDPOCKET_CLICK = "redpocket_click";
        String REDPOCKET_RECEIVE = "redpocket_receive";

        /**
         * REDPOCKET_ENTRANCE_SHOW_SERVER extends the value of REDPOCKET_ENTRANCE_SHOW with
         * "_server". A startsWith("redpocket_entrance_show") check would match both, while equals
         * keeps them apart.
         */
        String REDPOCKET_ENTRANCE_SHOW_SERVER = "redpocket_entrance_show_server";
        String CLIENT_IMPR_DUP = "client_impr_dup";

        String ENTER_MV_DETAIL = "enter_mv_detail";

        String MUSIC_LOADING = "music_loading";

        String SPLICE_SCREENSHOT = "splice_screenshot";

        String RECOMMEND_MUSIC = "recommend_music";
        String HOMEPAGE_HOT_SLIDE_DOWN = "homepage_hot_slide_down";
        String HOMEPAGE_HOT_SLIDE_UP = "homepage_hot_slide_up";
        String TOUTIAO_MESSAGE_SHOW = "toutiao_message_show";
        String TOUTIAO_MESSAGE_CLICK = "toutiao_message_click";

        String XMAS_CLICK_MORE_SHOW = "xmas_click_more_show";
        String XMAS_CLICK_MORE_CLICK = "xmas_click_more_click";

        String XMAS_SPECIAL_PANEL_SHOW = "xmas_special_panel_show";
        String XMAS_SPECIAL_PANEL_CLICK = "xmas_special_panel_click";

        String XMAS_PLUGIN_SHOW = "xmas_plugin_show";
        String XMAS_PLUGIN_CLICK = "xmas_plugin_click";

        String XMAS_PHOTO_ACTIVITY_CLICK = "xmas_photo_activity_click";

        // 聲音相關
        String COLLECTION_MUSIC_CANCEL  = "collection_music_cancel";
        String COLLECTION_MUSIC = "collection_music";
        String UPLOAD_MUSIC = "upload_music";
        String FEED_ENTER = "feed_enter";
        String FEED_SHOW = "feed_show";
        String MUSIC_PLAY_TIME = "music_play_time";
        /**
         * AD_BUTTON_SHOW is the bare "button_show", with no ad wording. Nothing in the value ties
         * it to ads.
         */
        String AD_BUTTON_SHOW = "button_show";
        String MUSIC_SHOW = "music_show";
        String EDIT_REMARKS  = "edit_remarks";

        String ENTER_STORE_PAGE = "enter_store_page";
        String MUSIC_UPLOAD_DONE = "music_upload_done";
        String MUSIC_ADD = "music_add";
        String MUSIC_EDIT = "music_edit";

        String LIKE_POI_ANSWER = "like_poi_answer";
        String CANCEL_LIKE_POI_ANSWER = "cancel_like_poi_answer";

        String APP_AWAKE_FROM_FANS_POWER = "app_awake_from_fans_power";

        String FANS_POWER_SHOW = "fans_power_show";
        String FANS_SHOW_FROM_FANS_POWER = "fans_show_from_fans_power";
        String FANS_CLICK_FROM_FANS_POWER = "fans_click_from_fans_power";

        String SHOW_REVIEW_BAN = "show_review_ban";
        String FANS_PLUS = "fans_plus";
        String LAUNCH_APP = "launch_app";

        String DRAW = "draw";
        String CANCEL_DRAW = "cancel_draw";
        String REACT_MODE = "react_mode";
        String PRESS_BACK = "press_back";
        String HAND_IN = "hand_in";
        String CLICK_DRAFT = "click_draft";
        /**
         * OPEN_MICRO_APP_LIST produces "click_mp_entrance", which shares the "mp" wording of
         * ENTER_MP_SEARCH_PAGE and MP_SEARCH rather than the identifier's words.
         */
        String OPEN_MICRO_APP_LIST = "click_mp_entrance";

        String UNLOGIN_FOLLOW = "unlogin_follow";
        String UNLOGIN_LIKE = "unlogin_like";
        String FOLLOW_NOTICE_SHOW = "follow_notice_show";
        String FOLLOW_NOTICE_DIS = "follow_notice_dis";
        String REC_CARD = "rec_card";
        String FOLLOW_DEFAULT_COUNT = "follow_default_count";
        String FOLLOW_MANUAL_COUNT = "follow_manual_count";
        String FOLLOW_SKIP = "follow_skip";
        String FOLLOW_FINISH = "follow_finish";
        String HOMEPAGE = "homepage";
        String SEARCH_DEFAULT = "search_default";
        String DETAIL = "detail";
        String PROJECT_CHECK_MORE = "project_check_more";
        String ADD_TAG = "add_tag";
        String REAL_NAME_CHECK = "real_name_check";
        String DOU_ORDER_MANAGE = "dou_order_manage"; // dou+ quản lý đơn hàng
        String POI_QUESTION_SHOW = "poi_question_show";
        String POI_QUESTION_SECTION_SHOW = "poi_question_section_show";
        String POI_ANSWER_SHOW = "poi_answer_show";
        String POI_RATE_SHOW = "poi_rate_show";
        String POI_RATE_SUBMIT = "poi_rate_submit";
        String POI_RATE_SHOOT_SHOW = "poi_rate_shoot_show";
        String POI_CLICK = "poi_click";
        String SHOOT_MODE = "shoot_mode";
        String REACT_CHOICE_SHOW = "react_choice_show";
        String REACT_FAIL = "react_fail";
        String SHARE_HIGHLIGHT = "share_highlight";
        String CLICK_CHALLENGE = "click_challenge";

        /**
         * From here to the end, identifiers run in alphabetical order by character code. That is
         * why ADDICT_ALERT precedes ADD_EFFECT ('D' sorts before '_') and ADD_POI precedes
         * AD_BREAK. The values do not always sort the same way, because several differ from their
         * identifiers.
         */
        String ACCOUNT_AUTO_SWITCH = "account_auto_switch";
        String ACCOUNT_CLICK = "account_click";
        String ACCOUNT_VERIFICATION_SHOW = "account_verification_show";
        String ADDICT_ALERT = "addict_alert";
        String ADD_EFFECT = "add_effect";
        String ADD_FILTER = "add_filter";
        String ADD_POI = "add_poi";
        /**
         * Most AD_ values drop "ad": "break", "click_button", "like", "like_cancel", "over",
         * "play" and "replay". Only AD_CLICK, AD_PLAY_TIME and AD_SHOW keep the "ad_" prefix, so a
         * filter on "ad_" finds three of the ten.
         */
        String AD_BREAK = "break";
        String AD_CLICK = "ad_click";
        String AD_CLICK_BUTTON = "click_button";
        String AD_LIKE = "like";
        String AD_LIKE_CANCEL = "like_cancel";
        String AD_OVER = "over";
        String AD_PLAY = "play";
        String AD_PLAY_TIME = "ad_play_time";
        String AD_REPLAY = "replay";
        String AD_SHOW = "ad_show";
        String AT_FRIEND = "at_friend";
        String BACK_TO_EDIT = "back_to_edit";
        String BANNER_CLICK = "banner_click";
        String BYTE_FREE = "byte_free";
        String CAMERA_CLICK_BUTTON = "camera_click_button";
        String CAMERA_DOUBLE_TAP = "camera_double_tap";
        String CELL_CLICK = "cell_click";
        String CELL_ENTER = "cell_enter";
        String CELL_SLIDE = "cell_slide";
        String CHALLENGE_ADD = "challenge_add";
        String CHALLENGE_CLICK = "challenge_click";
        String CHALLENGE_CREATE = "challenge_create";
        String CHALLENGE_TRANSFORM_BUTTON_CLICK = "challenge_transform_button_click";
        String CHALLENGE_TRANSFORM_BUTTON_SHOW = "challenge_transform_button_show";
        String CHANGE_BEAT = "change_beat";
        String CHAT_GUIDE = "chat_guide";
        String CHOOSE_LANGUAGE_POPUP = "choose_language_popup";
        String CHOOSE_LIVE = "choose_live";
        String CHOOSE_PUNISH_POP = "choose_punish_pop";
        String CLICK_ADD_FRIENDS = "click_add_friends";
        /**
         * The identifier says click, but the value is "enter_find_friends_list", which differs by
         * one letter s from ENTER_FIND_FRIEND_LIST. These are two distinct events.
         */
        String CLICK_ADD_FRIENDS_LIST = "enter_find_friends_list";
        String CLICK_ADD_PRODUCT_BAR = "click_add_product_bar";
        String CLICK_BLOCK = "click_block";
        String CLICK_BLOCK_VIDEOS = "click_block_videos";
        String CLICK_CATEGORIZED_CITY_POI = "click_categorized_city_poi";
        String CLICK_CHALLENGE_VIDEO_CARD = "click_challenge_video_card";
        String CLICK_COMMENT = "click_comment";
        String CLICK_CONTENT_LANGUAGE_POPUP = "click_content_language_popup";
        String CLICK_COUPON_TOAST = "click_coupon_toast";
        String CLICK_DELETE = "click_delete";
        String CLICK_DOU_BUBBLE = "click_dou_bubble";
        String CLICK_DOU_PLUS = "click_dou_plus";
        /**
         * The value is "click_dou_plus_highlight", without the identifier's SHARE.
         * DOU_PLUS_SHARE_HIGHLIGHT below becomes "show_dou_plus_highlight" in the same way.
         */
        String CLICK_DOU_PLUS_SHARE_HIGHLIGHT = "click_dou_plus_highlight";
        String CLICK_ECOMMERCE_SEARCH_SORT = "click_ecommerce_search_sort";
        String CLICK_EGG_AD = "click_egg_ad";
        String CLICK_EMOJI = "click_emoji";
        String CLICK_FANS_COUNT = "click_fans_count";
        String CLICK_FAVOURITE_HINT = "click_favourite_hint";
        String CLICK_FEEDBACK_ENTRANCE = "click_feedback_entrance";
        String CLICK_FOLLOW_COUNT = "click_follow_count";
        String CLICK_LIKE = "click_like";
        String CLICK_LIKE_COUNT = "click_like_count";
        String CLICK_LISTEN_COMPLETE_ENTRANCE = "click_listen_complete_entrance";
        String CLICK_MORE_ACTION = "click_more_action";
        String CLICK_MORE_RECOMMEND_POI = "click_more_recommend_poi";
        String CLICK_MUSICIAN_PROFILE = "click_musician_profile";
        String CLICK_PROP = "click_prop";
        String CLICK_RANKICON = "click_rankicon";
        String CLICK_REACT = "click_react";
        String CLICK_REACT_DUET_CONTROL = "click_react_duet_control";
        String CLICK_RECEIVE_COUPON_OUT = "click_receive_coupon_out";
        String CLICK_REPORT = "click_report";
        String CLICK_REVIEW_NOTPASS = "click_review_notpass";
        String CLICK_REVIEW_PASS = "click_review_pass";
        String CLICK_RINGTONE_SERVICE = "click_ringtone_service";
        String CLICK_SEND_FEEDBACK = "click_send_feedback";
        String CLICK_SHARE_PERSON = "click_share_person";
        String CLICK_SOURCE = "click_source";
        String CLIENT_PERF_STAT = "client_perf_stat";
        /**
         * The value "commentandat" has no underscores, unlike COMMENT_AT's "comment_at". Neither
         * string contains the other as a separate word.
         */
        String COMMENT_AND_AT = "commentandat";
        String COMMENT_AT = "comment_at";
        String CONNECT_ACCOUNT_CLICK = "connect_account_click";
        String COUPON_NOTICE = "coupon_notice";
        String DATA_SAVER_OFF = "data_saver_off";
        String DATA_SAVER_ON = "data_saver_on";
        String DELETE_CHALLENGE = "delete_challenge";
        String DISFOLLOW = "disfollow";
        String DISLIKE = "dislike";
        String DOU_PLUS_SHARE_HIGHLIGHT = "show_dou_plus_highlight";
        String DRAG_TIME = "drag_time";
        /**
         * The value is "emoji_shortcut_click", which is longer than the identifier's SHORT.
         */
        String EMOJI_SHORT_CLICK = "emoji_shortcut_click";
        String EMOJI_TO_KEYBOARD = "emoji_to_keyboard";
        /**
         * The value is "enter_poi_video_leaderboard". ENTER_POI_LEADERBOARD above is
         * "enter_poi_leaderboard", a different string without the word video.
         */
        String ENRER_POI_VIDEO_LEADERBOARD = "enter_poi_video_leaderboard";
        String ENTERPRISE_SERVICE_CENTER = "enterprise_service_center";
        String ENTER_DATA_SAVER = "enter_data_saver";
        String ENTER_DOU_PLUS_HOT = "enter_dou_plus_hot";
        String ENTER_FROM = "enter_from";
        String ENTER_HOMEPAGE_CHANNEL = "enter_homepage_channel";
        String ENTER_HOMEPAGE_FRESH = "enter_homepage_fresh";
        String ENTER_PROFILE_NAME = "enter_profile_name";
        String ENTER_PROFILE_WEBSITE = "enter_profile_website";
        String ENTER_SHOPPING_ASSISTANT_PAGE = "enter_shopping_assistant_page";
        String EXTEND_CHALLENGE = "extend_challenge";
        String FANS_POWER_CLICK = "fans_power_click";
        /**
         * "FAQ" is the only value here with capital letters. String.equals is case-sensitive, so
         * "faq" does not match it.
         */
        String FAQ = "FAQ";
        String FASTER = "faster";
        String FASTEST = "fastest";
        String FIRST_LOGIN_PAGE = "first_login_page";
        String HINT_CLICK = "hint_click";
        String HOMEPAGE_SUB_CHANNEL = "homepage_sub_channel";
        String INVITE_FRIENDS = "invite_friends";
        String LAUNCH_LOG = "launch_log";
        String LIGHT = "light";
        /**
         * Holds "like_comment", the same value as LIKE_COMMENT. Only one of the two can label a
         * case in a single switch.
         */
        String LIKE_CLIKE_COMMEOMMENT = "like_comment";
        String LIVESDK_LIVE_WINDOW_SHOW = "livesdk_live_window_show";
        String LIVE_CLICK = "live_click";
        String LOGIN_SUBMIT = "login_submit";
        String MATCHED_SOUNDS_CLICK = "matched_sounds_click";
        String MATCHED_SOUNDS_SHOW = "matched_sounds_show";
        String MP_SEARCH = "mp_search";
        String NAME = "name";
        String NORMAL = "normal";
        String NOTIFICATION_SETTING = "notification_setting";
        String NOTIFICATION_SETTING_ALERT_CLICK = "notification_setting_alert_click";
        String NOTIFICATION_SETTING_ALERT_CLOSE = "notification_setting_alert_close";
        String NOTIFICATION_SETTING_ALERT_SHOW = "notification_setting_alert_show";
        String NOTIFICATION_SWITCH = "notification_switch";
        String OTHERS_HOMEPAGE_TRIANGLE_BUTTON = "others_homepage_triangle_button";
        String PAGE_REFRESH = "page_refresh";
        String PAGE_REFRESH_RESPONSE = "page_refresh_response";
        String PAGE_REFRESH_TOAST = "page_refresh_toast";
        String PAGE_SLIDE_GUIDE_SHOW = "page_slide_guide_show";
        String PHONE_NUMBER = "phone_number";
        String PLAYLIST_MASK = "playlist_mask";
        String PRETTIFY_OFF = "prettify_off";
        String PRETTIFY_ON = "prettify_on";
        String PROP = "prop";
        String PUBLISH = "publish";
        String QUIT_PLAYLIST = "quit_playlist";
        String REDPOCKET_STICKER_SHOW = "redpocket_sticker_show";
        String RESET_LOCATION = "reset_location";
        String ROCKET = "rocket";
        String ROCKET_CLICK = "rocket_click";
        String ROCKET_SHOW = "rocket_show";
        String SAVE_AS_GIF = "save_as_gif";
        String SCOPE_CLICK = "scope_click";
        String SCOPE_CONTROL = "scope_control";
        String SEARCH_POI_TAB_CHANGE = "search_poi_tab_change";
        String SECRET_NOTIFY_AUTH = "secret_notify_auth";
        String SECRET_NOTIFY_SHOW = "secret_notify_show";
        String SERVICE_AND_ORDER = "service_and_order";
        String SHARE_BODYDANCE = "share_bodydance";
        String SHARE_CHALLENGE = "share_challenge";
        String SHARE_POI_RANKLIST = "share_poi_ranklist";
        String SHARE_SCREENSHOT = "share_screenshot";
        String SHARE_SCREENSHOT_CANCEL = "share_screenshot_cancel";
        String SHARE_VIDEO_SUCCESS = "share_video_success";
        String SHARE_VIDEO_TO_CHAT = "share_video_to_chat";
        String SHOW_CHALLENGE = "show_challenge";
        String SHOW_COUPON_BUBBLE = "show_coupon_bubble";
        String SHOW_COUPON_TOAST = "show_coupon_toast";
        String SHOW_DOU_BUBBLE = "show_dou_bubble";
        String SHOW_DOU_PLUS = "show_dou_plus";
        String SHOW_EGG_AD = "show_egg_ad";
        String SHOW_EGG_AD_FAIL = "show_egg_ad_fail";
        String SHOW_LANGUAGE_POPUP = "show_language_popup";
        String SHOW_PUNISH_POP = "show_punish_pop";
        String SHOW_PUNISH_TOAST = "show_punish_toast";
        String SHOW_RANKICON = "show_rankicon";
        String SHOW_RINGTONE_SERVICE = "show_ringtone_service";
        String SIGN_IN = "sign_in";
        String SIGN_IN_PROBLEM = "sign_in_problem";
        String SIGN_IN_SUCCESS = "sign_in_success";
        /**
         * SLICE_DOWN and SLICE_UP hold "slide_down" and "slide_up", the same wording as SLIDE_LEFT
         * and SLIDE_RIGHT below. They differ from HOMEPAGE_HOT_SLIDE_DOWN, which carries a longer
         * prefix.
         */
        String SLICE_DOWN = "slide_down";
        String SLICE_UP = "slide_up";
        String SLIDE_GUIDE = "slide_guide";
        String SLIDE_LEFT = "slide_left";
        String SLIDE_RIGHT = "slide_right";
        String SLOWER = "slower";
        String SLOWEST = "slowest";
        String SOCIAL_PROFILE_CHECK = "social_profile_check";
        String SONG_COVER = "song_cover";
        String START_WATCHING_BUTTON_SHOW = "start_watching_button_show";
        String SYNC_PERMISSION = "sync_permission";
        String TAG_DETAIL_CLICK_ICON = "tag_detail_click_icon";
        String TAG_DETAIL_SLIDE_DOWN = "tag_detail_slide_down";
        String TAG_DETAIL_SLIDE_UP = "tag_detail_slide_up";
        String TEST_INTERNET_SPEED = "test_internet_speed";
        String TEST_INVITATION_POPUP = "test_invitation_popup";
        String TOPLIST = "toplist";
        String TRENDING_SHOW = "trending_show";
        String TRENDING_WORDS_CLICK = "trending_words_click";
        String TRENDING_WORDS_SHOW = "trending_words_show";
        String TUTORIAL_POPUP = "tutorial_popup";
        String UPDATE_FROM = "update_from";
        String UPLOAD_HASHTAG_ICON = "upload_hashtag_icon";
        String VIDEO_AT = "video_at";
        String VIDEO_BLOCK = "video_block";
        /**
         * VIDEO_PLAY_FINISH ("video_play_finish") and VIDEO_PLAY_END ("video_play_end") near the
         * top are separate strings. VV_FAILED and VIDEO_PLAY_FAILED are likewise two distinct
         * failure values.
         */
        String VIDEO_PLAY_FINISH = "video_play_finish";
        String VIDEO_PLAY_QUALITY = "video_play_quality";
        String VIDEO_SPEED_MONITOR = "video_speed_monitor";
        String VV_FAILED = "vv_failed";
        String WEIBO_BIND = "weibo_bind";
        String WEIBO_BIND_SUCCESS = "weibo_bind_success";
        String WEIBO_LINK = "weibo_link";
        String WEIBO_UNBIND = "weibo_unbind";
        /**
         * The last constant of Event. WELCOMESCREEN_SHOW and EXIT_WELCOMESCREEN share only the
         * word welcomescreen, in different positions, so neither value is a prefix of the other.
         */
        String WELCOMESCREEN_SHOW = "welcomescreen_show";

    }
}
