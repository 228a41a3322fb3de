/*
 * Holds what a default status placeholder displays: title, description, placeholder image, button
 * and extra text, each with a has flag. Builder creates one instance up front, and every setter
 * mutates it and returns the builder for chaining. build returns that same instance, so builder
 * calls made after build still change the returned object, and two build calls give the same
 * object. Resource overloads resolve text and drawables at call time; text overloads store the
 * value as given, null included.
 */
package com.bytedance.ies.android.rifle.views.statusview

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View

public class RifleDefaultStatus {
    var buttonClickListener: View.OnClickListener? = null
    var buttonIconRes = 0
    var buttonStyle: ButtonStyle? = null
    var buttonText: String? = null
    var buttonTextColor = 0
    var descStr: CharSequence? = null
    var extraText: String? = null
    var extraTextClickListener: View.OnClickListener? = null
    /**
     * Builder setters set these has flags to true even when the value passed is null; only
     * hasLinkMethodInDesc and isTitleStyleAsDesc take the caller's boolean.
     */
    var hasButton = false
    var hasButtonTextColor = false
    var hasDesc = false
    var hasExtraText = false
    var hasIconButton = false
    var hasLinkMethodInDesc = false
    var hasPlaceHolder = false
    var hasTitle = false
    var isTitleStyleAsDesc = false
    var placeHolderDrawable: Drawable? = null
    var placeHolderDrawableId = 0
    var titleStr: CharSequence? = null
    var type = 0


    class Builder(context: Context) {
        private val mStatus: RifleDefaultStatus = RifleDefaultStatus()
        /**
         * Every resource lookup in this builder goes through the application context, not the
         * context passed in.
         */
        private val mContext: Context = context.applicationContext

        fun build(): RifleDefaultStatus {
            return mStatus
        }

        /**
         * Sets hasButton but not hasIconButton, so an earlier iconButton call keeps its icon flag
         * and icon resource.
         */
        fun button(style: ButtonStyle?, resId: Int, buttonClickListener: View.OnClickListener): Builder {
            mStatus.buttonStyle = style
            mStatus.buttonText = mContext.getString(resId)
            mStatus.buttonClickListener = buttonClickListener
            mStatus.hasButton = true
            return this
        }

        fun buttonTextColor(color: Int): Builder {
            mStatus.buttonTextColor = color
            mStatus.hasButtonTextColor = true
            return this
        }

        fun desc(resId: Int): Builder {
            mStatus.descStr = mContext.getString(resId)
            mStatus.hasDesc = true
            return this
        }

        fun extraText(resId: Int, extraTextClickListener: View.OnClickListener): Builder {
            mStatus.extraText = mContext.getString(resId)
            mStatus.extraTextClickListener = extraTextClickListener
            mStatus.hasExtraText = true
            return this
        }

        fun hasLinkMethodInDesc(hasLinkMethodInDesc: Boolean): Builder {
            mStatus.hasLinkMethodInDesc = hasLinkMethodInDesc
            return this
        }

        /**
         * An icon button also counts as a button, so both flags are set.
         */
        fun iconButton(style: ButtonStyle?, iconRes: Int, textRes: Int, buttonClickListener: View.OnClickListener): Builder {
            mStatus.buttonStyle = style
            mStatus.buttonIconRes = iconRes
            mStatus.buttonText = mContext.getString(textRes)
            mStatus.buttonClickListener = buttonClickListener
            mStatus.hasIconButton = true
            mStatus.hasButton = true
            return this
        }

        fun placeHolderDrawable(drawable: Drawable?): Builder {
            mStatus.placeHolderDrawable = drawable
            mStatus.hasPlaceHolder = true
            return this
        }

        /**
         * Stores both the id and the resolved drawable; placeHolderDrawable leaves an earlier id
         * in place.
         */
        fun placeHolderRes(resId: Int): Builder {
            mStatus.placeHolderDrawableId = resId
            mStatus.placeHolderDrawable = mContext.resources.getDrawable(resId)
            mStatus.hasPlaceHolder = true
            return this
        }

        fun title(resId: Int): Builder {
            mStatus.titleStr = mContext.getString(resId)
            // A resource that resolves to empty text makes require throw IllegalArgumentException
            // after titleStr is already assigned, so hasTitle is left as it was; the text
            // overloads skip this check.
            require(!TextUtils.isEmpty(mStatus.titleStr)) { "title should not be empty string!" }
            mStatus.hasTitle = true
            return this
        }

        fun titleStyleAsDesc(isTitleStyleAsDesc: Boolean): Builder {
            mStatus.isTitleStyleAsDesc = isTitleStyleAsDesc
            return this
        }

        fun type(type: Int): Builder {
            mStatus.type = type
            return this
        }


        /**
         * The CharSequence overload stores the text as is, so styled text keeps its spans.
         */
        fun desc(text: CharSequence?): Builder {
            mStatus.descStr = text
            mStatus.hasDesc = true
            return this
        }

        fun extraText(text: String?, extraTextClickListener: View.OnClickListener): Builder {
            mStatus.extraText = text
            mStatus.extraTextClickListener = extraTextClickListener
            mStatus.hasExtraText = true
            return this
        }

        /**
         * Same as the resource variant, but takes the text directly, and null is allowed.
         */
        fun button(style: ButtonStyle?, text: String?, buttonClickListener: View.OnClickListener): Builder {
            mStatus.buttonStyle = style
            mStatus.buttonText = text
            mStatus.buttonClickListener = buttonClickListener
            mStatus.hasButton = true
            return this
        }

        fun desc(text: String?): Builder {
            mStatus.descStr = text
            mStatus.hasDesc = true
            return this
        }

        fun title(text: CharSequence?): Builder {
            mStatus.titleStr = text
            mStatus.hasTitle = true
            return this
        }

        fun title(text: String?): Builder {
            mStatus.titleStr = text
            mStatus.hasTitle = true
            return this
        }
    }
}
