package com.bytedance.ies.android.rifle.initializer.bridge

/** The events a page sends its container through the bridge. */
enum class EventType { CLOSE, BROADCAST, UPDATE_NAV_BAR, SHOW_LOADING, HIDE_LOADING, POP_GESTURE_CONTROL }

/** One event's data. */
interface IEventMsg

/** Hears events of one type. */
fun interface OnEventCallback<T : IEventMsg> {
    fun onCallback(eventMsg: T)
}

/** Close the container showing the view with this hash code. */
class CloseEventMsg(val containerHashCode: Int) : IEventMsg

/** A page's broadcast to the other pages (and their containers). */
class BroadCastEventMsg(val eventName: String, val params: Any?) : IEventMsg

/** Change the title bar to the given type (RifleCommonRootContainer.TITLE_BAR_TYPE_*). */
class UpdateNavBarEventMsg(val type: String?) : IEventMsg

/** Whether back may close the container, and the animation to close it with. */
class PopGestureControlEventMsg(val allowClosed: Boolean, val animRes: Int) : IEventMsg

/** Show or hide the container's loading view. */
class LoadingEventMsg(val show: Boolean) : IEventMsg
