/*
 * Sets up and starts the AndInflater layout inflation library. init first warms up FrameLayout
 * inflation, then builds a config. The config turns on view, layout and async caching, preloading
 * and prefetching, sets a theme, and attaches a monitor that logs errors and timings. The config
 * is passed to AndInflater.init, and preload runs only after that. Callers need to invoke init
 * once with a Context before inflating through AndInflater.
 */
package com.bytedance.auto.lite20.app

import android.content.Context

import com.by.inflate_lib.AndInflater
import com.by.inflate_lib.InflateConfig
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.R
import com.bytedance.nita.api.INitaMonitor
import com.bytedance.nita.api.INitaView

object AndInflaterProxy {


    fun init(context: Context) {
        AndInflater.warmUpFrameLayout(context)

        // The builder is filled in place by apply and is built only when it is handed to init.
        val configBuilder = InflateConfig.Builder().apply {
            setViewCacheEnabled(true)
            setAsyncEnabled(true)
            setPreloadEnabled(true)
            setLayoutCacheEnabled(true)
            setRenderMode(4)
            setPrefetchEnabled(true)
            setThemeId(R.style.ScreenThemeGAC)
            setMonitor(object : INitaMonitor {
                override fun inflateError(
                    nitaView: INitaView,
                    layoutId: Int,
                    exception: Throwable,
                    context: Context
                ) {
                    LogUtils.e("logInflate", "error on inflating the resource : $layoutId")
                }

                override fun logAcquireViewTime(
                    time: Long,
                    nitaView: INitaView,
                    layoutId: Int,
                    layoutCached: Boolean,
                    layoutPooled: Boolean,
                    context: Context
                ) {
                    LogUtils.i(
                        "logInflate",
                        nitaView.viewTag() + layoutId + " cost = " + time + " cached = " + layoutPooled + " locked = " + layoutCached
                    )
                }

                override fun logInflateTime(
                    time: Long,
                    nitaView: INitaView,
                    layoutId: Int,
                    context: Context
                ) {
                    // Adds the current thread name, so that inflations made with async enabled can
                    // be told apart from main-thread ones.
                    LogUtils.i(
                        "logInflate",
                        Thread.currentThread().name + " " + nitaView.viewTag() + layoutId + " cost = " + time
                    )
                }
            })
        }
        AndInflater.init(context, configBuilder.build())
        // Runs after init, so the config built above is already in place.
        AndInflater.preload(null)
    }
}
