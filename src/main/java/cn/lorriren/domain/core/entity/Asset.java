/*
 * Represents one media item with its metadata, tag lists and links to AssetEntry objects, and
 * defines identity, ordering and data comparison for it. localId drives equals, hashCode and
 * compareTo, so two objects with the same localId count as the same asset whatever their other
 * fields hold. metaEquals and dataEquals add field-by-field checks on top of that identity. The
 * tag and biz-tag arrays are replaced with new copies on each insert or remove. Video clips are
 * made by cloning a source asset and attaching a VideoClip that holds the clip range.
 */
package cn.lorriren.domain.core.entity;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import cn.lorriren.utils.debug.DebugUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class Asset implements Comparable<Asset>, Cloneable {

    /**
     * Values for cloudStatus; hasCloud counts an asset as in the cloud only with STATUS_NORMAL and
     * a nonzero cloudId.
     */
    public static final int STATUS_DELETE = 404;
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_DELETED_PERMANENTLY = 999;

    /**
     * Values for type; createVideoClip sets TYPE_VIDEO_CLIP, and isImage, isVideo and isVideoClip
     * each test a single value.
     */
    public static final int TYPE_FILE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_VIDEO_CLIP = 4; //可剪切视频

    /**
     * 导入相册的方式，文件系统，媒体库查询或者从云端加载
     */
    public static final int IMPORT_BY_FILE_SYSTEM = 100;
    public static final int IMPORT_BY_MEDIA_STORE = 200;
    public static final int IMPORT_BY_CLOUD = 300;
    /**
     * 导入相册的方式，文件系统，媒体库查询或者从云端加载
     */
    @IMPORT_BY
    private final int importBy;

    /**
     * Identity key: equals, hashCode and compareTo all read it and getMd5 returns it, so it must
     * be non-null before an asset is compared or hashed.
     */
    String localId;

    int type;
    long generatedAt;
    long uploadedTime;
    int videoDuration;
    int orientation;
    /**
     * 可修改的字段
     */
    public int cloudStatus;
    /**
     * Read by the DELETED_TIME_DESC ordering in AssetComparator; metaEquals does not compare it.
     */
    public long deletedAt;
    /**
     * 其他辅助字段
     */
    int mimeIndex;
    private int width;
    private int height;
    /**
     * Public field, compared in metaEquals as a raw value.
     */
    public long size;
    String locationId;

    private double latitude;
    private double longitude;
    /**
     * Zero means no cloud copy, as hasCloud reads it.
     */
    long cloudId;

    /**
     * 引用属性
     */
    private volatile AssetEntry firstEntry;
    /**
     * Holds the entries after the first. It is created on the second addEntry call and set back to
     * null by clearEntries, so readers must handle null. Keeping firstEntry separate means a
     * single-entry asset allocates no set.
     */
    private volatile Set<AssetEntry> otherEntries;

    /**
     * Non-null only for clips. It is set by the constructor when sourceAssetId is non-empty, or by
     * createVideoClip.
     */
    VideoClip videoClip;

    /**
     * May be null or empty; insertTagTemp and removeTagTemp replace the array with a new copy
     * rather than writing into it.
     */
    long[] tags;

    //以下为业务tag
    long[] bizTags;

    /**
     * Stores the tag arrays as passed, without copying. start, end and keyFrame are used only when
     * sourceAssetId is non-empty, in which case they fill a new VideoClip.
     */
    public Asset(String localId, long cloudId, int type, long size, long generatedAt,
                 long uploadedTime, int videoDuration, int orientation, int mimeIndex,
                 int width, int height, double latitude, double longitude, String sourceAssetId,
                 long start, long end, long keyFrame, int cloudStatus, long deletedAt,
                 String locationId, long[] tag, long[] bizTags, @IMPORT_BY int importBy) {
        this.localId = localId;
        this.cloudId = cloudId;
        this.type = type;
        this.generatedAt = generatedAt;
        this.uploadedTime = uploadedTime;
        this.videoDuration = videoDuration;
        this.orientation = orientation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.width = width;
        this.height = height;
        this.cloudStatus = cloudStatus;
        this.deletedAt = deletedAt;

        this.mimeIndex = mimeIndex;
        this.size = size;
        this.locationId = locationId;

        this.tags = tag;
        this.bizTags = bizTags;
        this.importBy = importBy;
        if (!TextUtils.isEmpty(sourceAssetId)) {
            videoClip = new VideoClip();
            videoClip.sourceAssetId = sourceAssetId;
            videoClip.start = start;
            videoClip.end = end;
            videoClip.keyFrame = keyFrame;
        }
    }

    /**
     * The first entry ever added fills firstEntry and each later one goes into the HashSet, where
     * an equal entry is kept once.
     */
    public void addEntry(AssetEntry entry) {
        if (firstEntry == null) {
            firstEntry = entry;
            return;
        }

        if (otherEntries == null) {
            otherEntries = new HashSet<>();
        }
        otherEntries.add(entry);
    }

    /**
     * Object.clone makes a shallow copy, so the clip starts out sharing the tag arrays, entries
     * and other references of referAsset. The new localId appends the range: for example, localId
     * "a1" with start 1000 and end 4000 becomes "a1_1000_4000". This makes the clip distinct from
     * its source under equals and hashCode.
     */
    public static Asset createVideoClip(Asset referAsset, long start, long end, long keyFrame
            , float speed) throws CloneNotSupportedException {
        Asset asset = (Asset) referAsset.clone();
        asset.videoClip = new VideoClip();
        asset.videoClip.sourceAssetId = referAsset.getLocalId();
        asset.videoClip.start = start;
        asset.videoClip.end = end;
        asset.videoClip.keyFrame = keyFrame;
        asset.localId = asset.localId + '_' + start + '_' + end;
        asset.type = TYPE_VIDEO_CLIP;
        return asset;
    }

    /**
     * Linear scan that returns the first matching position, or -1 when the array is null, empty or
     * lacks the id.
     */
    private int getBizTagIndex(long biztagId) {
        if (bizTags == null || bizTags.length == 0) {
            return -1;
        }

        for (int i = 0; i < bizTags.length; i++) {
            if (bizTags[i] == biztagId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same linear scan as getBizTagIndex, over tags.
     */
    private int getTagIndex(long tagId) {
        if (tags == null || tags.length == 0) {
            return -1;
        }

        for (int i = 0; i < tags.length; i++) {
            if (tags[i] == tagId) {
                return i;
            }
        }
        return -1;
    }

    public void clearEntries() {
        firstEntry = null;
        otherEntries = null;
    }

    /**
     * Text form of the cloud link, e.g. "cloudId:42,status:0".
     */
    public String cloudStatus() {
        return "cloudId:" + cloudId + ",status:" + cloudStatus;
    }

    /**
     * 判断两个资产的数据是否一致
     *
     * @param o comparing asset
     * @return metaEquals and firstEntry equal and VideoClip equal
     */
    public boolean dataEquals(Asset o) {
        if (o == null) {
            return false;
        }
        // Entries are compared by firstEntry only; otherEntries are not checked. Two null
        // firstEntry values count as equal, and the clip check is passed to VideoClip.dataEquals
        // with either side possibly null.
        return metaEquals(o)
                && ((this.firstEntry != null && this.firstEntry.equals(o.getFirstEntry()))
                || (this.firstEntry == null && o.getFirstEntry() == null))
                && VideoClip.dataEquals(this.videoClip, o.videoClip);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null) return false;
        // With debug enabled, a non-Asset argument raises IllegalArgumentException; without it,
        // the cast on the next line throws ClassCastException instead.
        if (DebugUtil.isEnabled() && !(o instanceof Asset)) {
            throw new IllegalArgumentException("o is not asset!");
        }
        Asset c = ((Asset) o);
        // Only localId is compared; every other field may differ.
        return getLocalId().equals(c.getLocalId());
    }

    public long[] getBizTagsArray() {
        return bizTags;
    }

    public long getCloudId() {
        return cloudId;
    }

    public long getDeletedAt() {
        return deletedAt;
    }

    /**
     * Starts with Object's class-and-hash text and formats generatedAt with a new SimpleDateFormat
     * on each call, in the default locale.
     */
    public String getDetailDescript() {
        return super.toString() +
                "\ntype:" + type +
                "\nheight:" + height +
                "\nid:" + localId +
                "\ncloudId:" + cloudId +
                "\ntags:" + Arrays.toString(tags) +
                "\nbizTags:" + Arrays.toString(bizTags) +
                "\ngeneratedAt:" + new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(new Date(generatedAt)) +
                "\nvideoDuration:" + videoDuration;
    }

    /**
     * Display time is the generation time, the same value that compareTo and the creation-time
     * orderings sort on.
     */
    public long getDisplayTime() {
        return generatedAt;
    }

    public AssetEntry getFirstEntry() {
        return firstEntry;
    }

    public long getGeneratedAt() {
        return generatedAt;
    }

    public int getHeight() {
        return height;
    }

    @IMPORT_BY
    public int getImportBy() {
        return importBy;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocalId() {
        return localId;
    }

    public String getLocationId() {
        return this.locationId;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Returns localId itself; no hash is computed here.
     */
    public String getMd5() {
        return localId;
    }

    public String getMime() {
        return MimeTypeKt.getMimeStr(getMimeIndex());
    }

    public int getMimeIndex() {
        return mimeIndex;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Null until a second entry is added, and null again after clearEntries.
     */
    public Set<AssetEntry> getOtherEntries() {
        return otherEntries;
    }

    public long[] getTagsArray() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public long getUploadedTime() {
        return uploadedTime;
    }

    public VideoClip getVideoClip() {
        return videoClip;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getWidth() {
        return width;
    }

    public boolean hasBizTag(long tag) {
        return getBizTagIndex(tag) >= 0;
    }

    /**
     * Example: cloudId 42 with cloudStatus 0 gives true, while the same id with STATUS_DELETE
     * (404) gives false, as does cloudId 0.
     */
    public boolean hasCloud() {
        return getCloudId() != 0 && cloudStatus == STATUS_NORMAL;
    }

    public boolean hasTag(long tag) {
        return getTagIndex(tag) >= 0;
    }

    /**
     * True as soon as any one of the given ids is present, and false when either array is null or
     * empty. Each probe is a linear scan, so the cost grows with the product of both lengths.
     */
    public boolean hasTags(long[] tag) {
        if (tags == null || tags.length == 0 || tag == null || tag.length == 0) {
            return false;
        }

        for (int i = 0; i < tag.length; i++) {
            if (hasTag(tag[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals because both use localId only.
        return getLocalId().hashCode();
    }

    /**
     * Builds a copy one slot longer with the new id last, e.g. [5, 7] plus 9 gives [5, 7, 9], and
     * a null array becomes a one-element array. Returns false and leaves the array untouched when
     * the id is already present.
     */
    public boolean insertBizTagTemp(long tag) {
        if (hasBizTag(tag)) {
            return false;
        }

        int length = bizTags != null ? bizTags.length : 0;
        long[] newBizTag = new long[length + 1];
        for (int i = 0; i < length; i++) {
            newBizTag[i] = bizTags[i];
        }
        newBizTag[length] = tag;
        bizTags = newBizTag;
        return true;
    }

    /**
     * @param tag insert tag
     * @return false if tag already exists
     */
    public boolean insertTagTemp(long tag) {
        if (hasTag(tag)) {
            return false;
        }

        // Same copy-and-append scheme as insertBizTagTemp, applied to tags; a null array counts as
        // length 0.
        int length = tags != null ? tags.length : 0;
        long[] newTags = new long[length + 1];
        for (int i = 0; i < length; i++) {
            newTags[i] = tags[i];
        }
        newTags[length] = tag;
        tags = newTags;
        return true;
    }

    /**
     * Tests mimeIndex against the fixed index 2 only; getMime maps the same index to a string.
     */
    public boolean isGif() {
        return mimeIndex == 2;
    }

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isVideoClip() {
        return type == TYPE_VIDEO_CLIP;
    }

    /**
     * 判断两个资产的元数据是否相同
     *
     * @param o 比较目标
     * @return 状态相同的判断，只是不包含firstEntry判断
     */
    public boolean metaEquals(Asset o) {
        // Starts with equals, so assets with different localIds are never meta-equal. Coordinates
        // are compared with ==, so a NaN latitude or longitude never matches. deletedAt, the tag
        // arrays and the entries are left out.
        return equals(o)
                && cloudId == o.getCloudId()
                && type == o.getType()
                && TextUtils.equals(locationId, o.getLocationId())
                && cloudStatus == o.cloudStatus
                && width == o.getWidth()
                && height == o.getHeight()
                && size == o.size
                && videoDuration == o.getVideoDuration()
                && mimeIndex == o.getMimeIndex()
                && generatedAt == o.getGeneratedAt()
                && uploadedTime == o.getUploadedTime()
                && orientation == o.getOrientation()
                && latitude == o.getLatitude()
                && longitude == o.getLongitude();
    }

    /**
     * Copies every element except the matching id into an array one shorter, e.g. [5, 7, 9] minus
     * 7 gives [5, 9]. Returns false with no change when the id is absent.
     */
    boolean removeBizTagTemp(long tag) {
        if (!hasBizTag(tag)) return false;

        int i = 0;
        long[] newTags = new long[bizTags.length - 1];
        for (long aTag : bizTags) {
            if (aTag != tag) {
                newTags[i] = aTag;
                i++;
            }
        }
        bizTags = newTags;

        return true;
    }

    /**
     * @param tag remove tag
     */
    boolean removeTagTemp(long tag) {
        if (!hasTag(tag)) {
            return false;
        }

        // Same removal scheme as removeBizTagTemp, over tags.
        int i = 0;
        long[] newTags = new long[tags.length - 1];
        for (long aTag : tags) {
            if (aTag != tag) {
                newTags[i] = aTag;
                i++;
            }
        }
        tags = newTags;

        return true;
    }


    /**
     * Replaces the location key; metaEquals compares it with TextUtils.equals, so two nulls match.
     */
    public void setLocationId(String location) {
        this.locationId = location;
    }


    @Override
    public String toString() {
        // Prints only the cloud link, unlike getDetailDescript.
        return "cloud:" + cloudId + ".status:" + cloudStatus;
    }

    @Override
    public int compareTo(Asset another) {
        // A null argument sorts after this asset. The same localId gives 0, matching equals;
        // otherwise the larger generatedAt comes first, so a natural sort runs newest first (2000
        // before 1000).
        if (another == null) {
            return -1;
        }
        if (this == another) {
            return 0;
        }
        if (localId.equals(another.localId)) {
            return 0;
        }
        if (generatedAt > another.generatedAt) {
            return -1;
        } else if (generatedAt < another.generatedAt) {
            return 1;
        }
        // Equal times fall back to the localId hash codes to tell distinct assets apart.
        return Integer.compare(this.hashCode(), another.hashCode());
    }

    /**
     * Lint-only constraint that limits importBy to the three IMPORT_BY_ values; CLASS retention
     * keeps it out of runtime reflection.
     */
    @IntDef({IMPORT_BY_FILE_SYSTEM, IMPORT_BY_MEDIA_STORE, IMPORT_BY_CLOUD})
    @Retention(RetentionPolicy.CLASS)
    public @interface IMPORT_BY {
    }
}
