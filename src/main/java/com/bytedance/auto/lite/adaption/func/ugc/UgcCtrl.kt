/*
 * Routes user-action broadcasts to a single IUgcOperation consumer. init registers one receiver on
 * the application context for eight action strings, and each arriving intent is matched by action
 * and turned into the matching callback. A consumer set through registerUgcOperation takes
 * precedence, and when none is set UgcOrderConsumerDouyin handles the call. UgcOrderSupplier emits
 * the same action strings, so its calls come back here once init has run.
 */
package com.bytedance.auto.lite.adaption.func.ugc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.base.util.LogUtils

object UgcCtrl {

    private const val TAG = "UgcCtrl"
    /**
     * Set by registerUgcOperation and cleared by unregisterUgcOperation; only the last
     * registration is kept.
     */
    private var localConsumer : IUgcOperation? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtils.d(TAG, "UGC action: ${intent?.action}")
            // The digup and undigup actions map to onLike and onUnlike, and unknown or null
            // actions are ignored.
            when(intent?.action) {
                "com.bytedance.byteautoservice.action.comment_open" -> getConsumer().onCommentOpen()
                "com.bytedance.byteautoservice.action.comment_close" -> getConsumer().onCommentClose()
                "com.bytedance.byteautoservice.action.digup" -> getConsumer().onLike()
                "com.bytedance.byteautoservice.action.undigup" -> getConsumer().onUnlike()
                "com.bytedance.byteautoservice.action.star" -> getConsumer().onStar()
                "com.bytedance.byteautoservice.action.unstar" -> getConsumer().onUnstar()
                "com.bytedance.byteautoservice.action.follow" -> getConsumer().onFollow()
                "com.bytedance.byteautoservice.action.unfollow" -> getConsumer().onUnfollow()
                else -> {}
            }
        }
    }

    /**
     * Looked up on every broadcast, so a registration change takes effect on the next action.
     */
    private fun getConsumer() : IUgcOperation {
        return localConsumer ?: UgcOrderConsumerDouyin
    }

    /**
     * Until this runs, broadcasts from UgcOrderSupplier are not received; the filter must list
     * every action the when branch handles.
     */
    fun init() {
        AndroidUtils.getAppContext().registerReceiver(receiver, IntentFilter().apply {
            addAction("com.bytedance.byteautoservice.action.digup")
            addAction("com.bytedance.byteautoservice.action.undigup")
            addAction("com.bytedance.byteautoservice.action.star")
            addAction("com.bytedance.byteautoservice.action.unstar")
            addAction("com.bytedance.byteautoservice.action.follow")
            addAction("com.bytedance.byteautoservice.action.unfollow")
            addAction("com.bytedance.byteautoservice.action.comment_open")
            addAction("com.bytedance.byteautoservice.action.comment_close")
        })
    }

    fun registerUgcOperation(consumer: IUgcOperation) {
        localConsumer = consumer
    }

    fun unregisterUgcOperation() {
        localConsumer = null
    }

}
