package com.ss.android.ugc.aweme.player.controller.exception;

/**
 * A playback failure as the player controller sees it; the player's own exception is the cause.
 */
public class PlayerException extends Exception {
    public PlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
