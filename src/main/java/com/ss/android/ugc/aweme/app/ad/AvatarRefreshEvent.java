package com.ss.android.ugc.aweme.app.ad;

/**
 * Posted on the EventBus when the signed-in user's avatar changed (sign-in, sign-out, a new
 * picture), so the menu shows the new one.
 */
public class AvatarRefreshEvent {
}
