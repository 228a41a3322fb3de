/*
 * Mutable holder that carries an Aweme to play together with its enter source, enter method,
 * request id and listener.
 */
package com.ss.android.ugc.aweme.main;

import com.ss.android.ugc.aweme.feed.model.Aweme;

public final class PlayState {
    public Aweme aweme;
    public boolean consumed = false;
    public String enterFrom;
    public String enterMethod;
    public Listener listener;
    public String requestId;

    public interface Listener {
    }
}
