/*
 * String constants used by the voice command code: one gesture name, broadcast Intent action
 * strings, and semantic intent names. Every ACTION_ value except ACTION_SEARCH begins with the
 * APPLICATION_ID from BuildConfig followed by ".action.". The intent names are either bare words
 * such as PLAY and NEXT, or an OPEN_ or CLOSE_ verb joined to a target written in Chinese. All
 * members are public static final String compile-time constants, so Java copies their values into
 * each class that reads them, and a changed value reaches only the classes that are recompiled.
 */
package com.bytedance.auto.lite.voiceorders;

/**
 * 功能服务：函数常量定义
 */
public class FuncConst {

    /**
     * A bare name, not a broadcast action; the broadcast for quitting capture is the separate
     * ACTION_CAPTURE_QUIT below.
     */
    public static final String GESTURE_QUIT_CAPTURE = "QUIT_CAPTURE";

    /**
     * 广播 Action
     */
    public static final String ACTION_AUDIO_CLOSE = "com.bytedance.byteautoservice.action.audio_close";
    public static final String ACTION_VIDEO_CLOSE = "com.bytedance.byteautoservice.action.video_close";
    public static final String ACTION_LIVE_CLOSE = "com.bytedance.byteautoservice.action.live_close";
    public static final String ACTION_MOTOR_CLOSE = "com.bytedance.byteautoservice.action.motor_close";
    /**
     * Close, image, delayed image, video and quit make up the capture group of actions; their
     * intent counterparts are the TAKE_PHOTO, TAKE_PHOTO_DELAY, TAKE_VIDEO and CANCEL_ names
     * further down.
     */
    public static final String ACTION_CAPTURE_CLOSE = "com.bytedance.byteautoservice.action.capture_close";
    public static final String ACTION_CAPTURE_IMAGE = "com.bytedance.byteautoservice.action.capture_image";
    public static final String ACTION_CAPTURE_IMAGE_DELAY = "com.bytedance.byteautoservice.action.capture_image_delay";
    public static final String ACTION_CAPTURE_VIDEO = "com.bytedance.byteautoservice.action.capture_video";
    public static final String ACTION_CAPTURE_QUIT = "com.bytedance.byteautoservice.action.capture_quit";
    public static final String ACTION_DOUYIN_HOT_CLOSE = "com.bytedance.byteautoservice.action.douyin_hot_close";
    public static final String ACTION_LOCAL_NEWS_CLOSE = "com.bytedance.byteautoservice.action.local_news_close";
    public static final String ACTION_ALBUM_CLOSE = "com.bytedance.byteautoservice.action.album_close";
    /**
     * Action suffixes do not always follow the constant names: like is digup and unlike is
     * undigup, so search for the full string rather than the name when tracing a receiver.
     */
    public static final String ACTION_UGC_LIKE = "com.bytedance.byteautoservice.action.digup";
    public static final String ACTION_UGC_UNLIKE = "com.bytedance.byteautoservice.action.undigup";
    public static final String ACTION_UGC_SUBSCRIBE = "com.bytedance.byteautoservice.action.subscribe";
    public static final String ACTION_UGC_UNSUBSCRIBE = "com.bytedance.byteautoservice.action.unsubscribe";
    public static final String ACTION_UGC_UNINTERESTING = "com.bytedance.byteautoservice.action.uninteresting";
    public static final String ACTION_UGC_FOLLOW = "com.bytedance.byteautoservice.action.follow";
    public static final String ACTION_UGC_UNFOLLOW = "com.bytedance.byteautoservice.action.unfollow";
    public static final String ACTION_UGC_STAR = "com.bytedance.byteautoservice.action.star";
    public static final String ACTION_UGC_UNSTAR = "com.bytedance.byteautoservice.action.unstar";
    public static final String ACTION_UGC_COMMENT_OPEN = "com.bytedance.byteautoservice.action.comment_open";
    public static final String ACTION_UGC_COMMENT_CLOSE = "com.bytedance.byteautoservice.action.comment_close";
    /**
     * The playlist pair ends in playlist_close and playlist_open, not in audio_play_list.
     */
    public static final String ACTION_AUDIO_PLAY_LIST_CLOSE = "com.bytedance.byteautoservice.action.playlist_close";
    public static final String ACTION_AUDIO_PLAY_LIST_OPEN = "com.bytedance.byteautoservice.action.playlist_open";
    public static final String ACTION_PLAYER_PREV = "com.bytedance.byteautoservice.action.prev";
    public static final String ACTION_PLAYER_NEXT = "com.bytedance.byteautoservice.action.next";
    public static final String ACTION_PLAYER_PAUSE = "com.bytedance.byteautoservice.action.pause";
    /**
     * Resume is sent as the .play action, matching the PLAY intent rather than a resume word.
     */
    public static final String ACTION_PLAYER_RESUME = "com.bytedance.byteautoservice.action.play";
    /**
     * Unlike the other ACTION_ values it has no package-style prefix and ends in an underscore.
     */
    public static final String ACTION_SEARCH = "SEARCH_";
    /*
     * 语义意图
     */
    public static final String SEMANTIC_OPEN_APP = "OPEN_火山车娱";
    /**
     * The Chinese target text after OPEN_ or CLOSE_ must match character for character, for
     * example 音频 or 相册, because these are compared as whole strings.
     */
    public static final String SEMANTIC_CLOSE = "CLOSE_火山车娱";
    public static final String SEMANTIC_OPEN_MAIN_SCREEN = "OPEN_HOMEPAGE";
    public static final String SEMANTIC_OPEN_AUDIO = "OPEN_音频";
    public static final String SEMANTIC_CLOSE_AUDIO = "CLOSE_音频";
    public static final String SEMANTIC_OPEN_DOUYIN = "OPEN_抖音";
    public static final String SEMANTIC_CLOSE_DOUYIN = "CLOSE_抖音";
    public static final String SEMANTIC_OPEN_XIGUA = "OPEN_西瓜视频";
    public static final String SEMANTIC_CLOSE_XIGUA = "CLOSE_西瓜视频";
    public static final String SEMANTIC_OPEN_LIVE = "OPEN_直播";
    /**
     * A second OPEN_ name for live content; both open names exist, but there is only one
     * CLOSE_LIVE.
     */
    public static final String SEMANTIC_OPEN_LIVE2 = "OPEN_抖音直播";
    public static final String SEMANTIC_CLOSE_LIVE = "CLOSE_直播";
    public static final String SEMANTIC_OPEN_MOTOR = "OPEN_懂车帝";
    public static final String SEMANTIC_CLOSE_MOTOR = "CLOSE_懂车帝";
    public static final String SEMANTIC_OPEN_DOUYIN_HOT = "OPEN_抖音热榜";
    public static final String SEMANTIC_CLOSE_DOUYIN_HOT = "CLOSE_抖音热榜";
    public static final String SEMANTIC_OPEN_LOCAL_NEWS = "OPEN_本地资讯";
    public static final String SEMANTIC_CLOSE_LOCAL_NEWS = "CLOSE_本地资讯";
    public static final String SEMANTIC_OPEN_ALBUM = "OPEN_相册";
    public static final String SEMANTIC_CLOSE_ALBUM = "CLOSE_相册";
    /**
     * The full-screen pair uses FULL_SCREEN and EXIT_FULL_SCREEN rather than the OPEN_/CLOSE_
     * pattern.
     */
    public static final String SEMANTIC_OPEN_IMMERSE = "FULL_SCREEN";
    public static final String SEMANTIC_CLOSE_IMMERSE = "EXIT_FULL_SCREEN";
    public static final String SEMANTIC_OPEN_CAMERA = "OPEN_CAMERA";
    /**
     * Constant names and values differ in this block: SEMANTIC_START_SHOOTING holds TAKE_VIDEO and
     * SEMANTIC_STOP_SHOOTING holds STOP_SHOOTING.
     */
    public static final String SEMANTIC_START_TAKE_PHOTO = "TAKE_PHOTO";
    public static final String SEMANTIC_START_TAKE_PHOTO_DELAY = "TAKE_PHOTO_DELAY";
    public static final String SEMANTIC_START_SHOOTING = "TAKE_VIDEO";
    public static final String SEMANTIC_STOP_SHOOTING = "STOP_SHOOTING";
    public static final String SEMANTIC_CANCEL_SHOOTING = "CANCEL_SHOOTING";
    /**
     * This value begins with the text of CANCEL_SHOOTING, so a startsWith check for
     * CANCEL_SHOOTING matches both values, while an equals check tells them apart.
     */
    public static final String SEMANTIC_CANCEL_SHOOTING_FORCE = "CANCEL_SHOOTING_FORCE";
    public static final String SEMANTIC_PUBLISH_VIDEO = "PUBLISH";
    public static final String SEMANTIC_OPEN_SHOOTING = "OPEN_智能拍摄";
    public static final String SEMANTIC_PLAY = "PLAY";
    public static final String SEMANTIC_PAUSE = "PAUSE";
    public static final String SEMANTIC_QUIT_LIVE = "QUIT_LIVE";
    public static final String SEMANTIC_NEXT = "NEXT";
    /**
     * The previous item is named PAST, not PREVIOUS.
     */
    public static final String SEMANTIC_PREVIOUS = "PAST";
    public static final String SEMANTIC_LIKE = "LIKE";
    /**
     * SEMANTIC_UNINTERESTING holds the same DISLIKE string, so string comparison cannot tell the
     * two apart, and a switch can use only one of them as a case label.
     */
    public static final String SEMANTIC_UNLIKE = "DISLIKE";
    public static final String SEMANTIC_FOLLOW = "FOLLOW";
    public static final String SEMANTIC_CANCEL_FOLLOW = "CANCEL_FOLLOW";
    public static final String SEMANTIC_COLLECT = "COLLECT";
    public static final String SEMANTIC_CLOSE_COMMENTS = "CLOSE_COMMENTS";
    public static final String SEMANTIC_OPEN_COMMENTS = "OPEN_COMMENTS";
    public static final String SEMANTIC_CANCEL_COLLECT = "CANCEL_COLLECT";
    /**
     * Subscribing is named BOOK, and unsubscribing is CANCEL_BOOK.
     */
    public static final String SEMANTIC_SUBSCRIBE = "BOOK";
    public static final String SEMANTIC_UNSUBSCRIBE = "CANCEL_BOOK";
    public static final String SEMANTIC_UNINTERESTING = "DISLIKE";
    public static final String SEMANTIC_OPEN_LIST = "OPEN_LIST";
    public static final String SEMANTIC_CLOSE_LIST = "CLOSE_LIST";
    /**
     * The _AUDIO variants are separate strings from FOLLOW and COLLECT, so an audio follow does
     * not equal a plain follow.
     */
    public static final String SEMANTIC_FOLLOW_AUDIO = "FOLLOW_AUDIO";
    public static final String SEMANTIC_COLLECT_AUDIO = "COLLECT_AUDIO";
    public static final String SEMANTIC_CANCEL_FOLLOW_AUDIO = "CANCEL_FOLLOW_AUDIO";
    public static final String SEMANTIC_CANCEL_COLLECT_AUDIO = "CANCEL_COLLECT_AUDIO";
    /**
     * The value starts with OPEN_, like the other open intents, even though the constant name does
     * not contain OPEN.
     */
    public static final String SEMANTIC_CATEGORY_LIST = "OPEN_CATEGORY_LIST";
}
