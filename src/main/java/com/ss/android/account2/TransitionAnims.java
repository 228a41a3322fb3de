/*
 * Holds app-wide animation resource ids for screen transitions, plus four custom slots that start
 * at 0. getTransitionAttrs builds, once, a TypedArray of the platform's open and close enter and
 * exit animation attributes, read from the SuperAppActivityTransAnim style. Its indexes 0 to 3
 * follow the order of the anims array. The array stays null, and the build is retried on later
 * calls, while no application context is available.
 */
package com.ss.android.account2;

import android.content.Context;
import android.content.res.TypedArray;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;

public final class TransitionAnims {
    private static TypedArray transitionAttrs;

    public static int slideInLeft = R.anim.slide_in_left;
    public static int slideOutRight = R.anim.slide_out_right;
    public static int slideInRight = R.anim.slide_in_right;
    public static int slideOutLeft = R.anim.slide_out_left;
    public static int slideInLeftTop = R.anim.slide_in_left_top;
    public static int slideOutRightBottom = R.anim.slide_out_right_bottom;
    public static int slideInRightBottom = R.anim.slide_in_right_bottom;
    public static int slideOutLeftTop = R.anim.slide_out_left_top;

    public static int customEnterAnim = 0;
    public static int customExitAnim = 0;
    public static int customPopEnterAnim = 0;
    public static int customPopExitAnim = 0;

    // Lazily resolves the activity transition attributes from the app's transition style.
    public static TypedArray getTransitionAttrs() {
        if (transitionAttrs == null) {
            int[] anims = new int[]{
                    android.R.attr.activityOpenEnterAnimation,
                    android.R.attr.activityOpenExitAnimation,
                    android.R.attr.activityCloseEnterAnimation,
                    android.R.attr.activityCloseExitAnimation,
            };
            Context context = AwemeApplication.getApplication();
            if (context != null) {
                transitionAttrs = context.obtainStyledAttributes(R.style.SuperAppActivityTransAnim, anims);
            }
        }
        return transitionAttrs;
    }


}
