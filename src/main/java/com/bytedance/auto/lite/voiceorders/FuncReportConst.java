/*
 * Names the keys and values of a report with three fields: KEY_TYPE, KEY_ACTION and KEY_TARGET
 * give the key names, and the PARAM_TYPE_, PARAM_ACTION_ and PARAM_TARGET_ groups give the values
 * each key can take. Each action value starts with the value of its type group (media_, ugc_ or
 * extra_), and no action value here starts with close_page.
 */
package com.bytedance.auto.lite.voiceorders;

public class FuncReportConst {
    public static final String KEY_TYPE = "type";
    public static final String KEY_ACTION = "action";
    public static final String KEY_TARGET = "target";

    public static final String PARAM_TYPE_MEDIA = "media";
    public static final String PARAM_TYPE_UGC = "ugc";
    public static final String PARAM_TYPE_CLOSE_PAGE = "close_page";
    public static final String PARAM_TYPE_EXTRA = "extra";

    public static final String PARAM_ACTION_MEDIA_PREV = "media_prev";
    public static final String PARAM_ACTION_MEDIA_NEXT = "media_next";
    public static final String PARAM_ACTION_MEDIA_PLAY = "media_play";
    public static final String PARAM_ACTION_MEDIA_PAUSE = "media_pause";

    public static final String PARAM_ACTION_UGC_LIKE = "ugc_like";
    public static final String PARAM_ACTION_UGC_UNLIKE = "ugc_unlike";
    public static final String PARAM_ACTION_UGC_STAR = "ugc_star";
    public static final String PARAM_ACTION_UGC_UNSTAR = "ugc_unstar";
    /**
     * These two names lack UGC_, yet their values carry the ugc_ prefix like the rest of the
     * group.
     */
    public static final String PARAM_ACTION_SUBSCRIBE = "ugc_subscribe";
    public static final String PARAM_ACTION_UNSUBSCRIBE = "ugc_unsubscribe";
    public static final String PARAM_ACTION_UGC_FOLLOW = "ugc_follow";
    public static final String PARAM_ACTION_UGC_UNFOLLOW = "ugc_unfollow";
    public static final String PARAM_ACTION_UGC_UNINTERESTING = "ugc_uninteresting";
    public static final String PARAM_ACTION_UGC_SHOW_COMMENT = "ugc_show_comment";
    public static final String PARAM_ACTION_UGC_HIDE_COMMENT = "ugc_hide_comment";

    public static final String PARAM_ACTION_EXTRA_SHOW_AUDIO_LIST = "extra_show_audio_list";
    public static final String PARAM_ACTION_EXTRA_HIDE_AUDIO_LIST = "extra_hide_audio_list";

    /**
     * Target values are plain content names with no prefix.
     */
    public static final String PARAM_TARGET_VIDEO = "video";
    public static final String PARAM_TARGET_AUDIO = "audio";
    public static final String PARAM_TARGET_DOUYIN = "douyin";
}
