package com.ss.android.ugc.aweme.shortvideo.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;

import java.util.List;

/**
 * A video description or comment: the @mentions and #hashtags given as text extras are drawn as
 * clickable spans (span size in px, style 1 = bold) and reported to the span click listener. A
 * long text can be collapsed to two lines; the holder keeps the full text in fullText and the
 * measured state in isLongText (-1 not measured, 0 short, 1 long) and isCollapsed.
 */
public class MentionTextView extends AppCompatTextView {
    /** Lines shown while collapsed. */
    private static final int COLLAPSED_LINES = 2;
    public static final int SPAN_STYLE_BOLD = 1;

    public interface OnSpanClickListener {
        void onClick(View view, TextExtraStruct struct);
    }

    public int isLongText = -1;
    public boolean isCollapsed;
    public CharSequence fullText = "";
    private float spanSize;
    private int spanStyle;
    private OnSpanClickListener onSpanClickListener;

    public MentionTextView(Context context) {
        super(context);
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MentionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getIsLongText() {
        return isLongText;
    }

    public void setIsLongText(int isLongText) {
        this.isLongText = isLongText;
    }

    public boolean getIsCollapsed() {
        return isCollapsed;
    }

    public void setIsCollapsed(boolean isCollapsed) {
        this.isCollapsed = isCollapsed;
    }

    public void setFullText(CharSequence fullText) {
        this.fullText = fullText;
    }

    public void setSpanSize(float spanSize) {
        this.spanSize = spanSize;
    }

    public void setSpanStyle(int spanStyle) {
        this.spanStyle = spanStyle;
    }

    public void setOnSpanClickListener(OnSpanClickListener listener) {
        this.onSpanClickListener = listener;
    }

    /**
     * The laid-out text cut to its first maxLines lines, with an ellipsis in place of the last
     * character; the whole text when it fits (or is not laid out yet), empty for maxLines < 1.
     */
    public CharSequence getTruncatedText(int maxLines) {
        CharSequence text = getText();
        if (maxLines < 1) {
            return "";
        }
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() <= maxLines) {
            return text;
        }
        int end = Math.max(0, Math.min(text.length(), layout.getLineEnd(maxLines - 1)) - 1);
        return TextUtils.concat(text.subSequence(0, end), "\u2026");
    }

    /** Shows the first two lines and marks the text collapsed; fullText keeps the whole text. */
    public void collapse() {
        setText(getTruncatedText(COLLAPSED_LINES));
        scrollTo(0, 0);
        setIsCollapsed(true);
    }

    /** Makes each extra's [start, end) range of the current text a clickable span. */
    public void setTextExtraList(List<TextExtraStruct> extras) {
        CharSequence text = getText();
        if (extras == null || extras.isEmpty() || TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        for (final TextExtraStruct extra : extras) {
            if (extra == null) {
                continue;
            }
            int start = Math.max(0, extra.getStart());
            int end = Math.min(spannable.length(), extra.getEnd());
            if (start >= end) {
                continue;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onSpanClickListener != null) {
                        onSpanClickListener.onClick(widget, extra);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getCurrentTextColor());
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (spanSize > 0) {
                spannable.setSpan(new AbsoluteSizeSpan(Math.round(spanSize)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanStyle == SPAN_STYLE_BOLD) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
    }
}
