package com.bytedance.ies.android.base.runtime.router.handler

import com.bytedance.ies.android.base.runtime.router.AdRouterParams

/** One way to open an ad's link (web page, market, in-app, another app). */
interface IAdRouterHandler {
    fun canHandle(): Boolean

    fun doHandle(): Boolean

    fun onHandleFinished(handled: Boolean, params: AdRouterParams)
}
