/*
 * Measures and truncates text in width units: most chars count 1, digits and lowercase Latin
 * letters count 0.5, and a two-char emoji counts 1 in all. measureWidth sums these units, while
 * ellipsize applies the same rules until the sum passes the limit and cuts there before adding a
 * suffix; both use getCharWidthType to find the two-char cases. highlightSpans separately colours
 * given character ranges of a string.
 */
package com.ss.android.ugc.aweme.base.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.model.TextPosition;

import java.util.List;

public final class TextWidthUtils {
    /**
     * One-char horizontal ellipsis, U+2026.
     */
    public static final String ELLIPSIS;

    static {
        StringBuilder sb = new StringBuilder();
        sb.appendCodePoint(8230);
        ELLIPSIS = sb.toString();
    }

    /**
     * Example: "ab1X" gives 0.5 + 0.5 + 0.5 + 1 = 2.5; null gives 0.
     */
    public static float measureWidth(String text) {
        float charWidth;
        if (text == null) {
            return 0.0f;
        }
        float width = 0.0f;
        // index marks the last char consumed, so -1 means none yet; a two-char emoji moves it by
        // 2.
        int index = -1;
        while (index + 1 < text.length()) {
            if (getCharWidthType(text, index + 1) == 2) {
                index += 2;
                charWidth = 1.0f;
            } else {
                index++;
                charWidth = isNarrowAt(text, index) ? 0.5f : 1.0f;
            }
            width += charWidth;
        }
        return width;
    }

    // Digits and lowercase Latin letters count as half width.
    private static boolean isNarrowAt(String text, int index) {
        if (index >= text.length()) {
            return false;
        }
        char ch = text.charAt(index);
        return Character.isDigit(ch) || (Character.isLowerCase(ch) && isLatinChar(ch));
    }

    /**
     * Cuts text so its width stays within maxWidth units, using the rules of measureWidth, then adds
     * suffix. The suffix is not counted toward the width. Empty or null input comes back
     * unchanged, and maxWidth <= 0 gives "". Each char counts at most 1, so a string no longer than maxWidth
     * always fits.
     */
    public static String ellipsize(String text, int maxWidth, String suffix) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (maxWidth <= 0) {
            return "";
        }
        if (text.length() <= maxWidth) {
            return text;
        }
        int index = -1;
        float width = 0.0f;
        int next;
        // next is where the char being weighed starts; when the loop exits on the limit it is the
        // first char that overflowed, and the cut keeps only what precedes it. Example: "abcdefgh"
        // with maxWidth 2 reaches 2.0 after "d", then "e" makes 2.5, so the result is "abcd" plus
        // suffix.
        do {
            float charWidth = 1.0f;
            next = index + 1;
            if (next >= text.length()) {
                break;
            }
            if (getCharWidthType(text, next) == 2) {
                index += 2;
            } else {
                index++;
                if (isNarrowAt(text, index)) {
                    charWidth = 0.5f;
                }
            }
            if (index >= text.length()) {
                break;
            }
            width += charWidth;
        } while (!(width > ((float) maxWidth) + 0.01f));
        // Text ran out before the limit was passed, so it is returned whole: "abcd" with maxWidth
        // 3 has more than 3 chars but is only 2.0 units wide.
        if (next >= text.length()) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(text.substring(0, next));
        sb.append(suffix);
        return sb.toString();
    }

    // Returns 2 for a two-char emoji, 1 for a single-char symbol, -1 otherwise.
    public static int getCharWidthType(String text, int index) {
        char ch = text.charAt(index);
        if ('\ud800' <= ch && ch <= '\udbff' && index + 1 < text.length()) {
            char low = text.charAt(index + 1);
            // Standard UTF-16 decoding of the pair; only code points 118784..128895
            // (U+1D000..U+1F77F) count as emoji, so other pairs return -1 and are weighed as two
            // ordinary chars.
            int codePoint = (((ch - 55296) * 1024) + (low - 56320)) + 65536;
            if (118784 > codePoint || codePoint > 128895) {
                return -1;
            }
            return 2;
        } else if ('℀' > ch || ch > '⟿') {
            if ('⬅' > ch || ch > '⬇') {
                if ('⤴' > ch || ch > '⤵') {
                    if ('㊗' > ch || ch > '㊙') {
                        if (ch == 169 || ch == 174 || ch == 12349 || ch == 12336 || ch == 11093 || ch == 11036 || ch == 11035 || ch == 11088) {
                            return 1;
                        }
                        // 8419 is U+20E3, the combining enclosing keycap, so a char followed by it
                        // forms a two-char keycap sequence.
                        if (index + 1 < text.length() && text.charAt(index + 1) == 8419) {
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

    /**
     * Only Latin blocks qualify, so lowercase Greek or Cyrillic letters still count as full width.
     */
    private static boolean isLatinChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.BASIC_LATIN || block == Character.UnicodeBlock.LATIN_1_SUPPLEMENT || block == Character.UnicodeBlock.LATIN_EXTENDED_A || block == Character.UnicodeBlock.LATIN_EXTENDED_B || block == Character.UnicodeBlock.LATIN_EXTENDED_ADDITIONAL;
    }

    /**
     * Positions carry inclusive end indexes, so end is bumped by one: begin 2, end 4 on "abcdef"
     * colours "cde". A negative begin is clamped to 0, and ranges that are empty, reversed or run
     * past the text are skipped.
     */
    public static SpannableString highlightSpans(Context context, String text, List<TextPosition> positions) {
        SpannableString spannableString;
        if (context == null || TextUtils.isEmpty(text) || CollectionUtils.isEmpty(positions)) {
            spannableString = new SpannableString(text);
        } else {
            spannableString = new SpannableString(text);
            for (TextPosition position : positions) {
                if (position != null) {
                    int begin = position.getBegin();
                    int end = position.getEnd() + 1;
                    int color = context.getResources().getColor(R.color.s3);
                    int start = Math.max(0, begin);
                    if (!TextUtils.isEmpty(spannableString) && start <= end && start < spannableString.length() && end <= spannableString.length() && start != end) {
                        spannableString.setSpan(new ForegroundColorSpan(color), start, end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return spannableString;
    }
}
