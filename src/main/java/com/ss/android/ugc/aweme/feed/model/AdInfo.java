/*
 * Models the ad section of a feed item as Gson reads it, with nested types for the label, the
 * comment area and five tracking-list objects. Many outer fields share JSON keys with AdDetail,
 * but ids and effective_play_time are int here and the tracking lists use nested classes that
 * declare no fields. Values are reached through accessors on the outer class, though creativeId,
 * adId, effectivePlayTime and every tracking list but playover have a setter and no getter in this
 * class. Every nested type is static and Serializable, so nested instances do not block Java
 * serialization of an AdInfo.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * No constructor is declared, so instances start from the implicit no-argument one with every
 * field at its Java default.
 */
public final class AdInfo implements Serializable {
    /**
     * All outer fields are private, unlike AdDetail's package-private ones, so access goes through
     * the accessors or reflection.
     */
    @SerializedName("source")
    private String source;

    @SerializedName("ad_tag_position")
    private int adTagPosition;

    @SerializedName("label")
    private AdLabel label;

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("animation_type")
    private int animationType;

    @SerializedName("is_preview")
    private boolean isPreview;

    @SerializedName("open_url")
    private String openUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("button_text")
    private String buttonText;

    @SerializedName("web_title")
    private String webTitle;

    @SerializedName("web_url")
    private String webUrl;

    @SerializedName("allow_dsp_autojump")
    private boolean allowDspAutojump;

    /**
     * Typed with a field-less nested class, so Gson keeps none of the keys inside this JSON
     * object.
     */
    @SerializedName("track_url_list")
    private TrackUrlList trackUrlList;

    @SerializedName("show_avatar_link_icon")
    private boolean showAvatarLinkIcon;

    @SerializedName("log_extra")
    private String logExtra;

    /**
     * Declared int, unlike AdDetail's Long: a JSON id outside int range makes Gson's parse fail,
     * and a missing key leaves 0.
     */
    @SerializedName("creative_id")
    private int creativeId;

    /**
     * Same int typing as creativeId, with the same range and missing-key behavior.
     */
    @SerializedName("ad_id")
    private int adId;

    @SerializedName("comment_area")
    private CommentArea commentArea;

    @SerializedName("is_real_author")
    private boolean isRealAuthor;

    @SerializedName("learn_more_bg_color")
    private String learnMoreBgColor;

    @SerializedName("show_button_color_seconds")
    private int showButtonColorSeconds;

    @SerializedName("ad_source_type")
    private int adSourceType;

    @SerializedName("show_button_seconds")
    private int showButtonSeconds;

    @SerializedName("play_track_url_list")
    private PlayTrackUrlList playTrackUrlList;

    /**
     * Raw int with no derived flag here; AdDetail's useEffectivePlayAction reads the same key as
     * true only for 1.
     */
    @SerializedName("extra_effective_play_action")
    private int extraEffectivePlayAction;

    @SerializedName("effective_play_track_url_list")
    private EffectivePlayTrackUrlList effectivePlayTrackUrlList;

    /**
     * Plain int with no fallback, so a missing key reads as 0; AdDetail's getter turns null or 0
     * into 3 instead.
     */
    @SerializedName("effective_play_time")
    private int effectivePlayTime;

    @SerializedName("playover_track_url_list")
    private PlayoverTrackUrlList playoverTrackUrlList;

    @SerializedName("click_track_url_list")
    private ClickTrackUrlList clickTrackUrlList;


    @SerializedName("enable_web_report")
    private boolean enableWebReport;

    /**
     * Values are typed Object, so Gson uses its default mapping: nested objects become maps,
     * arrays become lists and JSON numbers become Double, e.g. 5 arrives as 5.0.
     */
    @SerializedName("card_infos")
    private Map<String, Object> cardInfos;

    /**
     * Ad label shared with AdDetail; text, color and colorText are strings and type is an int that
     * stays 0 when absent.
     */
    public static final class AdLabel implements Serializable {

        @SerializedName("text")
        private String text;
        @SerializedName("type")
        private int type;
        @SerializedName("color")
        private String color;
        @SerializedName("color_text")
        private String colorText;

        /**
         * Gson calls this no-argument constructor to create the instance before filling fields.
         */
        public AdLabel() {
        }

        public final String getText() {
            return this.text;
        }

        public final void setText(String string) {
            this.text = string;
        }

        public final int getType() {
            return this.type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final String getColor() {
            return this.color;
        }

        public final void setColor(String string) {
            this.color = string;
        }

        public final String getColorText() {
            return this.colorText;
        }

        public final void setColorText(String string) {
            this.colorText = string;
        }
    }

    /**
     * Comment-area data shared with AdDetail; every value is a String except useNativeIcon, an
     * int, and avatarIcon, a nested object.
     */
    public static final class CommentArea implements Serializable {

        /**
         * Sets the same field getShowButtonNumber reads; being a String, it also receives a
         * numeric JSON value as its text, e.g. 12 becomes "12".
         */
        public final void setShowButtonNumber(String s) {
            showButtonNumber = s;
        }

        /**
         * Declares no fields, so an avatar_icon object yields an empty instance and its contents
         * are dropped.
         */
        public static final class AvatarIcon implements Serializable {

        }

        @SerializedName("title")
        private String title;
        @SerializedName("comment_info")
        private String commentInfo;
        /**
         * Raw int returned unchanged by getUseNativeIcon; no flag mapping is applied here.
         */
        @SerializedName("use_native_icon")
        private int useNativeIcon;
        @SerializedName("avatar_icon")
        private AvatarIcon avatarIcon;
        @SerializedName("comment_nickname")
        private String commentNickname;
        @SerializedName("show_button_number")
        private String showButtonNumber;
        @SerializedName("button_text")
        private String buttonText;
        @SerializedName("comment_time")
        private String commentTime;
        @SerializedName("source")
        private String source;

        /**
         * Explicit no-argument constructor used by Gson and callers; all fields start null or 0.
         */
        public CommentArea() {
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final AvatarIcon getAvatarIcon() {
            return this.avatarIcon;
        }

        public final void setAvatarIcon(AvatarIcon avatarIcon) {
            this.avatarIcon = avatarIcon;
        }

        public final String getCommentInfo() {
            return this.commentInfo;
        }

        public final void setCommentInfo(String commentInfo) {
            this.commentInfo = commentInfo;
        }

        public final String getCommentTime() {
            return this.commentTime;
        }

        public final void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public final String getCommentNickname() {
            return this.commentNickname;
        }

        public final void setCommentNickname(String commentNickname) {
            this.commentNickname = commentNickname;
        }

        public final String getShowButtonNumber() {
            return this.showButtonNumber;
        }

        public final int getUseNativeIcon() {
            return this.useNativeIcon;
        }

        public final void setUseNativeIcon(int useNativeIcon) {
            this.useNativeIcon = useNativeIcon;
        }

        public final String getButtonText() {
            return this.buttonText;
        }

        public final void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public final String getSource() {
            return this.source;
        }

        public final void setSource(String source) {
            this.source = source;
        }
    }

    /**
     * Like the four list types after it, this declares no fields, so the matching field is null
     * when its key is absent and an empty instance when the key holds an object.
     */
    public static final class PlayTrackUrlList implements Serializable {

    }

    public static final class TrackUrlList implements Serializable {

    }


    public static final class PlayoverTrackUrlList implements Serializable {

    }

    public static final class EffectivePlayTrackUrlList implements Serializable {

    }

    public static final class ClickTrackUrlList implements Serializable {

    }

    public final int getAdSourceType() {
        return adSourceType;
    }

    public final void setAdSourceType(int adSourceType) {
        this.adSourceType = adSourceType;
    }

    public final int getAdTagPosition() {
        return this.adTagPosition;
    }

    public final void setAdTagPosition(int adTagPosition) {
        this.adTagPosition = adTagPosition;
    }

    public final int getAnimationType() {
        return this.animationType;
    }

    public final void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Returns the nested object itself, so edits to it show in this AdInfo.
     */
    public final CommentArea getCommentArea() {
        return this.commentArea;
    }

    public final void setCommentArea(CommentArea commentArea) {
        this.commentArea = commentArea;
    }

    /**
     * Takes an int, so a Long id from AdDetail must be narrowed by the caller before it fits.
     */
    public final void setCreativeId(int creativeId) {
        this.creativeId = creativeId;
    }

    public final int getExtraEffectivePlayAction() {
        return this.extraEffectivePlayAction;
    }

    public final void setExtraEffectivePlayAction(int extraEffectivePlayAction) {
        this.extraEffectivePlayAction = extraEffectivePlayAction;
    }

    public final AdLabel getLabel() {
        return this.label;
    }

    public final void setLabel(AdLabel label) {
        this.label = label;
    }

    public final String getLearnMoreBgColor() {
        return this.learnMoreBgColor;
    }

    public final void setLearnMoreBgColor(String learnMoreBgColor) {
        this.learnMoreBgColor = learnMoreBgColor;
    }

    public final String getLogExtra() {
        return this.logExtra;
    }

    public final void setLogExtra(String logExtra) {
        this.logExtra = logExtra;
    }

    public final String getOpenUrl() {
        return this.openUrl;
    }

    public final void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    /**
     * The only tracking list with a getter here; the others have setters alone.
     */
    public final PlayoverTrackUrlList getPlayoverTrackUrlList() {
        return this.playoverTrackUrlList;
    }

    public final void setPlayoverTrackUrlList(PlayoverTrackUrlList playoverTrackUrlList) {
        this.playoverTrackUrlList = playoverTrackUrlList;
    }

    public final int getShowButtonColorSeconds() {
        return this.showButtonColorSeconds;
    }

    public final void setShowButtonColorSeconds(int showButtonColorSeconds) {
        this.showButtonColorSeconds = showButtonColorSeconds;
    }

    public final int getShowButtonSeconds() {
        return this.showButtonSeconds;
    }

    public final void setShowButtonSeconds(int showButtonSeconds) {
        this.showButtonSeconds = showButtonSeconds;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getWebTitle() {
        return this.webTitle;
    }

    public final void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public final String getWebUrl() {
        return this.webUrl;
    }

    public final void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public final boolean isAllowDspAutojump() {
        return this.allowDspAutojump;
    }

    public final void setAllowDspAutojump(boolean allowDspAutojump) {
        this.allowDspAutojump = allowDspAutojump;
    }

    public final boolean isEnableWebReport() {
        return this.enableWebReport;
    }

    public final void setEnableWebReport(boolean enableWebReport) {
        this.enableWebReport = enableWebReport;
    }

    /**
     * Reads the isPreview field, which Gson fills from is_preview; paired with setIsPreview.
     */
    public final boolean isIsPreview() {
        return this.isPreview;
    }

    public final void setIsPreview(boolean preview) {
        this.isPreview = preview;
    }

    /**
     * Reads isRealAuthor from is_real_author; paired with setIsRealAuthor.
     */
    public final boolean isIsRealAuthor() {
        return this.isRealAuthor;
    }

    public final void setIsRealAuthor(boolean realAuthor) {
        this.isRealAuthor = realAuthor;
    }

    public final boolean isShowAvatarLinkIcon() {
        return this.showAvatarLinkIcon;
    }

    public final void setShowAvatarLinkIcon(boolean showAvatarLinkIcon) {
        this.showAvatarLinkIcon = showAvatarLinkIcon;
    }

    /**
     * Stores the value unchanged; unlike AdDetail, nothing here maps 0 to 3.
     */
    public final void setEffectivePlayTime(int effectivePlayTime) {
        this.effectivePlayTime = effectivePlayTime;
    }

    /**
     * Returns the stored map itself, so changes through it affect this AdInfo; null when
     * card_infos was absent.
     */
    public final Map<String, Object> getCardInfos() {
        return cardInfos;
    }

    /**
     * Keeps the given map reference rather than a copy.
     */
    public final void setCardInfos(Map<String, Object> map) {
        this.cardInfos = map;
    }

    public final void setClickTrackUrlList(ClickTrackUrlList clickTrackUrlList) {
        this.clickTrackUrlList = clickTrackUrlList;
    }

    public final void setEffectivePlayTrackUrlList(EffectivePlayTrackUrlList effectivePlayTrackUrlList) {
        this.effectivePlayTrackUrlList = effectivePlayTrackUrlList;
    }

    public final void setPlayTrackUrlList(PlayTrackUrlList playTrackUrlList) {
        this.playTrackUrlList = playTrackUrlList;
    }

    public final void setAdId(int adId) {
        this.adId = adId;
    }

    public final void setTrackUrlList(TrackUrlList trackUrlList) {
        this.trackUrlList = trackUrlList;
    }


}
