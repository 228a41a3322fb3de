/*
 * Runs the challenge detail screen for the car display. It reads the challenge extras from the
 * launching intent and finishes at once when there is no challenge id. Otherwise it puts a
 * ChallengeDetailFragment into the container, reusing one already registered under its tag. The
 * fragment gets the id, name, aweme id, source and click reason as arguments; the hashtag flag and
 * enterprise uid are read here but not passed on. Both the back button and a plain finish() leave
 * through the same finish() override.
 */
package com.ss.android.ugc.aweme.carplay.challenge

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.analysis.Analysis
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.lifecycle.RouterFacade

class CarPlayChallengeDetailActivity : AmeSSActivity() {
    private var challengeId: String? = null
    private var challengeName: String? = null
    private var isHashtag: Boolean = false
    private var awemeId: String? = null
    private var fromSource: String? = null
    private var enterpriseUid: String? = null
    private var clickReason: Int = 0;

    override fun finish() {
        super.finish()
        //作为任务根启动时，返回车载首页
        if (isTaskRoot) {
            RouterFacade.open(this, "aweme://main/carplay/")
        }
    }

    /**
     * Reports an Analysis only when challengeId parses as a Long: "123" gives ext value 123, while
     * null or "abc" gives null.
     */
    override fun getAnalysis(): Analysis? {
        return challengeId?.toLongOrNull()?.let {
            Analysis()
                .setLabelName("challenge")
                .setExt_value(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_container)
        findViewById<FrameLayout>(R.id.btn_car_play_setting_back)!!.setOnClickListener(BackClickListener())

        intent?.let {
            challengeId = it.getStringExtra(CHALLENGE_ID)
            challengeName = it.getStringExtra(CHALLENGE_NAME)
            isHashtag = it.getBooleanExtra(IS_HASHTAG, false)
            awemeId = it.getStringExtra(INTENT_EXTRA_AWEME_ID)
            fromSource = it.getStringExtra(INTENT_EXTRA_FROM)
            enterpriseUid = it.getStringExtra(INTENT_EXTRA_ENTERPRISE_UID)
            // The literal "click_reason" key defaults to 0 when absent, and the fragment reads the
            // same literal key from its arguments.
            clickReason = it.getIntExtra("click_reason", 0)
        }

        // A null or empty id ends the activity before any fragment is added; this still goes
        // through the finish() override, so the task-root routing applies.
        if (challengeId.isNullOrEmpty()) {
            finish()
            return
        }

        // After recreation, FragmentManager restores the tagged fragment, so a new one is built
        // only when none is found.
        var currentShowFragment = (supportFragmentManager.findFragmentByTag(ChallengeDetailFragment.TAG))
        if (null == currentShowFragment) {
            currentShowFragment = ChallengeDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(CHALLENGE_ID, challengeId)
                    putString(CHALLENGE_NAME, challengeName)
                    putString(INTENT_EXTRA_AWEME_ID, awemeId)
                    putString(INTENT_EXTRA_FROM, fromSource)
                    putInt("click_reason", clickReason)
                }
            }
        }
        currentShowFragment.userVisibleHint = true
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_car_play_setting_container, currentShowFragment, ChallengeDetailFragment.TAG)
            .commit()
    }

    companion object {
        const val CHALLENGE_ID = "id"
        const val CHALLENGE_NAME = "challenge_name"
        const val INTENT_EXTRA_FROM = "extra_challenge_from"
        const val INTENT_EXTRA_ENTERPRISE_UID = "extra_enterprise_challenge_uid"
        const val IS_HASHTAG = "extra_challenge_is_hashtag"
        const val INTENT_EXTRA_AWEME_ID = "aweme_id"
    }

    /**
     * Sends the back button through finish(), so it gets the same task-root handling as any other
     * exit.
     */
    private inner class BackClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            finish()
        }
    }
}
