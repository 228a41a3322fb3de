/*
 * Abstract base for a feed item that carries engagement counts, per-user action flags and
 * timestamps on top of the ids it inherits. extractFields fills the counts and flags from a server
 * JSON object, and updateBasicField merges a second copy of the same item into this one. The merge
 * keeps the larger count, keeps local like/dislike choices and keeps flags that are already true.
 * needRefreshStats decides whether stats are stale, using the two stats timestamps. The nested
 * UserActionState applies a partial set of overrides, where any field left at its sentinel is
 * ignored.
 */
package com.ss.android.sdk;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.util.UrlBuilder;

import org.json.JSONObject;

public abstract class SpipeItem extends ItemIdInfo {
    /**
     * Bit masks that can be combined with OR; for example MASK_SHOW_LIKE | MASK_SHOW_MOMENTS is 5.
     */
    public static final int MASK_SHOW_LIKE = 1 << 0;
    public static final int MASK_SHOW_WEIXIN = 1 << 1;
    public static final int MASK_SHOW_MOMENTS = 1 << 2;

    /**
     * JSON field names; extractFields reads only the tag, time, share URL, count and
     * digg/bury/like fields among them.
     */
    public static final String KEY_ITEM_ID = "item_id";
    public static final String KEY_BEHOT_TIME = "behot_time";
    public static final String KEY_SHARE_URL = "share_url";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_MEDIA_ID = "media_id";
    public static final String KEY_TAG = "tag";
    public static final String KEY_AGGR_TYPE = "aggr_type";
    public static final String KEY_COMMENT_COUNT = "comment_count";
    public static final String KEY_REPIN_COUNT = "repin_count";
    public static final String KEY_COMMENT_LIST = "comments";
    public static final String KEY_USER_LIKE = "user_like";
    public static final String KEY_USER_DIGG = "user_digg";
    public static final String KEY_USER_BURY = "user_bury";
    public static final String KEY_USER_REPIN = "user_repin";
    public static final String KEY_USER_LIKE_COUNT = "like_count";
    public static final String KEY_DIGG_COUNT = "digg_count";
    public static final String KEY_BURY_COUNT = "bury_count";
    public static final String KEY_IMPRESSION_TIMESTAMP = "impression_timestamp";
    public static final String KEY_INFO_FLAG = "info_flag";
    public static final String KEY_USER_REPIN_TIME = "user_repin_time";
    public static final String KEY_GALLARY_FLAG = "gallary_flag";
    public static final String KEY_GALLARY_IMAGE_COUNT = "gallary_image_count";
    public static final String KEY_ALERT_TEXT = "alert_text";
    public static final String KEY_PGC_USER = "media_info";
    public static final String KEY_USER_LIKE_DESC = "like_desc";


    /**
     * 10 * 60 * 1000 = 600000 ms, so stats older than ten minutes count as stale in
     * needRefreshStats.
     */
    public static final long STATS_REFRESH_INTERVAL = 10 * 60 * 1000;
    /**
     * 20000 ms that must pass after a refresh attempt before needRefreshStats allows another.
     */
    public static final long STATS_RETRY_INTERVAL = 20 * 1000;
    public static final String LEVEL = "level";

    /**
     * Fixed at construction by both constructors and never reassigned.
     */
    public final ItemType mItemType;
    public int mBuryCount;
    public String mTag;
    public int mDiggCount;
    public long mReadTimestamp;
    public int mLevel;
    /**
     * Time of the last successful stats load; updateBasicField keeps the later of the two values.
     */
    public long mStatsTimestamp;
    /**
     * Time of the last refresh attempt; zero or negative means no attempt yet, which lifts the
     * retry wait.
     */
    public long mTryStatsTime;
    public long mBehotTime;
    public String mShareUrl;//分享的链接
    public int mCommentCount;
    public int mRepinCount;
    public boolean mUserDislike; //用户是否点了“拉黑”
    public boolean mUserDigg;
    public boolean mUserBury;
    public boolean mUserRepin;
    public long mUserRepinTime;
    public int mLikeCount;    // 喜欢数、点赞数
    public boolean mUserLike; // 用户喜欢该视频

    public long mImpressionTimestamp;
    public boolean mBanComment = false;

    public boolean mDeleted = false;

    protected SpipeItem(ItemType itemType, long itemId) {
        super(itemId);
        mItemType = itemType;
    }

    public SpipeItem(ItemType itemType, final long itemIdIn, final long itemIdSub,
                     final int aggrType) {
        super(itemIdIn, itemIdSub, aggrType);
        mItemType = itemType;
    }

    /**
     * Missing keys fall back to defaults: "" for the tag, 0 for counts and false for flags. A user
     * flag is true only when its number is above 0, so 1 gives true and 0 or -1 gives false.
     * Repin, dislike and the timestamps are left untouched.
     */
    public void extractFields(JSONObject item) {
        mTag = item.optString(KEY_TAG, "");
        mBehotTime = item.optLong(KEY_BEHOT_TIME);
        mShareUrl = item.optString(KEY_SHARE_URL);
        mCommentCount = item.optInt(KEY_COMMENT_COUNT);
        mDiggCount = item.optInt(KEY_DIGG_COUNT);
        mBuryCount = item.optInt(KEY_BURY_COUNT);
        mRepinCount = item.optInt(KEY_REPIN_COUNT);
        mLikeCount = item.optInt(KEY_USER_LIKE_COUNT, 0);

        mUserDigg = item.optInt(KEY_USER_DIGG) > 0;
        mUserBury = item.optInt(KEY_USER_BURY) > 0;
        mUserLike = item.optInt(KEY_USER_LIKE, 0) > 0;
    }

    @Override
    public String getItemKey() {
        // A null tag is treated as empty. The item id is used when positive, otherwise the group
        // id, so mItemId 0, mGroupId 123 and tag "news" give "123news".
        String tag = mTag == null ? "" : mTag;
        long id = mItemId > 0 ? mItemId : mGroupId;
        return id + tag;
    }

    /**
     * 是否跳过数据库去重检测。
     */
    @Override
    public boolean skipDedup() {
        // The base isPhony always returns false, so only subclasses that override it skip dedup.
        return isPhony();
    }

    public ItemType getItemType() {
        return mItemType;
    }

    public boolean isPhony() {
        return false;
    }

    /**
     * Returns "" without adding parameters when there is no share URL. Otherwise tt_from and
     * utm_source are added only when non-empty, and the medium and campaign parameters are always
     * appended.
     */
    public String getShareUrlWithFrom(String from, String channel) {
        if (StringUtils.isEmpty(mShareUrl)) {
            return "";
        }

        UrlBuilder builder = new UrlBuilder(mShareUrl);
        if (!StringUtils.isEmpty(from)) {
            // These two source values also get wxshare_count=1, which is added ahead of tt_from.
            if ("weixin".equals(from) ||
                    "weixin_moments".equals(from)) {
                builder.addParam("wxshare_count", 1);
            }
            builder.addParam("tt_from", from);
        }
        if (!StringUtils.isEmpty(channel)) {
            builder.addParam("utm_source", channel);
        }
        builder.addParam("utm_medium", "toutiao_android");
        builder.addParam("utm_campaign", "client_share");
        return builder.build();
    }

    public long getTopCommentId() {
        return 0L;
    }

    public String getTag() {
        return mTag;
    }

    /**
     * Both conditions must hold. With mStatsTimestamp 0, currentTime 1000000 and mTryStatsTime
     * 990000, the stats are stale, but only 10000 ms have passed since the attempt, so the result
     * is false. Staleness uses a strict >, while the retry check uses >=.
     */
    public boolean needRefreshStats(long currentTime) {
        boolean outOfInterval = currentTime - mStatsTimestamp > STATS_REFRESH_INTERVAL;
        return outOfInterval && (mTryStatsTime <= 0 ||
                currentTime - mTryStatsTime >= STATS_RETRY_INTERVAL);
    }

    /**
     * A null argument leaves this item unchanged. Level, behot time and share URL are overwritten
     * even when the other copy holds null or zero, while counts and timestamps only grow.
     */
    protected void updateBasicField(SpipeItem spipeItem) {
        if (spipeItem == null) {
            return;
        }
        this.mStatsTimestamp = spipeItem.mStatsTimestamp > this.mStatsTimestamp ?
                spipeItem.mStatsTimestamp : this.mStatsTimestamp;
        this.mLevel = spipeItem.mLevel;
        this.mBehotTime = spipeItem.mBehotTime;
        this.mShareUrl = spipeItem.mShareUrl;
        // 仅当本地没有“赞/踩”状态时才采用新的状态
        if (!mUserDigg && !mUserBury) {
            mUserDigg = spipeItem.mUserDigg;
            mUserBury = spipeItem.mUserBury;
        }

        // Taking the maximum means a merge never lowers the local digg or bury count.
        this.mBuryCount = mBuryCount < spipeItem.mBuryCount ? spipeItem.mBuryCount : mBuryCount;
        this.mDiggCount = mDiggCount < spipeItem.mDiggCount ? spipeItem.mDiggCount : mDiggCount;

        // 防止出现显示同时出现“已赞”和“已踩”的情况
        if (mUserDigg && mUserBury) {
            mUserBury = false;
        }
        // 防止出现“已赞”显示为0的情况
        if (mUserDigg && mDiggCount <= 0) {
            mDiggCount = 1;
        }
        // 防止出现“已踩”显示为0的情况
        if (mUserBury && mBuryCount <= 0) {
            mBuryCount = 1;
        }

        // Unlike digg and bury, the like flag is taken from the other copy even when it turns a
        // local true into false.
        this.mUserLike = spipeItem.mUserLike;
        this.mLikeCount = mLikeCount < spipeItem.mLikeCount ? spipeItem.mLikeCount : mLikeCount;
        if (mUserLike && mLikeCount <= 0) {
            mLikeCount = 1;
        }

        // Repin and comment counts are overwritten directly, so they can go down.
        this.mRepinCount = spipeItem.mRepinCount;
        this.mCommentCount = spipeItem.mCommentCount;
        // 只记录变为true的状态
        if (spipeItem.mUserDislike) {
            this.mUserDislike = spipeItem.mUserDislike;
        }
        // The repin time is copied only when the other copy's repin flag is set and its time is
        // positive, so a valid local time is not cleared.
        if (spipeItem.mUserRepin) {
            this.mUserRepin = spipeItem.mUserRepin;
            if (spipeItem.mUserRepinTime > 0) {
                this.mUserRepinTime = spipeItem.mUserRepinTime;
            }
        }
        // Read and impression times keep the later value.
        this.mReadTimestamp = mReadTimestamp < spipeItem.mReadTimestamp ?
                spipeItem.mReadTimestamp : mReadTimestamp;
        this.mImpressionTimestamp = mImpressionTimestamp < spipeItem.mImpressionTimestamp ?
                spipeItem.mImpressionTimestamp : mImpressionTimestamp;
    }

    // 待应用到SpipeItem的用户操作状态，VALUE_KEEP_OLD表示保留原值
    public static class UserActionState {

        /**
         * Integer.MIN_VALUE is the sentinel, so that exact value can never be applied as a real
         * count.
         */
        public static final int VALUE_KEEP_OLD = Integer.MIN_VALUE;

        public int diggCount;
        public int buryCount;
        /**
         * Flag fields use ints so that they can hold the sentinel; above 0 means true, and 0 or
         * negative means false.
         */
        public int userDigg;
        public int userBury;
        public int commentCount;
        public int userRepin;

        public UserActionState() {
            diggCount = VALUE_KEEP_OLD;
            buryCount = VALUE_KEEP_OLD;
            userDigg = VALUE_KEEP_OLD;
            userBury = VALUE_KEEP_OLD;
            commentCount = VALUE_KEEP_OLD;
            userRepin = VALUE_KEEP_OLD;
        }

        /**
         * Returns true only if at least one field differs from the item and is written. For
         * example, diggCount 5 against an item with 5 changes nothing and returns false. Null
         * items and an all-sentinel state return false at once.
         */
        public boolean applyNewStateToSpipeItem(SpipeItem item) {
            if (item == null) {
                return false;
            }
            if (isAllStateKeepOld()) {
                return false;
            }

            boolean changed = false;

            if (diggCount != VALUE_KEEP_OLD && diggCount != item.mDiggCount) {
                item.mDiggCount = diggCount;
                changed = true;
            }
            if (buryCount != VALUE_KEEP_OLD && buryCount != item.mBuryCount) {
                item.mBuryCount = buryCount;
                changed = true;
            }
            // Compares the derived boolean, so userDigg 2 against an item already marked as digged
            // is no change.
            if (userDigg != VALUE_KEEP_OLD && userDigg > 0 != item.mUserDigg) {
                item.mUserDigg = userDigg > 0;
                changed = true;
            }
            if (userBury != VALUE_KEEP_OLD && userBury > 0 != item.mUserBury) {
                item.mUserBury = userBury > 0;
                changed = true;
            }
            if (commentCount != VALUE_KEEP_OLD && commentCount != item.mCommentCount) {
                item.mCommentCount = commentCount;
                changed = true;
            }
            if (userRepin != VALUE_KEEP_OLD && userRepin > 0 != item.mUserRepin) {
                item.mUserRepin = userRepin > 0;
                changed = true;
            }

            return changed;
        }

        public boolean isAllStateKeepOld() {
            return diggCount == VALUE_KEEP_OLD && buryCount == VALUE_KEEP_OLD
                    && userDigg == VALUE_KEEP_OLD && userBury == VALUE_KEEP_OLD
                    && commentCount == VALUE_KEEP_OLD && userRepin == VALUE_KEEP_OLD;
        }
    }
}
