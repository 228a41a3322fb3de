/*
 * Holds the process-wide privacy consent state and shows PrivacyDialog until consent exists. The
 * agreed flag starts from the stored preference, and listeners added before consent are queued
 * until the dialog's agree handler runs them. The lifecycle callbacks open the dialog on resumed
 * activities, and the player listener keeps playback paused while it shows.
 */
package com.ss.android.ugc.aweme.privacy

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.player.PlaybackStateListener
import com.ss.android.ugc.aweme.player.PlayerController
import com.ss.android.ugc.aweme.player.StateMachine
import com.ss.android.ugc.aweme.splash.SplashActivity
import java.util.concurrent.CopyOnWriteArrayList

object PrivacyPolicyHelper {
    val preferences: SharedPreferences = AwemeApplication.getApplication().getSharedPreferences("aweme_iot_privacy_policy_status", Context.MODE_PRIVATE)
    /**
     * This is read once, when the object is initialised. When CarModelDetector.isSuperApp()
     * returns true, consent is assumed and the resume check never opens the dialog.
     */
    var agreed = if (CarModelDetector.isSuperApp()) true else preferences.getBoolean("privacy_policy_agreed", false)
    var dialog: PrivacyDialog? = null

    val listeners = CopyOnWriteArrayList<PrivacyAgreedListener?>()

    val stateListener = StateListenerImpl()
    val lifecycleCallbacks = LifecycleCallbacks()

    /**
     * Runs the listener at once if consent exists; otherwise the listener is queued until the
     * agree button drains the list.
     */
    fun addListener(listener: PrivacyAgreedListener) {
        if (agreed) {
            listener.onPrivacyAgreed()
        } else {
            listeners.add(listener)
        }
    }

    fun isDialogShowing() = dialog?.isShowing == true

    interface PrivacyAgreedListener {
        fun onPrivacyAgreed()
    }

    /**
     * Pauses again on every player state change while the dialog shows, so a transition cannot
     * restart playback behind it.
     */
    class StateListenerImpl: PlaybackStateListener {
        override fun onStateChange(transition: StateMachine.Transition.Valid<out PlayerController.PlayerState2,
                out PlayerController.PlayerEvent, out PlayerController.PlayerAction>) {
            if (isDialogShowing()) PlayerController.pausePlayer()
        }
    }

    class LifecycleCallbacks: Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        /**
         * Opens a new dialog on any resumed activity except SplashActivity, as long as consent is
         * missing and no dialog is showing, and reports the show with action 0.
         */
        override fun onActivityResumed(activity: Activity) {
            if (!agreed && !isDialogShowing() && activity !is SplashActivity) {
                Logger.d("PrivacyDialogHelper", "Privacy dialog to show")
                dialog = PrivacyDialog(activity)
                dialog?.run {
                    show()
                    PrivacyStatistics.reportStatistics(0, "homepage_feed")
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        /**
         * Closes the dialog when its owner activity is destroyed. The reference is kept, but
         * isDialogShowing then returns false, so the next resume opens a fresh dialog.
         */
        override fun onActivityDestroyed(activity: Activity) {
            if (activity == dialog?.ownerActivity && isDialogShowing()) {
                dialog?.dismiss()
            }
        }
    }
}
