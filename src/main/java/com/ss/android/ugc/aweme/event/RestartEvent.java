package com.ss.android.ugc.aweme.event;

/** Posted when an activity starts again after a long stop (see AwemeActivity.checkRestart). */
public class RestartEvent {
}
