/*
 * Wraps the platform DiskInfo as a Parcelable: writeToParcel nests the wrapped object, and CREATOR
 * rebuilds it using that class's loader. getId and isUsb delegate to the wrapped object, so they
 * throw NullPointerException when it is null.
 */
package com.beltenor.serversdk.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class DiskInfo implements Parcelable {

    android.os.storage.DiskInfo mDiskInfo;

    protected DiskInfo(Parcel in) {
        // Must read exactly what writeToParcel writes: one nested Parcelable.
        mDiskInfo = in.readParcelable(android.os.storage.DiskInfo.class.getClassLoader());
    }

    public static final Creator<DiskInfo> CREATOR = new Creator<DiskInfo>() {
        @Override
        public DiskInfo createFromParcel(Parcel in) {
            return new DiskInfo(in);
        }

        @Override
        public DiskInfo[] newArray(int size) {
            return new DiskInfo[size];
        }
    };

    public String getId() {
        return mDiskInfo.getId();
    }

    public boolean isUsb() {
        return mDiskInfo.isUsb();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mDiskInfo, flags);
    }

    public DiskInfo(android.os.storage.DiskInfo info) {
        this.mDiskInfo = info;
    }
}
