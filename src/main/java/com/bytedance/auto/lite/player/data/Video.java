/*
 * Parcelable data holder for one video, carrying identity, author, counters, viewer flags and a
 * list of Long ids between Android components. The no-argument constructor gives empty strings for
 * the user and cover text and an empty eidList; writeToParcel and the Parcel constructor, reached
 * through CREATOR, must list the same fields in the same order.
 */
package com.bytedance.auto.lite.player.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Video implements Parcelable {

    /**
     * 西瓜视频 0
     */
    public static final int VIDEO_XIGUA = 0;

    /**
     * 懂车看点视频 10
     */
    public static final int VIDEO_MOTOR = 10;
    /**
     * 影视单片 20
     */
    public static final int VIDEO_CINEMA_SINGLE = 20;
    /**
     * 影视多集 30
     */
    public static final int VIDEO_CINEMA_MULTI = 30;

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    /**
     * Starts at 0, the value of VIDEO_XIGUA.
     */
    public int type = 0;
    public String vid;
    public long groupId;
    public String title;
    public String userName;
    public String userAvatarUrl;
    public String coverImage;
    public long duration;
    public long publishTime;
    public long userId;
    public boolean userVerified;

    public long watchCount;
    public long followerCount;
    public long diggCount;
    public long commentCount;

    public boolean isCollected;
    public boolean isFollowed;
    public boolean isDigged;
    /**
     * Final, so the list instance never changes after construction and callers add or clear ids in
     * place; both constructors create a fresh ArrayList.
     */
    public final List<Long> eidList;

    public long mAlbumId;

    public String videoTag;

    public String videoCelebrity;
    /**
     * Defaults to an empty string only in objects built with new Video(); the Parcel constructor
     * assigns whatever string was written.
     */
    public String recommendCategory = "";

    public String varietyTime;

    public Video() {
        this.userName = "";
        this.userAvatarUrl = "";
        this.coverImage = "";
        this.eidList = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans become single bytes (1 or 0) and eidList is written with writeList just after
     * mAlbumId; the Parcel constructor reads each value at the same position, so reordering here
     * without changing it would shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.vid);
        dest.writeLong(this.groupId);
        dest.writeString(this.title);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatarUrl);
        dest.writeString(this.coverImage);
        dest.writeLong(this.duration);
        dest.writeLong(this.publishTime);
        dest.writeLong(this.userId);
        dest.writeByte((byte) (this.userVerified ? 1 : 0));
        dest.writeLong(this.watchCount);
        dest.writeLong(this.followerCount);
        dest.writeLong(this.diggCount);
        dest.writeLong(this.commentCount);
        dest.writeByte((byte) (this.isCollected ? 1 : 0));
        dest.writeByte((byte) (this.isFollowed ? 1 : 0));
        dest.writeByte((byte) (this.isDigged ? 1 : 0));
        dest.writeLong(this.mAlbumId);
        dest.writeList(this.eidList);
        dest.writeString(this.videoTag);
        dest.writeString(this.videoCelebrity);
        dest.writeString(this.recommendCategory);
        dest.writeString(this.varietyTime);
    }

    protected Video(Parcel in) {
        this.type = in.readInt();
        this.vid = in.readString();
        this.groupId = in.readLong();
        this.title = in.readString();
        this.userName = in.readString();
        this.userAvatarUrl = in.readString();
        this.coverImage = in.readString();
        this.duration = in.readLong();
        this.publishTime = in.readLong();
        this.userId = in.readLong();
        this.userVerified = in.readByte() != 0;
        this.watchCount = in.readLong();
        this.followerCount = in.readLong();
        this.diggCount = in.readLong();
        this.commentCount = in.readLong();
        this.isCollected = in.readByte() != 0;
        this.isFollowed = in.readByte() != 0;
        this.isDigged = in.readByte() != 0;
        this.mAlbumId = in.readLong();
        // The final field must be assigned in this constructor before readList fills it; readList
        // appends to the given list, and the class loader argument is used to resolve element
        // classes.
        this.eidList = new ArrayList<>();
        in.readList(this.eidList, Video.class.getClassLoader());
        this.videoTag = in.readString();
        this.videoCelebrity = in.readString();
        this.recommendCategory = in.readString();
        this.varietyTime = in.readString();
    }
}
