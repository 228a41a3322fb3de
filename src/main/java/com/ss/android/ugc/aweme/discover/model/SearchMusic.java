package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.music.model.Music;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the music search tab: a track, or a musician's card with some of their tracks
 * (cardType, see SearchCardType).
 */
public class SearchMusic implements Serializable {
    @SerializedName("music")
    public Music music;
    @SerializedName("card_type")
    public int cardType;
    /** A musician card's tracks. */
    @SerializedName("music_list")
    public List<Music> musicList;
    /** The musician has more tracks than the card shows. */
    @SerializedName("has_more")
    public boolean hasMore;
}
