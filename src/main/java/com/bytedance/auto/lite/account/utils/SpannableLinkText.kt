/*
 * Turns the character range start to end of a TextView's current text into a colored,
 * non-underlined clickable span. buildStyle applies the spans and installs the movement method; a
 * tap on the range opens WebActivity within this app with webUrl and title as extras. Nothing
 * takes effect until buildStyle is called.
 */
package com.bytedance.auto.lite.account.utils

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bytedance.auto.lite.account.R
import com.bytedance.cube.launch.webview.WebActivity

/**
 * @Description: 限制术语点击区域
 */
class SpannableLinkText(
    val context: Context,
    val textView: TextView,//限制 点击范围在文本范围中
    val start: Int,
    val end: Int,
    @ColorRes val colorId: Int,
    val webUrl: String,
    val title: String
) {
    /**
     * Snapshot of the text at construction; buildStyle writes this snapshot back, replacing any
     * text set on the view in between.
     */
    private val textStyle = SpannableStringBuilder(textView.text)

    var link = object : ClickableSpan() {
        override fun onClick(view: View) {
            val intent = Intent(view.context, WebActivity::class.java)
            intent.putExtra("url", webUrl)
            intent.putExtra("title", title)
            intent.putExtra("indentation", true)
            // Limits the intent to components of this app's own package.
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        }

        // Skips the default link styling, so neither underline nor link color is applied; color
        // comes only from the ForegroundColorSpan.
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * start and end must lie within the text, or setSpan throws; EXCLUSIVE_EXCLUSIVE keeps text
     * inserted at either edge outside the spans.
     */
    fun buildStyle() {
        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, colorId))
        textStyle.setSpan(link, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textStyle.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = textStyle
        textView.highlightColor =
            (ContextCompat.getColor(context, R.color.transaction_color)) //设置点击背景色
    }
}
