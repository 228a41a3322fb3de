/*
 * Gson model pairing a token with an embedded NProfile and a schema string, which can be converted
 * into a ProfileRecord.
 */
package cn.lorriren.network.data;

import cn.lorriren.user.domain.entity.ProfileRecord;

import com.google.gson.annotations.SerializedName;

public class NProfileToken extends NData {
    @SerializedName("token")
    public String token;

    @SerializedName("user_profile")
    public NProfile user_profile;
    @SerializedName("schema")
    public String schema;

    /**
     * Converts the embedded profile with toProfile and pairs it with the token; schema is dropped,
     * and a null user_profile throws NullPointerException.
     */
    public ProfileRecord toProfileToken() {
        return new ProfileRecord(token, user_profile.toProfile());
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("NProfileToken{");
        sb.append("token='").append(token).append('\'');
        // Appends the nested NProfile through its own toString, which prints every profile field.
        sb.append(", userProfile=").append(user_profile);
        sb.append(", schema='").append(schema).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
