/*
 * Sends success and failure monitoring events for search, comments, follow actions and QR-code
 * login stages through ApmAgent. Each public method turns a success flag and an optional error
 * into a MonitorResult through toResult. sendReport or sendScanReport then builds a JSON payload
 * inside runAsync, holding platform, app id, status and error code, plus the user id and stage for
 * scan events. The payload is then posted under the event name.
 */
package com.ss.android.ugc.aweme.utils

import com.bytedance.apm.ApmAgent
import com.bytedance.frameworks.baselib.network.http.exception.NetworkNotAvailabeException
import com.ixvonia.runAsync
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.carplay.account.login.QrCodeLoginFragment
import com.ss.android.ugc.aweme.profile.api.UserManager
import org.json.JSONObject

object MonitorReporter {
    /**
     * The first matching detector check wins in this order; when none matches, the literal string
     * "null" is sent.
     */
    private val PLATFORM: String =
        when {
            CarModelDetector.isVoiceAssistant() -> "xiaoai"
            CarModelDetector.isRetailer() -> "jingdong"
            CarModelDetector.isSmartDisplay() -> "xiaodu"
            CarModelDetector.isSmartSpeaker() -> "tianmao"
            CarModelDetector.isSuvMaker() -> "changcheng"
            CarModelDetector.isEvMaker() -> "hezhong"
            else -> "null"
        }

    /**
     * Computed once when the object is first used, so every report carries the same value.
     */
    private val APP_ID: String =
        AwemeApplication.getInstance().getAid().toString()

    private fun reportEvent(name: String, success: Boolean, error: Throwable?) {
        sendReport(name, toResult(success, error))
    }

    fun reportSearchMusic(success: Boolean, error: Throwable?) {
        reportEvent("monitor_search_music", success, error)
    }

    fun reportSearchUser(success: Boolean, error: Throwable?) {
        reportEvent("monitor_search_user", success, error)
    }

    fun reportSearchVideo(success: Boolean, error: Throwable?) {
        reportEvent("monitor_search_video", success, error)
    }

    fun reportFetchComments(success: Boolean, error: Throwable?) {
        reportEvent("monitor_fetch_comment_list", success, error)
    }

    /**
     * The null default only fits success = true, because toResult requires an error whenever
     * success is false.
     */
    fun reportFollowUser(success: Boolean, error: Throwable? = null) {
        reportEvent("monitor_follow_user", success, error)
    }

    fun reportUnfollowUser(success: Boolean, error: Throwable? = null) {
        reportEvent("monitor_unfollow_user", success, error)
    }

    fun reportScanStage(
        stage: QrCodeLoginFragment.LoginStep,
        success: Boolean,
        error: Throwable? = null
    ) {
        sendScanReport(stage, toResult(success, error))
    }

    /**
     * The status is "0" for success and "1" for any failure.
     */
    private fun getStatusCode(result: MonitorResult): String {
        return when (result) {
            MonitorResult.SuccessResult -> "0"
            is MonitorResult.FailureResult -> "1"
        }
    }

    /**
     * A success gives null, and JSONObject.put removes a key whose value is null, so success
     * payloads carry no error_code. A failure gives "1" for a network error and "2" for any other
     * error.
     */
    private fun getErrorCode(result: MonitorResult): String? {
        return when (result) {
            MonitorResult.SuccessResult -> null
            is MonitorResult.FailureResult -> when (result.failReason) {
                FailReason.NetworkFailReason -> "1"
                FailReason.UnknownFailReason -> "2"
            }
        }
    }

    private fun toResult(success: Boolean, error: Throwable?): MonitorResult {
        return if (success) {
            MonitorResult.SuccessResult
        } else {
            // Throws IllegalArgumentException on the caller's thread, before any async work, when
            // a failure is reported without an error.
            requireNotNull(error)
            // Only NetworkNotAvailabeException counts as a network failure; for example a timeout
            // of any other type is reported as error_code "2".
            val failReason = if (error is NetworkNotAvailabeException) {
                FailReason.NetworkFailReason
            } else {
                FailReason.UnknownFailReason
            }
            MonitorResult.FailureResult(failReason)
        }
    }

    private fun sendScanReport(stage: QrCodeLoginFragment.LoginStep, result: MonitorResult) {
        runAsync {
            val data = JSONObject().apply {
                put("platform", PLATFORM)
                put("app_id", APP_ID)
                put("error_code", getErrorCode(result))
                put(
                    "uid",
                    UserManager.inst().run { if (isLogin) curUserId ?: "0" else "0" }
                )
                put("status", getStatusCode(result))
                put(
                    "stage",
                    when (stage) {
                        // The login steps map to "1", "2" and "3" in order, and the exhaustive
                        // when needs a new branch if LoginStep gains a value.
                        QrCodeLoginFragment.LoginStep.FETCH_QR_CODE -> "1"
                        QrCodeLoginFragment.LoginStep.POLLING -> "2"
                        QrCodeLoginFragment.LoginStep.FETCH_USER_INFO -> "3"
                    }
                )
            }
            ApmAgent.monitorEvent("monitor_scan_login", data, null, null)
        }
    }

    private fun sendReport(name: String, result: MonitorResult) {
        runAsync {
            val data = JSONObject().apply {
                put("platform", PLATFORM)
                put("app_id", APP_ID)
                put("error_code", getErrorCode(result))
                put("status", getStatusCode(result))
            }
            ApmAgent.monitorEvent(name, data, null, null)
        }
    }

    /**
     * Sealed, so the when expressions above cover every case without an else branch.
     */
    sealed class MonitorResult {
        object SuccessResult : MonitorResult()
        class FailureResult(val failReason: FailReason) : MonitorResult()
    }

    sealed class FailReason {
        object NetworkFailReason : FailReason()
        object UnknownFailReason : FailReason()
    }
}
