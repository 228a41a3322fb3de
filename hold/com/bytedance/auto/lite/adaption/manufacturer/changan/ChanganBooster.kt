/*
 * Sets up Changan media handling on one of two head-unit paths chosen by AndroidUtils checks. Both
 * paths install ChanganMediaFactory into MediaCenter; C211 then passes
 * ChanganKeyEventHandler.onKeyEvent to e_2.e().g, while CD569 passes this object to c.c().q.
 */
package com.bytedance.auto.lite.adaption.manufacturer.changan

import com.bytedance.auto.lite.base.eventbus.KeyUpEvent
import com.bytedance.auto.lite.base.util.AndroidUtils
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.mediacenter.MediaCenter

import g.f.a.a.b.e_2

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.c
import org.greenrobot.eventbus.m_2

object ChanganBooster {

    private const val TAG = "ChanganBooster"

    private fun initC211() {
        MediaCenter.getInstance().setMediaFactory(ChanganMediaFactory())

        try {
            // The factory is already set before this call, so an error here only skips key hookup
            // and is logged, not rethrown.
            e_2.e().g(ChanganKeyEventHandler::onKeyEvent)
            LogUtils.e(TAG, "Changan init success")
        } catch (e: Throwable) {
            LogUtils.e(TAG, "Changan init failed, error: $e")
        }
    }

    private fun initCD569() {
        MediaCenter.getInstance().setMediaFactory(ChanganMediaFactory())

        c.c().q(this)
    }

    fun init() {
        if (AndroidUtils.isC211()) {
            initC211()
        } else if (AndroidUtils.isCd569()) {
            initCD569()
        }
    }

    @m_2(threadMode = ThreadMode.POSTING)
    fun onKeyUpEvent(e: KeyUpEvent) {
        // Code 37 calls previous and 38 calls next; every other code is ignored.
        when (e.keyCode) {
            37 -> {
                MediaCenter.getInstance().previous()
            }
            38 -> {
                MediaCenter.getInstance().next()
            }
        }
    }
}
