/*
 * Reports screen size from the display's real metrics and content size from the measured size of
 * the activity's fragment container. The container lookup tries fragment_details first, then
 * fragment_container, and throws IllegalArgumentException when neither is present, so the content
 * getters fail for an activity that has neither container.
 */
package com.ss.android.ugc.aweme.base.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;

public final class ScreenUtils {
    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics(AwemeApplication.getApplication().getApplicationContext()).widthPixels;
    }

    public static int getContentWidth(Activity activity) {
        ViewGroup findContainer = findContainer(activity, -1);
        if (findContainer != null) {
            // Measured sizes stay 0 until the container has been through a layout pass, so call
            // this after layout.
            return findContainer.getMeasuredWidth();
        }
        return 0;
    }

    private static ViewGroup findContainer(Activity activity, int containerViewId) {
        if (containerViewId != -1) {
            return (ViewGroup) activity.findViewById(containerViewId);
        }
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(R.id.fragment_details);
        if (viewGroup == null) {
            viewGroup = (ViewGroup) activity.findViewById(R.id.fragment_container);
        }
        if (viewGroup != null) {
            return viewGroup;
        }
        throw new IllegalArgumentException("containerViewId must not -1!");
    }

    public static int getScreenHeight() {
        return getDisplayMetrics(AwemeApplication.getApplication().getApplicationContext()).heightPixels;
    }

    public static int getContentHeight(Activity activity) {
        ViewGroup findContainer = findContainer(activity, -1);
        if (findContainer != null) {
            return findContainer.getMeasuredHeight();
        }
        return 0;
    }
}
