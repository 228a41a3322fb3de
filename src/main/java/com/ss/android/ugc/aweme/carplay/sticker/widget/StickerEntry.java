package com.ss.android.ugc.aweme.carplay.sticker.widget;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * The sticker entry of a feed video: shown when the video was shot with a sticker (prop).
 */
public final class StickerEntry {
    private StickerEntry() {
    }

    public static boolean isSticker(Aweme aweme) {
        return aweme != null && !TextUtils.isEmpty(aweme.getStickerIds());
    }
}
