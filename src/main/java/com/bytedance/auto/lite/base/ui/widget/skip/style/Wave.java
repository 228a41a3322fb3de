/*
 * Lays out four thin bars side by side inside a square clipped from the bounds, and animates each
 * bar's vertical scale with a staggered delay so the bars pulse as a wave. onCreateChild builds
 * the bars and gives each its delay. onBoundsChange places every child in its own column of the
 * square. The two pause styles skip the animation and leave each bar at the height its constructor
 * set.
 */
package com.bytedance.auto.lite.base.ui.widget.skip.style;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.bytedance.auto.lite.base.ui.widget.skip.Style;
import com.bytedance.auto.lite.base.ui.widget.skip.animation.SpriteAnimatorBuilder;
import com.bytedance.auto.lite.base.ui.widget.skip.sprite.RectSprite;
import com.bytedance.auto.lite.base.ui.widget.skip.sprite.Sprite;
import com.bytedance.auto.lite.base.ui.widget.skip.sprite.SpriteContainer;

public class Wave extends SpriteContainer {

  /**
   * Keyframe positions used both for the scaleY keyframes and for the easing in onCreateAnimation.
   */
  private static final float[] FRACTIONS = new float[]{0.6f, 0.2f, 0.4f, 1f};
  /**
   * Resting height for each bar under WAVE_PAUSE_UNEVEN, indexed by bar position 0 to 3.
   */
  private static final float[] UNEVEN_ITEM_HEIGHT = new float[]{0.7f, 0.2f, 0.5f, 1f};
  private static final float Y_SCALE_LOW_2 = 0.2f;
  private static final float Y_SCALE_LOW_4 = 0.4f;
  private static final float Y_SCALE_HALF = 0.5f;
  private static final int WAVE_OTHER_SIZE = 3;
  private static final int WAVE_SIZE = 4;
  private static final int TIME_UNIT = 100;
  private static final int LOW_TIME = 300;
  private static final int ANIM_DURATION = 800;

  public Wave() {
  }

  public Wave(Style style) {
    super(style);
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);

    final Rect rect = clipSquare(bounds);

    // Splits the square into equal columns. With a 100 px square and four children, each column is
    // 25 px and each bar is 100/4*3/4 = 18 px wide (integer division).
    final int waveSpace = rect.width() / getChildCount();
    final int waveWidth = rect.width() / WAVE_SIZE * 3 / WAVE_SIZE;

    for (int i = 0; i < getChildCount(); i++) {
      final Sprite child = getChildAt(i);
      final int left = rect.left + waveSpace * i;
      // Shifts each bar a quarter column into its column: 25/4 = 6 px in the example, so bar 1
      // spans rect.left+31 to rect.left+49.
      final int itemLeft = left + waveSpace / 4;
      child.setDrawBounds(itemLeft, rect.top, itemLeft + waveWidth, rect.bottom, false);
    }
  }

  @Override
  public Sprite[] onCreateChild() {
    Sprite[] sprites = new WaveItem[WAVE_SIZE];
    for (int i = 0; i < WAVE_SIZE; i++) {
      sprites[i] = new WaveItem(mStyle, i);
      // The delays are 300, 400, 500 and 300 ms, because i % 3 wraps the fourth bar back to the
      // first delay.
      sprites[i].setAnimationDelay(LOW_TIME + i % WAVE_OTHER_SIZE * TIME_UNIT);
    }
    return sprites;
  }

  private static class WaveItem extends RectSprite {

    private final Style mStyle;

    WaveItem(Style style, int index) {
      mStyle = style;
      float scaleY = Y_SCALE_HALF;
      // The index check keeps UNEVEN_ITEM_HEIGHT in range. Every other style rests at half height.
      if (index >= 0 && index < WAVE_SIZE && style == Style.WAVE_PAUSE_UNEVEN) {
        scaleY = UNEVEN_ITEM_HEIGHT[index];
      }
      setScaleY(scaleY);
    }

    @Override
    public ValueAnimator onCreateAnimation() {
      // Returning null here gives no animator, so the bar keeps the scale set in the constructor.
      if (mStyle == Style.WAVE_PAUSE || mStyle == Style.WAVE_PAUSE_UNEVEN) {
        return null;
      }
      return new SpriteAnimatorBuilder(this).scaleY(FRACTIONS, Y_SCALE_LOW_2, 1, Y_SCALE_LOW_4,
          Y_SCALE_LOW_2).duration(ANIM_DURATION).easeInOut(FRACTIONS).build();
    }
  }
}
