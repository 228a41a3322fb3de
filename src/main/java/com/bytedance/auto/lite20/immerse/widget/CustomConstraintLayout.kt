/*
 * Reports idleness through idleListener: a 4-second RxJava timer starts when a child view is
 * added, and restarts on each ACTION_DOWN that reaches this layout. The listener fires only if no
 * new down arrives before the timer ends. Each restart disposes the previous timer first, so at
 * most one timer is pending, and detaching from the window disposes it.
 */
package com.bytedance.auto.lite20.immerse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.auto.lite.base.util.LogUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * 监听控制栏是否有响应事件
 */
class CustomConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    var idleListener: (() -> Unit)? = null
    companion object {
        /**
         * Seconds, because handleDown passes TimeUnit.SECONDS.
         */
        const val IDLE_TIMEOUT = 4L //s
    }

    private var disposable: Disposable? = null

    /**
     * Disposing before resubscribing keeps a single countdown. For example, downs at 0s and 3s
     * fire the listener at 7s, not at 4s. Observable.timer emits on RxJava's computation scheduler
     * by default, so the listener runs there.
     */
    private fun handleDown() {
        disposable?.dispose()
        disposable = Observable.timer(IDLE_TIMEOUT, java.util.concurrent.TimeUnit.SECONDS)
            .subscribe {
                idleListener?.invoke()
            }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val action = ev?.action
        if (action != null) {
            // The raw action is compared, so only the first finger's down restarts the timer;
            // further fingers arrive as pointer-down actions.
            when (action) {
                MotionEvent.ACTION_DOWN->{
                    handleDown()
                }
                MotionEvent.ACTION_UP->{
                    LogUtils.d("CustomConstraintLayout", " ACTION_UP")
                }
            }
        }
        // Events are only observed here, never consumed, so children still receive them.
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        handleDown()
    }
}
