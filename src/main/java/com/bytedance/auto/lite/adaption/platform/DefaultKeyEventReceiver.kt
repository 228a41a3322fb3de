/*
 * Forwards the key code of each KeyUpEvent posted on the default EventBus to the handler passed to
 * register, on the posting thread.
 */
package com.bytedance.auto.lite.adaption.platform

import com.bytedance.auto.lite.adaption.common.IKeyHandler
import com.bytedance.auto.lite.base.event.KeyUpEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object DefaultKeyEventReceiver {

    private lateinit var keyHandler: IKeyHandler

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onKeyUpEvent(event: KeyUpEvent) {
        keyHandler.onKeyEvent(event.keyCode)
    }

    fun register(handler: IKeyHandler) {
        // The handler is set before subscribing, so onKeyUpEvent never reads an uninitialized
        // handler.
        keyHandler = handler
        EventBus.getDefault().register(this)
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }
}
