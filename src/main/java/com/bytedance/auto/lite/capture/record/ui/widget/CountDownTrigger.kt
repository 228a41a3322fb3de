/*
 * Shows an undimmed dialog that counts down once per second, can pulse each number, and runs a
 * callback when it reaches zero. A single Rx interval updates the text. The dialog's dismiss
 * listener calls terminate and disposes that interval, so both happen on whichever dismissal
 * occurs.
 */
package com.bytedance.auto.lite.capture.record.ui.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bytedance.auto.lite.base.ui20.DialogHelper
import com.bytedance.auto.lite.capture.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object CountDownTrigger {

    // Emits the remaining seconds, from initial down to 0, once per second.
    private fun countDown(initial: Int, step: (Long) -> Unit) =
        Observable
            .interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { initial - it }
            .filter { it >= 0 }
            .subscribe(step)!!


    /**
     * One animation instance is shared by every dialog shown through this object. It fades out
     * while doubling in size about the view's centre.
     */
    private val anim: Animation = AnimationSet(true).apply {
        addAnimation(AlphaAnimation(1F, 0F))
        addAnimation(
            ScaleAnimation(
                1F, 2F, 1F, 2F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F
            )
        )
        duration = 998
        repeatCount = 1
    }

    fun show(
        a: Activity,
        initial: Int = 3,
        playAnim: Boolean = false,
        trigger: () -> Unit = {},
        terminate: () -> Unit = {}
    ): AlertDialog {
        val view = LayoutInflater.from(a).inflate(R.layout.dialog_capture_count_down, null)
        return with(DialogHelper) {
            showCustom(
                a, view, false
            ) { dialog, v -> dialog.run {
                val countDown = v.findViewById<TextView>(R.id.tv_count_down)!!
                // The TextView keeps the layout's own text until the first tick. Zero is never
                // displayed; it calls safeDismiss and then trigger.
                val subscription = countDown(initial) { time ->
                    if (time > 0) {
                        countDown.text = time.toString()
                        if (playAnim) {
                            countDown.startAnimation(anim)
                        }
                    } else {
                        safeDismiss()
                        trigger()
                    }
                }

                setOnDismissListener {
                    terminate()
                    subscription.dispose()
                }
                window?.setDimAmount(0.0f)
            } }
        }
    }
}
