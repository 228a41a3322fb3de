package com.ss.android.ugc.aweme.music.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

/**
 * The answer of /aweme/v1/music/detail/: the music shown at the top of the music page.
 */
public class MusicDetail extends BaseResponse {
    @SerializedName("music_info")
    public Music music;

    public Music getMusic() {
        return music;
    }
}
