/*
 * A non-cancelable dialog built from layout_dialog with a title, scrollable content, two buttons
 * and a checkbox group. onCreate looks up every view and installs the scroll listener, so the
 * setters, isChecked and onlyLeftButtonVisible work only after the dialog has been created,
 * normally by the first show. mScrollEnd turns true once the content has been scrolled to its
 * bottom and is never reset. When the resource base_enable_special_flags is true, the root gets
 * immersive system UI flags and the window is made non-focusable.
 */
package com.bytedance.auto.lite.base.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bytedance.auto.lite.base.R;

@Deprecated
public class CommonDialog extends Dialog {
    protected ScrollView mScrollView;

    protected TextView mTitle;
    protected TextView mContent;
    protected TextView mLeftBtn;
    protected TextView mRightBtn;
    protected View mRoot, mVerticalLine;
    protected Group mGpsGroup;
    protected CheckBox mGpsCheckBox;
    protected Guideline mButtonGuideline;
    /**
     * Public and one-way: code here only ever sets it to true.
     */
    public boolean mScrollEnd = false;

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    /**
     * 滚动监听
     */
    private void scrollListener() {
        // The bottom edge of the visible area is compared with the bottom of the last child. For
        // example, with height 400, scrollY 600 and a child bottom of 1000, the difference is 0
        // and the end is reached. The scroll view must have at least one child, or getChildAt(-1)
        // yields no view.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scrollY = mScrollView.getScrollY();
            int scrollHeight = mScrollView.getHeight() + scrollY;
            int contentHeight = mScrollView.getChildAt(mScrollView.getChildCount() - 1).getBottom();
            if (contentHeight - scrollHeight <= 0) { // 滚动到底部；或者无需滚动
                this.mScrollEnd = true;
            }
        });
    }

    /**
     * 用于沉浸式样式
     */
    private void setSystemUiVisibilityFlags() {
        mRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 设置窗口不获取焦点
     */
    private void setWindowFlags() {
        Window window = getWindow();
        // Returns silently when there is no window or no attributes, leaving the dialog focusable.
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) return;

        // OR keeps the existing flags, and setAttributes is needed for the change to take effect
        // on the window.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        window.setAttributes(params);
    }

    public boolean isChecked() {
        return mGpsCheckBox.isChecked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside touches will not close the dialog, so dismissal has to come from the
        // button listeners.
        this.setCancelable(false);
        setContentView(R.layout.layout_dialog);

        mRoot = findViewById(R.id.v_dialog_root);
        mVerticalLine = findViewById(R.id.dialog_vertical_line);
        mTitle = findViewById(R.id.tv_dialog_title);
        mContent = findViewById(R.id.tv_dialog_content);
        mLeftBtn = findViewById(R.id.tv_dialog_cancel);
        mRightBtn = findViewById(R.id.tv_dialog_sure);
        mGpsGroup = findViewById(R.id.gps_group);
        mGpsCheckBox = findViewById(R.id.checkbox);
        mScrollView = findViewById(R.id.sv);
        mButtonGuideline = findViewById(R.id.dialog_guide_bottom_vertical);
        // Must follow the mScrollView lookup, because the listener is attached to that view.
        scrollListener();

        if (getContext().getResources().getBoolean(R.bool.base_enable_special_flags)) {
            setSystemUiVisibilityFlags();
            setWindowFlags();
        }
    }

    public void onlyLeftButtonVisible() {
        // Cloning the current constraints first lets applyTo keep every other constraint while
        // moving only the left button's end. mRoot must be a ConstraintLayout or the cast fails.
        ConstraintSet constraintSet = new ConstraintSet();
        mVerticalLine.setVisibility(View.GONE);
        mRightBtn.setVisibility(View.GONE);
        constraintSet.clone((ConstraintLayout) mRoot);
        // END 约束到父布局的 END
        constraintSet.connect(mLeftBtn.getId(), 7, 0, 7);
        constraintSet.applyTo((ConstraintLayout) mRoot);
    }

    public void setContent(String content) {
        mContent.setText(content);
        // A new pre-draw listener is added on every call, and returning true lets drawing proceed.
        // Single-line text is fully centered, while multi-line text is centered only vertically.
        mContent.getViewTreeObserver().addOnPreDrawListener(() -> {
            mContent.setGravity(mContent.getLineCount() > 1 ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
            return true;
        });
        mContent.setVisibility(View.VISIBLE);
    }

    public void setLeftButton(String content, View.OnClickListener onClickListener) {
        mLeftBtn.setOnClickListener(onClickListener);
        mLeftBtn.setText(content);
    }

    public void setRightButton(String content, View.OnClickListener onClickListener) {
        mRightBtn.setOnClickListener(onClickListener);
        mRightBtn.setText(content);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
