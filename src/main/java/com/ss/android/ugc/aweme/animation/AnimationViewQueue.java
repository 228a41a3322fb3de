package com.ss.android.ugc.aweme.animation;

import android.view.View;

import java.util.LinkedList;

/**
 * Queue of animating views; the oldest one is dropped whenever an animation ends.
 */
public class AnimationViewQueue<T extends View> implements com.facebook.keyframes.KeyframesDrawable.OnAnimationEnd {

    private LinkedList<T> views = new LinkedList<>();

    public AnimationViewQueue() {
        views = new LinkedList<>();
    }

    @Override
    public void onAnimationEnd() {
        // Drops the oldest view. An empty queue is left as is.
        if (views != null && views.size() > 0) {
            views.removeFirst();
        }
    }
}
