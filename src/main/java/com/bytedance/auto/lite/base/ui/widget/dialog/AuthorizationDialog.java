/*
 * A CommonDialog variant that hides the GPS group and the left button each time it is shown, and
 * sets the button guideline to 0 percent.
 */
package com.bytedance.auto.lite.base.ui.widget.dialog;

import android.content.Context;
import android.view.View;

@Deprecated
public class AuthorizationDialog extends CommonDialog {

    private Context mContext;

    public AuthorizationDialog(Context context) {
        super(context);
        mContext = context;
    }

    public void show() {
        // super.show runs first because Dialog calls onCreate on the first show, and that is where
        // these view fields are assigned.
        super.show();
        mGpsGroup.setVisibility(View.GONE);
        mLeftBtn.setVisibility(View.GONE);
        mButtonGuideline.setGuidelinePercent(0.0F);
    }

}
