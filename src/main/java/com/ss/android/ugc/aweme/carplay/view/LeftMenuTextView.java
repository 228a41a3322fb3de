/*
 * Text view for a left-side menu whose selected state also switches fake-bold drawing on its
 * paint, so a selected item renders bold and an unselected one normal without changing the
 * typeface.
 */
package com.ss.android.ugc.aweme.carplay.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LeftMenuTextView extends AppCompatTextView {
    public LeftMenuTextView(Context context) {
        super(context);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        getPaint().setFakeBoldText(selected);
    }

    public LeftMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftMenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
