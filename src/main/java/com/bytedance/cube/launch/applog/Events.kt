/*
 * Holds the event name strings passed as the event key when reporting analytics.
 */
package com.bytedance.cube.launch.applog

object Events {
    /**
     * The constant names do not always match their values. For example, EVENT_CLICK_SEARCH is
     * "trending_words_click" and EVENT_SHOW_WORDS is "trending_words_show".
     */
    const val EVENT_APP_START = "app_start"
    const val EVENT_APP_STAY = "app_stay"
    const val EVENT_ENTER_PAGE = "enter_page"
    const val EVENT_CLIENT_SHOW = "client_show"
    const val EVENT_VIDEO_PLAY = "video_play"
    const val EVENT_VIDEO_PLAY_AUTO = "video_play_auto"
    const val EVENT_VIDEO_OVER = "video_over"
    const val EVENT_VIDEO_OVER_AUTO = "video_over_auto"
    const val EVENT_POPUP = "popup"
    const val EVENT_ENTER_SEARCH = "enter_search"
    const val EVENT_CLICK_SEARCH = "trending_words_click"
    const val EVENT_SHOW_WORDS = "trending_words_show"
    const val EVENT_STAY_CATEGORY = "stay_category"
    const val EVENT_STAY_PAGE = "stay_page"
    /**
     * These capture and effect events all have values that start with yj_, which their constant
     * names do not show.
     */
    const val EVENT_CAPTURE_PUBLISH_ENTER = "yj_post_show"
    const val EVENT_CAPTURE_PUBLISH_SUCCESS = "yj_post_success"
    const val EVENT_CAPTURE_EFFECT = "yj_effect"
    const val EVENT_CAPTURE_EFFECT_SELECT = "yj_effect_select"
    const val EVENT_EFFECT_EDIT_SHOW = "yj_edit_show"
    const val EVENT_ALBUM_SELECT = "yj_album_select"
    const val EVENT_CAPTURE_REC = "yj_rec"
    const val EVENT_APP_ACTION = "app_action"
    const val EVENT_PLAY_LIST_MENU = "play_list_menu"
    const val EVENT_USER_SETTING = "user_settings"
    const val EVENT_ACCOUNT_LOGIN = "login"
    const val EVENT_ACCOUNT_BIND = "account_bind"
    const val EVENT_ACCOUNT_BIND_QRCODE = "account_qrcode_show"

    /**
     * The EVENT2_ constants cover user actions such as favorite, like, follow and their reverses,
     * plus paging and media type switching.
     */
    const val EVENT2_FAVORITE = "favorite"
    const val EVENT2_LIKE = "like"
    const val EVENT2_DISLIKE = "dislike"
    const val EVENT2_FOLLOW = "follow"
    const val EVENT2_UNFOLLOW = "unfollow"
    const val EVENT2_UNFAVORITE = "unfavorite"
    const val EVENT2_UNLIKE = "unlike"
    const val EVENT2_REDIRECT_DOUYIN = "redirect_douyin"
    const val EVENT2_PAGE_LOADMORE = "page_loadmore"
    const val EVENT2_MEDIA_TYPE_SWITCH = "media_type_switch"
}
