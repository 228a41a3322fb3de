package com.ss.android.ugc.aweme.carplay.common;

/**
 * One choice on the feed's mask layer (the long-press layer): its type, icon and label.
 * Types: 3 not interested, 4 autoplay (carousel) on/off, 5 report, 6 unfollow.
 */
public class MaskOption {
    public static final int TYPE_NOT_INTERESTED = 3;
    public static final int TYPE_AUTOPLAY = 4;
    public static final int TYPE_REPORT = 5;
    public static final int TYPE_UNFOLLOW = 6;

    public final int type;
    public final int iconRes;
    public final int textRes;

    public MaskOption(int type, int iconRes, int textRes) {
        this.type = type;
        this.iconRes = iconRes;
        this.textRes = textRes;
    }
}
