/*
 * Plain data holder for one audio entry that can be passed between Android components as a
 * Parcelable. Fields are public and set directly; writeToParcel flattens them in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.bytedance.auto.lite.player.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.auto.lite.dataentity.audio.LogPb;

public class Audio implements Parcelable {

    public static final Parcelable.Creator<Audio> CREATOR = new Parcelable.Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel source) {
            return new Audio(source);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

    /**
     * Values for type; a new instance starts as TYPE_CONTENT until a caller sets it.
     */
    public static final int TYPE_COLUMN = 1;

    public static final int TYPE_CONTENT = 0;

    public int type = TYPE_CONTENT;

    public int count;
    /**
     * 音频ID
     **/
    public String groupId;

    public String columnId;
    public String title;

    public LogPb logPb;

    public String coverUrl;

    public long createTime;
    public String monologueId;

    public int duration;

    public String category;

    public String titlePrefix;

    public Audio() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format: the Parcel constructor must read the same types in the
     * same sequence, so adding or moving a field means changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.groupId);
        dest.writeString(this.columnId);
        dest.writeString(this.title);
        dest.writeInt(this.count);
        dest.writeLong(this.createTime);
        dest.writeInt(this.duration);
        dest.writeString(this.titlePrefix);
        dest.writeString(this.coverUrl);
        dest.writeString(this.category);
        dest.writeString(this.monologueId);
        dest.writeParcelable(this.logPb, flags);
    }

    protected Audio(Parcel in) {
        this.type = in.readInt();
        this.groupId = in.readString();
        this.columnId = in.readString();
        this.title = in.readString();
        this.count = in.readInt();
        this.createTime = in.readLong();
        this.duration = in.readInt();
        this.titlePrefix = in.readString();
        this.coverUrl = in.readString();
        this.category = in.readString();
        this.monologueId = in.readString();
        // LogPb's own class loader is passed so the platform can locate its CREATOR; a null logPb
        // written above comes back as null.
        this.logPb = in.readParcelable(LogPb.class.getClassLoader());
    }
}
