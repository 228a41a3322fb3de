/*
 * Builds audio playback analytics events and uploads them through ReportServer once an access
 * token is available. Callers record how the last audio was picked, with updateAudioReportInfo or
 * the cache setters, and reportAudioPlay(fromPage, groupId, logPb) turns that static state into a
 * play event. reportAudioOver(percent, duration) later completes that event. Info is a fluent
 * builder whose apply() keeps the last play event in sPendingOverInfo, so an over event reuses the
 * play event's fields with only percent, duration and event time replaced. All state is static and
 * shared by every caller of the class.
 */
package com.bytedance.auto.lite.report;

import android.text.TextUtils;

import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.network.util.ApiUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.audio.LogPb;
import com.bytedance.auto.lite.dataentity.base.BaseResponse;
import com.bytedance.auto.lite.network.request.NetObserver;
import com.bytedance.auto.lite.network.request.RequestManager;
import com.bytedance.auto.lite.report.api.ReportServer;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioReport {

    private static final String ACTION_OVER = "AUDIO_OVER";
    private static final String ACTION_PLAY = "AUDIO_PLAY";

    private static final String DEFAULT_AUDIO_CATEGORY = "audio_station";

    private static final String FROM_ENTER_DESC_ALBUM = "click_detail_switch";
    private static final String FROM_ENTER_DESC_CATEGORY = "click_category";
    private static final String FROM_ENTER_DESC_PLAYER = "click_play_list";
    private static final String PARENT_ENTER_FROM_CATEGORY = "click_category";
    private static final String PARENT_ENTER_FROM_HEADLINE = "click_headline";

    private static final String POSITION_TYPE_DESC_DETAIL = "detail";
    private static final String POSITION_TYPE_DESC_LIST = "list";

    private static final String TAG = AudioReport.class.getSimpleName();

    /**
     * Album entry context stored by cacheAlbumEnterInfo, normalized to empty strings rather than
     * null. It is sent as parent_enterfrom and parent_gid on play events.
     */
    private static String sAlbumParentEnterCategory = "";
    private static String sAlbumParentEnterGid = "";

    /**
     * Flags describing how the most recent audio was chosen. reportAudioPlay(String, String,
     * LogPb) reads them to derive enter_from, position and is_auto.
     */
    private static boolean sIsLastAudioPickedByPlayer;
    private static boolean sIsLastAudioPickedFromAlbum;
    private static boolean sIsLastAudioPickedFromDetail;
    private static boolean sIsLastAudioPlayedAutomatically;

    /**
     * Play event waiting for its matching over event. apply() sets it for a play and sends then
     * clears it for an over; while it is null, over events are dropped.
     */
    private static Info sPendingOverInfo;

    /**
     * The token request and the upload run on the Schedulers.io() scheduler. The disposable is dropped, so
     * the call cannot be cancelled from here. A non-zero response code is only logged and is never
     * retried.
     */
    private static void report(Info info, String action) {
        // The token is fetched first, and the lambda then builds the upload observable for that
        // token, so the upload starts only after a token is available.
        RequestManager.requestTokenWrapped(AndroidUtils.getAppContext(), accessToken -> {
            return AudioReport.report(accessToken, info, action);
        })
                .subscribeOn(Schedulers.io()).subscribe(new NetObserver<BaseResponse<List<String>>>() {
            @Override
            protected void onAddDisposable(Disposable disposable) {
            }

            @Override
            protected void onFailed(Throwable e) {
                LogUtils.e(TAG, action + " report failed: ", e);
            }

            @Override
            protected void onSuccess(BaseResponse<List<String>> response) {
                LogUtils.d(TAG, action + " report complete, msg: " + response.getMsg());
                if (response.getCode() != 0) {
                    LogUtils.e(TAG, action + " report failed, code: " + response.getCode() + ", msg: " + response.getMsg()
                            + ", ret_id: " + response.getRetId());
                }
            }
        });
    }

    /**
     * Adds the access token and the shared ApiUtils parameters to the query map, then picks the
     * endpoint by action. The Info itself is passed as the request body.
     */
    private static io.reactivex.Observable<BaseResponse<List<String>>> report(String accessToken, Info info, String action) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        ApiUtils.addLingZhiParams(params);
        LogUtils.d(TAG, "AudioReportInfo:\n" +
                "Action:\t" + action + '\n' +
                "Body:\t" + info + '\n' +
                "Params:\t" + params);
        // Any action other than AUDIO_PLAY, including an unknown string, is sent to the over
        // endpoint.
        switch (action) {
            case ACTION_PLAY:
                return ReportServer.getServer().videoPlay(params, info);
            case ACTION_OVER:
            default:
                return ReportServer.getServer().videoOver(params, info);
        }
    }

    /**
     * Sets all four selection flags at once, with the same effect as calling the four cache
     * setters.
     */
    public static void updateAudioReportInfo(boolean isAlbum, boolean isDetail, boolean isByPlayer, boolean isAuto) {
        sIsLastAudioPickedFromAlbum = isAlbum;
        sIsLastAudioPickedFromDetail = isDetail;
        sIsLastAudioPickedByPlayer = isByPlayer;
        sIsLastAudioPlayedAutomatically = isAuto;
    }

    /**
     * Returns a fresh, empty over builder; nothing is sent until apply() is called on it.
     */
    public static Info reportAudioOver() {
        return new Info(ACTION_OVER);
    }

    public static Info reportAudioPlay() {
        return new Info(ACTION_PLAY);
    }

    /**
     * groupId is parsed with Long.parseLong, so a null or non-numeric id throws
     * NumberFormatException before anything is sent. Example: album=true, player=false,
     * detail=false and auto=true give enter_from click_detail_switch, position list and is_auto 1.
     * is_background is 1 when the app is not in the foreground at this moment.
     */
    public static void reportAudioPlay(String fromPage, String groupId, LogPb logPb) {
        reportAudioPlay()
                .isAlbum(sIsLastAudioPickedFromAlbum)
                .enterFrom(getEnterFromDesc(sIsLastAudioPickedByPlayer, sIsLastAudioPickedFromAlbum))
                .columnId(fromPage)
                .groupId(Long.parseLong(groupId))
                .position(getPositionTypeDesc(sIsLastAudioPickedFromDetail))
                .isAuto(isAutoDesc(sIsLastAudioPlayedAutomatically))
                .isBackground(isBackgroundDesc())
                .logPb(logPb)
                .parentEnterFrom(getCachedAlbumParentEnterCategory())
                .parentGid(sAlbumParentEnterGid)
                .apply();
    }

    /**
     * A non-positive duration skips the report and leaves any pending play event in place, so a
     * later over call can still complete it.
     */
    public static void reportAudioOver(int percent, int duration) {
        if (duration <= 0) {
            return;
        }
        reportAudioOver()
                .percent(percent)
                .duration(duration)
                .apply();
    }

    public static boolean isLastAudioPickedByPlayer() {
        return sIsLastAudioPickedByPlayer;
    }

    public static boolean isLastAudioPickedFromAlbum() {
        return sIsLastAudioPickedFromAlbum;
    }

    public static boolean isLastAudioPickedFromDetail() {
        return sIsLastAudioPickedFromDetail;
    }

    public static boolean isLastAudioPlayedAutomatically() {
        return sIsLastAudioPlayedAutomatically;
    }

    public static void cacheLastAudioPickedByPlayer(boolean isLastAudioPickedByPlayer) {
        AudioReport.sIsLastAudioPickedByPlayer = isLastAudioPickedByPlayer;
    }

    public static void cacheLastAudioPickedFromAlbum(boolean isLastAudioPickedFromAlbum) {
        AudioReport.sIsLastAudioPickedFromAlbum = isLastAudioPickedFromAlbum;
    }

    public static void cacheLastAudioPickedFromDetail(boolean isLastAudioPickedFromDetail) {
        AudioReport.sIsLastAudioPickedFromDetail = isLastAudioPickedFromDetail;
    }

    public static void cacheLastAudioPlayedAutomatically(boolean isLastAudioPlayedAutomatically) {
        AudioReport.sIsLastAudioPlayedAutomatically = isLastAudioPlayedAutomatically;
    }

    /**
     * The player flag takes precedence over the album flag: (true, true) yields click_play_list,
     * (false, true) yields click_detail_switch and (false, false) yields click_category.
     */
    public static String getEnterFromDesc(boolean isByPlayer, boolean isAlbum) {
        if (isByPlayer) {
            return FROM_ENTER_DESC_PLAYER;
        } else {
            return isAlbum ? FROM_ENTER_DESC_ALBUM : FROM_ENTER_DESC_CATEGORY;
        }
    }

    /**
     * Returns click_headline only when category equals audio_station; any other value, including
     * null, yields click_category.
     */
    public static String isFromHeadline(String category) {
        return !TextUtils.equals(category, DEFAULT_AUDIO_CATEGORY) ? PARENT_ENTER_FROM_CATEGORY : PARENT_ENTER_FROM_HEADLINE;
    }

    public static int isAutoDesc(boolean isAuto) {
        return isAuto ? 1 : 0;
    }

    /**
     * Sent as 1 when the app is not in the foreground at the moment the event is built, otherwise
     * 0.
     */
    public static int isBackgroundDesc() {
        return !AndroidUtils.isAppForeground() ? 1 : 0;
    }

    public static String getPositionTypeDesc(boolean isDetail) {
        return isDetail ? POSITION_TYPE_DESC_DETAIL : POSITION_TYPE_DESC_LIST;
    }

    /**
     * Compares the class name with the album activity's fully qualified name, so it holds only for
     * that exact class and not for subclasses. A null class gives false.
     */
    public static boolean isFromAlbum(Class<?> activity) {
        return activity != null
                && TextUtils.equals(activity.getName(), "com.bytedance.auto.lite.audio.activity.AlbumActivity");
    }

    /**
     * Null arguments are stored as empty strings, so play events never carry null for
     * parent_enterfrom or parent_gid.
     */
    public static void cacheAlbumEnterInfo(String category, String gid) {
        AudioReport.sAlbumParentEnterCategory = category == null ? "" : category;
        AudioReport.sAlbumParentEnterGid = gid == null ? "" : gid;
    }

    public static String getCachedAlbumParentEnterCategory() {
        return AudioReport.sAlbumParentEnterCategory;
    }

    public static String getCachedAlbumParentEnterGid() {
        return AudioReport.sAlbumParentEnterGid;
    }

    /**
     * Integer percentage clamped to 1..100. Example: position 30000 with duration 60000 gives 50,
     * position 100 gives 0 which is raised to 1, and a non-positive duration also gives 1.
     * position * 100 wraps once position exceeds 21,474,836; a negative result is then raised to
     * 1.
     */
    public static int calcPercentage(int position, int duration) {
        int per = duration > 0 ? (position * 100 / duration) : 0;
        return Math.min(Math.max(per, 1), 100);
    }

    /**
     * Fluent event builder whose non-transient fields form the JSON under their SerializedName
     * keys; Gson skips the transient ones. isColumn defaults to 1, and apply() sets eventTime in
     * seconds since the epoch.
     */
    public static class Info {
        @com.google.gson.annotations.Expose
        @SerializedName("event_time")
        private int eventTime;

        @com.google.gson.annotations.Expose
        @SerializedName("column_id")
        private String columnId;

        @com.google.gson.annotations.Expose
        @SerializedName("group_id")
        private long groupId;

        @com.google.gson.annotations.Expose
        @SerializedName("position")
        private String position;

        @com.google.gson.annotations.Expose
        @SerializedName("duration")
        private int duration;

        @com.google.gson.annotations.Expose
        @SerializedName("percent")
        private int percent;

        @com.google.gson.annotations.Expose
        @SerializedName("is_column")
        private int isColumn = 1;

        @com.google.gson.annotations.Expose
        @SerializedName("enter_from")
        private String enterFrom;

        @com.google.gson.annotations.Expose
        @SerializedName("log_pb")
        private LogPb logPb;

        @com.google.gson.annotations.Expose
        @SerializedName("parent_enterfrom")
        private String parentEnterFrom;

        @com.google.gson.annotations.Expose
        @SerializedName("parent_gid")
        private String parentGid;

        /**
         * Fixed at construction to one of the two action constants, because the constructor is
         * private and only the two factory methods call it. That is why apply() can compare it by
         * reference.
         */
        private transient String action;

        private transient boolean isAlbum;

        private transient int isBackground;

        private transient int isAuto;

        private Info(String action) {
            this.action = action;
        }

        public Info columnId(String column) {
            this.columnId = column;
            return this;
        }

        public Info duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Info enterFrom(String enterFrom) {
            this.enterFrom = enterFrom;
            return this;
        }

        public Info groupId(long groupId) {
            this.groupId = groupId;
            return this;
        }

        public Info isAlbum(boolean album) {
            this.isAlbum = album;
            return this;
        }

        public Info isAuto(int auto) {
            this.isAuto = auto;
            return this;
        }

        public Info isBackground(int background) {
            this.isBackground = background;
            return this;
        }

        public Info isColumn(int column) {
            this.isColumn = column;
            return this;
        }

        public Info logPb(LogPb logPb) {
            this.logPb = logPb;
            return this;
        }

        public Info parentEnterFrom(String parentEnterFrom) {
            this.parentEnterFrom = parentEnterFrom;
            return this;
        }

        public Info parentGid(String gid) {
            this.parentGid = gid;
            return this;
        }

        public Info percent(int percent) {
            this.percent = percent;
            return this;
        }

        public Info position(String position) {
            this.position = position;
            return this;
        }

        /**
         * Gson output of the non-transient fields, used by the debug log in report(String, Info,
         * String) when it concatenates the Info.
         */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        /**
         * For a play, this builder becomes the pending event and is sent. For an over, only this
         * builder's percent and duration are copied onto the pending play event, which is then
         * sent under AUDIO_OVER and cleared. An over with no pending play is dropped, and a second
         * play before any over replaces the pending event. Example: play for group 42, then over
         * with percent 80 and duration 120, sends group 42 twice, the second time with percent 80
         * and duration 120.
         */
        public void apply() {
            if (action == ACTION_PLAY) {
                sPendingOverInfo = this;
            } else if (action == ACTION_OVER) {
                if (sPendingOverInfo == null) {
                    return;
                }
                sPendingOverInfo.percent = percent;
                sPendingOverInfo.duration = duration;
            }
            // The timestamp is refreshed on every send, so an over carries its own time rather
            // than the play's. The int cast holds epoch seconds.
            sPendingOverInfo.eventTime = (int) (System.currentTimeMillis() / 1000);
            AudioReport.report(sPendingOverInfo, action);
            // Cleared only after sending, so each play event is completed by at most one over
            // event.
            if (action == ACTION_OVER) {
                sPendingOverInfo = null;
            }
        }
    }
}
