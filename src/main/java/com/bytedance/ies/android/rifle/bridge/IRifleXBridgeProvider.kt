package com.bytedance.ies.android.rifle.bridge

/** The x-bridge methods of Rifle pages (built in when the x-bridge implementation is present). */
interface IRifleXBridgeProvider {
    fun setDepend(depend: IRifleXBridgeDepend)
}
