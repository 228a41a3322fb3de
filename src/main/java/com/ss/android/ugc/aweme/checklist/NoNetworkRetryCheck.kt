/*
 * Builds a CheckItem naming NetworkStatusView.initStatusView. The object keeps no state and
 * returns a new item on every call.
 */
package com.ss.android.ugc.aweme.checklist

import kotlin.jvm.functions.Function0

internal object NoNetworkRetryCheck : Function0<CheckItem> {

    override fun invoke(): CheckItem {
        return CheckItem(
                "bux10 无网状态下 重试按钮贴合正文",
                "com.ss.android.ugc.aweme.discover.ui.NetworkStatusView",
                "initStatusView")
    }
}
