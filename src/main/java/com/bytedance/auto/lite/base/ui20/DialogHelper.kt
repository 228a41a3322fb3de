/*
 * Builds AlertDialogs from one inflated root layout, in one of two modes: a standard panel with a
 * title, optional inner content and up to three buttons, or a custom outer view that fills the
 * window. Builder holds the settings, and build() inflates the layout, creates the dialog and
 * fills whichever mode applies. show() fills a Builder, builds and shows the dialog, then calls
 * onShown to clear the window background and size the window. Button clicks and cancel both go
 * through onBtnClick, and a click the callback does not consume dismisses the dialog through
 * safeDismiss.
 */
package com.bytedance.auto.lite.base.ui20

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.bytedance.auto.lite.base.R

object DialogHelper {

    /**
     * These values reach onBtnClick as which; BTN_CANCEL is passed only by the cancel listener set
     * in build().
     */
    const val BTN_NEGATIVE = -1
    const val BTN_NEUTRAL = 0
    const val BTN_POSITIVE = 1
    const val BTN_CANCEL = -2

    class Builder(private val a: Activity) {

        /**
         * Both build() and onShown read this, so customOuter must be set before build() and left
         * unchanged until onShown has run, or the two would pick different modes.
         */
        val showStandard get() = customOuter == null

        var cancelable: Boolean = true
        var title: String = ""
        var showTitle: Boolean = true

        var showBtnPositive: Boolean = true
        /**
         * Default button texts come from the activity's resources when the Builder is constructed;
         * assigning these fields later replaces them.
         */
        var textBtnPositive: String = convertString(R.string.str_dialog_default_btn_positive)
        val defaultBtnBgHighlight = R.drawable.dialog_selector_btn_bright
        val defaultBtnTextColorHighlight = R.color.white
        val defaultBtnBgNormal = R.drawable.dialog_selector_btn_dark
        val defaultBtnTextColorNormal = R.color.text_color_level_1
        /**
         * By default the positive button is highlighted and the neutral and negative buttons use
         * the normal style.
         */
        var bgBtnPositive = defaultBtnBgHighlight
        var textColorPositive = defaultBtnTextColorHighlight

        var showBtnNeutral: Boolean = false
        var textBtnNeutral: String = convertString(R.string.str_dialog_default_btn_neutral)
        var bgBtnNeutral = defaultBtnBgNormal
        var textColorNeutral = defaultBtnTextColorNormal

        var showBtnNegative: Boolean = true
        var textBtnNegative: String = convertString(R.string.str_dialog_default_btn_negative)
        var bgBtnNegative = defaultBtnBgNormal
        var textColorNegative = defaultBtnTextColorNormal

        var customInner: View? = null
        var customOuter: View? = null

        /**
         * The receiver is the dialog. Returning true consumes a button click and keeps the dialog
         * open, while false lets it be dismissed. For BTN_CANCEL the result is ignored.
         */
        var onBtnClick: AlertDialog.(which: Int) -> Boolean = { false }

        /**
         * [which] is one of [BTN_NEGATIVE], [BTN_NEUTRAL] and [BTN_POSITIVE].
         */
        fun highlightBtn(which: Int) {
            // Exactly one button ends up highlighted and the other two are reset to normal, and
            // any other value changes nothing. Call it before build(), because build() copies
            // these fields into the views.
            when (which) {
                BTN_NEGATIVE -> {
                    bgBtnPositive = defaultBtnBgNormal
                    textColorPositive = defaultBtnTextColorNormal
                    bgBtnNeutral = defaultBtnBgNormal
                    textColorNeutral = defaultBtnTextColorNormal
                    bgBtnNegative = defaultBtnBgHighlight
                    textColorNegative = defaultBtnTextColorHighlight
                }
                BTN_NEUTRAL -> {
                    bgBtnPositive = defaultBtnBgNormal
                    textColorPositive = defaultBtnTextColorNormal
                    bgBtnNeutral = defaultBtnBgHighlight
                    textColorNeutral = defaultBtnTextColorHighlight
                    bgBtnNegative = defaultBtnBgNormal
                    textColorNegative = defaultBtnTextColorNormal
                }
                BTN_POSITIVE -> {
                    bgBtnPositive = defaultBtnBgHighlight
                    textColorPositive = defaultBtnTextColorHighlight
                    bgBtnNeutral = defaultBtnBgNormal
                    textColorNeutral = defaultBtnTextColorNormal
                    bgBtnNegative = defaultBtnBgNormal
                    textColorNegative = defaultBtnTextColorNormal
                }
            }
        }

        fun convertString(@StringRes id: Int, vararg formatArgs: Any): String = a.getString(id, *formatArgs)

        private fun applyBtnAttr(
            dialog: AlertDialog, viewRoot: View, @IdRes id: Int,
            text: String, show: Boolean,
            @DrawableRes bg: Int, @ColorRes colorText: Int,
            whichButton: Int
        ) {
            // requireViewById throws IllegalArgumentException if the root layout has no view with
            // this id.
            viewRoot.requireViewById<TextView>(id).let { button ->
                if (show) {
                    button.visibility = VISIBLE
                    button.text = text
                    button.setBackgroundResource(bg)
                    button.setTextColor(ResourcesCompat.getColor(button.context.resources, colorText, null))
                    // The lambda reads the onBtnClick property when the click happens, so
                    // assigning a new callback after build() still takes effect.
                    button.setOnClickListener {
                        // dismiss unless the click is consumed
                        if (!onBtnClick(dialog, whichButton)) {
                            dialog.safeDismiss()
                        }
                    }
                } else {
                    button.visibility = GONE
                }
            }
        }

        private fun applyStandardAttr(dialog: AlertDialog, viewRoot: View) {
            // Hides the custom container so that only the standard panel is shown.
            viewRoot.requireViewById<View>(R.id.fl_dialog_content_outer).visibility = GONE
            viewRoot.requireViewById<View>(R.id.ll_standard).visibility = VISIBLE

            // Fill title.
            val textTitle = viewRoot.requireViewById<TextView>(R.id.tv_dialog_title)
            if (showTitle) {
                textTitle.visibility = VISIBLE
                textTitle.text = title
            } else {
                textTitle.visibility = GONE
            }

            // Fill content.
            customInner?.let {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. A view that already
                // has a parent makes addView throw, so a given customInner can go into only one
                // built dialog.
                viewRoot.requireViewById<FrameLayout>(R.id.fl_dialog_content_inner).addView(it, -1, -2)
            }

            // Btn positive.
            applyBtnAttr(
                dialog, viewRoot, R.id.btn_dialog_positive,
                textBtnPositive, showBtnPositive,
                bgBtnPositive, textColorPositive,
                BTN_POSITIVE
            )

            // Btn neutral.
            applyBtnAttr(
                dialog, viewRoot, R.id.btn_dialog_neutral,
                textBtnNeutral, showBtnNeutral,
                bgBtnNeutral, textColorNeutral,
                BTN_NEUTRAL
            )

            // Btn negative.
            applyBtnAttr(
                dialog, viewRoot, R.id.btn_dialog_negative,
                textBtnNegative, showBtnNegative,
                bgBtnNegative, textColorNegative,
                BTN_NEGATIVE
            )
        }

        private fun applyCustomOuterAttr(dialog: AlertDialog, viewRoot: View) =
            viewRoot.requireViewById<View>(R.id.ll_standard).let {
                it.visibility = GONE

                viewRoot.requireViewById<FrameLayout>(R.id.fl_dialog_content_outer).let { flRoot ->
                    flRoot.visibility = VISIBLE
                    if (cancelable) {
                        // Outer clicks dismiss the dialog only when it is cancelable, which
                        // matches the back-press behaviour set in build().
                        flRoot.setOnClickListener { dialog.safeDismiss() }
                    }
                    customOuter?.let {
                        // The custom view fills the frame in both directions, since -1 is
                        // MATCH_PARENT.
                        flRoot.addView(it, -1, -1)
                    }
                }
            }

        @SuppressLint("InflateParams")
        fun build(): AlertDialog {
            val viewRoot = LayoutInflater.from(a).inflate(R.layout.base_dialog_root, null)
            val viewBuilder = AlertDialog.Builder(a).also {
                it.setView(viewRoot)
                // When cancelable is false, back press and touches outside do not cancel the
                // dialog, and no cancel listener is set.
                it.setCancelable(cancelable)
            }
            val dialog = viewBuilder.create()

            // cancel
            if (cancelable) {
                // The callback's result is unused here because the dialog is already cancelling.
                dialog.setOnCancelListener { onBtnClick(dialog, BTN_CANCEL) }
            }

            // custom panel
            if (showStandard) {
                applyStandardAttr(dialog, viewRoot)
            } else {
                applyCustomOuterAttr(dialog, viewRoot)
            }

            return dialog
        }
    }

    /**
     * Avoid Exception, prevent crash.
     */
    fun AlertDialog.safeDismiss() {
        // runCatching logs and swallows any exception from dismiss instead of crashing, and the
        // isShowing check skips dialogs that are already hidden.
        runCatching {
            if (isShowing) {
                dismiss()
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Must run after show(), because window.setLayout sizes the live window. The measure call
     * gives the content its natural size.
     */
    private fun onShown(dialog: AlertDialog, builder: Builder) =
        dialog.window?.let { window ->
            window.decorView.also { decorView ->
                decorView.setBackgroundColor(Color.TRANSPARENT)
                // Removes the decor view's default padding so that the window size equals the
                // content's measured size.
                decorView.setPadding(0, 0, 0, 0)
                // UNSPECIFIED lets views measure to their natural size. The standard branch below
                // sizes the window from this.
                decorView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            }

            if (builder.showStandard) {
                val viewContent = window.requireViewById<View>(R.id.fl_dialog_root)
                // For example, if fl_dialog_root measures 600 by 400 px, the window becomes
                // exactly 600 by 400 px.
                window.setLayout(viewContent.measuredWidth, viewContent.measuredHeight)
            } else {
                // A custom outer view gets the whole window, so its frame can catch outside taps.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }

    fun show(
        a: Activity,
        cancelable: Boolean = false,
        fillBuilder: (Builder.() -> Unit)? = null,
        onBtnClick: ((dialog: AlertDialog, which: Int) -> Boolean)? = null
    ): AlertDialog = Builder(a).also { builder ->
        builder.cancelable = cancelable
        // fillBuilder runs after cancelable is assigned, so it can override that value, but an
        // onBtnClick passed as a parameter then replaces any callback it set.
        fillBuilder?.invoke(builder)
        onBtnClick?.let {
            builder.onBtnClick = onBtnClick
        }
    }.let { builder ->
        builder.build().apply {
            // The dialog is shown before onShown so that the window sizing applies to the
            // displayed window.
            show()
        }.also {
            onShown(it, builder)
        }
    }

    fun showCustom(
        a: Activity, customView: View, cancelable: Boolean = false,
        onCustomShown: ((dialog: AlertDialog, custom: View) -> Unit)? = null
    ) = show(a, cancelable, {
        // Only customOuter is set, so the standard panel is hidden and the default onBtnClick
        // stays in place. onCustomShown runs after the dialog has been shown and sized.
        customOuter = customView
    }).also {
        onCustomShown?.invoke(it, customView)
    }

}
