/*
 * Collects the parts of a default status display (placeholder image, title, description, extra
 * clickable text and a button) along with a boolean flag for each part saying whether it was
 * supplied. The nested Builder creates one instance up front and fills it in place through chained
 * setters, and each setter also sets the matching flag. Overloads that take resource ids resolve
 * the string or drawable as soon as they are called. build() hands back that same instance.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

public class DmtDefaultStatus {
    /**
     * No code here clears these flags; the Builder only ever sets them to true.
     */
    boolean hasButton;
    boolean hasTitle;
    boolean hasPlaceHolder;
    boolean hasDesc;
    boolean hasExtraText;
    boolean hasIconButton;

    String titleStr;
    String descStr;

    Drawable placeHolderDrawable;
    ButtonStyle buttonStyle;
    View.OnClickListener buttonClickListener;

    String buttonText;
    String extraText;
    /**
     * Only iconButton writes this field, and when it does it also sets hasIconButton.
     */
    int buttonIconRes;
    View.OnClickListener extraTextClickListener;

    public DmtDefaultStatus() {
    }

    public static class Builder {

        private Context mContext;

        private DmtDefaultStatus mStatus;

        public Builder(Context context) {
            mStatus = new DmtDefaultStatus();
            // Strings and drawables are resolved through the application context rather than the
            // context passed in, so the builder does not keep a reference to the caller's context.
            mContext = context.getApplicationContext();
        }

        public DmtDefaultStatus build() {
            // Returns the instance the builder has been filling, not a copy, so setter calls made
            // after build() still change the object already returned.
            return mStatus;
        }

        public Builder placeHolderDrawable(Drawable drawable) {
            mStatus.placeHolderDrawable = drawable;
            mStatus.hasPlaceHolder = true;
            return this;
        }

        public Builder placeHolderRes(int resId) {
            Resources r = mContext.getResources();
            mStatus.placeHolderDrawable = r.getDrawable(resId);
            mStatus.hasPlaceHolder = true;
            return this;
        }

        public Builder title(String title) {
            mStatus.titleStr = title;
            mStatus.hasTitle = true;
            return this;
        }

        /**
         * Unlike title(String), which accepts null or empty text, this overload throws on an empty
         * resource string. By the time it throws, titleStr has already been overwritten, while
         * hasTitle keeps its previous value.
         */
        public Builder title(int resId) {
            mStatus.titleStr = mContext.getString(resId);
            if (TextUtils.isEmpty(mStatus.titleStr)) {
                throw new IllegalArgumentException("title should not be empty string!");
            }
            mStatus.hasTitle = true;
            return this;
        }

        public Builder desc(String desc) {
            mStatus.descStr = desc;
            mStatus.hasDesc = true;
            return this;
        }

        public Builder desc(int resId) {
            mStatus.descStr = mContext.getString(resId);
            mStatus.hasDesc = true;
            return this;
        }

        public Builder extraText(String extraText, View.OnClickListener clickListener) {
            mStatus.extraText = extraText;
            mStatus.extraTextClickListener = clickListener;
            mStatus.hasExtraText = true;
            return this;
        }

        public Builder extraText(int resId, View.OnClickListener clickListener) {
            this.mStatus.extraText = mContext.getString(resId);
            mStatus.extraTextClickListener = clickListener;
            mStatus.hasExtraText = true;
            return this;
        }

        /**
         * Every button setter writes the same style, text and listener fields, so the last call
         * wins. A later plain button call leaves hasIconButton and buttonIconRes as they were.
         */
        public Builder button(ButtonStyle style, String text, View.OnClickListener clickListener) {
            mStatus.buttonStyle = style;
            mStatus.buttonText = text;
            mStatus.buttonClickListener = clickListener;
            mStatus.hasButton = true;
            return this;
        }

        /**
         * Sets both hasIconButton and hasButton, and takes the label from the string resource
         * resId.
         */
        public Builder iconButton(ButtonStyle style, int iconRes, int resId, View.OnClickListener clickListener) {
            mStatus.buttonStyle = style;
            mStatus.buttonIconRes = iconRes;
            mStatus.buttonText = mContext.getString(resId);
            mStatus.buttonClickListener = clickListener;
            mStatus.hasIconButton = true;
            mStatus.hasButton = true;
            return this;
        }

        public Builder button(ButtonStyle style, int textRes, View.OnClickListener clickListener) {
            mStatus.buttonStyle = style;
            mStatus.buttonText = mContext.getString(textRes);
            mStatus.buttonClickListener = clickListener;
            mStatus.hasButton = true;
            return this;
        }
    }
}
