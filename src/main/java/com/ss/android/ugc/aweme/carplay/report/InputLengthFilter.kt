package com.ss.android.ugc.aweme.carplay.report

import android.text.InputFilter
import android.text.Spanned

/**
 * A length filter that also tells its listener whenever input is cut at the maximum length.
 */
class InputLengthFilter(max: Int, private val listener: OnMaxLengthListener?) : InputFilter.LengthFilter(max) {

    interface OnMaxLengthListener {
        fun onMaxLengthReached()
    }

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val result = super.filter(source, start, end, dest, dstart, dend)
        // A non-null result means the insertion was shortened (or dropped) to fit.
        if (result != null) {
            listener?.onMaxLengthReached()
        }
        return result
    }
}
