package com.ss.android.ugc.aweme.comment.cache;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.ss.android.ugc.aweme.comment.model.Comment;

/**
 * Builds the text a comment row shows: the comment's label (e.g. the author's mark), in bold,
 * ahead of its text.
 */
public final class CommentDecorator {
    private CommentDecorator() {
    }

    public static CharSequence decorate(Comment comment) {
        if (comment == null) {
            return "";
        }
        String text = comment.text == null ? "" : comment.text;
        if (TextUtils.isEmpty(comment.labelText)) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(comment.labelText);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(' ').append(text);
        return builder;
    }
}
