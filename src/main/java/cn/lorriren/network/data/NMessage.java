/*
 * One feedback message that Gson fills through private fields and that Android sends between
 * components as a Parcelable. Besides plain accessors it derives formatted time text from pub_date
 * and a user-or-other split from type. writeToParcel and the Parcel constructor keep one fixed
 * field order, and CREATOR rebuilds instances from it.
 */
package cn.lorriren.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NMessage implements Parcelable {

    @SerializedName("app_key")
    private String app_key;

    @SerializedName("content")
    private String content;

    @SerializedName("id")
    private int id;

    @SerializedName("image_height")
    private int image_height;

    @SerializedName("image_url")
    private String image_url;

    @SerializedName("image_width")
    private int image_width;

    /**
     * pub_date is kept as a string of epoch seconds, and getDataStr converts it again on every
     * call.
     */
    @SerializedName("pub_date")
    private String pub_date;

    @SerializedName("type")
    private int type;

    @SerializedName("uuid")
    private String uuid;

    public NMessage() {
    }

    public String getApp_key() {
        return app_key;
    }

    public String getContent() {
        return content;
    }

    /**
     * Parses pub_date as seconds, multiplies by 1000 to get milliseconds and formats with the
     * default time zone and locale; for example "60" becomes 60000 ms, one minute past the epoch.
     * A null or non-numeric pub_date makes Long.valueOf throw NumberFormatException, a value above
     * Long.MAX_VALUE / 1000 overflows silently, and a new SimpleDateFormat is created on every
     * call.
     */
    public String getDataStr() {
        String format = "yyyy-MM-dd HH:mm:ss";
        Date d = new Date(Long.valueOf(pub_date) * 1000);
        return new SimpleDateFormat(format).format(d);
    }

    public int getId() {
        return id;
    }

    public int getImage_height() {
        return image_height;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getImage_width() {
        return image_width;
    }

    public String getPub_date() {
        return pub_date;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Only type 0 counts as a user message; any other value, including unknown ones, returns
     * false.
     */
    public boolean isUserMessage() {
        return type == 0;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_height(int image_height) {
        this.image_height = image_height;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setImage_width(int image_width) {
        this.image_width = image_width;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is app_key, content, id, image_height, image_url, image_width, pub_date, type,
        // uuid, and the Parcel constructor reads in exactly this order, so both sides must change
        // together.
        dest.writeString(this.app_key);
        dest.writeString(this.content);
        dest.writeInt(this.id);
        dest.writeInt(this.image_height);
        dest.writeString(this.image_url);
        dest.writeInt(this.image_width);
        dest.writeString(this.pub_date);
        dest.writeInt(this.type);
        dest.writeString(this.uuid);
    }

    protected NMessage(Parcel in) {
        // Mirrors writeToParcel field by field; a mismatch would read ints as strings and shift
        // every later field.
        this.app_key = in.readString();
        this.content = in.readString();
        this.id = in.readInt();
        this.image_height = in.readInt();
        this.image_url = in.readString();
        this.image_width = in.readInt();
        this.pub_date = in.readString();
        this.type = in.readInt();
        this.uuid = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single messages and arrays of messages from a parcel.
     */
    public static final Parcelable.Creator<NMessage> CREATOR = new Parcelable.Creator<NMessage>() {
        @Override
        public NMessage createFromParcel(Parcel source) {
            return new NMessage(source);
        }

        @Override
        public NMessage[] newArray(int size) {
            return new NMessage[size];
        }
    };
}
