/*
 * Button with the login next-step background whose touches go to a CheckButtonTouchListener.
 */
package com.ss.android.ugc.aweme.login.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.login.listener.CheckButtonTouchListener;

public class CheckButton extends AppCompatButton {

    private boolean checked = false;


    public CheckButton(Context context) {
        this(context, null);
    }

    public CheckButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the background and touch listener are set
     * however the view is created, including XML inflation.
     */
    public CheckButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.bg_login_next_btn);
        setOnTouchListener(new CheckButtonTouchListener());
    }
}
