package com.bytedance.auto.lite.adaption.common

/**
 * 方向盘按键事件处理器
 */
interface IKeyHandler {
    /**
     * 监听方向盘按键事件
     * @param keyCode 按键码（同 [KeyEvent.getKeyCode]）
     */
    fun onKeyEvent(keyCode: Int)

}
