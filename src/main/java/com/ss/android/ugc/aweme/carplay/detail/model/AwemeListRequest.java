package com.ss.android.ugc.aweme.carplay.detail.model;

/**
 * What a grid of videos asks its model for: the music, challenge or sticker id and the list type
 * (0/1 music, 2/3 challenge, 6 sticker). A challenge known only by its hashtag name is queried by name
 * (query type 1) instead of by id (query type 0).
 */
public class AwemeListRequest {
    public final String id;
    public final int type;
    public final int queryType;
    /** The first page of a challenge may come from the list cache. */
    public final boolean cacheEnabled;

    public AwemeListRequest(String id, int type, boolean isChallengeNonNumeric) {
        this.id = id;
        this.type = type;
        this.queryType = isChallengeNonNumeric ? 1 : 0;
        this.cacheEnabled = true;
    }
}
