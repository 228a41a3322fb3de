/*
 * Dialog bound to an activity, shown while video is limited.
 */
package com.bytedance.mediacenter;

import android.app.Activity;

public interface ILimitDialog {

    void setActivity(Activity activity);

    boolean isShowing();

    void show();

    void dismiss();
}
