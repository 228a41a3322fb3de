/*
 * Routes GAC steering-wheel key-ups into MediaKeyCtrl along two paths: KeyUpEvents delivered to
 * onKeyUpEvent, and a KeyBackManager listener that onAppBackground registers and onAppForeground
 * removes. init passes this object to c.c().q and x.h().lifecycle.a, and the two annotated methods
 * carry ON_STOP and ON_START of i_2.a.
 */
package com.bytedance.auto.lite.adaption.manufacturer.gac

import android.vehicle.BackKeyListener
import android.vehicle.KeyBackManager

import androidx.lifecycle.i_2
import androidx.lifecycle.n
import androidx.lifecycle.w
import androidx.lifecycle.x

import com.bytedance.auto.lite.adaption.func.media.MediaKeyCtrl
import com.bytedance.auto.lite.base.eventbus.KeyUpEvent
import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.base.util.LogUtils

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.c
import org.greenrobot.eventbus.m_2

/**
 * 广汽车机按键事件处理：
 * 应用进入后台时注册方向盘按键监听，回到前台时移除
 */
object GacKeyEventHandler : n {

    private const val TAG = "GacKeyEventHandler"

    @w(i_2.a.ON_STOP)
    private fun onAppBackground() {
        LogUtils.d(TAG, "OnAppBackground, need to registerKeyInfo")
        try {
            AndroidUtils.getAppContext().let { context ->
                KeyBackManager.getInstance(context).registerKeyInfo(object : BackKeyListener {
                    override fun onKeyDown(keyCode: Int) {}

                    override fun onKeyUp(keyCode: Int) {
                        MediaKeyCtrl.onKeyUp(keyCode)
                    }
                }, null, context.packageName)
            }
            LogUtils.d(TAG, "registerKeyInfo success")
        } catch (throwable: Throwable) {
            LogUtils.e(TAG, "registerKeyInfo error: $throwable")
        }
    }

    @w(i_2.a.ON_START)
    private fun onAppForeground() {
        LogUtils.d(TAG, "OnAppForeground, need to removeKeyInfo")
        try {
            AndroidUtils.getAppContext().let { context ->
            KeyBackManager.getInstance(context)
            }.removeKeyInfo()
            LogUtils.d(TAG, "removeKeyInfo success")
        } catch (throwable: Throwable) {
            LogUtils.e(TAG, "removeKeyInfo error: $throwable")
        }
    }

    fun init() {
        c.c().q(this)
        x.h().lifecycle.a(this)
    }

    @m_2(threadMode = ThreadMode.POSTING)
    fun onKeyUpEvent(e: KeyUpEvent) {
        // Every KeyUpEvent code is forwarded without filtering.
        MediaKeyCtrl.onKeyUp(e.keyCode)
    }
}
