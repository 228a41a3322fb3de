/*
 * Reacts to player errors carried by a state machine transition. For an expired video url with the
 * network up, it asks the url provider to resolve the url again. On success it reattaches the
 * current surface and feeds a RedirectEvent back into the state machine, carrying the new url, the
 * provider's flag and the last position, so playback resumes where it stopped. A failed resolve or
 * a missing network ends in a failure toast. A network error shows a toast only in test mode, and
 * all other side effects are ignored.
 */
package com.ss.android.ugc.aweme.player

import android.content.ContextWrapper
import android.view.Gravity
import android.widget.TextView
import android.view.ViewGroup
import android.widget.Toast
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.ixvonia.ActivityTracker
import com.ss.android.common.applog.GlobalContext
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.player.PlayerController.PlayerAction
import com.ss.android.ugc.aweme.player.PlayerController.PlayerEvent
import com.ss.android.ugc.aweme.player.PlayerController.PlayerState2
import com.ss.android.ugc.aweme.player.core.exception.NetworkErrorException
import com.ss.android.ugc.aweme.player.core.exception.VideoUrlExpiredException
import com.ss.android.ugc.aweme.privacy.PrivacyPolicyHelper
import com.ss.android.ugc.aweme.utils.AppExpireUtils

class PlayFlowController(private val urlProvider: PlayUrlProvider) : PlaybackStateListener {

    companion object {
        /**
         * Chooses how a failure is shown. When CarModelDetector.isSuperApp() is true, it shows the
         * centered play-failed message. In test mode it shows the raw error text. Otherwise it
         * shows the play-failed message only once the privacy policy is agreed, and nothing before
         * that.
         */
        private fun showToast(s: String?) {
            if (CarModelDetector.isSuperApp()) {
                showCenteredToast(GlobalContext.getContext().getString(R.string.play_failed))
            } else {
                if (AppExpireUtils.isInTestMode()) {
                    Toast.makeText(GlobalContext.getContext(), s, Toast.LENGTH_SHORT).show()
                } else {
                    if (PrivacyPolicyHelper.agreed) {
                        // Prefers the current activity as the toast context and falls back to the
                        // application when no activity is tracked.
                        var context: ContextWrapper? = ActivityTracker.getCurrentActivity()
                        if (context == null) {
                            context = AwemeApplication.getApplication()
                        }
                        UIUtils.displayToast(context, R.string.play_failed)
                    }
                }
            }
        }

        /**
         * Enlarges the toast text to 16sp and centers the toast, offset 100 pixels along x.
         */
        private fun showCenteredToast(s: String?) {
            val toast = Toast.makeText(GlobalContext.getContext(), s, Toast.LENGTH_SHORT)
            // Relies on the toast's default view being a ViewGroup whose first child is a
            // TextView.
            val textView = (toast.view as ViewGroup).getChildAt(0) as TextView
            textView.textSize = 16f
            toast.setGravity(Gravity.CENTER, 100, 0)
            toast.show()
        }
    }


    override fun onStateChange(transition: StateMachine.Transition.Valid<PlayerState2, PlayerEvent, PlayerAction>) {
        when (transition.sideEffect) {
            is PlayerAction.ErrorHappen -> {
                val error = transition.sideEffect.reason

                Logger.d("VideoPlayFlow", "error is ${error.message}")

                if (error is VideoUrlExpiredException) {
                    if (NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
                        // The first lambda receives the resolved url and the second handles
                        // failure; in VideoUrlProvider both are delivered on the UI thread.
                        urlProvider.fetchPlayUrl({ url ->
                            val notifyUi = urlProvider.isUrlReady()

                            Logger.i("VideoPlayFlow", "PlayerController redirect $url")

                            // Reattaches the current surface, if there is one, before replaying,
                            // because PlayStateHandler releases the player on this same
                            // ErrorHappen action.
                            PlayerController.surface?.run {
                                PlayerController.player.setSurface(this)
                            }

                            // PlayStateHandler turns this event into startPlay with the new url
                            // from the last position, provided the transition's side effect is one
                            // of its preparing actions.
                            PlayerController.stateMachine.handle(
                                    PlayerEvent.RedirectEvent(
                                            url,
                                            notifyUi,
                                            PlayerController.lastPosition
                                    )
                            )
                        }, {
                            Logger.i("VideoPlayFlow", "redirect error")
                            showToast(error.message)
                        })
                    } else {
                        Logger.i("VideoPlayFlow", "network is unavailable")
                        showToast(error.message)
                    }
                } else if (error is NetworkErrorException) {
                    val message = error.message

                    if (AppExpireUtils.isInTestMode()) {
                        Toast.makeText(GlobalContext.getContext(), message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {}
        }
    }
}
