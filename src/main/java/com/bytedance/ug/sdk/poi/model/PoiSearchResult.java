/*
 * Parcelable answer to a PoiSearch: a page of PoiItems plus paging counts, a result code and
 * message, a log id and whether the answer came from a cache. It can be built empty, with just a
 * code and message, as a deep copy of another result, or from a Parcel. writeToParcel and the
 * Parcel constructor must keep the same nine-value order.
 */
package com.bytedance.ug.sdk.poi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchResult implements Parcelable {

    // poi 列表
    private List<PoiItem> mPoiItemList;

    // 总数
    private long mTotal;

    // 当前请求的 poi 个数
    private long mLength;

    // 当前分页
    private int mPage;

    // 不一定和 offset 相同
    private int mSize;

    // logId
    private String mLogId;

    // code 0 为请求成功
    private String mCode;

    // 信息描述
    private String mMessage;

    // 是否从缓存中返回的
    private boolean mIsCache;

    public PoiSearchResult() {
    }

    public String getCode() {
        return mCode;
    }

    public long getLength() {
        return mLength;
    }

    public String getLogId() {
        return mLogId;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getPage() {
        return mPage;
    }

    public List<PoiItem> getPoiList() {
        return mPoiItemList;
    }

    public int getSize() {
        return mSize;
    }

    public long getTotal() {
        return mTotal;
    }

    public boolean isCache() {
        return mIsCache;
    }

    public void setCache(boolean cache) {
        mIsCache = cache;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public void setLength(long length) {
        this.mLength = length;
    }

    public void setLogId(String logId) {
        this.mLogId = logId;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setPage(int page) {
        this.mPage = page;
    }

    public void setPoiList(List<PoiItem> poiList) {
        this.mPoiItemList = poiList;
    }

    public void setSize(int size) {
        this.mSize = size;
    }

    public void setTotal(long total) {
        this.mTotal = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first, with each PoiItem written as a Parcelable. A null list arrives back
        // as an empty list, because the Parcel constructor always creates one before reading.
        dest.writeList(this.mPoiItemList);
        dest.writeLong(this.mTotal);
        dest.writeLong(this.mLength);
        dest.writeInt(this.mPage);
        dest.writeInt(this.mSize);
        dest.writeString(this.mLogId);
        dest.writeString(this.mCode);
        dest.writeString(this.mMessage);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.mIsCache ? (byte) 1 : (byte) 0);
    }

    /**
     * Sets only code and message; the list stays null and every count stays 0.
     */
    public PoiSearchResult(String code, String message) {
        this.mCode = code;
        this.mMessage = message;
    }

    /**
     * Copies the counts and strings, and gives each item its own PoiItem copy, so edits to the
     * copy's items leave the source untouched. A null source gives an empty result, and an empty
     * source list ends up null here, not empty.
     */
    public PoiSearchResult(PoiSearchResult poiSearchResult) {
        if (poiSearchResult != null) {
            this.mTotal = poiSearchResult.mTotal;
            this.mLength = poiSearchResult.mLength;
            this.mPage = poiSearchResult.mPage;
            this.mSize = poiSearchResult.mSize;
            this.mLogId = poiSearchResult.mLogId;
            this.mCode = poiSearchResult.mCode;
            this.mMessage = poiSearchResult.mMessage;
            this.mIsCache = poiSearchResult.mIsCache;

            List<PoiItem> poiItemList = poiSearchResult.mPoiItemList;
            if (poiItemList != null && poiItemList.size() > 0) {
                List<PoiItem> poiItems = new ArrayList<>();
                for (PoiItem poiItem : poiItemList) {
                    poiItems.add(new PoiItem(poiItem));
                }

                this.mPoiItemList = poiItems;
            }
        }
    }

    protected PoiSearchResult(Parcel in) {
        // mPoiItemList is always null at this point in a constructor, so a fresh list is always
        // created and readList appends into it.
        if (this.mPoiItemList == null) {
            this.mPoiItemList = new ArrayList<>();
        }

        // PoiItem's class loader lets the reader find PoiItem.CREATOR for each element.
        in.readList(this.mPoiItemList, PoiItem.class.getClassLoader());
        this.mTotal = in.readLong();
        this.mLength = in.readLong();
        this.mPage = in.readInt();
        this.mSize = in.readInt();
        this.mLogId = in.readString();
        this.mCode = in.readString();
        this.mMessage = in.readString();
        this.mIsCache = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PoiSearchResult> CREATOR = new Parcelable.Creator<PoiSearchResult>() {
        @Override
        public PoiSearchResult createFromParcel(Parcel source) {
            return new PoiSearchResult(source);
        }

        @Override
        public PoiSearchResult[] newArray(int size) {
            return new PoiSearchResult[size];
        }
    };
}
