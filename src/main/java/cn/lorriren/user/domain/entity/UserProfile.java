/*
 * Maps a user profile to and from Gson, with JSON keys that match the field names, and provides a
 * shared placeholder instance. Only id is final and set by the constructor. Every other field
 * starts at its Java default and is filled by deserialization or direct assignment. A profile with
 * id -1 counts as a placeholder, which UserProfileRepository refuses to save.
 */
package cn.lorriren.user.domain.entity;

import cn.lorriren.utils.JsonUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * User Profile
 * uid, name-pinyin, gender
 */
public class UserProfile {
    /**
     * Shared sentinel returned when no profile is stored; its id of -1 makes isPlaceholder true.
     */
    public static final UserProfile EMPTY = new UserProfile(-1);
    @SerializedName("id")
    public final long id;
    @SerializedName("name")
    public String name;
    @SerializedName("gender")
    public int gender;
    @SerializedName("avatarFid")
    public String avatarFid;
    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("screenName")
    public String screenName;
    @SerializedName("createdAt")
    public long createdAt;
    @SerializedName("quota")
    public long quota;
    @SerializedName("usage")
    public long usage;
    @SerializedName("secretDigitEnc")
    public String secretDigitEnc;
    @SerializedName("secretType")
    public int secretType;
    @SerializedName("weixinAuth")
    public boolean weixinAuth;
    @SerializedName("qqAuth")
    public boolean qqAuth;
    @SerializedName("clusterThreshold")
    public double clusterThreshold;
    @SerializedName("namePinyin")
    public String[] namePinyin;
    @SerializedName("daysFromCreated")
    public int daysFromCreated;
    @SerializedName("amplitude")
    public List<String> amplitude;
    @SerializedName("contactUploaded")
    public boolean contactUploaded;
    @SerializedName("vipLevel")
    public int vipLevel;
    @SerializedName("memberTill")
    public long memberTill;
    @SerializedName("memberAdUrl")
    public String memberAdUrl;
    @SerializedName("trashShowDays")
    public int trashShowDays;
    @SerializedName("maxFileSize")
    public long maxFileSize;

    /**
     * Only the id is set here, so strings and lists stay null and numbers stay zero until filled.
     */
    public UserProfile(long id2) {
        this.id = id2;
    }

    /**
     * Compares the id only, so any instance built with -1 is treated as a placeholder, not just
     * EMPTY.
     */
    public boolean isPlaceholder() {
        return this.id == -1;
    }

    /**
     * Serialization is delegated to JsonUtils, and UserProfileRepository refuses to save a profile
     * when this returns a null or empty string.
     */
    public String toJson() {
        return JsonUtils.toJson(this);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("NProfile{");
        sb.append("id=").append(this.id);
        sb.append(", name='").append(this.name).append('\'');
        sb.append(", gender=").append(this.gender);
        sb.append(", avatarFid='").append(this.avatarFid).append('\'');
        sb.append(", countryCode='").append(this.countryCode).append('\'');
        sb.append(", mobile='").append(this.mobile).append('\'');
        sb.append(", screenName='").append(this.screenName).append('\'');
        sb.append(", createdAt='").append(this.createdAt).append('\'');
        sb.append(", quota=").append(this.quota);
        sb.append(", usage=").append(this.usage);
        sb.append(", secretDigitEnc='").append(this.secretDigitEnc).append('\'');
        sb.append(", secretType=").append(this.secretType);
        sb.append(", weixinAuth=").append(this.weixinAuth);
        sb.append(", qqAuth=").append(this.qqAuth);
        sb.append(", clusterThreshold=").append(this.clusterThreshold);
        // An array prints as its type and hash by default, so it is wrapped in a list to show its
        // elements; the null check is needed because Arrays.asList throws on a null array.
        sb.append(", namePinyin=").append(this.namePinyin == null ? "null" : Arrays.asList(this.namePinyin).toString());
        sb.append(", daysFromCreated=").append(this.daysFromCreated);
        sb.append(", amplitude=").append(this.amplitude);
        sb.append(", contactUploaded=").append(this.contactUploaded);
        sb.append(", vipLevel=").append(this.vipLevel);
        sb.append(", memberTill=").append(this.memberTill);
        sb.append(", memberAdUrl=").append(this.memberAdUrl);
        sb.append('}');
        return sb.toString();
    }
}
