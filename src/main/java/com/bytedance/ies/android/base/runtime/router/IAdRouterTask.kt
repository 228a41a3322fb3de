package com.bytedance.ies.android.base.runtime.router

/** Opens an ad's link through a chain of handlers; true when one handled it. */
interface IAdRouterTask {
    fun execute(): Boolean
}
