// Stand-in for the car maker's head-unit server SDK (not served by any registry): the media
// information of a scanned file (its tags and lengths). Its fields are the vendor's and unknown to the
// app, so the values travel as one Bundle.
package com.beltenor.serversdk.mediascanner;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class CAMediaInfo implements Parcelable {

    private final Bundle values;

    public CAMediaInfo(Bundle values) {
        this.values = values != null ? values : new Bundle();
    }

    protected CAMediaInfo(Parcel in) {
        this(in.readBundle(CAMediaInfo.class.getClassLoader()));
    }

    public static final Creator<CAMediaInfo> CREATOR = new Creator<CAMediaInfo>() {
        @Override
        public CAMediaInfo createFromParcel(Parcel in) {
            return new CAMediaInfo(in);
        }

        @Override
        public CAMediaInfo[] newArray(int size) {
            return new CAMediaInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CAMediaInfo" + values;
    }
}
