/*
 * Holds one ad's data as Gson maps it from JSON, each field bound to a snake_case key by
 * @SerializedName, and exposes it through getters and setters. Boxed Long fields stay null when
 * their key is absent, while int and boolean fields fall back to 0 and false, so callers must
 * null-check the Long getters. Label and comment-area data reuse AdInfo's nested AdLabel and
 * CommentArea, but the tracking lists here are UrlModel objects rather than AdInfo's field-less
 * nested classes. A few accessors derive a value instead of returning a field: getCreativeIdStr,
 * getEffectivePlayTime, isHideIfExists, useEffectivePlayAction and the boolean setHideIfExists.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/**
 * No constructor is declared, so Gson and callers use the implicit no-argument one, which leaves
 * every field at its default until parsed or set.
 */
public final class AdDetail implements Serializable {

    /**
     * Fields without the private modifier, like this one, are package-private, so other classes in
     * this package can read and write them without the accessors.
     */
    @SerializedName("source")
    String source;

    @SerializedName("ad_tag_position")
    private int adTagPosition;

    /**
     * Typed with AdInfo's nested AdLabel, so both ad models share one label shape.
     */
    @SerializedName("label")
    private AdInfo.AdLabel label;

    @SerializedName("avatar_url")
    private String avatarUrl;

    @SerializedName("animation_type")
    private int animationType;

    @SerializedName("is_preview")
    boolean isPreview;

    @SerializedName("open_url")
    String openUrl;

    @SerializedName("title")
    String title;

    @SerializedName("type")
    String type;

    @SerializedName("button_text")
    String buttonText;

    @SerializedName("web_title")
    String webTitle;

    @SerializedName("web_url")
    String webUrl;

    @SerializedName("allow_dsp_autojump")
    private boolean allowDspAutojump;

    /**
     * Tracking lists here are UrlModel values, whereas AdInfo maps the same keys to nested classes
     * that declare no fields.
     */
    @SerializedName("track_url_list")
    UrlModel trackUrlList;

    @SerializedName("show_mask_times")
    private int showMaskTimes;

    @SerializedName("show_avatar_link_icon")
    private boolean showAvatarLinkIcon;

    @SerializedName("log_extra")
    String logExtra;

    /**
     * Long rather than int, so ids beyond int range still parse and null marks a missing key;
     * AdInfo stores the same key as an int.
     */
    @SerializedName("creative_id")
    Long creativeId;

    @SerializedName("ad_id")
    Long adId;

    /**
     * Also typed with AdInfo's nested CommentArea; a missing comment_area key leaves it null.
     */
    @SerializedName("comment_area")
    private AdInfo.CommentArea commentArea;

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
    UrlModel playTrackUrlList;

    /**
     * Read as a flag by useEffectivePlayAction, which is true only for exactly 1;
     * getExtraEffectivePlayAction returns the raw number.
     */
    @SerializedName("extra_effective_play_action")
    private int extraEffectivePlayAction;

    @SerializedName("effective_play_track_url_list")
    UrlModel effectivePlayTrackUrlList;

    /**
     * Null when the key is missing; getEffectivePlayTime treats null and 0 the same way.
     */
    @SerializedName("effective_play_time")
    Long effectivePlayTime;

    @SerializedName("playover_track_url_list")
    UrlModel playOverTrackUrlList;

    @SerializedName("click_track_url_list")
    UrlModel clickTrackUrlList;

    @SerializedName("enable_web_report")
    private boolean enableWebReport;

    @SerializedName("group_id")
    Long groupId;

    @SerializedName("app_name")
    String appName;

    /**
     * Boxed like the ids here, so an absent key shows up as null and can be told apart from a real
     * 0.
     */
    @SerializedName("expire_seconds")
    Long expireSeconds;

    @SerializedName("js_actlog_url")
    private String jsActLogUrl;

    @SerializedName("package")
    String packageName;

    @SerializedName("download_url")
    String downloadUrl;

    @SerializedName("description")
    String description;

    @SerializedName("display_type")
    Long displayType;

    @SerializedName("image_list")
    UrlModel imageList;

    /**
     * An int used as a flag: isHideIfExists is true only for exactly 1, while getHideIfExists
     * returns whatever number was stored.
     */
    @SerializedName("hide_if_exists")
    int hideIfExists;

    @SerializedName("video_transpose")
    Long videoTranspose;

    /**
     * Long getters like this one return null when the key was absent, so unboxing the result
     * without a check can throw NullPointerException.
     */
    public final Long getAdId() {
        return this.adId;
    }

    public final int getAdSourceType() {
        return this.adSourceType;
    }

    public final int getAdTagPosition() {
        return this.adTagPosition;
    }

    public final int getAnimationType() {
        return this.animationType;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final UrlModel getClickTrackUrlList() {
        return this.clickTrackUrlList;
    }

    public final AdInfo.CommentArea getCommentArea() {
        return this.commentArea;
    }

    /**
     * Returns the raw Long, possibly null; getCreativeIdStr is the null-free text form.
     */
    public final Long getCreativeId() {
        return this.creativeId;
    }

    /**
     * Gives the decimal text of creativeId, e.g. 7012345 becomes "7012345", and an empty string
     * when the id is null, so callers can log or concatenate it without a null check.
     */
    public final String getCreativeIdStr() {
        String idText;
        Long id = this.creativeId;
        if (id == null || (idText = id.toString()) == null) {
            return "";
        }
        return idText;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Long getDisplayType() {
        return this.displayType;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    // Falls back to 3 when no play time is set
    public final Long getEffectivePlayTime() {
        // A stored 0 counts as unset, so this never returns null or 0: null or 0 yields 3, while a
        // stored 15 is returned as 15.
        Long playTime = this.effectivePlayTime;
        if (playTime == null || playTime.longValue() == 0) {
            return 3L;
        }
        return this.effectivePlayTime;
    }

    public final UrlModel getEffectivePlayTrackUrlList() {
        return this.effectivePlayTrackUrlList;
    }

    public final Long getExpireSeconds() {
        return this.expireSeconds;
    }

    /**
     * Raw number behind useEffectivePlayAction.
     */
    public final int getExtraEffectivePlayAction() {
        return this.extraEffectivePlayAction;
    }

    public final Long getGroupId() {
        return this.groupId;
    }

    /**
     * Raw stored number; isHideIfExists gives the flag reading.
     */
    public final int getHideIfExists() {
        return this.hideIfExists;
    }

    public final UrlModel getImageList() {
        return this.imageList;
    }

    public final String getJsActLogUrl() {
        return this.jsActLogUrl;
    }

    public final AdInfo.AdLabel getLabel() {
        return this.label;
    }

    public final String getLearnMoreBgColor() {
        return this.learnMoreBgColor;
    }

    public final String getLogExtra() {
        return this.logExtra;
    }

    public final String getOpenUrl() {
        return this.openUrl;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final UrlModel getPlayOverTrackUrlList() {
        return this.playOverTrackUrlList;
    }

    public final UrlModel getPlayTrackUrlList() {
        return this.playTrackUrlList;
    }

    public final int getShowButtonColorSeconds() {
        return this.showButtonColorSeconds;
    }

    public final int getShowButtonSeconds() {
        return this.showButtonSeconds;
    }

    public final int getShowMaskTimes() {
        return this.showMaskTimes;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getTitle() {
        return this.title;
    }

    public final UrlModel getTrackUrlList() {
        return this.trackUrlList;
    }

    public final String getType() {
        return this.type;
    }

    public final Long getVideoTranspose() {
        return this.videoTranspose;
    }

    public final String getWebTitle() {
        return this.webTitle;
    }

    public final String getWebUrl() {
        return this.webUrl;
    }

    public final boolean isAllowDspAutojump() {
        return this.allowDspAutojump;
    }

    public final boolean isEnableWebReport() {
        return this.enableWebReport;
    }

    /**
     * Example: after setHideIfExists(2), getHideIfExists returns 2 but this returns false.
     */
    public final boolean isHideIfExists() {
        return this.hideIfExists == 1;
    }

    public final boolean isPreview() {
        return this.isPreview;
    }

    public final boolean isRealAuthor() {
        return this.isRealAuthor;
    }

    public final boolean isShowAvatarLinkIcon() {
        return this.showAvatarLinkIcon;
    }

    /**
     * Null is accepted and later returned as-is by getAdId.
     */
    public final void setAdId(Long adId) {
        this.adId = adId;
    }

    public final void setAdSourceType(int adSourceType) {
        this.adSourceType = adSourceType;
    }

    public final void setAdTagPosition(int adTagPosition) {
        this.adTagPosition = adTagPosition;
    }

    public final void setAllowDspAutojump(boolean allowDspAutojump) {
        this.allowDspAutojump = allowDspAutojump;
    }

    public final void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public final void setClickTrackUrlList(UrlModel urlModel) {
        this.clickTrackUrlList = urlModel;
    }

    public final void setCommentArea(AdInfo.CommentArea commentArea) {
        this.commentArea = commentArea;
    }

    /**
     * Accepts null, after which getCreativeIdStr returns an empty string.
     */
    public final void setCreativeId(Long creativeId) {
        this.creativeId = creativeId;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDisplayType(Long displayType) {
        this.displayType = displayType;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * A null or 0 stored here still reads back as 3 through getEffectivePlayTime.
     */
    public final void setEffectivePlayTime(Long effectivePlayTime) {
        this.effectivePlayTime = effectivePlayTime;
    }

    public final void setEffectivePlayTrackUrlList(UrlModel urlModel) {
        this.effectivePlayTrackUrlList = urlModel;
    }

    public final void setEnableWebReport(boolean enableWebReport) {
        this.enableWebReport = enableWebReport;
    }

    public final void setExpireSeconds(Long expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    public final void setExtraEffectivePlayAction(int extraEffectivePlayAction) {
        this.extraEffectivePlayAction = extraEffectivePlayAction;
    }

    public final void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    /**
     * Stores the number as given, without normalizing; only 1 later reads as true.
     */
    public final void setHideIfExists(int hideIfExists) {
        this.hideIfExists = hideIfExists;
    }

    /**
     * Maps true to 1 and false to 0, so a flag written here reads back unchanged through
     * isHideIfExists.
     */
    public final void setHideIfExists(boolean hideIfExists) {
        this.hideIfExists = hideIfExists ? 1 : 0;
    }

    public final void setImageList(UrlModel urlModel) {
        this.imageList = urlModel;
    }

    public final void setJsActLogUrl(String jsActLogUrl) {
        this.jsActLogUrl = jsActLogUrl;
    }

    public final void setLabel(AdInfo.AdLabel adLabel) {
        this.label = adLabel;
    }

    public final void setLearnMoreBgColor(String learnMoreBgColor) {
        this.learnMoreBgColor = learnMoreBgColor;
    }

    public final void setLogExtra(String logExtra) {
        this.logExtra = logExtra;
    }

    public final void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setPlayOverTrackUrlList(UrlModel urlModel) {
        this.playOverTrackUrlList = urlModel;
    }

    public final void setPlayTrackUrlList(UrlModel urlModel) {
        this.playTrackUrlList = urlModel;
    }

    /**
     * Writes the isPreview field, which isPreview() reads; AdInfo names the same pair setIsPreview
     * and isIsPreview.
     */
    public final void setPreview(boolean preview) {
        this.isPreview = preview;
    }

    public final void setRealAuthor(boolean realAuthor) {
        this.isRealAuthor = realAuthor;
    }

    public final void setShowAvatarLinkIcon(boolean showAvatarLinkIcon) {
        this.showAvatarLinkIcon = showAvatarLinkIcon;
    }

    public final void setShowButtonColorSeconds(int showButtonColorSeconds) {
        this.showButtonColorSeconds = showButtonColorSeconds;
    }

    public final void setShowButtonSeconds(int showButtonSeconds) {
        this.showButtonSeconds = showButtonSeconds;
    }

    public final void setShowMaskTimes(int showMaskTimes) {
        this.showMaskTimes = showMaskTimes;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTrackUrlList(UrlModel urlModel) {
        this.trackUrlList = urlModel;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setVideoTranspose(Long videoTranspose) {
        this.videoTranspose = videoTranspose;
    }

    public final void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public final void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * True only when extraEffectivePlayAction is exactly 1; 0, which a missing key leaves, or 2
     * both give false.
     */
    public final boolean useEffectivePlayAction() {
        return this.extraEffectivePlayAction == 1;
    }
}
