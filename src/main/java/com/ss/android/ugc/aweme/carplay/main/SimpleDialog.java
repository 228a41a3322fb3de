/*
 * Builds a two-button message dialog from a Builder. The builder collects title, message, button
 * texts, listeners and theme; create passes it to the private constructor. The constructor
 * inflates the layout and configures every view at once, and onCreate only installs that prepared
 * view. Any title, message or button text that is null or empty hides its view, so a dialog can
 * have zero, one or two buttons.
 */
package com.ss.android.ugc.aweme.carplay.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;

public final class SimpleDialog
extends Dialog {
    private Context context;
    private View contentView;
    private View customView;
    private String message;
    private TextView messageView;
    private String negativeText;
    private TextView negativeButton;
    DialogInterface.OnClickListener negativeListener;
    private String positiveText;
    private TextView positiveButton;
    DialogInterface.OnClickListener positiveListener;
    private String title;
    private TextView titleView;

    /**
     * Views are set up here rather than in onCreate, so the builder's values are applied as soon
     * as create returns. The context argument is the builder's own, so both refer to the same
     * object.
     */
    private SimpleDialog(Context context, Builder builder) {
        super(context, builder.theme);
        this.context = builder.context;
        this.title = builder.title;
        this.message = builder.content;
        this.negativeText = builder.negativeText;
        this.positiveText = builder.positiveText;
        this.negativeListener = builder.negativeListener;
        this.positiveListener = builder.positiveListener;
        this.customView = builder.customView;
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_simple_dialog, null);
        this.titleView = (TextView)this.contentView.findViewById(R.id.tv_title);
        this.messageView = (TextView)this.contentView.findViewById(R.id.tv_content);
        this.negativeButton = (TextView)this.contentView.findViewById(R.id.tv_left);
        this.positiveButton = (TextView)this.contentView.findViewById(R.id.tv_right);
        // Empty or null negative text removes the left button entirely rather than showing a blank
        // one.
        if (TextUtils.isEmpty(this.negativeText)) {
            this.negativeButton.setVisibility(View.GONE);
        } else {
            this.negativeButton.setVisibility(View.VISIBLE);
            this.negativeButton.setText(this.negativeText);
            this.negativeButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public final void onClick(View view) {
                    // The listener runs with 0 as the which argument; clicking does not dismiss
                    // the dialog, so a listener must do that itself.
                    if (SimpleDialog.this.negativeListener != null) {
                        SimpleDialog.this.negativeListener.onClick(SimpleDialog.this, 0);
                    }
                }
            });
        }
        // The positive button is handled the same way: hidden when its text is empty, otherwise
        // calling its listener with 0.
        if (TextUtils.isEmpty(this.positiveText)) {
            this.positiveButton.setVisibility(View.GONE);
        } else {
            this.positiveButton.setVisibility(View.VISIBLE);
            this.positiveButton.setText(this.positiveText);
            this.positiveButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public final void onClick(View view) {
                    if (SimpleDialog.this.positiveListener != null) {
                        // Both buttons pass the same which value, so a shared listener cannot tell
                        // them apart by that argument.
                        SimpleDialog.this.positiveListener.onClick(SimpleDialog.this, 0);
                    }
                }
            });
        }
        // The title and message views are shown only when their text is non-empty.
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(this.title);
        } else {
            this.titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.message)) {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(this.message);
        } else {
            this.messageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only attaches the view prepared in the constructor; no fields are read here.
        this.setContentView(this.contentView);
    }

    /**
     * Holds the dialog's settings until create. The theme stays 0 unless assigned directly, which
     * makes Dialog use its default theme. The message is set through the public content field, as
     * no setter is shown.
     */
    public static final class Builder {
        public String content;
        View customView;
        Context context;
        String negativeText;
        DialogInterface.OnClickListener negativeListener;
        String positiveText;
        DialogInterface.OnClickListener positiveListener;
        String title;
        int theme;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A button is shown only if its text is non-empty; a null listener leaves a visible button
         * that does nothing.
         */
        public final Builder setNegativeButton(String string, DialogInterface.OnClickListener onClickListener) {
            this.negativeText = string;
            this.negativeListener = onClickListener;
            return this;
        }

        public final Builder setPositiveButton(String string, DialogInterface.OnClickListener onClickListener) {
            this.positiveText = string;
            this.positiveListener = onClickListener;
            return this;
        }

        /**
         * The resource is resolved at once with the builder's context, so the dialog receives a
         * plain string.
         */
        public final Builder setTitleRes(int n) {
            this.title = this.context.getString(n);
            return this;
        }

        public final SimpleDialog create() {
            return new SimpleDialog(this.context, this);
        }
    }

}
