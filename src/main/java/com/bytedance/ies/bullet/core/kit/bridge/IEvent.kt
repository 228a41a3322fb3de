package com.bytedance.ies.bullet.core.kit.bridge

/** An event the container sends to the page (through the bridge). */
interface IEvent {
    val name: String

    val params: Any?
}
