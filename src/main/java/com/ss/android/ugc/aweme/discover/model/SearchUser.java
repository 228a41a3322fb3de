package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.profile.model.User;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the user search tab: the user and where the keyword sits in the nickname.
 */
public class SearchUser implements Serializable {
    @SerializedName("user_info")
    public User user;
    @SerializedName("position")
    public List<TextPosition> position;
}
