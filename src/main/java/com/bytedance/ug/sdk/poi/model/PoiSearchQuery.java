/*
 * Mutable set of search parameters that PoiSearch hands to PoiServiceManager. Nothing here
 * validates or fills in a value: unset strings stay null, numbers 0 and flags false. This class
 * neither checks nor normalises what a caller sets.
 */
package com.bytedance.ug.sdk.poi.model;

public class PoiSearchQuery {
    // 搜索关键词
    private String mKeywords;

    // 坐标,经度,纬度
    private double mLongitude;
    /**
     * When unset, both coordinates stay 0.0, which is itself a valid position, so this class
     * cannot tell a missing location from one at 0,0.
     */
    private double mLatitude;

    // 范围
    private long mRadius;


    // poi类型，多个采用 | 分割
    private String mTypes;

    // 城市
    private String mCity;

    // 分页数
    private long mPage;

    // 每页的结果数目
    private long mOffset;

    // 搜索区域
    private String mRegion;

    // 搜索涉及场景
    private String mScenario;

    // 扩展参数
    private String mExtra;

    // 定位精度
    private long mLocationPrecise;

    // 是否允许定位
    private boolean mLocationAllowed;

    // 定位进程是否安装
    private boolean mLocationInstalled;

    /**
     * 个性化接口扩展参数
     * 需要向逆地址传的 poiId/poi_id
     */
    private String mPoiId;

    // 语言类型
    private String mLanguage;

    // Poi 坐标系
    private String mCoordinateSystem;

    /**
     * 排序方式
     * “default”：默认排序，距离由近到远
     * “distance”： 距离从进到远
     * “popularity”：热度从高到低
     */
    private String mRankBy;

    // 请求的时间戳
    private long mTimeStamp;

    public String getCity() {
        return mCity;
    }

    public String getCoordinateSystem() {
        return mCoordinateSystem;
    }

    public String getExtra() {
        return mExtra;
    }

    public String getKeywords() {
        return mKeywords;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public boolean getLocationAllowed() {
        return mLocationAllowed;
    }

    public boolean getLocationInstalled() {
        return mLocationInstalled;
    }

    public long getLocationPrecise() {
        return mLocationPrecise;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public long getOffset() {
        return mOffset;
    }

    public long getPage() {
        return mPage;
    }

    public String getPoiId() {
        return mPoiId;
    }

    public long getRadius() {
        return mRadius;
    }

    public String getRankBy() {
        return mRankBy;
    }

    public String getRegion() {
        return mRegion;
    }

    public String getScenario() {
        return mScenario;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public String getTypes() {
        return mTypes;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public void setCoordinateSystem(String coordinateSystem) {
        this.mCoordinateSystem = coordinateSystem;
    }

    public void setExtra(String extra) {
        this.mExtra = extra;
    }

    public void setKeywords(String keywords) {
        this.mKeywords = keywords;
    }

    public void setLanguage(String language) {
        this.mLanguage = language;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    /**
     * Both location flags default to false when never set.
     */
    public void setLocationAllowed(boolean locationAllowed) {
        this.mLocationAllowed = locationAllowed;
    }

    public void setLocationInstalled(boolean locationInstalled) {
        this.mLocationInstalled = locationInstalled;
    }

    public void setLocationPrecise(long locationPrecise) {
        this.mLocationPrecise = locationPrecise;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    /**
     * Page and per-page count are stored unchecked; zero or negative values are kept as given.
     */
    public void setOffset(long offset) {
        this.mOffset = offset;
    }

    public void setPage(long page) {
        this.mPage = page;
    }

    public void setPoiId(String poiId) {
        this.mPoiId = poiId;
    }

    /**
     * Takes an int and widens it into the long field, so radii above Integer.MAX_VALUE cannot be
     * set, even though getRadius returns a long.
     */
    public void setRadius(int radius) {
        this.mRadius = radius;
    }

    /**
     * Any string is accepted; values outside the three listed in the field comment are not
     * rejected here.
     */
    public void setRankBy(String rankBy) {
        this.mRankBy = rankBy;
    }

    public void setRegion(String region) {
        this.mRegion = region;
    }

    public void setScenario(String scenario) {
        this.mScenario = scenario;
    }

    /**
     * Nothing here fills the timestamp. It stays 0 unless the caller sets it, for example from
     * System.currentTimeMillis().
     */
    public void setTimeStamp(long timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    /**
     * Several types go in one string with the separator already in it; this setter does not split
     * or join them.
     */
    public void setTypes(String types) {
        this.mTypes = types;
    }
}
