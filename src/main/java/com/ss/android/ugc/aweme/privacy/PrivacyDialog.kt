/*
 * Shows a blocking privacy consent dialog with two tappable links in its subtitle, and applies the
 * user's choice. Agreeing stores consent in PrivacyPolicyHelper's preferences, detaches its
 * lifecycle and player listeners, restarts or resumes playback and runs the queued listeners.
 * Refusing stores the refusal and quits the app. Each button choice is reported through
 * PrivacyStatistics.
 */
package com.ss.android.ugc.aweme.privacy

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bytedance.common.utility.Logger
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ixvonia.ActivityTracker
import com.ss.android.common.applog.TeaAgent
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity
import com.ss.android.ugc.aweme.player.PlayerController
import com.ss.android.ugc.aweme.utils.AppQuitHelper

class PrivacyDialog(context: Context): Dialog(context) {

    /**
     * onCreate makes the dialog non-cancelable, so the super call does not close it. The dialog is
     * dismissed here, and back press quits the app like a refusal, though nothing is stored or
     * reported.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
        reportExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setWindowAnimations(R.style.carplay_dialog_no_animation)
        val agreement = context.getString(R.string.privacy_dialog_protocol)
        val policy = context.getString(R.string.privacy_dialog_policy)
        val content = context.getString(R.string.privacy_dialog_subTitle)
        val spanContent = SpannableString(content)
        // Both link texts must occur inside the subtitle, since indexOf gives -1 otherwise and
        // setSpan rejects a negative start. For a link found at 10 with length 6, the end is 16
        // and the exclusive span covers characters 10 to 15.
        val agreementStartIndex = content.indexOf(agreement)
        val ageementEndIndex = agreementStartIndex + agreement.length
        val policyStartIndex = content.indexOf(policy)
        val policyEndIndex = policyStartIndex + policy.length
        spanContent.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.link_text)),
            content.indexOf(agreement), ageementEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanContent.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.link_text)),
            policyStartIndex, policyEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanContent.setSpan(ProtocolSpan(), agreementStartIndex, ageementEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanContent.setSpan(PolicySpan(), policyStartIndex, policyEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val subTitle = findViewById<DmtTextView>(R.id.sub_title)!!
        subTitle.movementMethod = LinkMovementMethod.getInstance()
        subTitle.text = spanContent
        findViewById<TextView>(R.id.agree)!!.setOnClickListener(AgreeClickListener())
        findViewById<TextView>(R.id.refuse)!!.setOnClickListener(RefuseClickListener())
    }

    /**
     * Playback is paused each time the dialog regains focus, for example after returning from a
     * linked page, so nothing plays behind it.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            PlayerController.pausePlayer()
        }
    }

    /**
     * Opens CarplayContainerActivity with from_type 4. Underlining is turned off, so only the link
     * color marks the text; PolicySpan works the same way with from_type 5.
     */
    inner class ProtocolSpan: ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            Logger.d("PrivacyDialog", "onclick protocol")
            context.startActivity(Intent(context, CarplayContainerActivity::class.java)
                .putExtra("from_type", 4))
        }
    }

    inner class PolicySpan: ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            Logger.d("PrivacyDialog", "onclick policy")
            context.startActivity(Intent(context, CarplayContainerActivity::class.java)
                .putExtra("from_type", 5))
        }
    }

    inner class AgreeClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            Logger.d("PrivacyDialog", "Policy agreed!")
            // Both the in-memory flag and the stored value are set, so the current process and
            // later launches see the consent.
            PrivacyPolicyHelper.agreed = true
            PrivacyPolicyHelper.preferences.edit().putBoolean("privacy_policy_agreed", true).apply()
            // Detaching the callbacks stops further dialogs from opening on resumed activities and
            // stops the player listener from pausing playback.
            AwemeApplication.getApplication().unregisterActivityLifecycleCallbacks(PrivacyPolicyHelper.lifecycleCallbacks)
            PlayerController.removeObservers(PrivacyPolicyHelper.stateListener)
            dismiss()
            // A released player is only restarted when a surface exists; without one, playback
            // stays stopped.
            if (PlayerController.isReleased) {
                PlayerController.surface?.run {
                    PlayerController.player.setSurface(this)
                    PlayerController.startPlay(PlayerController.currentAweme, PlayerController.duration)
                }
            } else {
                PlayerController.resume()
            }
            PrivacyPolicyHelper.dialog = null
            // Listeners run after playback is back and the dialog reference is cleared, and the
            // queue is then emptied so each runs once.
            for (listener in PrivacyPolicyHelper.listeners) {
                listener?.onPrivacyAgreed()
            }
            PrivacyPolicyHelper.listeners.clear()
            TeaAgent.onResume(ActivityTracker.getCurrentActivity())
            // A user who refused earlier and now agrees is reported with 3, otherwise with 1.
            PrivacyStatistics.reportStatistics(if (PrivacyPolicyHelper.preferences.getBoolean("privacy_policy_disagreed", false))
                3 else 1, "privacy_dialog")
        }
    }

    inner class RefuseClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            Logger.d("PrivacyDialog", "Policy refused!")
            // The refusal is stored so that a later agreement is reported with 3 instead of 1, and
            // then the app quits.
            dismiss()
            PrivacyPolicyHelper.dialog = null
            PrivacyPolicyHelper.preferences.edit().putBoolean("privacy_policy_disagreed", true).apply()
            PrivacyStatistics.reportStatistics(2, "privacy_dialog")
            reportExit()
        }
    }

    companion object {
        /**
         * Quits the app through AppQuitHelper, built on whichever activity ActivityTracker reports
         * as current.
         */
        fun reportExit() {
            AppQuitHelper(ActivityTracker.getCurrentActivity()).quitApp()
        }
    }
}
