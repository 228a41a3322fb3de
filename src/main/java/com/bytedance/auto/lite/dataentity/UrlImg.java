/*
 * Holds a single image url, mapped from the JSON key url by Gson and written as one string to a
 * Parcel, so that CoverImage can store lists of it with writeTypedList.
 */
package com.bytedance.auto.lite.dataentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UrlImg implements Parcelable {
    @Expose
    @SerializedName("url")
    public String url;

    public UrlImg() {
    }

    protected UrlImg(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by CoverImage through createTypedArrayList to rebuild its url_list.
     */
    public static final Creator<UrlImg> CREATOR = new Creator<UrlImg>() {
        @Override
        public UrlImg createFromParcel(Parcel in) {
            return new UrlImg(in);
        }

        @Override
        public UrlImg[] newArray(int size) {
            return new UrlImg[size];
        }
    };
}
