/*
 * Mutable description of an audio item for the player, built by chaining setters that each assign
 * one field and return the same instance, and carried across Android components as a Parcelable.
 * writeToParcel and the public Parcel constructor form a pair that must stay aligned field by
 * field, and CREATOR wraps that constructor for the platform.
 */
package com.bytedance.auto.lite.player.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.auto.lite.dataentity.audio.LogPb;

public final class AudioItem implements Parcelable {

    /**
     * Used by the platform to rebuild items from a Parcel and to allocate typed arrays when lists
     * of items are unparceled.
     */
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel source) {
            return new AudioItem(source);
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    public String columnName;

    public String columnImage;

    public String columnId;

    public String category;

    public String mediaId;

    public String title;

    public String userName;

    public String userAvatarUrl;

    public int position = 0;

    public String userId;

    public LogPb logPb;

    public String articleId;

    public boolean isFavourite;

    public int playState;

    /**
     * Defaults to true; a caller has to call setAutoPlay(false) to turn it off.
     */
    public boolean autoPlay = true;

    public String videoModel;

    public AudioItem() {
    }

    /**
     * Each setter returns this, so an item can be built in one expression, e.g. new
     * AudioItem().setMediaId(id).setTitle(t).setPosition(3); a later call on the same field
     * overwrites an earlier one.
     */
    public AudioItem setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public AudioItem setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public AudioItem setCategory(String category) {
        this.category = category;
        return this;
    }

    public AudioItem setColumnId(String columnId) {
        this.columnId = columnId;
        return this;
    }

    public AudioItem setColumnImage(String columnImage) {
        this.columnImage = columnImage;
        return this;
    }

    public AudioItem setColumnName(String columnName) {
        this.columnName = columnName;
        return this;
    }

    public AudioItem setFavourite(boolean favourite) {
        isFavourite = favourite;
        return this;
    }

    public AudioItem setLogPb(LogPb logPb) {
        this.logPb = logPb;
        return this;
    }

    public AudioItem setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public AudioItem setPlayState(int state) {
        this.playState = state;
        return this;
    }

    public AudioItem setPosition(int position) {
        this.position = position;
        return this;
    }

    public AudioItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public AudioItem setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
        return this;
    }

    public AudioItem setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AudioItem setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public AudioItem setVideoModel(String videoModel) {
        this.videoModel = videoModel;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a fixed sequence of strings, ints, one byte and a nested parcelable; only the fields
     * listed here are carried, and the Parcel constructor reads them back in exactly this order,
     * so any change must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mediaId);
        dest.writeString(this.title);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatarUrl);
        dest.writeString(this.category);
        dest.writeString(this.columnId);
        dest.writeString(this.columnName);
        dest.writeString(this.columnImage);
        dest.writeInt(this.position);
        dest.writeString(this.userId);
        dest.writeString(this.articleId);
        // The flag is stored as a byte, 1 for true and 0 for false, and the constructor treats any
        // non-zero byte as true.
        dest.writeByte((byte) (this.isFavourite ? 1 : 0));
        dest.writeInt(this.playState);
        dest.writeParcelable(this.logPb, flags);
    }

    /**
     * Fields absent from the parcel keep their declared defaults here, because only the values
     * written by writeToParcel are read.
     */
    public AudioItem(Parcel in) {
        this.mediaId = in.readString();
        this.title = in.readString();
        this.userName = in.readString();
        this.userAvatarUrl = in.readString();
        this.category = in.readString();
        this.columnId = in.readString();
        this.columnName = in.readString();
        this.columnImage = in.readString();
        this.position = in.readInt();
        this.userId = in.readString();
        this.articleId = in.readString();
        this.isFavourite = in.readByte() != 0;
        this.playState = in.readInt();
        this.logPb = in.readParcelable(LogPb.class.getClassLoader());
    }
}
