/*
 * A full-size cover for a comment list that shows either a centered spinner or a centered message,
 * switched by setState. The constructor stacks a progress bar and a text view at the frame's
 * center and starts in the loading state. States 2 and 3 share one message path that differs only
 * in the string resource.
 */
package com.ss.android.ugc.aweme.comment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;

/**
 * Covers a comment list while it loads, fails or is empty. States: 0 content shown (the layout
 * hides), 1 loading, 2 load error, 3 no comments.
 */
public class CommentLoadingLayout extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;
    /**
     * -1 means no state has been set, but the constructor calls setState(1), so a built layout
     * never reports -1.
     */
    private int state = -1;

    public CommentLoadingLayout(Context context) {
        this(context, null);
    }

    public CommentLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starting in loading keeps the spinner up until the caller reports a result.
        setState(1);
    }

    public void setState(int state) {
        // The value is stored before the switch, so an unknown number such as 5 is kept and
        // returned by getState while the views stay as they were.
        this.state = state;
        switch (state) {
            case 0:
                // Only the layout itself is hidden and its children keep their visibilities;
                // states 1, 2 and 3 make it visible again.
                setVisibility(View.GONE);
                return;
            case 1:
                setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.GONE);
                return;
            case 2:
                showMessage(R.string.comment_load_error);
                return;
            case 3:
                showMessage(R.string.comment_empty);
                return;
            default:
        }
    }

    public int getState() {
        return state;
    }

    /**
     * The spinner is hidden before the message shows, so the two are never visible together.
     */
    private void showMessage(int textRes) {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        messageView.setText(textRes);
        messageView.setVisibility(View.VISIBLE);
    }
}
