/*
 * Sends follow or unfollow requests for one user and turns each answer into UI updates, events and
 * monitor reports. The model set in init takes a uid, an action and an optional third int,
 * remembers them for retry, and hands the FollowApi call to TaskExecutor with the presenter's
 * handler. onSuccess writes the returned follow status to the bound user, the view, EventBus,
 * FollowStatusCache and a JS bridge event. onError offers the view a retry for recoverable errors
 * and reports the others. A view must be bound for either outcome to reach the screen.
 */
package com.ss.android.ugc.aweme.carplay.profile.presenter

import com.ixvonia.ActivityTracker
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.network.error.ExceptionReporter
import com.ss.android.ugc.aweme.base.TaskExecutor
import com.ss.android.ugc.aweme.carplay.profile.view.CarPlayProfileListener
import com.ss.android.ugc.aweme.common.BaseModel
import com.ss.android.ugc.aweme.common.BasePresenter
import com.ss.android.ugc.aweme.presenter.error.ApiErrorChecker
import com.ss.android.ugc.aweme.follow.widget.FollowStatusCache
import com.ss.android.ugc.aweme.profile.api.FollowApi
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.utils.MonitorReporter
import com.ss.android.ugc.aweme.web.jsbridge.JsBridgeEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class FollowUserPresenter : BasePresenter<BaseModel<FollowStatus>, CarPlayProfileListener>() {

    var uid: String? = null
    var followAction = 0
    var user: User? = null
    /**
     * Holds the exact arguments of the last load so retry can resend them unchanged; it stays
     * empty until the first request.
     */
    private var lastParams: Array<out Any?> = emptyArray()

    init {
        setModel(object : BaseModel<FollowStatus>() {

            override fun checkArgs(vararg params: Any?): Boolean =
                params.size == 2 || params.size == 3

            override fun load(vararg params: Any?): Boolean {
                // If the base load refuses, nothing is stored and no request starts.
                if (!super.load(*params)) return false
                lastParams = params
                uid = params[0] as? String
                // The second argument must be an Int, or this cast throws ClassCastException; a
                // uid that is not a String simply becomes null.
                followAction = params[1] as Int
                // The API call is wrapped in a Callable and handed to TaskExecutor together with
                // handler, and the trailing 0 is passed through as given.
                TaskExecutor.getInstance().executeWithCallback(handler, java.util.concurrent.Callable {
                    if (params.size == 3)
                        FollowApi.followUser(uid, followAction, params[2] as Int)
                    else
                        FollowApi.followUser(uid, followAction)
                }, 0)
                return true
            }
        })
    }

    /** Sends the last follow request again with the same parameters. */
    private fun retry() {
        sendRequest(*lastParams)
    }

    override fun onError(e: Exception) {
        val v = view ?: return
        // Only actions 0 and 1 are handled, and any other action returns here with nothing
        // reported.
        if (followAction != 0 && followAction != 1) return
        val isFollow = followAction == 1
        // For example, a failed follow (action 1) reports follow_failed and a failed unfollow
        // (action 0) reports unfollow_request_failed.
        val strId = if (isFollow) R.string.follow_failed else R.string.unfollow_request_failed
        // Recoverable errors give the view one callback that resends the last request and one that
        // reports the error, and they write no monitor entry; other errors are reported at once
        // and logged as a failed follow or unfollow.
        if (ApiErrorChecker.isRecoverable(e)) {
            v.onLoadError(e, { retry() }, {
                ExceptionReporter.report(ActivityTracker.getCurrentActivity(), e, strId)
            })
        } else {
            ExceptionReporter.report(ActivityTracker.getCurrentActivity(), e, strId)
            if (isFollow) {
                MonitorReporter.reportFollowUser(false, e)
            } else {
                MonitorReporter.reportUnfollowUser(false, e)
            }
        }
    }

    override fun onSuccess() {
        // A missing or non-FollowStatus result, or an unbound view, stops here before any state
        // changes.
        val status = model?.data as? FollowStatus ?: return
        val v = view ?: return
        user?.followStatus = status.followStatus
        // followerStatus falls back to 0 when no user is bound.
        v.onCountsUpdated(status.followStatus, user?.followerStatus ?: 0)
        // Posted sticky, so subscribers that register later still receive the latest status.
        EventBus.getDefault().postSticky(status)
        FollowStatusCache.getInstance()
        // The cache entry is keyed by the userId in the response, not by the bound user.
        FollowStatusCache.getCache(status.userId).postValue(status)
        val u = user
        if (u != null) {
            val uid = u.uid
            // The JS bridge event needs a bound user with a uid, and a JSONException is only
            // printed so the monitor report below still runs.
            if (uid != null) {
                val followStatus = status.followStatus
                try {
                    val jSONObject = JSONObject()
                    jSONObject.put("code", 1)
                    jSONObject.put("user_id", uid)
                    jSONObject.put("follow_status", followStatus)
                    EventBus.getDefault().post(JsBridgeEvent("userFollowStatusChange", jSONObject))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        // Status 0 is reported as an unfollow and statuses 1, 2 and 4 as a follow. Any other
        // status reports nothing.
        when (status.followStatus) {
            0 -> MonitorReporter.reportUnfollowUser(true)
            1, 2, 4 -> MonitorReporter.reportFollowUser(true)
        }
    }

    companion object
}
