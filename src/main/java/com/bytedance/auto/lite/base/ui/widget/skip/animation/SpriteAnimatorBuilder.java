/*
 * Collects scale and scaleY key-frame tracks, a duration and an optional easing, and build()
 * combines them into one endlessly restarting ValueAnimator. The animator's update listener copies
 * each animated value onto the sprite, so the sprite's own setters do the invalidation. The
 * builder keeps no reference to the animator it returns.
 */
package com.bytedance.auto.lite.base.ui.widget.skip.animation;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bytedance.auto.lite.base.ui.widget.skip.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a repeating animator that moves a sprite's scale through key frames: values[i] is
 * reached at fractions[i] of the duration.
 */
public class SpriteAnimatorBuilder {

    private static final String SCALE = "scale";
    private static final String SCALE_Y = "scaleY";

    private final Sprite sprite;
    private final List<PropertyValuesHolder> holders = new ArrayList<>();
    /**
     * In milliseconds; used when duration() is never called.
     */
    private long duration = 2000;
    private TimeInterpolator interpolator;

    public SpriteAnimatorBuilder(Sprite sprite) {
        this.sprite = sprite;
    }

    public SpriteAnimatorBuilder scale(float[] fractions, float... values) {
        // Each call adds one holder. The scale track drives both axes through Sprite.setScale.
        holders.add(holder(SCALE, fractions, values));
        return this;
    }

    public SpriteAnimatorBuilder scaleY(float[] fractions, float... values) {
        holders.add(holder(SCALE_Y, fractions, values));
        return this;
    }

    public SpriteAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Eases in and out between each pair of key frames. */
    public SpriteAnimatorBuilder easeInOut(float... fractions) {
        // The same array is shared with the interpolator, not copied.
        this.interpolator = new KeyFrameInterpolator(fractions);
        return this;
    }

    public ValueAnimator build() {
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        // Repeats forever, jumping back to the first key frame at the start of each cycle.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // Without easeInOut the ValueAnimator keeps its default interpolator.
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(animation -> {
            // getAnimatedValue returns null for a name with no holder, so a builder that only
            // added scaleY leaves the overall scale untouched.
            Object scale = animation.getAnimatedValue(SCALE);
            if (scale != null) {
                sprite.setScale((Float) scale);
            }
            Object scaleY = animation.getAnimatedValue(SCALE_Y);
            if (scaleY != null) {
                sprite.setScaleY((Float) scaleY);
            }
        });
        return animator;
    }

    private static PropertyValuesHolder holder(String name, float[] fractions, float[] values) {
        // Extra entries in the longer array are ignored; fractions {0, 0.5, 1} with values 0, 1
        // give two key frames.
        int count = Math.min(fractions.length, values.length);
        Keyframe[] keyframes = new Keyframe[count];
        for (int i = 0; i < count; i++) {
            keyframes[i] = Keyframe.ofFloat(fractions[i], values[i]);
        }
        return PropertyValuesHolder.ofKeyframe(name, keyframes);
    }

    /**
     * Splits the time at the given fractions and runs an ease-in-out curve inside each part.
     */
    private static class KeyFrameInterpolator implements TimeInterpolator {
        private final float[] fractions;
        private final TimeInterpolator ease = new AccelerateDecelerateInterpolator();

        KeyFrameInterpolator(float[] fractions) {
            this.fractions = fractions;
        }

        @Override
        public float getInterpolation(float input) {
            float start = 0f;
            for (float end : fractions) {
                // Walks the increasing fractions to find the segment that holds input, eases
                // within that segment and maps the result back. With fractions {0, 0.5, 1} and
                // input 0.25, the first end (0) is skipped. The end 0.5 gives local 0.5, the ease
                // curve returns 0.5 there, and the result is 0 + 0.5 * 0.5 = 0.25.
                if (end > start && input <= end) {
                    float local = (input - start) / (end - start);
                    return start + ease.getInterpolation(local) * (end - start);
                }
                // An end that is not above start, such as a leading 0 or a repeated fraction,
                // never becomes a segment.
                if (end > start) {
                    start = end;
                }
            }
            // Input past the last fraction, or any input when the array is empty, is returned
            // unchanged, giving linear timing.
            return input;
        }
    }
}
