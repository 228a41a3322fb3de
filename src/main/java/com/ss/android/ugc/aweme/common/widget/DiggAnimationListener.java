/*
 * Returns an animated icon to its DiggLayout when its animation ends. The cleanup is posted to the
 * layout instead of running inside the animation callback. It clears the animation, removes the
 * view from the layout and adds it to the layout's recycle queue while that queue holds fewer than
 * three views.
 */
package com.ss.android.ugc.aweme.common.widget;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class DiggAnimationListener implements Animation.AnimationListener {
    final DiggLayout layout;
    final ImageView view;

    public DiggAnimationListener(DiggLayout diggLayout, ImageView imageView) {
        this.layout = diggLayout;
        this.view = imageView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting moves the view removal out of the animation callback to a later pass of the
        // layout's message queue.
        this.layout.post(new Runnable() {
            @Override
            public final void run() {
                // Keep at most three views for reuse
                if (DiggAnimationListener.this.layout.recycledViews.size() < 3) {
                    DiggAnimationListener.this.layout.recycledViews.add(DiggAnimationListener.this.view);
                }
                DiggAnimationListener.this.view.clearAnimation();
                DiggAnimationListener.this.layout.removeView(DiggAnimationListener.this.view);
            }
        });
    }
}
