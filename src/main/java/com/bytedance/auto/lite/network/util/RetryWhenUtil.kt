/*
 * Builds the handler for RxJava retryWhen. Each upstream error becomes a timer of delayTime
 * seconds that triggers a resubscribe. Once more than maxRetryCount errors have arrived, the error
 * is re-emitted.
 */
package com.bytedance.auto.lite.network.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class RetryWhenUtil(
    private val maxRetryCount: Int,
    private val delayTime: Long
) : Function<Observable<Throwable>, ObservableSource<Any>> {

    private var retryCount = AtomicInteger()

    override fun apply(throwableObservable: Observable<Throwable>): ObservableSource<Any> {
        // 超过最大重试次数后抛出原异常，否则延迟后重试
        return throwableObservable.flatMap {
            // The counter belongs to the instance and is never reset. With maxRetryCount 3, the
            // fourth error seen by this object fails, even across separate subscriptions that
            // share it.
            if (retryCount.incrementAndGet() > maxRetryCount) {
                Observable.error<Throwable>(it)
            } else {
                Observable.timer(delayTime, TimeUnit.SECONDS)
            }
        }
    }

}
