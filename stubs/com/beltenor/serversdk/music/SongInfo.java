// Stand-in for the car maker's head-unit server SDK (not served by any registry): the ID3 tags of
// the song the head unit's music player plays (title, artist, album), as its music listener gets them.
package com.beltenor.serversdk.music;

import android.os.Parcel;
import android.os.Parcelable;

public class SongInfo implements Parcelable {

    private final String title;
    private final String artist;
    private final String album;

    public SongInfo(String title, String artist, String album) {
        this.title = title;
        this.artist = artist;
        this.album = album;
    }

    protected SongInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readString());
    }

    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            return new SongInfo(in);
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SongInfo{" + title + " / " + artist + " / " + album + "}";
    }
}
