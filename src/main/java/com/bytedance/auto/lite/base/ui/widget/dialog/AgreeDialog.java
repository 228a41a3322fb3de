package com.bytedance.auto.lite.base.ui.widget.dialog;

import android.content.Context;
import android.view.View;

import com.bytedance.auto.lite.base.R;

/**
 * The older home's user agreement: the agreement text in the scroll view, with the GPS consent
 * box. The caller accepts only once mScrollEnd is set (the text has been scrolled to its end) and
 * reads the box through isChecked().
 */
@Deprecated
public class AgreeDialog extends CommonDialog {

    public AgreeDialog(Context context) {
        super(context);
    }

    public void show() {
        // The views are found in onCreate, which Dialog runs on the first show.
        super.show();
        setContent(getContext().getString(R.string.user_agree_content));
        mGpsGroup.setVisibility(View.VISIBLE);
    }
}
