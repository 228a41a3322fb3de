/*
 * Carries one media item between processes as a Parcelable: writeToParcel writes the fields in a
 * fixed order, and CREATOR rebuilds an item through the Parcel constructor, which reads them back
 * in that same order. Unset fields stay as empty strings and a zero duration.
 */
package com.bytedance.mediaservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The media item handed to outside clients through IMedia and in the on_media_update intent.
 */
public class MediaInfo implements Parcelable {
    public String id = "";
    public String title = "";
    public String author = "";
    public String image = "";
    public int duration;
    public String source = "";

    public MediaInfo() {
    }

    /**
     * Reads must match writeToParcel's order exactly (four strings, the int, then source);
     * reordering either side shifts every later field.
     */
    protected MediaInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        author = in.readString();
        image = in.readString();
        duration = in.readInt();
        source = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(image);
        dest.writeInt(duration);
        dest.writeString(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    @Override
    public String toString() {
        // Only id, title and source are printed; author, image and duration are left out.
        return "MediaInfo{id=" + id + ", title=" + title + ", source=" + source + "}";
    }
}
