package com.ss.android.ugc.aweme.base.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.model.TextPosition;

import java.util.List;

public final class TextWidthUtils {
    public static final String ELLIPSIS;

    static {
        StringBuilder sb = new StringBuilder();
        sb.appendCodePoint(8230);
        ELLIPSIS = sb.toString();
    }

    /**
     * Width in units: digits and lowercase Latin letters are 0.5, a two-char pair from
     * getCharWidthType is 1, and anything else is 1. Example: "ab12" is 2.0 and "AB" is 2.0. A
     * null string gives 0.
     */
    public static float measureWidth(String str) {
        float charWidth;
        if (str == null) {
            return 0.0f;
        }
        float width = 0.0f;
        int i = -1;
        while (i + 1 < str.length()) {
            if (getCharWidthType(str, i + 1) == 2) {
                i += 2;
                charWidth = 1.0f;
            } else {
                i++;
                charWidth = isNarrowAt(str, i) ? 0.5f : 1.0f;
            }
            width += charWidth;
        }
        return width;
    }

    // Digits and lowercase Latin letters count as half width.
    private static boolean isNarrowAt(String str, int i) {
        if (i >= str.length()) {
            return false;
        }
        char charAt = str.charAt(i);
        return Character.isDigit(charAt) || (Character.isLowerCase(charAt) && isLatinChar(charAt));
    }

    /**
     * Cuts str so its width stays within i units, using the rules of measureWidth, then adds
     * suffix. The suffix is not counted toward the width. Empty or null input comes back
     * unchanged, and i <= 0 gives "". Each char counts at most 1, so a string no longer than i
     * always fits.
     */
    public static String ellipsize(String str, int i, String suffix) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (i <= 0) {
            return "";
        }
        if (str.length() <= i) {
            return str;
        }
        int index = -1;
        float width = 0.0f;
        int next;
        do {
            float charWidth = 1.0f;
            next = index + 1;
            if (next >= str.length()) {
                break;
            }
            if (getCharWidthType(str, next) == 2) {
                index += 2;
            } else {
                index++;
                if (isNarrowAt(str, index)) {
                    charWidth = 0.5f;
                }
            }
            if (index >= str.length()) {
                break;
            }
            width += charWidth;
        } while (!(width > ((float) i) + 0.01f));
        // The whole string fit.
        if (next >= str.length()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str.substring(0, next));
        sb.append(suffix);
        return sb.toString();
    }

    // Returns 2 for a two-char emoji, 1 for a single-char symbol, -1 otherwise.
    public static int getCharWidthType(String str, int i) {
        char charAt = str.charAt(i);
        if ('\ud800' <= charAt && charAt <= '\udbff' && i + 1 < str.length()) {
            char low = str.charAt(i + 1);
            // Standard UTF-16 pair decoding. Example: 55357 and 56832 give 61*1024 + 512 + 65536 =
            // 128512.
            int codePoint = (((charAt - 55296) * 1024) + (low - 56320)) + 65536;
            if (118784 > codePoint || codePoint > 128895) {
                return -1;
            }
            return 2;
        } else if ('℀' > charAt || charAt > '⟿') {
            if ('⬅' > charAt || charAt > '⬇') {
                if ('⤴' > charAt || charAt > '⤵') {
                    if ('㊗' > charAt || charAt > '㊙') {
                        if (charAt == 169 || charAt == 174 || charAt == 12349 || charAt == 12336 || charAt == 11093 || charAt == 11036 || charAt == 11035 || charAt == 11088) {
                            return 1;
                        }
                        // A following char 8419 makes this char and the next one a single pair.
                        if (i + 1 < str.length() && str.charAt(i + 1) == 8419) {
                            return 2;
                        }
                        return -1;
                    }
                    return 1;
                }
                return 1;
            }
            return 1;
        } else {
            return 1;
        }
    }

    private static boolean isLatinChar(char c) {
        Character.UnicodeBlock of = Character.UnicodeBlock.of(c);
        return of == Character.UnicodeBlock.BASIC_LATIN || of == Character.UnicodeBlock.LATIN_1_SUPPLEMENT || of == Character.UnicodeBlock.LATIN_EXTENDED_A || of == Character.UnicodeBlock.LATIN_EXTENDED_B || of == Character.UnicodeBlock.LATIN_EXTENDED_ADDITIONAL;
    }

    public static SpannableString highlightSpans(Context context, String str, List<TextPosition> list) {
        SpannableString spannableString;
        if (context == null || TextUtils.isEmpty(str) || CollectionUtils.isEmpty(list)) {
            spannableString = new SpannableString(str);
        } else {
            spannableString = new SpannableString(str);
            for (TextPosition position : list) {
                if (position != null) {
                    int begin = position.getBegin();
                    // TextPosition's end is inclusive, and the span end must be exclusive.
                    int end = position.getEnd() + 1;
                    int color = context.getResources().getColor(R.color.s3);
                    int max = Math.max(0, begin);
                    // Positions that are empty, reversed or out of range are skipped; a negative
                    // begin is clamped to 0.
                    if (!TextUtils.isEmpty(spannableString) && max <= end && max < spannableString.length() && end <= spannableString.length() && max != end) {
                        spannableString.setSpan(new ForegroundColorSpan(color), max, end, 17);
                    }
                }
            }
        }
        return spannableString;
    }
}
