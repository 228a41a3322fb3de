package com.ss.android.ugc.aweme.feed.event;

/**
 * Sets the enter method of the open detail page.
 */
public class EnterMethodEvent {
    public final String enterMethod;

    public EnterMethodEvent(String enterMethod) {
        this.enterMethod = enterMethod;
    }
}
