/*
 * Holds one image's size, uri, url and a list of alternative UrlImg entries; Gson maps them from
 * the JSON keys named in the annotations, and the class can be written to and rebuilt from a
 * Parcel.
 */
package com.bytedance.auto.lite.dataentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoverImage implements Parcelable {
    @Expose
    @SerializedName("width")
    public int width;

    @Expose
    @SerializedName("height")
    public int height;

    @Expose
    @SerializedName("uri")
    public String uri;

    @Expose
    @SerializedName("url_list")
    public ArrayList<UrlImg> url_list;

    @Expose
    @SerializedName("url")
    public String url;

    public CoverImage() {
    }

    // Parcelable, as shortvideo.Content writes its images into a Parcel.
    protected CoverImage(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them (width, height, uri,
        // url_list, url); reordering one side without the other corrupts every later field.
        width = in.readInt();
        height = in.readInt();
        uri = in.readString();
        // Pairs with writeTypedList, so a null url_list is written as null and read back as null.
        url_list = in.createTypedArrayList(UrlImg.CREATOR);
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(uri);
        dest.writeTypedList(url_list);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this CREATOR to rebuild instances and arrays on the receiving side.
     */
    public static final Creator<CoverImage> CREATOR = new Creator<CoverImage>() {
        @Override
        public CoverImage createFromParcel(Parcel in) {
            return new CoverImage(in);
        }

        @Override
        public CoverImage[] newArray(int size) {
            return new CoverImage[size];
        }
    };
}
