/*
 * Holds four optional listener slots that a report flow fills in and later invokes.
 */
package com.ss.android.ugc.aweme.carplay.report

class ReportCallbacks {
    var onSubmitting: (() -> Unit)? = null
    var onSuccess: (() -> Unit)? = null
    var onFailure: ((code: Int, msg: String) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
}
