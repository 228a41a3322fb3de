/*
 * Parcelable value object for one point of interest: id, name, coordinates as two doubles and as a
 * text location, address parts from district up to country, plus phone, distance and service id.
 * It is filled through setters and copied field by field by the copy constructor. It crosses
 * processes through writeToParcel and is rebuilt by the Parcel constructor, and both must walk the
 * same fourteen fields in the same order.
 */
package com.bytedance.ug.sdk.poi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {
    // 定位点id
    private String mId;

    // 名称
    private String mName;

    // 纬度
    private double mLatitude;

    // 经度
    private double mLongitude;

    // 位置坐标，格式：纬度，经度
    private String mLocation;

    // 地址
    private String mAddress;

    // 行政区
    private String mDistrict;

    // 市
    private String mCity;

    // 省
    private String mProvince;

    // 国家
    private String mCountry;

    // 格式化后的地址，带国家、省市信息
    private String mFormattedAddress;

    // 电话
    private String mTelephone;

    // 配送距离
    private String mDistance;

    // 配送服务区域id
    private String mServiceId;

    /**
     * All strings start null and both coordinates start at 0.0. The text location is a separate
     * field, so setting latitude and longitude does not fill it, nor the reverse.
     */
    public PoiItem() {
    }

    public String getAddress() {
        return mAddress;
    }

    public String getCity() {
        return mCity;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getDistance() {
        return mDistance;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getFormattedAddress() {
        return mFormattedAddress;
    }

    public String getId() {
        return mId;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public String getLocation() {
        return mLocation;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getName() {
        return mName;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public void setDistance(String distance) {
        this.mDistance = distance;
    }

    public void setDistrict(String district) {
        this.mDistrict = district;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.mFormattedAddress = formattedAddress;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }

    public void setServiceId(String serviceId) {
        this.mServiceId = serviceId;
    }

    public void setTelephone(String telephone) {
        this.mTelephone = telephone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: id, name, latitude, longitude, then the ten remaining
        // strings. Adding a field means appending it here and reading it at the same position in
        // the Parcel constructor.
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        // Coordinates go as doubles, not strings, so they must be read back with readDouble at the
        // same two slots.
        dest.writeDouble(this.mLatitude);
        dest.writeDouble(this.mLongitude);
        dest.writeString(this.mLocation);
        dest.writeString(this.mAddress);
        dest.writeString(this.mDistrict);
        dest.writeString(this.mCity);
        dest.writeString(this.mProvince);
        dest.writeString(this.mCountry);
        dest.writeString(this.mFormattedAddress);
        dest.writeString(this.mTelephone);
        dest.writeString(this.mDistance);
        dest.writeString(this.mServiceId);
    }

    /**
     * Copies every field, including the last one, mServiceId. A null source yields an item with
     * null strings and 0.0 coordinates instead of throwing. Strings are shared, which is harmless
     * because they are immutable.
     */
    public PoiItem(PoiItem poiItem) {
        if (poiItem != null) {
            this.mId = poiItem.mId;
            this.mName = poiItem.mName;
            this.mLatitude = poiItem.mLatitude;
            this.mLongitude = poiItem.mLongitude;
            this.mLocation = poiItem.mLocation;
            this.mAddress = poiItem.mAddress;
            this.mDistrict = poiItem.mDistrict;
            this.mCity = poiItem.mCity;
            this.mProvince = poiItem.mProvince;
            this.mCountry = poiItem.mCountry;
            this.mFormattedAddress = poiItem.mFormattedAddress;
            this.mTelephone = poiItem.mTelephone;
            this.mDistance = poiItem.mDistance;
            this.mServiceId = poiItem.mServiceId;
        }
    }

    /**
     * Mirrors writeToParcel exactly. A Parcel written with a different field order would fill
     * fields with the wrong values.
     */
    protected PoiItem(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
        this.mLatitude = in.readDouble();
        this.mLongitude = in.readDouble();
        this.mLocation = in.readString();
        this.mAddress = in.readString();
        this.mDistrict = in.readString();
        this.mCity = in.readString();
        this.mProvince = in.readString();
        this.mCountry = in.readString();
        this.mFormattedAddress = in.readString();
        this.mTelephone = in.readString();
        this.mDistance = in.readString();
        this.mServiceId = in.readString();
    }

    /**
     * Used by Parcel readers, including PoiSearchResult's list reading, to rebuild items through
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<PoiItem> CREATOR = new Parcelable.Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel source) {
            return new PoiItem(source);
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
