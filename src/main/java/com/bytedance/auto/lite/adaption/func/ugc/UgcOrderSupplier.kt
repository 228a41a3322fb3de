/*
 * Emits the eight user-action broadcasts that UgcCtrl listens for, one method per action, each
 * logging the action string before sending it from the application context.
 */
package com.bytedance.auto.lite.adaption.func.ugc

import android.content.Intent

import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.base.util.LogUtils

object UgcOrderSupplier {

    private const val TAG = "UgcOrderSupplier"
    private fun sendBroadcast(act : String) {
        val application = AndroidUtils.getAppContext()
        LogUtils.d(TAG, "Ugc order emit, act: $act")
        // The intent carries only the action, with no extras or target package, so delivery
        // depends on UgcCtrl.init having registered its receiver.
        application.sendBroadcast(Intent(act))
    }

    fun star() {
        sendBroadcast("com.bytedance.byteautoservice.action.star")
    }

    fun unstar() {
        sendBroadcast("com.bytedance.byteautoservice.action.unstar")
    }

    fun follow() {
        sendBroadcast("com.bytedance.byteautoservice.action.follow")
    }

    fun unfollow() {
        sendBroadcast("com.bytedance.byteautoservice.action.unfollow")
    }

    fun like() {
        // like and unlike send digup and undigup, which UgcCtrl maps back to onLike and onUnlike.
        sendBroadcast("com.bytedance.byteautoservice.action.digup")
    }

    fun unlike() {
        sendBroadcast("com.bytedance.byteautoservice.action.undigup")
    }

    fun commentOpen() {
        sendBroadcast("com.bytedance.byteautoservice.action.comment_open")
    }

    fun commentClose() {
        sendBroadcast("com.bytedance.byteautoservice.action.comment_close")
    }

}
