package com.ss.android.ugc.aweme.player;

/**
 * Which player plays: Player2.getState() gives 0 for ExoPlayer and 1 for the TTVideoEngine player.
 */
public final class PlayerType {
    public static final int EXO = 0;
    public static final int TT = 1;

    private PlayerType() {
    }

    /** The name logged with the play events. */
    public static String toName(int type) {
        return type == TT ? "ttplayer" : "exoplayer";
    }

    /** The name shown in the test-mode warning on the video. */
    public static String format(int type) {
        return "(" + toName(type) + ")";
    }
}
