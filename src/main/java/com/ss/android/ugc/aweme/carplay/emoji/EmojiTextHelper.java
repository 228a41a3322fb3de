/*
 * Replaces each bracketed token in a TextView's text with an inline emoji image sized to the
 * view's line height. Existing CenterImageSpans are stripped first, so repeated calls do not stack
 * images. Each match is then looked up through EmojiManager, and the rebuilt text is set back on
 * the view.
 */
package com.ss.android.ugc.aweme.carplay.emoji;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import com.bytedance.ies.dmt.ui.common.CenterImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiTextHelper {
    // Matches bracketed emoji names such as "[name]"
    private static final Pattern emojiPattern = Pattern.compile("(\\[)([^\\[\\]]+)(])");

    public static void applyEmojiSpans(TextView textView) {
        CharSequence text = textView.getText();
        SpannableString spannableString = new SpannableString(text);

        // Removes image spans left by an earlier pass; other span types copied from the original
        // text are kept.
        CenterImageSpan[] centerImageSpans = spannableString.getSpans(0, text.length(),
                CenterImageSpan.class);
        for (CenterImageSpan centerImageSpan : centerImageSpans) {
            spannableString.removeSpan(centerImageSpan);
        }

        EmojiManager emojiManager = EmojiManager.getInstance(textView.getContext());

        Matcher m = emojiPattern.matcher(text);
        while (m.find()) {
            int start = m.start();
            int end = m.end();

            // The whole match, brackets included, is the lookup key; an unknown name returns 0,
            // and the token stays as plain text.
            int id = emojiManager.getEmojiResId(m.group());
            if (id > 0) {
                int lineHeight = textView.getLineHeight();

                Drawable drawable = textView.getResources().getDrawable(id);
                // A square of lineHeight pixels keeps the image one text line tall, for example 40
                // by 40 for a 40 px line.
                drawable.setBounds(0, 0, lineHeight, lineHeight);

                CenterImageSpan span = new CenterImageSpan(drawable);
                if (start < end) {
                    spannableString.setSpan(span, start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        textView.setText(spannableString);
    }
}
