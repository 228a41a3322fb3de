/*
 * Returns whether a network is available and, when none is, shows a toast with errorMsg, which
 * defaults to the network_unavailable string read from the given context.
 */
package com.ss.android.ugc.aweme.utils.ui

import android.content.Context
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R

fun checkNetworkAvailable(
    context: Context = GlobalContext.getContext(),
    errorMsg: String = context.resources.getString(R.string.network_unavailable)
): Boolean {

    if (!NetworkUtils.isNetworkAvailable(context)) {
        UIUtils.displayToast(context, errorMsg)
        return false
    }

    return true
}
