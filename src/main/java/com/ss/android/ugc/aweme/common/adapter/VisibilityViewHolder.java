package com.ss.android.ugc.aweme.common.adapter;

/**
 * A list item that reacts to being shown: prepared once before its first visibility check, then
 * told whether it is visible (more than three quarters on screen) as the list scrolls.
 */
public interface VisibilityViewHolder {
    boolean isPrepared();

    void prepare();

    void setVisible(boolean visible);

    void onVisible();

    void onInvisible();
}
