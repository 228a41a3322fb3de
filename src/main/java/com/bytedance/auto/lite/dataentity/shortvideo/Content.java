/*
 * Holds one short video item: ids, a title, times, counts, cover images and a nested UserInfo
 * author, with getters and setters for most fields. It implements Parcelable so an item can pass
 * through Android Parcels. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, and CREATOR is how the platform rebuilds instances. UserInfo follows the same
 * pattern and is nested inside the parent's parcel through writeParcelable.
 */
package com.bytedance.auto.lite.dataentity.shortvideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.auto.lite.dataentity.CoverImage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class Content implements Parcelable {
    /**
     * Public and annotated for Gson, with no getter or setter, unlike the private fields below.
     */
    @Expose
    @SerializedName("middle_image")
    public CoverImage middleImage;
    private long group_id;

    /**
     * Kept as a String and reached through getVideoId and setVideoId, not through the
     * underscore-style names the other accessors use.
     */
    private String video_id;

    /**
     * 标题
     */
    private String title;

    /**
     * 发布时间的时间戳
     */
    private long publish_time;

    /**
     * 视频播放次数
     */
    private long video_watch_count;

    /**
     * 视频时长
     */
    private long video_duration;

    /**
     * 赞
     */
    private long digg_count;

    /**
     * 评论
     */
    private long comment_count;

    /**
     * 视频封面url
     */
    private List<CoverImage> cover_image_list;

    /**
     * 作者信息
     */
    private UserInfo user_info;


    /**
     * Leaves every field null or 0 until the setters are called.
     */
    public Content() {
    }

    public long getComment_count() {
        return comment_count;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this item;
     * setCover_image_list likewise keeps the caller's list without copying it.
     */
    public List<CoverImage> getCover_image_list() {
        return cover_image_list;
    }

    public long getDigg_count() {
        return digg_count;
    }

    public long getGroup_id() {
        return group_id;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public String getTitle() {
        return title;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public String getVideoId() {
        return video_id;
    }

    public long getVideo_duration() {
        return video_duration;
    }

    public long getVideo_watch_count() {
        return video_watch_count;
    }

    public void setComment_count(long comment_count) {
        this.comment_count = comment_count;
    }

    public void setCover_image_list(List<CoverImage> cover_image_list) {
        this.cover_image_list = cover_image_list;
    }

    public void setDigg_count(long digg_count) {
        this.digg_count = digg_count;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public void setPublish_time(long publish_time) {
        this.publish_time = publish_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    public void setVideoId(String videoId) {
        this.video_id = videoId;
    }

    public void setVideo_duration(long video_duration) {
        this.video_duration = video_duration;
    }

    public void setVideo_watch_count(long video_watch_count) {
        this.video_watch_count = video_watch_count;
    }

    /**
     * Author details, parcelled by itself with its own CREATOR so that Content can nest it with
     * writeParcelable.
     */
    public static class UserInfo implements Parcelable {
        private String avatar_url;

        private String description;

        private boolean follow;

        private int follower_count;

        private String name;

        private long user_id;

        private boolean user_verified;

        private String verified_content;

        public UserInfo() {
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getDescription() {
            return description;
        }

        /**
         * follower_count is an int, while the counts in Content are long.
         */
        public int getFollower_count() {
            return follower_count;
        }

        public String getName() {
            return name;
        }

        public long getUser_id() {
            return user_id;
        }

        public String getVerified_content() {
            return verified_content;
        }

        public boolean isFollow() {
            return follow;
        }

        public boolean isUser_verified() {
            return user_verified;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public void setFollower_count(int follower_count) {
            this.follower_count = follower_count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public void setUser_verified(boolean user_verified) {
            this.user_verified = user_verified;
        }

        public void setVerified_content(String verified_content) {
            this.verified_content = verified_content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields go out in this exact order, and the Parcel constructor below reads them back
            // in the same order. A new field must go in at the same position in both places.
            dest.writeString(this.avatar_url);
            dest.writeString(this.description);
            // Booleans travel as a single byte, 1 for true and 0 for false, and any non-zero byte
            // reads back as true.
            dest.writeByte(this.follow ? (byte) 1 : (byte) 0);
            dest.writeInt(this.follower_count);
            dest.writeString(this.name);
            dest.writeLong(this.user_id);
            dest.writeByte(this.user_verified ? (byte) 1 : (byte) 0);
            dest.writeString(this.verified_content);
        }

        /**
         * Reads the fields in the order writeToParcel wrote them; a mismatch would shift every
         * later value.
         */
        protected UserInfo(Parcel in) {
            this.avatar_url = in.readString();
            this.description = in.readString();
            this.follow = in.readByte() != 0;
            this.follower_count = in.readInt();
            this.name = in.readString();
            this.user_id = in.readLong();
            this.user_verified = in.readByte() != 0;
            this.verified_content = in.readString();
        }

        /**
         * Used by the platform, and by Content's readParcelable call, to rebuild a UserInfo from a
         * parcel; newArray only allocates an empty array of the given size.
         */
        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel source) {
                return new UserInfo(source);
            }

            @Override
            public UserInfo[] newArray(int size) {
                return new UserInfo[size];
            }
        };
    }

    @Override
    public String toString() {
        // Lists the scalar fields and cover_image_list but leaves out middleImage and user_info.
        return "Content{" +
                "group_id=" + group_id +
                ", video_id='" + video_id + '\'' +
                ", title='" + title + '\'' +
                ", publish_time=" + publish_time +
                ", video_watch_count=" + video_watch_count +
                ", video_duration=" + video_duration +
                ", digg_count=" + digg_count +
                ", comment_count=" + comment_count +
                ", cover_image_list=" + cover_image_list +
                '}';
    }

    @Override
    public int describeContents() {
        // As in UserInfo, 0 marks that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // middleImage is written after the list even though it is declared first; the Parcel
        // constructor follows this write order, not the declaration order.
        dest.writeLong(this.group_id);
        dest.writeString(this.video_id);
        dest.writeString(this.title);
        dest.writeLong(this.publish_time);
        dest.writeLong(this.video_watch_count);
        dest.writeLong(this.video_duration);
        dest.writeLong(this.digg_count);
        dest.writeLong(this.comment_count);
        // writeList stores the list length and then each element; readList below needs
        // CoverImage's class loader to rebuild them.
        dest.writeList(this.cover_image_list);
        dest.writeParcelable(this.middleImage, flags);
        // writeParcelable stores the object's class name with its contents, and readParcelable
        // later resolves that name through the class loader passed to it.
        dest.writeParcelable(this.user_info, flags);
    }

    protected Content(Parcel in) {
        this.group_id = in.readLong();
        this.video_id = in.readString();
        this.title = in.readString();
        this.publish_time = in.readLong();
        this.video_watch_count = in.readLong();
        this.video_duration = in.readLong();
        this.digg_count = in.readLong();
        this.comment_count = in.readLong();
        // A fresh list is always assigned here, and readList adds the parcelled elements to it.
        this.cover_image_list = new ArrayList<>();
        in.readList(this.cover_image_list, CoverImage.class.getClassLoader());
        // Both readParcelable calls pass the class loader of the expected class so the platform
        // can find that class's CREATOR.
        this.middleImage = in.readParcelable(CoverImage.class.getClassLoader());
        this.user_info = in.readParcelable(UserInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            // The platform rebuilds a Content from a parcel through this creator and the protected
            // constructor above; newArray serves requests for typed arrays.
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
