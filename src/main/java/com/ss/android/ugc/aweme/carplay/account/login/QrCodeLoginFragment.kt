/*
 * Runs a QR code login screen: it fetches a QR image and token through the presenter, shows the
 * image, and then polls the scan status on UiExecutor. Each poll result goes to handleScanStatus,
 * which stores the new status, crossfades between the QR code, confirm and success containers, and
 * then either posts the next poll or, on confirmation, fetches the user and moves to the main
 * screen. The polling runnable, the view callbacks and the companion handler share qrToken,
 * qrStatus and loginConfirmed. resetViews clears the token and the confirmed flag and starts a
 * fresh fetch, and polling only starts once that fetch succeeds.
 */
package com.ss.android.ugc.aweme.carplay.account.login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import bolts.Continuation
import bolts.Task
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.bytedance.frameworks.baselib.network.http.exception.NetworkNotAvailabeException
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.facebook.drawee.view.SimpleDraweeView
import com.ixvonia.runAsync
import com.ixvonia.runOnFragmentUiThread
import com.ss.android.account.session.UserInfoTask
import com.ss.android.base.thread.executor.UiExecutor
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.carplay.account.api.ScanLoginApi
import com.ss.android.ugc.aweme.carplay.account.model.QrCodeData
import com.ss.android.ugc.aweme.carplay.account.model.QrCodeStatus
import com.ss.android.ugc.aweme.carplay.account.presenter.LoginPresenter
import com.ss.android.ugc.aweme.carplay.account.presenter.LoginView
import com.ss.android.ugc.aweme.carplay.common.base.BaseCarPlayFragment2
import com.ss.android.ugc.aweme.carplay.common.widget.BackView
import com.ss.android.ugc.aweme.carplay.utils.NetworkErrorViewFactory
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.lego.LegoScheduler
import com.ss.android.ugc.aweme.login.LoginNavigator
import com.ss.android.ugc.aweme.login.loginlog.LoginLogger
import com.ss.android.ugc.aweme.profile.api.UserApi
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.userinfo.UserInfoHelper
import com.ss.android.ugc.aweme.utils.MonitorReporter
import com.ss.android.ugc.aweme.views.AutoRTLImageView
import org.json.JSONObject

class QrCodeLoginFragment : BaseCarPlayFragment2(), LoginView {

    /**
     * Resolved on first access and then cached, a null result included, because lazy does not run
     * its initializer again.
     */
    private val statusView: DmtStatusView? by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<DmtStatusView>(R.id.status_view) }
    private val qrCodeContainer: View? by lazy(LazyThreadSafetyMode.NONE) { view?.findViewById<View>(R.id.login_qr_code_container) }

    /**
     * Created in onViewCreated, so restartPolling does nothing before then.
     */
    private var pollingTask: Runnable? = null

    /**
     * The crossfade in progress; it is ended before a new one starts, on reset and when the view
     * is destroyed.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Set when the server reports "confirmed"; while it is true the polling runnable sends no
     * request. resetViews clears it.
     */
    private var loginConfirmed = false

    /**
     * An empty token means no code is showing, and the polling runnable then skips the request;
     * showQrCode sets it.
     */
    private var qrToken = ""
    /**
     * Last status seen from the server, compared with the next one in handleScanStatus to choose a
     * crossfade.
     */
    private var qrStatus = "new"

    /**
     * The first onResume skips restartPolling, because onViewCreated already calls resetViews,
     * whose successful fetch starts polling.
     */
    private var firstResume = true

    /**
     * Attached to the login_scan_success event.
     */
    private val eventParams: JSONObject = JSONObject().apply {
        put("platform", "douyin_qr_code")
    }

    /**
     * refreshQrCode casts presenter back to LoginPresenter to call fetchQRCode.
     */
    override fun createPresenter(): LoginPresenter = LoginPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Submits the application's frescoInitComponent to LegoScheduler before the layout with
        // the SimpleDraweeView is inflated.
        LegoScheduler.submitTask(AwemeApplication.getInstance().frescoInitComponent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_scan_login, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // end() jumps each running animation to its final value, so no update listener touches the
        // old views after this.
        animatorSet?.end()
    }

    override fun onResume() {
        super.onResume()
        // The runnable does not post itself again while the fragment is not resumed, so the
        // polling chain stops in the background and has to be restarted here.
        if (!firstResume) {
            restartPolling()
        }
        firstResume = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The retry click on the network error view runs resetViews, which fetches a new code.
        statusView?.let { statusView ->
            statusView.setBuilder(DmtStatusView.Builder.createDefaultBuilder(context)
                    .setErrorView(NetworkErrorViewFactory.createNetworkErrorView(
                            requireContext(),
                            View.OnClickListener { resetViews() })))
        }
        requireView().findViewById<AutoRTLImageView>(R.id.login_qr_code_close_btn)!!.setOnClickListener {
                activity?.finish()
        }
        requireView().findViewById<BackView>(R.id.login_qr_code_back_view)!!.setOnClickListener {
                activity?.finish()
        }

        // Chooses between the close button and the back view according to the detected car model;
        // the final else shows only the close button.
        if (CarModelDetector.isBux() || CarModelDetector.isAudioSupplier() || CarModelDetector.isDisplaySupplier() ||
                CarModelDetector.isOverseasCarMaker() || CarModelDetector.isEvMaker() || CarModelDetector.isVerticalScreen()) {
                requireView().findViewById<AutoRTLImageView>(R.id.login_qr_code_close_btn)!!.visibility = View.GONE
                requireView().findViewById<BackView>(R.id.login_qr_code_back_view)!!.visibility = View.VISIBLE
        } else if (CarModelDetector.isTierOneSupplier()) {
            CarModelDetector.recordCarCheck("anbofu")
            if ("C281" != "v3e") {
                requireView().findViewById<AutoRTLImageView>(R.id.login_qr_code_close_btn)!!.visibility = View.GONE
                requireView().findViewById<BackView>(R.id.login_qr_code_back_view)!!.visibility = View.GONE
            } else {
                requireView().findViewById<AutoRTLImageView>(R.id.login_qr_code_close_btn)!!.visibility = View.VISIBLE
                requireView().findViewById<BackView>(R.id.login_qr_code_back_view)!!.visibility = View.GONE
            }
        } else {
                requireView().findViewById<AutoRTLImageView>(R.id.login_qr_code_close_btn)!!.visibility = View.VISIBLE
                requireView().findViewById<BackView>(R.id.login_qr_code_back_view)!!.visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.tv_switch_account)!!.setOnClickListener {
            Logger.i("LoginLog", "click switch login account")
            resetViews()
        }
        // Each run checks for a token, then for resumed state and no confirmation, and only then
        // sends the status request through runAsync. Nothing here posts the runnable again; only
        // handleScanStatus does, through restartPolling.
        pollingTask = Runnable {
            if (!TextUtils.isEmpty(qrToken)) {
                Logger.i("LoginLog", "checkQrCodeStatus, isActive:" + this.isResumedState + ", isConfirmed: " + loginConfirmed)
                if (this.isResumedState && !loginConfirmed) {
                    runAsync(this, { holder, throwable ->
                        runOnFragmentUiThread(holder) {
                            Logger.i("LoginLog", "Qr code scan status check error")
                            // On a request error, the error view replaces both containers and
                            // polling stops until a retry or a resume.
                            statusView?.showError(true)
                            qrCodeContainer?.visibility = View.INVISIBLE
                            this.view?.findViewById<View>(R.id.login_confirm_container)?.visibility = View.INVISIBLE
                        }
                        MonitorReporter.reportScanStage(LoginStep.POLLING, false, throwable)
                    }, task = { holder ->
                        val response = ScanLoginApi.api.getQRCodeStatus(qrToken, "https://api.example").get()
                        Logger.i("LoginLog", "Qr code scan status response")
                        runOnFragmentUiThread(holder) {
                            val qrcodeStatus = response.data
                            // Null data is reported as a failed poll, and because handleScanStatus
                            // is not called, no further poll is posted.
                            if (qrcodeStatus != null) {
                                handleScanStatus(this, qrcodeStatus)
                                MonitorReporter.reportScanStage(LoginStep.POLLING, true)
                            } else {
                                Logger.i("LoginLog", "Qr code scan status response data is null")
                                MonitorReporter.reportScanStage(LoginStep.POLLING, false,
                                        Exception("receive null"))
                            }
                        }
                    })
                }
            }
        }
        // Starts the first QR fetch; onGetQrCodeSuccess then begins polling.
        resetViews()
    }

    override fun onGetQrCodeSuccess(qrCodeData: QrCodeData?) {
        // A success with no data is shown as an error, the same way as onGetQrCodeFailed.
        if (qrCodeData == null) {
            Logger.i("LoginLog", "onGetQrCodeSuccess data == null")
            statusView?.showError(true)
            qrCodeContainer?.visibility = View.INVISIBLE
        } else {
            Logger.i("LoginLog", "onGetQrCodeSuccess")
            statusView?.reset()
            showQrCode(qrCodeData.qrCode, qrCodeData.token)
            // The first poll runs one second after the code is shown.
            restartPolling()
        }
    }

    override fun onGetQrCodeFailed(e: Throwable) {
        // Hides both containers behind the error view; its retry runs resetViews.
        statusView?.showError(true)
        qrCodeContainer?.visibility = View.INVISIBLE
        view?.findViewById<View>(R.id.login_confirm_container)?.visibility = View.INVISIBLE
    }

    private fun showQrCode(qrCode: String, token: String) {
        qrToken = token
        // qrCode is used as base64 image data and wrapped in a data URI, so Fresco decodes it
        // without any network load.
        val imageUri = Uri.parse("data:image/gif;base64,$qrCode")
        view?.findViewById<SimpleDraweeView>(R.id.qr_code_image)?.setImageURI(imageUri)
    }

    // Hides hiddenView at once, then fades outView out and inView in, one after the other.
    private fun crossfadeViews(outView: View?, inView: View?, hiddenView: View?) {
        hiddenView?.visibility = View.INVISIBLE

        // Fade-in lasts 300 ms and fade-out 200 ms, so a full crossfade takes 500 ms.
        val fadeInAnim = ValueAnimator.ofFloat(0F, 1F).apply {
            duration = 300L
            interpolator = LinearInterpolator()
            addUpdateListener { inView?.alpha = it.animatedValue as Float }
        }
        val fadeOutAnim = ValueAnimator.ofFloat(1F, 0F).apply {
            duration = 200L
            interpolator = LinearInterpolator()
            addUpdateListener { outView?.alpha = it.animatedValue as Float }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // When the fade-out ends, outView is hidden and inView becomes visible at
                    // alpha 0, so the fade-in starts from transparent.
                    outView?.visibility = View.INVISIBLE
                    inView?.alpha = 0F
                    inView?.visibility = View.VISIBLE
                }
            })
        }
        // Ending the previous set first makes its views reach their final state before the new
        // fade starts.
        animatorSet?.end()
        animatorSet = AnimatorSet().apply {
            playSequentially(fadeOutAnim, fadeInAnim)
            start()
        }
    }

    private fun refreshQrCode() {
        // The presenter fetch only runs when showOnRefresh(true) returns true; a false result
        // hides the container and is reported as a network-unavailable failure.
        if (statusView?.showOnRefresh(true) == true) {
            Logger.i("LoginLog", "fetching new Qrcode")
            qrCodeContainer?.visibility = View.VISIBLE
            (presenter as LoginPresenter).fetchQRCode()
        } else {
            Logger.i("LoginLog", "qrcode no need refresh")
            qrCodeContainer?.visibility = View.GONE
            MonitorReporter.reportScanStage(LoginStep.FETCH_QR_CODE, false, NetworkNotAvailabeException())
        }
    }

    private fun restartPolling() {
        pollingTask?.also {
            // Removing before posting keeps at most one copy of the runnable pending on
            // UiExecutor.
            UiExecutor.removeCallbacks(it)
            UiExecutor.postDelayed(it, 1000)
        }
    }

    private fun resetViews() {
        // Clearing the token makes any poll that is still pending skip its request.
        qrToken = ""
        loginConfirmed = false
        animatorSet?.end()
        view?.findViewById<View>(R.id.login_confirm_container)?.visibility = View.INVISIBLE
        view?.findViewById<View>(R.id.login_success_container)?.visibility = View.INVISIBLE
        view?.findViewById<View>(R.id.login_qr_code_container)?.visibility = View.VISIBLE
        // A previous crossfade can leave the QR container at alpha 0, so it is made opaque again
        // here.
        view?.findViewById<View>(R.id.login_qr_code_container)?.alpha = 1F
        refreshQrCode()
    }

    private companion object {
        /**
         * Stores the new status, runs the action for it, crossfades on chosen transitions and
         * posts the next poll unless the code was confirmed or reset. Example: "new" then
         * "scanned" fades QR to confirm and polls; a repeat "scanned" changes no view and polls;
         * then "confirmed" fades confirm to success and stops.
         */
        private fun handleScanStatus(fragment: QrCodeLoginFragment, qrCodeStatus: QrCodeStatus) {
            var needToPoll = true
            val preStatus = fragment.qrStatus
            // A missing status is treated as "new".
            val nowStatus = qrCodeStatus.status ?: "new"
            fragment.qrStatus = nowStatus
            when (nowStatus) {
                "new" -> {
                    Logger.d("LoginLog", "qrcode not scan yet")
                }
                "scanned" -> {
                    Logger.d("LoginLog", "qrcode already scanned")
                }
                "confirmed" -> {
                    Logger.d("LoginLog", "qrcode scan confirmed")
                    // Polling stops for good here; loginConfirmed also blocks any poll that is
                    // still pending.
                    needToPoll = false
                    fragment.loginConfirmed = true

                    Logger.i("LoginLog", "qr code scan confirmed, login success")
                    LoginNavigator.onLoginSuccess()

                    // The first lambda logs and reports a failed user fetch. The second lambda
                    // navigates to main, and the login flag is set and the activity finished
                    // inside the navigation continuation on the UI thread executor.
                    runAsync(fragment, { _, throwable ->
                        Logger.i("LoginLog", "after login success, query user failed")
                        MonitorReporter.reportScanStage(LoginStep.FETCH_USER_INFO, false, throwable)
                    }, { holder ->
                        runOnFragmentUiThread(holder) {
                            Logger.d("LoginLog", "after fetchUserInfo, jump to main activity ")
                            LoginNavigator.getInstance().navigateToMain(Continuation<Void, Any?> {
                                UserManager.inst().setLogin(true)
                                fragment.activity?.finish()
                            }, Task.UI_THREAD_EXECUTOR)
                        }
                    }, { holder ->
                        val user: User? = UserApi.fetchUser("https://api.example/aweme/v1/user/")
                        Logger.i("LoginLog", "after login success, query user success")
                        runOnFragmentUiThread(holder) {
                            try {
                                if (user != null) {
                                    // Logged only when a user came back; a null user is reported
                                    // as a failed FETCH_USER_INFO stage.
                                    LoginLogger.getInstance().logEvent("", "",
                                            true, "login", "", "mobile login success")
                                    val userInfoResult = UserInfoTask.UserInfoResult()
                                    userInfoResult.userName = user.nickname
                                    userInfoResult.screenName = user.nickname
                                    userInfoResult.gender = user.gender
                                    userInfoResult.description = ""
                                    // A uid that is not numeric or an empty urlList throws here.
                                    // The catch below logs it, and UserInfoHelper.setUserInfo
                                    // is not reached.
                                    userInfoResult.userId = user.uid.toLong()
                                    userInfoResult.avatarUrl = user.avatarMedium.urlList[0]
                                    userInfoResult.userVerified = user.isVerified
                                    // Runs only after every field has been copied without an
                                    // exception.
                                    UserInfoHelper.setUserInfo(userInfoResult)
                                    MonitorReporter.reportScanStage(LoginStep.FETCH_USER_INFO, true)
                                } else {
                                    Logger.i("LoginLog", "query user return null")
                                    MonitorReporter.reportScanStage(LoginStep.FETCH_USER_INFO, false,
                                            Exception("receive null"))
                                }
                            } catch (e: Exception) {
                                Logger.d("LoginLog", "login error when fetching user info")
                            }
                        }
                    })
                }
                "expired", "refuse" -> {
                    Logger.d("LoginLog", "qrcode expired or refused")
                    // The toast needs the fragment to be attached, so it is skipped when there is
                    // no activity.
                    if (fragment.activity != null) {
                        UIUtils.displayToast(fragment.context,
                                fragment.getString(R.string.login_qrcode_expired_or_refused))
                    }
                    // The status response carries a replacement code and token, so the next poll
                    // uses the new token.
                    fragment.showQrCode(qrCodeStatus.qrCode, qrCodeStatus.token)
                }
                else -> {
                    Logger.d("LoginLog", "qrcode reset")
                    // Any other status resets the screen; return skips both the crossfade and the
                    // repost, and polling resumes once the new fetch succeeds.
                    fragment.resetViews()
                    return
                }
            }
            // Crossfade pairs: new, expired or refuse to scanned fades the QR code into the confirm
            // view. Scanned to
            // confirmed fades the confirm view into the success view. Scanned to expired or refuse
            // fades back to the QR code. Other transitions change no view.
            if ((preStatus == "new" || preStatus == "expired" || preStatus == "refuse") &&
                    fragment.qrStatus == "scanned") {
                fragment.crossfadeViews(
                        fragment.view?.findViewById(R.id.login_qr_code_container),
                        fragment.view?.findViewById(R.id.login_confirm_container),
                        fragment.view?.findViewById(R.id.login_success_container)
                )
                // Logged only on a transition into "scanned", so repeated "scanned" polls log it
                // once.
                EventLogger.onEvent(MobClick.obtain().setEventName("login_scan_success")
                        .setJsonObject(fragment.eventParams))
            } else if (preStatus == "scanned") {
                when (fragment.qrStatus) {
                    "confirmed" -> fragment.crossfadeViews(
                            fragment.view?.findViewById(R.id.login_confirm_container),
                            fragment.view?.findViewById(R.id.login_success_container),
                            fragment.view?.findViewById(R.id.login_qr_code_container)
                    )
                    "expired", "refuse" -> fragment.crossfadeViews(
                            fragment.view?.findViewById(R.id.login_confirm_container),
                            fragment.view?.findViewById(R.id.login_qr_code_container),
                            fragment.view?.findViewById(R.id.login_success_container)
                    )
                }
            }
            // False only after "confirmed"; the reset branch has already returned.
            if (needToPoll) {
                fragment.restartPolling()
            }
        }
    }

    /**
     * Stage labels passed to MonitorReporter.reportScanStage for the QR fetch, each poll and the
     * user fetch.
     */
    enum class LoginStep {
        FETCH_QR_CODE, POLLING, FETCH_USER_INFO
    }
}
