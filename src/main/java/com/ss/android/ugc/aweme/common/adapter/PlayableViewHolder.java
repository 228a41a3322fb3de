package com.ss.android.ugc.aweme.common.adapter;

/**
 * A list item that plays (a dynamic cover, a preview): it is made inactive and paused when the
 * list stops playing.
 */
public interface PlayableViewHolder {
    void setActive(boolean active);

    void pause();
}
