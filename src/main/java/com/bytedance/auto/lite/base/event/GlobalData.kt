/*
 * Holds app-wide LiveData channels for account and UGC events in one singleton. Producers call the
 * notify methods, which send each event by kind to one private MutableLiveData, and consumers
 * observe the read-only views. Every write goes through postValue, so it may come from any thread
 * and is delivered later on the main thread. If several posts land before delivery, only the last
 * reaches observers. Follow and subscribe events also come in unSticky form, so observers that
 * attach late do not replay an old event.
 */
package com.bytedance.auto.lite.base.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.auto.lite.base.ext.unSticky

object GlobalData {
    private val accountEventState: MutableLiveData<AccountEvent> = MutableLiveData()
    val accountEvent: LiveData<AccountEvent> = accountEventState

    /**
     * Reads the last delivered value, so this stays false until a posted LOGIN has been
     * dispatched, even right after notifyAccountEvent(LOGIN) returns.
     */
    fun isLogin() = accountEventState.value == AccountEvent.LOGIN

    private val bindEventState: MutableLiveData<AccountEvent> = MutableLiveData()
    val bindEvent: LiveData<AccountEvent> = bindEventState

    fun notifyAccountEvent(event: AccountEvent) {
        when (event) {
            AccountEvent.LOGIN, AccountEvent.LOGOUT -> accountEventState.postValue(event)
            AccountEvent.BIND, AccountEvent.UNBIND -> bindEventState.postValue(event)
        }
    }

    private val diggEventState: MutableLiveData<UgcEvent> = MutableLiveData()
    val diggEvent: LiveData<UgcEvent> = diggEventState

    private val collectEventState: MutableLiveData<UgcEvent> = MutableLiveData()
    val collectEvent: LiveData<UgcEvent> = collectEventState

    private val followEventState: MutableLiveData<UgcEvent> = MutableLiveData()
    val followEvent: LiveData<UgcEvent> = followEventState
    val followEventUnSticky = followEvent.unSticky()

    private val subscribeEventState: MutableLiveData<UgcEvent> = MutableLiveData()
    /**
     * Only the unSticky wrapper is exposed, so subscribe observers see each event once as (event,
     * true) and only (event, false) on later delivery.
     */
    val subscribeEvent: LiveData<Pair<UgcEvent, Boolean>> = subscribeEventState.unSticky()

    enum class EventType {
        EVENT_TYPE_DIGG,
        EVENT_TYPE_COLLECTION,
        EVENT_TYPE_FOLLOW,
        EVENT_TYPE_SUBSCRIBE
    }

    fun notifyUgcEvent(eventType: EventType, event: UgcEvent) {
        when (eventType) {
            EventType.EVENT_TYPE_DIGG -> diggEventState.postValue(event)
            EventType.EVENT_TYPE_COLLECTION -> collectEventState.postValue(event)
            EventType.EVENT_TYPE_FOLLOW -> followEventState.postValue(event)
            EventType.EVENT_TYPE_SUBSCRIBE -> subscribeEventState.postValue(event)
        }
    }
}
