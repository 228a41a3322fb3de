/*
 * Maps a Style to a new Sprite instance. For WAVE, a boolean resource chooses between the default
 * Wave and a Wave in WAVE_PAUSE_UNEVEN style.
 */
package com.bytedance.auto.lite.base.ui.widget.skip;

import android.content.Context;

import com.bytedance.auto.lite.base.R;
import com.bytedance.auto.lite.base.ui.widget.skip.sprite.Sprite;
import com.bytedance.auto.lite.base.ui.widget.skip.style.Circle;
import com.bytedance.auto.lite.base.ui.widget.skip.style.Wave;

public class SpriteFactory {
    public static Sprite create(Style style, Context context) {
        Sprite sprite = null;
        // DEFAULT and WAVE_PAUSE_UNEVEN match no case and yield null. A null style makes the
        // switch throw NullPointerException.
        switch (style) {
            case WAVE:
                boolean isWaveAnimation = context.getResources().getBoolean(R.bool.sprite_wave_animation_enable);
                sprite = isWaveAnimation ? new Wave() : new Wave(Style.WAVE_PAUSE_UNEVEN);
                break;
            case WAVE_PAUSE:
                sprite = new Wave(Style.WAVE_PAUSE);
                break;
            case CIRCLE:
                sprite = new Circle();
                break;
        }
        return sprite;
    }
}
