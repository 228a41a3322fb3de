package com.ss.android.ugc.aweme.profile.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The "data" block the avatar upload answers: the uploaded picture's uri and the urls it is served
 * under.
 */
public class AvatarResponse implements Serializable {
    @SerializedName("uri")
    public String uri;
    @SerializedName("url_list")
    public List<String> urlList;
}
