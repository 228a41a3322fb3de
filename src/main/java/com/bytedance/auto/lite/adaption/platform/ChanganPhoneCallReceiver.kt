/*
 * Listens for Bluetooth phone call state changes through the phone proxy and stops any recording
 * while a call is in progress.
 */
package com.bytedance.auto.lite.adaption.platform

import com.bytedance.auto.lite.adaption.common.EventHandler
import com.bytedance.auto.lite.base.util.LogUtils
import com.beltenor.serversdk.bluetooth.phone.BluetoothPhoneProxy
import com.beltenor.serversdk.bluetooth.phone.CallClientInfo
import com.beltenor.serversdk.bluetooth.phone.ICallStateListener

object ChanganPhoneCallReceiver {

    const val TAG = "ChanganPhoneCallReceiver"
    const val STATE_IDLE = 7


    fun register() {
        val bluetoothPhone = BluetoothPhoneProxy.getInstance()
        bluetoothPhone.registerCallStateListener(object : ICallStateListener.Stub() {
            override fun onCallState(info: CallClientInfo?) {
                val state = bluetoothPhone.phoneCallState
                LogUtils.d(TAG, "PhoneCallState: ${bluetoothPhone.phoneCallState}")
                // The check reads isCalling from the proxy, not from the passed info, so the
                // decision follows the proxy's current state at callback time.
                if(bluetoothPhone.isCalling) {
                    // 同时停止录音
                    EventHandler.handle(EventHandler.Action.STOP_RECORD)
                }
            }
        })
    }

}
