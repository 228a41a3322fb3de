/*
 * Runs one routing request through an ordered chain of handlers and stops at the first one that
 * reports success. The Builder fills in a single AdRouterTask in place, and build returns that
 * same object. execute then copies the task's context and params into each handler before it calls
 * canHandle, doHandle and onHandleFinished.
 */
package com.bytedance.ies.android.base.runtime.router

import android.content.Context
import com.bytedance.ies.android.base.runtime.router.handler.AbsAdRouterHandler

/**
 * 跳转任务,处理一个完整分发跳转请求,list 列表为分发责任链路
 *
 */
class AdRouterTask @JvmOverloads private constructor(
    var context: Context,
    var handlerList: MutableList<AbsAdRouterHandler> = mutableListOf(),
    var params: AdRouterParams = AdRouterParams.Builder().build()
) :
    IAdRouterTask {

    /**
     * 按列表顺序依次尝试，第一个处理成功的 handler 结束分发
     */
    override fun execute(): Boolean {
        // Handlers that return false from canHandle are skipped and get no onHandleFinished call.
        // If the list is empty, or no handler succeeds, execute returns false.
        handlerList.forEach { handler ->
            handler.context = context
            // Both lateinit fields are set here, before canHandle runs, so each handler works with
            // this task's values.
            handler.params = params
            if (!handler.canHandle()) return@forEach
            val handled = handler.doHandle()
            handler.onHandleFinished(handled, params)
            if (handled) return true
        }
        return false
    }

    class Builder(context: Context) {
        /**
         * build hands back this same instance, so Builder calls made after build still change the
         * task that was returned.
         */
        var inst: AdRouterTask = AdRouterTask(context)

        /**
         * A null context is ignored, and the context given to the Builder constructor is kept.
         */
        fun context(context: Context?): Builder {
            context?.let {
                inst.context = it
            }
            return this
        }
        fun addHandler(handler: AbsAdRouterHandler): Builder {
            inst.handlerList.add(handler)
            return this
        }

        fun params(params: AdRouterParams): Builder {
            inst.params = params
            return this
        }

        fun build(): AdRouterTask {
            return inst
        }
    }
}
