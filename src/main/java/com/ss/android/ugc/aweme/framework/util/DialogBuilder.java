/*
 * Builds an AlertDialog with a fixed style in one of two modes. With a custom view, given directly
 * or inflated from a layout id, clicks on views found by id inside it run the cancel and confirm
 * callbacks. Without one, the dialog gets standard negative and positive buttons labelled from
 * string ids or defaults. Setters only store values and return this for chaining. build reads
 * them, so ids must be set before build. setMessage writes straight to the underlying builder.
 */
package com.ss.android.ugc.aweme.framework.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ss.android.newmedia.R;

public class DialogBuilder {
    private Context mContext;
    private View mView;
    private AlertDialog.Builder mBuilder;
    private int mLayoutId = 0;
    private int mCancelStrId = 0;
    private int mConfirmStrId = 0;
    private int mCancelBtnId = 0;
    private int mConfirmBtnId = 0;
    /**
     * The click listeners read these fields at click time, so a callback set after build still
     * takes effect.
     */
    private Callback<DialogInterface> mCancelCallback;
    private Callback<DialogInterface> mConfirmCallback;
    private View mCancel;
    private View mConfirm;

    public DialogBuilder(Context context) {
        this.mContext = context;
        if (mBuilder == null) {
            mBuilder = new AlertDialog.Builder(context, R.style.input_dialog_style);
        }
    }
    public DialogBuilder setConfirmBtnId(int viewId) {
        mConfirmBtnId = viewId;
        return this;
    }
    public DialogBuilder setConfirmStrId(int strId) {
        mConfirmStrId = strId;
        return this;
    }
    /**
     * This also overwrites the confirm view id, so a later setConfirmBtnId replaces it.
     */
    public DialogBuilder setConfirmCallback(int viewId, Callback<DialogInterface> callback) {
        mConfirmBtnId = viewId;
        mConfirmCallback = callback;
        return this;
    }
    public DialogBuilder setCancelCallback(int viewId, Callback<DialogInterface> callback) {
        mCancelBtnId = viewId;
            mCancelCallback = callback;
        return this;
    }
    public DialogBuilder setCancelStrId(int strId) {
        mCancelStrId = strId;
        return this;
    }
    public DialogBuilder setCancelBtnId(int viewId) {
        mCancelBtnId = viewId;
        return this;
    }
    public DialogBuilder setView(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }
    public DialogBuilder setView(View view) {
        mView = view;
        return this;
    }
    public DialogBuilder setMessage(int strId) {
        mBuilder.setMessage(strId);
        return this;
    }
    /**
     * A View passed directly wins over a layout id. If inflation throws, the exception is
     * swallowed and the dialog falls back to standard buttons.
     */
    public AlertDialog build() {
        if (mView == null && mLayoutId != 0) {
            try {
                mView = View.inflate(mContext, mLayoutId, null);
            } catch (Exception e) {

            }
        }
        if (mView != null) {
            // If an id is not found, the field is null and that view gets no click listener.
            mCancel = mView.findViewById(mCancelBtnId);
            mConfirm = mView.findViewById(mConfirmBtnId);
            mBuilder.setView(mView);
            AlertDialog dialog = mBuilder.create();
            initListener(dialog);
            return dialog;
        }else{
            // A string id of 0 or less falls back to the default label. In this mode the button
            // view ids are ignored; in view mode the string ids are ignored.
            mBuilder.setNegativeButton(mCancelStrId > 0 ? mCancelStrId : R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mCancelCallback != null) {
                        mCancelCallback.run(dialog);
                    }
                }
            });
            mBuilder.setPositiveButton(mConfirmStrId > 0 ? mConfirmStrId : R.string.confirm, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mConfirmCallback != null) {
                        mConfirmCallback.run(dialog);
                    }
                }
            });
            return mBuilder.create();
        }
    }

    /**
     * In a custom view, cancel runs its callback and then dismisses the dialog. Confirm only runs
     * its callback, so the callback must dismiss the dialog if needed.
     */
    private void initListener(final DialogInterface alertDialog) {
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.equals(mCancel)) {
                    if (mCancelCallback != null) {
                        mCancelCallback.run(alertDialog);
                    }
                    alertDialog.dismiss();
                } else if (v.equals(mConfirm)) {
                    if (mConfirmCallback != null) {
                        mConfirmCallback.run(alertDialog);
                    }
                }
            }
        };
        if (mCancel != null) {
            mCancel.setOnClickListener(clickListener);
        }
        if (mConfirm != null) {
            mConfirm.setOnClickListener(clickListener);
        }
    }

    /**
     * Single-method callback; the builder passes it the dialog that was clicked.
     */
    public interface Callback<T>{
        void run(T t);
    }
}
