/*
 * Callbacks a profile view receives when post and favorite counts change or a load fails, with
 * retry and finish actions.
 */
package com.ss.android.ugc.aweme.carplay.profile.view

import com.ss.android.ugc.aweme.common.BaseView

/**
 * Car play profile listener.
 *
 */
interface CarPlayProfileListener : BaseView {

    fun onCountsUpdated(awemeCount: Int, favoriteCount: Int)

    fun onLoadError(exception: Exception, retryBlock: Function0<Unit>, finishBlock: Function0<Unit>)
}
