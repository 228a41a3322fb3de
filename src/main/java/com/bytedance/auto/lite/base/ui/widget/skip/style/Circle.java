/*
 * Builds the twelve dots in the constructor and places them whenever the bounds change. It takes
 * the largest centred square and sets each dot's bounds just inside that square's edge, at evenly
 * spaced angles. Every dot runs the same grow-and-shrink cycle, offset by its start delay.
 */
package com.bytedance.auto.lite.base.ui.widget.skip.style;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.bytedance.auto.lite.base.ui.widget.skip.Style;
import com.bytedance.auto.lite.base.ui.widget.skip.animation.SpriteAnimatorBuilder;
import com.bytedance.auto.lite.base.ui.widget.skip.sprite.CircleSprite;
import com.bytedance.auto.lite.base.ui.widget.skip.sprite.Sprite;
import com.bytedance.auto.lite.base.ui.widget.skip.sprite.SpriteContainer;

/**
 * Twelve dots on a ring; each grows and shrinks in turn, so the bright spot runs round the ring.
 */
public class Circle extends SpriteContainer {

    private static final int DOT_COUNT = 12;
    private static final int ANIM_DURATION = 1200;

    public Circle() {
        super(Style.CIRCLE);
    }

    @Override
    public Sprite[] onCreateChild() {
        Sprite[] dots = new Sprite[DOT_COUNT];
        for (int i = 0; i < DOT_COUNT; i++) {
            dots[i] = new Dot();
            // 1200 / 12 = 100 ms per dot, so dot 11 starts 1100 ms after dot 0.
            dots[i].setAnimationDelay(ANIM_DURATION / DOT_COUNT * i);
        }
        return dots;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect rect = clipSquare(bounds);
        int radius = rect.width() / 2;
        // A sixth of the ring's radius, and at least 1 px; for a 120 px square the radius is 60
        // and the dot radius is 10.
        int dotRadius = Math.max(1, radius / 6);
        for (int i = 0; i < getChildCount(); i++) {
            double angle = 2 * Math.PI * i / getChildCount();
            int cx = rect.centerX() + (int) Math.round((radius - dotRadius) * Math.sin(angle));
            // Dot 0 sits at the top, and the angle grows clockwise because y grows downward. In
            // the 120 px example, dot 0's centre is 50 px above the square's centre.
            int cy = rect.centerY() - (int) Math.round((radius - dotRadius) * Math.cos(angle));
            getChildAt(i).setDrawBounds(cx - dotRadius, cy - dotRadius, cx + dotRadius, cy + dotRadius, false);
        }
    }

    private static class Dot extends CircleSprite {
        Dot() {
            // Each dot starts hidden at scale 0, so none shows before its delayed animator begins.
            setScale(0f);
        }

        @Override
        public ValueAnimator onCreateAnimation() {
            // Scale rises from 0 to full size at half of the 1200 ms cycle and falls back to 0,
            // eased within each half.
            float[] fractions = new float[]{0f, 0.5f, 1f};
            return new SpriteAnimatorBuilder(this).scale(fractions, 0f, 1f, 0f)
                    .duration(ANIM_DURATION).easeInOut(fractions).build();
        }
    }
}
