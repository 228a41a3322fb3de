package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.carplay.challenge.model.Challenge;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the challenge search tab: the challenge and where the keyword sits in its name.
 */
public class SearchChallenge implements Serializable {
    @SerializedName("challenge_info")
    private Challenge challenge;
    @SerializedName("position")
    private List<TextPosition> position;

    public Challenge getChallenge() {
        return challenge;
    }

    public List<TextPosition> getPosition() {
        return position;
    }
}
