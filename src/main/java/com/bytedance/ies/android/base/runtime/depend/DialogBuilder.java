/*
 * An immutable value object: the constructor takes every field in order and stores it unchanged.
 * All fields are public final, so a DialogBuilder is read directly and cannot change after
 * construction.
 */
package com.bytedance.ies.android.base.runtime.depend;

import android.content.Context;
import android.content.DialogInterface;

/** What a runtime dialog shows: texts, the two buttons' listeners, and whether it can be cancelled. */
public class DialogBuilder {
    public final Context context;
    public final String title;
    public final String message;
    public final String negativeBtnText;
    public final DialogInterface.OnClickListener negativeClickListener;
    public final String positiveBtnText;
    public final DialogInterface.OnClickListener positiveClickListener;
    public final DialogInterface.OnCancelListener cancelListener;
    public final boolean cancelable;

    /**
     * The arguments follow field order, with the negative button before the positive one. Any
     * argument may be null, since nothing checks them, and the references are kept as given.
     */
    public DialogBuilder(Context context, String title, String message, String negativeBtnText,
            DialogInterface.OnClickListener negativeClickListener, String positiveBtnText,
            DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnCancelListener cancelListener,
            boolean cancelable) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.negativeBtnText = negativeBtnText;
        this.negativeClickListener = negativeClickListener;
        this.positiveBtnText = positiveBtnText;
        this.positiveClickListener = positiveClickListener;
        this.cancelListener = cancelListener;
        this.cancelable = cancelable;
    }
}
