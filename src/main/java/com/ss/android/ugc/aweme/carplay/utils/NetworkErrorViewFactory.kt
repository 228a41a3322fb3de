/*
 * Builds a new CarErrorView for network failures. A StatusConfig with the network-error title, the
 * check-and-retry description and a bordered retry button wired to the given listener is built,
 * then applied through setStatus.
 */
package com.ss.android.ugc.aweme.carplay.utils

import android.content.Context
import android.view.View
import com.bytedance.ies.dmt.ui.widget.ButtonStyle
import com.ss.android.ugc.aweme.R

object NetworkErrorViewFactory {
    @JvmStatic
    fun createNetworkErrorView(context: Context, clickListener: View.OnClickListener): CarErrorView {
        val errorView = CarErrorView(context)
        val statusConfig = StatusConfig.ConfigBuilder(context)
            .setTitle(R.string.uikit_network_error)
            .setDescription(R.string.uikit_check_and_retry)
            .setButton(ButtonStyle.BORDER, R.string.uikit_retry, clickListener)
            .build()
        errorView.setStatus(statusConfig)
        return errorView
    }
}
