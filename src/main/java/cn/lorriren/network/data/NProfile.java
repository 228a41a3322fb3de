/*
 * Gson model of a user profile, with a static parse helper and two conversions to the UserProfile
 * domain entity. fromJson builds an instance, toProfile copies the display, account, quota and
 * membership fields, and toSdkProfile builds a reduced entity. toString dumps every field and
 * unwraps the two arrays so their elements show.
 */
package cn.lorriren.network.data;

import cn.lorriren.user.domain.entity.UserProfile;
import cn.lorriren.utils.JsonUtils;
import cn.lorriren.utils.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class NProfile extends NData {

    /**
     * Delegates to JsonUtils. What null or malformed input yields depends on that helper.
     */
    public static NProfile fromJson(String json) {
        return JsonUtils.fromJson(json, NProfile.class);
    }

    // region define json

    // @formatter:off
    @SerializedName("id") public long id;
    /**
     * lorrirenUid is separate from id. toProfile keys the result on id, while toSdkProfile keys
     * it on lorrirenUid.
     */
    @SerializedName("lorriren_uid") public long lorrirenUid;
    /**
     * Any field whose key is missing from the JSON keeps its Java default of 0, false or null.
     */
    @SerializedName("name") public String name;
    @SerializedName("gender") public int gender;
    @SerializedName("avatar_fid") public String avatar_fid;
    @SerializedName("country_code") public String country_code;
    @SerializedName("mobile") public String mobile;
    @SerializedName("screen_name") public String screen_name;
    @SerializedName("created_at") public String created_at;
    /**
     * quota and usage are the only fields that both conversions copy.
     */
    @SerializedName("quota") public long quota;
    @SerializedName("usage") public long usage;
    @SerializedName("secret_digit_enc") public String secret_digit_enc;
    @SerializedName("secret_type") public int secret_type;
    @SerializedName("achievements") public NAchievement[] achievements;
    @SerializedName("weixin_auth") public boolean weixin_auth;
    @SerializedName("qq_auth") public boolean qq_auth;
    /**
     * Read as a double and passed unchanged to UserProfile.clusterThreshold.
     */
    @SerializedName("cluster_threshold") public double cluster_threshold;
    @SerializedName("name_pinyin") public String[] name_pinyin;
    @SerializedName("days_from_created") public int days_from_created;
    @SerializedName("amplitude") public List<String> amplitude;
    @SerializedName("contact_uploaded") public boolean contact_uploaded;
    @SerializedName("vip_level") public int vip_level;
    @SerializedName("member_till") public long member_till;
    @SerializedName("member_ad_url") public String member_ad_url;
    @SerializedName("trash_show_days") public int trash_show_days;
    @SerializedName("max_file_size") public long max_file_size;
    // @formatter:on

    // endregion define json

    public UserProfile toProfile() {
        // Copies only the fields UserProfile holds. lorrirenUid, achievements, name_pinyin,
        // amplitude and contact_uploaded are not carried over.
        UserProfile ret = new UserProfile(id);
        ret.name = name;
        ret.gender = gender;
        ret.screenName = screen_name;
        ret.countryCode = country_code;
        ret.mobile = mobile;
        ret.avatarFid = avatar_fid;
        ret.quota = quota;
        ret.usage = usage;
        ret.secretDigitEnc = secret_digit_enc;
        ret.secretType = secret_type;
        ret.weixinAuth = weixin_auth;
        ret.qqAuth = qq_auth;
        // created_at stays a string in the JSON and is only turned into a date here, through
        // DateUtils.parse.
        ret.createdAt = DateUtils.parse(created_at);
        ret.clusterThreshold = cluster_threshold;
        ret.daysFromCreated = days_from_created;
        ret.vipLevel = vip_level;
        ret.memberTill = member_till;
        ret.memberAdUrl = member_ad_url;
        ret.trashShowDays = trash_show_days;
        ret.maxFileSize = max_file_size;
        return ret;
    }

    /**
     * Keys the entity on lorrirenUid and copies just quota and usage; every other UserProfile
     * field stays at whatever the UserProfile constructor sets.
     */
    public UserProfile toSdkProfile() {
        UserProfile sdkProfile = new UserProfile(lorrirenUid);
        sdkProfile.quota = quota;
        sdkProfile.usage = usage;
        return sdkProfile;
    }

    @Override public String toString() {
        final StringBuffer sb = new StringBuffer("NProfile{");
        sb.append("id=").append(id);
        // The name field is printed under the label display_name.
        sb.append(", display_name='").append(name).append('\'');
        sb.append(", gender=").append(gender);
        sb.append(", avatar_fid='").append(avatar_fid).append('\'');
        sb.append(", country_code='").append(country_code).append('\'');
        sb.append(", mobile='").append(mobile).append('\'');
        sb.append(", screen_name='").append(screen_name).append('\'');
        sb.append(", created_at='").append(created_at).append('\'');
        sb.append(", quota=").append(quota);
        sb.append(", usage=").append(usage);
        sb.append(", secret_digit_enc='").append(secret_digit_enc).append('\'');
        sb.append(", secret_type=").append(secret_type);
        // Arrays.asList makes the array's elements print instead of an identity hash, and a null
        // array prints null.
        sb.append(", achievements=").append(achievements == null ? "null" : Arrays.asList(achievements).toString());
        sb.append(", weixin_auth=").append(weixin_auth);
        sb.append(", qq_auth=").append(qq_auth);
        sb.append(", cluster_threshold=").append(cluster_threshold);
        // name_pinyin gets the same null-safe unwrapping as achievements.
        sb.append(", name_pinyin=").append(name_pinyin != null ? Arrays.asList(name_pinyin).toString() : "null");
        sb.append(", days_from_created=").append(days_from_created);
        // amplitude is already a List, so its own toString is used without wrapping.
        sb.append(", amplitude=").append(amplitude);
        sb.append(", contact_uploaded=").append(contact_uploaded);
        sb.append(", vip_level=").append(vip_level);
        sb.append(", member_till=").append(member_till);
        sb.append(", member_ad_url=").append(member_ad_url);
        sb.append(", trash_show_days=").append(trash_show_days);
        sb.append(", max_file_size=").append(max_file_size);
        sb.append('}');
        return sb.toString();
    }
}
