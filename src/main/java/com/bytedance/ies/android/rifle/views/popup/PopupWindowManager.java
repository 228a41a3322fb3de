/*
 * Builds a popup menu with refresh, copy-link and open-in-browser buttons that share one click
 * listener, and tracks which buttons the caller has hidden. The constructor creates the popup
 * right away, so the three button fields are set before checkOperationButtonVisible reads them.
 * setOperationButtonVisible maps a string key to a view id through the OperationButton constants,
 * changes the visibility of that id as found in the activity's view hierarchy, and records or
 * clears the id in the hidden list. checkOperationButtonVisible then applies that list to the
 * popup's own buttons and reports whether any button is still shown.
 */
package com.bytedance.ies.android.rifle.views.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.android.rifle.impl.core.R;
import com.bytedance.ies.android.rifle.utils.RifleViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowManager {

    public static final int Y = -12;
    private PopupWindow popWindow;
    private final Activity activity;
    /**
     * Null until the first hide request; holds the view ids to hide, with no duplicates because
     * adds are guarded by contains.
     */
    private List<Integer> mHideOpButtonIds;
    private View refreshBtn;
    private View copyLinkBtn;
    private View openWithBrowserBtn;

    public PopupWindowManager(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        getPopWindow(listener);
    }

    /**
     * Returns whether at least one button stays visible. For example, hiding refresh and copylink
     * leaves open-with-browser shown and returns true, while hiding all three returns false. A
     * null or empty list shows all three buttons and returns true.
     */
    public boolean checkOperationButtonVisible() {
        if (mHideOpButtonIds == null || mHideOpButtonIds.isEmpty()) {
            refreshBtn.setVisibility(View.VISIBLE);
            copyLinkBtn.setVisibility(View.VISIBLE);
            openWithBrowserBtn.setVisibility(View.VISIBLE);
            return true;
        }

        boolean hasVisible = false;

        if (mHideOpButtonIds.contains(OperationButton.refresh.id)) {
            RifleViewUtils.INSTANCE.setVisibility(refreshBtn, View.GONE);
        } else {
            RifleViewUtils.INSTANCE.setVisibility(refreshBtn, View.VISIBLE);
            hasVisible = true;
        }

        if (mHideOpButtonIds.contains(OperationButton.copylink.id)) {
            copyLinkBtn.setVisibility(View.GONE);
        } else {
            copyLinkBtn.setVisibility(View.VISIBLE);
            hasVisible = true;
        }

        if (mHideOpButtonIds.contains(OperationButton.openwithbrowser.id)) {
            openWithBrowserBtn.setVisibility(View.GONE);
        } else {
            openWithBrowserBtn.setVisibility(View.VISIBLE);
            hasVisible = true;
        }
        return hasVisible;
    }

    public void dismissPopWindow() {
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    /**
     * Creates the popup only on the first call, so a listener passed on later calls is ignored and
     * the existing window is returned.
     */
    public PopupWindow getPopWindow(View.OnClickListener listener) {
        if (popWindow == null) {
            View mMenuContainer = LayoutInflater.from(activity).inflate(R.layout.rifle_browser_popup_layout, null, false);

            refreshBtn = mMenuContainer.findViewById(R.id.rifle_popup_refresh);
            copyLinkBtn = mMenuContainer.findViewById(R.id.rifle_popup_copylink);
            openWithBrowserBtn = mMenuContainer.findViewById(R.id.rifle_open_with_browser);

            refreshBtn.setOnClickListener(listener);
            copyLinkBtn.setOnClickListener(listener);
            openWithBrowserBtn.setOnClickListener(listener);
            // Wraps the inflated content at its natural size; the last argument makes the window
            // focusable.
            popWindow = new PopupWindow(mMenuContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popWindow.setTouchable(true);
            popWindow.setAnimationStyle(R.style.rifle_browser_popup_window_style);
            popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return popWindow;
    }


    public void setOperationButtonVisible(String key, int visible) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        // -1 acts as the "no match" marker; the check below rejects it and any other id that is
        // not positive.
        int viewId = -1;
        OperationButton[] ops = OperationButton.values();
        for (OperationButton button : ops) {
            if (TextUtils.equals(key, button.key)) {
                viewId = button.id;
                break;
            }
        }
        if (viewId <= 0) {
            return;
        }

        // Only exactly 1 means visible; any other value, such as 0 or 2, hides the button.
        int viewVisible = (visible == 1) ? View.VISIBLE : View.GONE;

        UIUtils.setViewVisibility(activity.findViewById(viewId), viewVisible);

        if (viewVisible == View.VISIBLE) {
            // The Integer cast makes this call remove(Object) and drop the id value, instead of
            // remove(int), which would treat viewId as a list index.
            if (mHideOpButtonIds != null)
                mHideOpButtonIds.remove((Integer) viewId);
        } else {
            if (mHideOpButtonIds == null)
                mHideOpButtonIds = new ArrayList<>();
            if (!mHideOpButtonIds.contains(viewId))
                mHideOpButtonIds.add(viewId);
        }
    }
}
