/*
 * Parcelable holder of a code, a message and a log id.
 */
package com.bytedance.ug.sdk.poi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiEventResult implements Parcelable {

    // code
    private String mCode;

    // 消息信息
    private String mMessage;

    // logId
    private String mLogId;

    /**
     * Leaves all three fields null until they are set.
     */
    public PoiEventResult() {
    }

    public String getCode() {
        return mCode;
    }

    public String getLogId() {
        return mLogId;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public void setLogId(String logId) {
        this.mLogId = logId;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as log id, code, message, which is not the field declaration order. The Parcel
        // constructor must read in exactly this order, or the strings land in the wrong fields
        // without any error.
        dest.writeString(this.mLogId);
        dest.writeString(this.mCode);
        dest.writeString(this.mMessage);
    }

    protected PoiEventResult(Parcel in) {
        this.mLogId = in.readString();
        this.mCode = in.readString();
        this.mMessage = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor and create
     * typed arrays.
     */
    public static final Parcelable.Creator<PoiEventResult> CREATOR = new Parcelable.Creator<PoiEventResult>() {
        @Override
        public PoiEventResult createFromParcel(Parcel source) {
            return new PoiEventResult(source);
        }

        @Override
        public PoiEventResult[] newArray(int size) {
            return new PoiEventResult[size];
        }
    };
}
