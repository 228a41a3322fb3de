/*
 * Gson model for an invite to a space: invite code, space id, token, long, tiny and H5 share URLs,
 * a thumbnail URL and code_ttl as a long; it does not extend NData.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class NGetInviteForSpace {

    @SerializedName("invite_code")
    public String inviteCode;

    @SerializedName("space_id")
    public long spaceId;

    @SerializedName("token")
    public String token;

    @SerializedName("long_url")
    public String longUrl;

    @SerializedName("tiny_url")
    public String tinyUrl;

    @SerializedName("h5_share_url")
    public String h5ShareUrl;

    @SerializedName("thumb_url")
    public String thumbUrl;

    @SerializedName("code_ttl")
    public long codeTtl;

}
