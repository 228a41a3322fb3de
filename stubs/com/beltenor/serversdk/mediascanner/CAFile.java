// Stand-in for the car maker's head-unit server SDK (not served by any registry): a file or folder
// found by the media scanner, named by its path.
package com.beltenor.serversdk.mediascanner;

import android.os.Parcel;
import android.os.Parcelable;

public class CAFile implements Parcelable {

    private final String path;

    public CAFile(String path) {
        this.path = path;
    }

    protected CAFile(Parcel in) {
        this(in.readString());
    }

    public static final Creator<CAFile> CREATOR = new Creator<CAFile>() {
        @Override
        public CAFile createFromParcel(Parcel in) {
            return new CAFile(in);
        }

        @Override
        public CAFile[] newArray(int size) {
            return new CAFile[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CAFile{" + path + "}";
    }
}
