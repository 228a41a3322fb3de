/*
 * Collects the filter criteria for an asset lookup through fluent setters that each return this,
 * and whatever runs the query reads them back through the getters. Boxed Boolean and Integer
 * fields use null to mean no constraint, and primitive fields default to 0, false or the values
 * set below. create(SpaceContext) presets the criteria for shared and privacy spaces. toString
 * returns only debugInfo.
 */
package cn.lorriren.domain.core.entity;

import cn.lorriren.domain.space.SpaceContext;
import cn.lorriren.utils.debug.DebugUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AssetQuery {
    /**
     * True by default and cleared only by notDistinct.
     */
    private boolean distinctEntry = true;
    /**
     * A null in any of these boxed fields means the criterion is not applied.
     */
    private Boolean hasCloud = null;
    private Boolean hasLocal = null;
    private Boolean filterVideo = null;
    private Boolean filterOnlyCloudId = null; // 如果 null or false 则不过滤 cloudId
    private Boolean isGif = null;
    private Boolean filterScreenShot = null;
    private Integer mime = null;
    private Boolean backupPathWhiteList = null;
    private Integer cloudStatus = null;
    /**
     * Both albumId and tagId write this field, so the last call wins.
     */
    private long tagId;
    private long bizTagId;
    private long deletedAfterMs;
    private List<String> assetIds;
    private int assetMinWidth;
    private int assetMinHeight;
    /**
     * Integer.MAX_VALUE acts as no limit until countLimit is called.
     */
    private int countLimit = Integer.MAX_VALUE;
    private TimeRange timeRange;
    private boolean includePrivacy;
    /**
     * Deleted assets are left out unless excludeDeleted(false) is called.
     */
    private boolean excludeDeleted = true;
    private Set<String> locationIds;
    private Set<String> pathDirs;
    private long peopleId;
    private boolean needAutoBackup;
    private boolean excludeImage;
    private boolean excludeVideo;
    private boolean noTags;
    private boolean filterPhotoLibWhiteList;

    private String debugInfo = "noDebugInfo";

    protected AssetQuery() {
    }

    /**
     * Stores a caller trace taken at depth 3 as debugInfo, so toString shows where the query was
     * built.
     */
    @Deprecated
    public static AssetQuery create() {
        String debug = DebugUtil.getCallerTrace(3);
        return new AssetQuery().debugInfo(debug);
    }

    /**
     * Creates the set on first use, and a repeated location is stored only once.
     */
    public AssetQuery addLocation(String location) {
        if (this.locationIds == null) {
            this.locationIds = new HashSet<>();
        }
        this.locationIds.add(location);
        return this;
    }

    public AssetQuery albumId(long id) {
        this.tagId = id;
        return this;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public AssetQuery assetIds(List<String> assetIds) {
        this.assetIds = assetIds;
        return this;
    }

    public AssetQuery assetMinSize(int width, int height) {
        this.assetMinWidth = width;
        this.assetMinHeight = height;
        return this;
    }

    public AssetQuery bizTagId(long bizTagId) {
        this.bizTagId = bizTagId;
        return this;
    }

    public AssetQuery cloudStatus(Integer status) {
        this.cloudStatus = status;
        return this;
    }

    public AssetQuery countLimit(int limit) {
        this.countLimit = limit;
        return this;
    }

    public AssetQuery debugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
        return this;
    }

    public AssetQuery deletedAfter(long milliseconds) {
        this.deletedAfterMs = milliseconds;
        return this;
    }

    public AssetQuery excludeDeleted(boolean excludeDeleted) {
        this.excludeDeleted = excludeDeleted;
        return this;
    }

    public AssetQuery excludeImage() {
        this.excludeImage = true;
        return this;
    }

    public AssetQuery excludeVideo() {
        this.excludeVideo = true;
        return this;
    }

    /**
     * Only sets the flag to true; once set it cannot be cleared back to null.
     */
    public AssetQuery filterBackupPathWhiteList() {
        this.backupPathWhiteList = true;
        return this;
    }

    public AssetQuery filterCloudId() {
        filterOnlyCloudId = true;
        return this;
    }

    /**
     * Sets both flags, so the result is cloud-backed entries with no local file. filterLocal sets
     * only hasLocal and leaves hasCloud as it was.
     */
    public AssetQuery filterCloudOnly() {
        this.hasCloud = true;
        this.hasLocal = false;
        return this;
    }


    public AssetQuery filterLocal() {
        this.hasLocal = true;
        return this;
    }

    public AssetQuery filterLocalOnly() {
        this.hasLocal = true;
        this.hasCloud = false;
        return this;
    }

    public AssetQuery filterNeedAutoBackup() {
        this.needAutoBackup = true;
        return this;
    }

    /**
     * Replaces any earlier set and keeps the caller's reference.
     */
    public AssetQuery filterPath(Set<String> pathDir) {
        this.pathDirs = pathDir;
        return this;
    }

    public AssetQuery filterPhotoLibWhiteList() {
        filterPhotoLibWhiteList = true;
        return this;
    }

    public AssetQuery filterVideo() {
        this.filterVideo = true;
        return this;
    }



    public List<String> getAssetIds() {
        return assetIds;
    }

    public int getAssetMinHeight() {
        return assetMinHeight;
    }

    public int getAssetMinWidth() {
        return assetMinWidth;
    }

    public Boolean getBackupPathWhiteList() {
        return backupPathWhiteList;
    }

    public long getBizTagId() {
        return bizTagId;
    }

    public Integer getCloudStatus() {
        return cloudStatus;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public long getDeletedAfterMs() {
        return deletedAfterMs;
    }

    public Boolean getFilterOnlyCloudId() {
        return filterOnlyCloudId;
    }

    public boolean getFilterPhotoLibWhiteList() {
        return filterPhotoLibWhiteList;
    }

    public Boolean getFilterScreenShot() {
        return filterScreenShot;
    }

    public Boolean getFilterVideo() {
        return filterVideo;
    }

    public Boolean getHasCloud() {
        return hasCloud;
    }

    public Boolean getHasLocal() {
        return hasLocal;
    }

    public Boolean getIsGif() {
        return isGif;
    }

    public Set<String> getLocationId() {
        return locationIds;
    }

    public Integer getMime() {
        return mime;
    }

    public Set<String> getPathDir() {
        return pathDirs;
    }

    public long getPeopleId() {
        return peopleId;
    }

    public long getTagId() {
        return tagId;
    }

    public TimeRange getTimeRange() {
        return timeRange;
    }

    /**
     * Passing null clears the cloud constraint set by filterCloudOnly, filterLocalOnly or
     * create(SpaceContext).
     */
    public AssetQuery hasCloud(Boolean hasCloud) {
        this.hasCloud = hasCloud;
        return this;
    }

    public AssetQuery includePrivacy() {
        this.includePrivacy = true;
        return this;
    }

    public boolean isDistinctEntry() {
        return distinctEntry;
    }

    public boolean isExcludeImage() {
        return excludeImage;
    }

    public boolean isExcludeVideo() {
        return excludeVideo;
    }

    public AssetQuery isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    public boolean isIncludePrivacy() {
        return includePrivacy;
    }

    public boolean isNeedAutoBackup() {
        return needAutoBackup;
    }

    public boolean isNoTags() {
        return noTags;
    }


    public AssetQuery mimeType(int mime) {
        this.mime = mime;
        return this;
    }
    public AssetQuery noTags() {
        this.noTags = true;
        return this;
    }

    public AssetQuery notDistinct() {
        this.distinctEntry = false;
        return this;
    }

    public AssetQuery peopleId(long peopleId) {
        this.peopleId = peopleId;
        return this;
    }


    /**
     * The value goes into filterScreenShot, and null removes the screenshot criterion.
     */
    public AssetQuery screenShot(Boolean includeScreenShot) {
        this.filterScreenShot = includeScreenShot;
        return this;
    }

    public boolean shouldExcludeDeleted() {
        return excludeDeleted;
    }

    public AssetQuery tagId(long tagId) {
        this.tagId = tagId;
        return this;
    }

    public AssetQuery timeRange(TimeRange timeRange) {
        this.timeRange = timeRange;
        return this;
    }

    @Override
    public String toString() {
        return debugInfo;
    }
    /**
     * SHARE spaces require a cloud copy, and PRIVACY spaces include privacy assets. Any other
     * space type gets the default criteria.
     */
    public static AssetQuery create(SpaceContext space2) {
        AssetQuery assetQuery = AssetQuery.create();
        switch (space2.getSpaceType()) {
            case SHARE:
                assetQuery.hasCloud(true);
                break;
            case PRIVACY:
                assetQuery.includePrivacy();
                break;
        }
        return assetQuery;
    }

    /**
     * Returns the query unchanged.
     */
    public AssetQuery noFilter() {
        return this;
    }
}
