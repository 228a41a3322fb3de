/*
 * Empty marker event posted on the event bus after a follower is removed.
 */
package com.ss.android.ugc.aweme.profile.event;

public final class RemoveFollowerEvent {
}
