/*
 * Sprite styles, each carrying an int code from 0 to 3, with DEFAULT as -1.
 */
package com.bytedance.auto.lite.base.ui.widget.skip;

public enum Style {
    WAVE(0),
    CIRCLE(1),
    WAVE_PAUSE(2),
    WAVE_PAUSE_UNEVEN(3),
    DEFAULT(-1)
    ;

    private int value = 0;

    Style(int value) {
        this.value = value;
    }
}
