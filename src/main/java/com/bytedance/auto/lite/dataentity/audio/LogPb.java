package com.bytedance.auto.lite.dataentity.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's log_pb of a content response: the impression id that play reports send back. It
 * travels with an Audio through the player service, hence Parcelable.
 */
public class LogPb implements Parcelable {
    @SerializedName("impr_id")
    @Expose
    public String imprId;

    public LogPb() {
    }

    protected LogPb(Parcel in) {
        imprId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imprId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LogPb> CREATOR = new Creator<LogPb>() {
        @Override
        public LogPb createFromParcel(Parcel in) {
            return new LogPb(in);
        }

        @Override
        public LogPb[] newArray(int size) {
            return new LogPb[size];
        }
    };
}
