package com.ss.android.ugc.aweme.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

/**
 * A message's sender or receiver as the message carries it: id, name and avatar only.
 */
@Keep
public class SimpleUser {
    @SerializedName("uid")
    String uid;
    @SerializedName("nickname")
    String nickname;
    @SerializedName("avatar_thumb")
    UrlModel avatarThumb;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public UrlModel getAvatarThumb() {
        return avatarThumb;
    }
}
