/*
 * FrameLayout that holds the state for digg icons: a shared default drawable, a random source,
 * icon pixel sizes and a queue of recycled ImageViews. DiggAnimationListener refills that queue as
 * icon animations finish.
 */
package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.common.utility.UIUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public class DiggLayout extends FrameLayout {
    public static Drawable defaultDrawable;
    public Context context;
    /**
     * Stays -1 until the constructor converts the 72 by 79 dp icon size to pixels for the screen
     * density.
     */
    public int iconHeight = -1;
    public int iconWidth = -1;
    public Random random;
    /**
     * Filled by DiggAnimationListener, which stops adding once it holds three views.
     */
    public Queue<ImageView> recycledViews = new LinkedList<>();

    public DiggLayout(Context context) {
        this(context, null, 0);
    }

    public DiggLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DiggLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        this.random = new Random();
        this.iconWidth = (int) UIUtils.dip2Px(context, 72.0f);
        this.iconHeight = (int) UIUtils.dip2Px(context, 79.0f);
    }
}
