// Stand-in for the iFlytek car voice SDK (not served by any registry): the id of a client's session
// with one of the voice services, handed over its AIDL interfaces.
package com.iflytek.autofly.voicecore.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceServiceId implements Parcelable {
    private String id;

    public VoiceServiceId() {
        this("");
    }

    public VoiceServiceId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    /** Fills this id from a reply (an out parameter). */
    public void readFromParcel(Parcel in) {
        id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VoiceServiceId> CREATOR = new Creator<VoiceServiceId>() {
        @Override
        public VoiceServiceId createFromParcel(Parcel in) {
            return new VoiceServiceId(in.readString());
        }

        @Override
        public VoiceServiceId[] newArray(int size) {
            return new VoiceServiceId[size];
        }
    };

    @Override
    public String toString() {
        return "VoiceServiceId{" + id + "}";
    }
}
