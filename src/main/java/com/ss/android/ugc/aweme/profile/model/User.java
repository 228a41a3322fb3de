/*
 * Gson fills each field from the JSON key in its SerializedName tag. A key the reply lacks leaves
 * the field at its Java default (null, 0 or false), except showFavoriteList and verifyStatus,
 * whose initializers give true and -1 because Gson builds the object through its no-argument
 * constructor. Each getter returns its field as stored and each setter overwrites it without
 * checks, so a parsed user can be patched in place. Being Serializable, it can be written with
 * Java serialization; verifyStatus is transient, so neither Gson nor Java serialization reads or
 * writes it.
 */
package com.ss.android.ugc.aweme.profile.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;
import java.util.List;

/**
 * A user as the profile, feed and comment APIs return it.
 */
public class User implements Serializable {
    /**
     * A string id, null when the key is absent; the profile tab's setUserId compares such ids with
     * equals.
     */
    @SerializedName("uid")
    private String uid;
    /**
     * shortId and uniqueId come from their own keys; nothing here derives one from uid or from
     * each other.
     */
    @SerializedName("short_id")
    private String shortId;
    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("signature")
    private String signature;
    /**
     * The three avatar sizes come from separate keys, so any one of them may be null while the
     * others are set.
     */
    @SerializedName("avatar_thumb")
    private UrlModel avatarThumb;
    @SerializedName("avatar_medium")
    private UrlModel avatarMedium;
    @SerializedName("avatar_larger")
    private UrlModel avatarLarger;
    /**
     * Kept as the integer code the server sends; 0 when the key is absent.
     */
    @SerializedName("gender")
    private int gender;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("city")
    private String city;
    /**
     * An integer code as sent, 0 when absent.
     */
    @SerializedName("constellation")
    private int constellation;
    /**
     * Held as a long and passed through unchanged; 0 when absent.
     */
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("custom_verify")
    private String customVerify;
    @SerializedName("enterprise_verify_reason")
    private String enterpriseVerifyReason;
    /**
     * An integer code kept apart from the is_verified flag below; neither is derived from the
     * other.
     */
    @SerializedName("verification_type")
    private int verificationType;
    /**
     * The key carries an is_ prefix but the field drops it; isVerified and setVerified read and
     * write it.
     */
    @SerializedName("is_verified")
    private boolean verified;
    @SerializedName("weibo_verify")
    private String weiboVerify;
    /**
     * The weibo_name key lands in weiboNickname.
     */
    @SerializedName("weibo_name")
    private String weiboNickname;
    @SerializedName("weibo_schema")
    private String weiboSchema;
    @SerializedName("weibo_url")
    private String weiboUrl;
    /**
     * The is_binded_weibo key lands in bindedWeibo, read through isBindedWeibo.
     */
    @SerializedName("is_binded_weibo")
    private boolean bindedWeibo;
    /**
     * follow_status and the follower_status below are separate codes from separate keys; setting
     * one leaves the other as it was.
     */
    @SerializedName("follow_status")
    private int followStatus;
    @SerializedName("follower_status")
    private int followerStatus;
    @SerializedName("following_count")
    private int followingCount;
    /**
     * follower_count and fans_count below are separate keys and fields; a reply may fill either,
     * both or neither, and each missing one stays 0.
     */
    @SerializedName("follower_count")
    private int followerCount;
    @SerializedName("fans_count")
    private int fansCount;
    /**
     * The count of the user's own videos, 0 when absent.
     */
    @SerializedName("aweme_count")
    private int awemeCount;
    @SerializedName("favoriting_count")
    private int favoritingCount;
    @SerializedName("total_favorited")
    private int totalFavorited;
    @SerializedName("story_count")
    private int storyCount;
    @SerializedName("story_open")
    private boolean storyOpen;
    @SerializedName("school_name")
    private String schoolName;
    @SerializedName("school_poi_id")
    private String schoolPoiId;
    @SerializedName("school_type")
    private int schoolType;
    @SerializedName("bind_phone")
    private String bindPhone;
    /**
     * An integer code as sent, 0 when absent.
     */
    @SerializedName("register_status")
    private int registerStatus;
    @SerializedName("hide_city")
    private boolean hideCity;
    @SerializedName("hide_search")
    private boolean hideSearch;
    @SerializedName("need_recommend")
    private boolean needRecommend;
    /**
     * An int code despite the is prefix, read through getIsSyncToutiao and written through
     * setIsSyncToutiao.
     */
    @SerializedName("is_sync_toutiao")
    private int isSyncToutiao;
    @SerializedName("third_name")
    private String thirdName;
    @SerializedName("allow_status")
    private int allowStatus;
    /**
     * The is_block key lands in isBlock; the getter is isBlock() and the setter setBlock.
     */
    @SerializedName("is_block")
    private boolean isBlock;
    /** False when the user keeps the list of videos they liked private. */
    @SerializedName("show_favorite_list")
    private boolean showFavoriteList = true;
    /**
     * Held as a long, unlike the int status codes above; 0 when absent.
     */
    @SerializedName("authority_status")
    private long authorityStatus;
    @SerializedName("commerce_user_level")
    private int commerceUserLevel;
    @SerializedName("with_commerce_entry")
    private boolean withCommerceEntry;
    @SerializedName("star_use_new_download")
    private boolean starUseNewDownload;
    /**
     * Parsed as FollowerDetail entries; null rather than an empty list when the key is absent.
     */
    @SerializedName("followers_detail")
    private List<FollowerDetail> followerDetailList;
    @SerializedName("verify_info")
    private String verifyInfo;
    /**
     * Public with no accessor, so callers read and write it directly; 0 when the key is absent.
     */
    @SerializedName("room_id")
    public long roomId;
    /** Stored with the current user; -1 until known. */
    public transient int verifyStatus = -1;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public UrlModel getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(UrlModel avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public UrlModel getAvatarMedium() {
        return avatarMedium;
    }

    public void setAvatarMedium(UrlModel avatarMedium) {
        this.avatarMedium = avatarMedium;
    }

    public UrlModel getAvatarLarger() {
        return avatarLarger;
    }

    public void setAvatarLarger(UrlModel avatarLarger) {
        this.avatarLarger = avatarLarger;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getConstellation() {
        return constellation;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCustomVerify() {
        return customVerify;
    }

    public void setCustomVerify(String customVerify) {
        this.customVerify = customVerify;
    }

    public String getEnterpriseVerifyReason() {
        return enterpriseVerifyReason;
    }

    public void setEnterpriseVerifyReason(String enterpriseVerifyReason) {
        this.enterpriseVerifyReason = enterpriseVerifyReason;
    }

    public int getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(int verificationType) {
        this.verificationType = verificationType;
    }

    /**
     * Reads the value of the is_verified key.
     */
    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getWeiboVerify() {
        return weiboVerify;
    }

    public void setWeiboVerify(String weiboVerify) {
        this.weiboVerify = weiboVerify;
    }

    public String getWeiboNickname() {
        return weiboNickname;
    }

    public void setWeiboNickname(String weiboNickname) {
        this.weiboNickname = weiboNickname;
    }

    public String getWeiboSchema() {
        return weiboSchema;
    }

    public void setWeiboSchema(String weiboSchema) {
        this.weiboSchema = weiboSchema;
    }

    public String getWeiboUrl() {
        return weiboUrl;
    }

    public void setWeiboUrl(String weiboUrl) {
        this.weiboUrl = weiboUrl;
    }

    public boolean isBindedWeibo() {
        return bindedWeibo;
    }

    public void setBindedWeibo(boolean bindedWeibo) {
        this.bindedWeibo = bindedWeibo;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getFollowerStatus() {
        return followerStatus;
    }

    public void setFollowerStatus(int followerStatus) {
        this.followerStatus = followerStatus;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getAwemeCount() {
        return awemeCount;
    }

    public void setAwemeCount(int awemeCount) {
        this.awemeCount = awemeCount;
    }

    public int getFavoritingCount() {
        return favoritingCount;
    }

    public void setFavoritingCount(int favoritingCount) {
        this.favoritingCount = favoritingCount;
    }

    public int getTotalFavorited() {
        return totalFavorited;
    }

    public void setTotalFavorited(int totalFavorited) {
        this.totalFavorited = totalFavorited;
    }

    public int getStoryCount() {
        return storyCount;
    }

    public void setStoryCount(int storyCount) {
        this.storyCount = storyCount;
    }

    public boolean isStoryOpen() {
        return storyOpen;
    }

    public void setStoryOpen(boolean storyOpen) {
        this.storyOpen = storyOpen;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolPoiId() {
        return schoolPoiId;
    }

    public void setSchoolPoiId(String schoolPoiId) {
        this.schoolPoiId = schoolPoiId;
    }

    public int getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(int schoolType) {
        this.schoolType = schoolType;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public int getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(int registerStatus) {
        this.registerStatus = registerStatus;
    }

    public boolean isHideCity() {
        return hideCity;
    }

    public void setHideCity(boolean hideCity) {
        this.hideCity = hideCity;
    }

    public boolean isHideSearch() {
        return hideSearch;
    }

    public void setHideSearch(boolean hideSearch) {
        this.hideSearch = hideSearch;
    }

    public boolean isNeedRecommend() {
        return needRecommend;
    }

    public void setNeedRecommend(boolean needRecommend) {
        this.needRecommend = needRecommend;
    }

    /**
     * Returns the int code as stored, not a boolean.
     */
    public int getIsSyncToutiao() {
        return isSyncToutiao;
    }

    public void setIsSyncToutiao(int isSyncToutiao) {
        this.isSyncToutiao = isSyncToutiao;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public int getAllowStatus() {
        return allowStatus;
    }

    /**
     * Reads the value of the is_block key.
     */
    public boolean isBlock() {
        return isBlock;
    }

    public void setBlock(boolean block) {
        this.isBlock = block;
    }

    /**
     * True also when the reply has no show_favorite_list key.
     */
    public boolean isShowFavoriteList() {
        return showFavoriteList;
    }

    public void setShowFavoriteList(boolean showFavoriteList) {
        this.showFavoriteList = showFavoriteList;
    }

    public void setAllowStatus(int allowStatus) {
        this.allowStatus = allowStatus;
    }

    public long getAuthorityStatus() {
        return authorityStatus;
    }

    public void setAuthorityStatus(long authorityStatus) {
        this.authorityStatus = authorityStatus;
    }

    public int getCommerceUserLevel() {
        return commerceUserLevel;
    }

    public void setCommerceUserLevel(int commerceUserLevel) {
        this.commerceUserLevel = commerceUserLevel;
    }

    public boolean isWithCommerceEntry() {
        return withCommerceEntry;
    }

    public void setWithCommerceEntry(boolean withCommerceEntry) {
        this.withCommerceEntry = withCommerceEntry;
    }

    public boolean isStarUseNewDownload() {
        return starUseNewDownload;
    }

    public void setStarUseNewDownload(boolean starUseNewDownload) {
        this.starUseNewDownload = starUseNewDownload;
    }

    /**
     * Returns the stored list itself, so changes made to it are seen through this user.
     */
    public List<FollowerDetail> getFollowerDetailList() {
        return followerDetailList;
    }

    /**
     * Keeps the given list reference as it is; null is accepted.
     */
    public void setFollowerDetailList(List<FollowerDetail> followerDetailList) {
        this.followerDetailList = followerDetailList;
    }

    public String getVerifyInfo() {
        return verifyInfo;
    }

    public void setVerifyInfo(String verifyInfo) {
        this.verifyInfo = verifyInfo;
    }
}
