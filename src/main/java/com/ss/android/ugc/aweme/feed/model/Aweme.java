package com.ss.android.ugc.aweme.feed.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.music.model.MusicModel;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;

import java.io.Serializable;
import java.util.List;

/**
 * One short video ("aweme") as the feed and detail APIs return it. A raw ad is an item that
 * carries raw_ad_data.
 */
public class Aweme implements Serializable {
    @SerializedName("aweme_id")
    private String aid;
    @SerializedName("desc")
    private String desc;
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("author")
    private User author;
    @SerializedName("author_user_id")
    private String authorUid;
    @SerializedName("music")
    private MusicModel music;
    @SerializedName("video")
    private Video video;
    @SerializedName("statistics")
    private ItemStatistics statistics;
    @SerializedName("status")
    private AwemeStatus status;
    @SerializedName("aweme_type")
    private int awemeType;
    @SerializedName("text_extra")
    private List<TextExtraStruct> textExtra;
    @SerializedName("user_digged")
    private int userDigg;
    @SerializedName("distance")
    private String distance;
    @SerializedName("is_relieve")
    private boolean relieve;
    @SerializedName("is_familiar")
    private boolean familiar;
    @SerializedName("video_labels")
    public List<LabelUrlInfo> videoLabels;
    @SerializedName("label_private")
    private UrlModel labelPrivate;
    @SerializedName("raw_ad_data")
    private AdDetail awemeRawAd;
    @SerializedName("risk_infos")
    private AuditStatus awemeRiskModel;
    @SerializedName("relation_label")
    private RelationLabel relationLabel;
    @SerializedName("extra")
    private String extra;
    /** The ids of the stickers (props) the video was shot with, comma-separated; empty when none. */
    @SerializedName("sticker_ids")
    private String stickerIds;
    /** The author's enterprise account type (0: a personal account); the detail page is opened with it. */
    @SerializedName("enterprise_type")
    private int enterpriseType;
    /** 1 when the video is pinned to the top of the list it came in. */
    @SerializedName("is_top")
    private int isTop;

    /** Set by the list request that brought the item; not part of the JSON. */
    private transient String requestId;
    /** How many screens hold this instance in AwemeManager's cache. */
    private transient int refCount;

    public String getAid() {
        return aid;
    }

    public String getDesc() {
        return desc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public User getAuthor() {
        return author;
    }

    /** The author's id, from the author block when present. */
    public String getAuthorUid() {
        if (author != null && !TextUtils.isEmpty(author.getUid())) {
            return author.getUid();
        }
        return authorUid;
    }

    public MusicModel getMusic() {
        return music;
    }

    public Video getVideo() {
        return video;
    }

    public ItemStatistics getStatistics() {
        return statistics;
    }

    public void setStatistics(ItemStatistics statistics) {
        this.statistics = statistics;
    }

    public AwemeStatus getStatus() {
        return status;
    }

    public int getAwemeType() {
        return awemeType;
    }

    public int getEnterpriseType() {
        return enterpriseType;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public List<TextExtraStruct> getTextExtra() {
        return textExtra;
    }

    /** 1 when the current user has liked this item. */
    public int getUserDigg() {
        return userDigg;
    }

    public void setUserDigg(int userDigg) {
        this.userDigg = userDigg;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isRelieve() {
        return relieve;
    }

    public boolean isFamiliar() {
        return familiar;
    }

    public List<LabelUrlInfo> getVideoLabels() {
        return videoLabels;
    }

    public UrlModel getLabelPrivate() {
        return labelPrivate;
    }

    public void setLabelPrivate(UrlModel labelPrivate) {
        this.labelPrivate = labelPrivate;
    }

    public AdDetail getAwemeRawAd() {
        return awemeRawAd;
    }

    public boolean isRawAd() {
        return awemeRawAd != null;
    }

    public AuditStatus getAwemeRiskModel() {
        return awemeRiskModel;
    }

    public RelationLabel getRelationLabel() {
        return relationLabel;
    }

    public String getStickerIds() {
        return stickerIds;
    }

    public String getExtra() {
        return extra;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getRefCount() {
        return refCount;
    }

    public void setRefCount(int refCount) {
        this.refCount = refCount;
    }

    /**
     * Takes over the server state of a newer copy of the same item; the cache bookkeeping
     * (request id, reference count) stays.
     */
    public void update(Aweme other) {
        if (other == null || other == this) {
            return;
        }
        desc = other.desc;
        createTime = other.createTime;
        author = other.author;
        authorUid = other.authorUid;
        music = other.music;
        video = other.video;
        statistics = other.statistics;
        status = other.status;
        awemeType = other.awemeType;
        textExtra = other.textExtra;
        userDigg = other.userDigg;
        distance = other.distance;
        relieve = other.relieve;
        familiar = other.familiar;
        videoLabels = other.videoLabels;
        labelPrivate = other.labelPrivate;
        awemeRawAd = other.awemeRawAd;
        awemeRiskModel = other.awemeRiskModel;
        relationLabel = other.relationLabel;
        extra = other.extra;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Aweme)) {
            return false;
        }
        return aid != null && aid.equals(((Aweme) o).aid);
    }

    @Override
    public int hashCode() {
        return aid != null ? aid.hashCode() : 0;
    }
}
