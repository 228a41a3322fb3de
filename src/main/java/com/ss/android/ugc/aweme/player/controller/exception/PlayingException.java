package com.ss.android.ugc.aweme.player.controller.exception;

/**
 * A failure during playback, with the position the player had reached, so playback can resume
 * there.
 */
public class PlayingException extends PlayerException {
    public final int playerCurrentPosition;

    public PlayingException(String message, Throwable cause, int playerCurrentPosition) {
        super(message, cause);
        this.playerCurrentPosition = playerCurrentPosition;
    }

    public int getPlayerCurrentPosition() {
        return playerCurrentPosition;
    }
}
