package com.ss.android.ugc.aweme.main.event;

/**
 * Bus event telling the feed page that a pull to refresh was taken over elsewhere: the full feed
 * panel turns its own pull-refresh gesture off on it.
 */
public class PullRefreshEvent {
    public PullRefreshEvent() {
    }
}
