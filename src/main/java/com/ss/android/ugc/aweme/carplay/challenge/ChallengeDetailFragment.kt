/*
 * Shows a challenge header (cover, name, play count and description) above a child list of its
 * videos, acting as the ChallengeView for a ChallengeDetailPresenter. onArgumentsParsed copies the
 * activity's arguments into fields. createDetailFragment and loadData both read challengeId from
 * those fields, so they see empty defaults if they run before parsing. loadData fetches the detail
 * in the background with bolts and hands success and failure to handlers bound to the presenter.
 * showDetail and showError update the status view and the shouldReload flag, which records whether
 * a later load is still owed.
 */
package com.ss.android.ugc.aweme.carplay.challenge

import android.os.Bundle
import android.view.View
import android.widget.TextView
import bolts.Task
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.network.error.ExceptionReporter
import com.ss.android.ugc.aweme.base.AwemeImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.carplay.challenge.model.ChallengeResponse
import com.ss.android.ugc.aweme.carplay.challenge.presenter.ChallengeDetailPresenter.ChallengeDetailCallable
import com.ss.android.ugc.aweme.carplay.challenge.presenter.ChallengeDetailPresenter.ChallengeDetailErrorHandler
import com.ss.android.ugc.aweme.carplay.challenge.presenter.ChallengeDetailPresenter
import com.ss.android.ugc.aweme.carplay.challenge.presenter.ChallengeDetailPresenter.ChallengeDetailSuccessHandler
import com.ss.android.ugc.aweme.carplay.challenge.presenter.ChallengeView
import com.ss.android.ugc.aweme.carplay.common.base.BaseCarPlayFragment
import com.ss.android.ugc.aweme.carplay.detail.DetailAwemeListFragment
import com.ss.android.ugc.aweme.format.NumberFormatter

class ChallengeDetailFragment : BaseCarPlayFragment<ChallengeView, ChallengeDetailPresenter>(), ChallengeView {
    companion object {
        const val TAG = "challenge_detail_fragment_tag"
    }

    private var challengeId: String = ""
    private var awemeId: String? = null
    private var fromSource: String = ""
    private var clickReason: Int = 0;
    private var challengeName: String = ""
    private val childFragmentTag = "challenge_aweme_list_fragment_tag"

    override fun getLayoutId(): Int = R.layout.carplay_fragment_challenge_detail

    override fun getFragmentTag(): String = childFragmentTag
    override fun createPresenter() = ChallengeDetailPresenter()

    /**
     * Returns the child list already held by childFragmentManager under childFragmentTag when
     * there is one. Otherwise it creates a new list for the current challengeId and fromSource.
     * The safe cast gives null, and so a new instance, if the tag holds another fragment type.
     */
    override fun createDetailFragment(): DetailAwemeListFragment {
        var fragChildInstance =
            childFragmentManager.findFragmentByTag(childFragmentTag) as? DetailAwemeListFragment
        if (null == fragChildInstance) {
            fragChildInstance = DetailAwemeListFragment.newInstance(
                2,
                "challenge",
                challengeId,
                fromSource
            )
        }
        return fragChildInstance
    }

    override fun onArgumentsParsed(args: Bundle?) {
        super.onArgumentsParsed(args)
        args?.let {
            // The "" defaults keep the non-null String fields filled when keys are missing, and
            // getInt gives 0 for a missing click reason.
            challengeId = it.getString(CarPlayChallengeDetailActivity.CHALLENGE_ID, "")
            awemeId = it.getString(CarPlayChallengeDetailActivity.INTENT_EXTRA_AWEME_ID)
            fromSource = it.getString(CarPlayChallengeDetailActivity.INTENT_EXTRA_FROM, "")
            clickReason =
                it.getInt("click_reason")
            challengeName = it.getString(CarPlayChallengeDetailActivity.CHALLENGE_NAME, "")
        }
    }

    /**
     * The request is sent only when the status view agrees to show the refresh animation. If it
     * refuses, shouldReload is set instead so that a later call can retry.
     */
    override fun loadData(forceRefresh: Boolean) {
        //显示下拉刷新动画
        if (mStatusView.showOnRefresh(true)) {
            val presenter = this.presenter as ChallengeDetailPresenter
            // The callable runs on a background thread and the success handler runs on the UI
            // thread executor; the error handler is attached with no executor.
            Task.callInBackground(
                ChallengeDetailCallable(
                    challengeId,
                    challengeName,
                    clickReason
                )
            ).onSuccess(
                ChallengeDetailSuccessHandler<Any, Unit>(
                    presenter
                ), Task.UI_THREAD_EXECUTOR
            )
                .continueWith(ChallengeDetailErrorHandler(presenter))
            // forceRefresh also asks the child list to reload; the header request is sent either
            // way.
            if (forceRefresh) {
                mDetailAwemeListFragment.tryLoadData()
            }
        } else {
            shouldReload = true
        }
    }

    /**
     * A null response or a null challenge resets the status view with false and leaves
     * shouldReload unchanged.
     */
    override fun showDetail(challengeResponse: ChallengeResponse?) {
        if (challengeResponse != null &&
            challengeResponse.challenge != null
        ) {
            mStatusView.reset(true)
            val challenge = challengeResponse.challenge
            //show the cover
            val imageUrl = challenge.challengeProfileUrl
            // An empty or null URL leaves the cover view untouched, so any image it already shows
            // stays.
            if (!imageUrl.isNullOrEmpty()) {
                AwemeImageLoader.displayUrl(requireView().findViewById<RemoteImageView>(R.id.challenge_cover), imageUrl)
            }

            //show the challenge name
            requireView().findViewById<TextView>(R.id.tv_challenge_name)!!.apply {
                text = resources.getString(R.string.challenge_title, challenge.challengeName)
            }

            //show the challenge count
            requireView().findViewById<TextView>(R.id.tv_challenge_count)!!.apply {
                text = resources.getString(
                    R.string.challenge_play_count,
                    NumberFormatter.formatCount(challenge.displayCount)
                )
            }

            //show the challenge desc
            requireView().findViewById<TextView>(R.id.tv_challenge_description)!!.apply {
                text = challenge.desc
                // A blank description such as "  " is still set as text, but the view is hidden.
                if (challenge.desc.isNotBlank()) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            //normal case
            shouldReload = false
        } else {
            mStatusView.reset(false)
        }
    }

    /**
     * Shows the error state, reports the exception and sets shouldReload so that the next
     * opportunity reloads.
     */
    override fun showError(te: Throwable) {
        mStatusView.showError(true)
        ExceptionReporter.handleException(activity, te as Exception)
        shouldReload = true
    }
}
