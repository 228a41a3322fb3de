/*
 * Hosts the feed-switching child fragment on the car screen. The layout is inflated through the
 * scheduler's background inflater. onViewCreated then reuses a child already registered under the
 * tag, for example after recreation, or creates a new one, and puts it in the content container.
 * Visibility hints reach the child only once this fragment is added. On one car model the soft
 * keyboard is kept hidden and the layout is not resized for it.
 */
package com.ss.android.ugc.aweme.carplay.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.flavor.CarModelDetector
import com.ss.android.ugc.aweme.base.fragment.AwemeBaseFragment
import com.ss.android.ugc.aweme.carplay.main.CarplayFeedChangeFragment
import com.ss.android.ugc.aweme.startup.inflater.BackgroundInflater
import com.ss.android.ugc.aweme.lego.LegoScheduler

/**
 * Carplay内容页，承载feed切换fragment
 */
class CarPlayContentFragment : AwemeBaseFragment() {
    @JvmField
    var feedChangeFragment: CarplayFeedChangeFragment? = null

    private var cache: HashMap<*, *>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation uses the container's context, so this throws when no container is given; the
        // !! also throws if the scheduler returns no inflater.
        return LegoScheduler.getInflater<BackgroundInflater>(BackgroundInflater::class.java)!!
                .inflate(container!!.context, R.layout.fragment_carplay_base_content);
    }


    override fun onDestroyView() {
        super.onDestroyView()
        cache?.clear()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // A hint that arrives before attachment is ignored entirely, including the super call.
        if (!isAdded) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        feedChangeFragment?.setUserVisibleHint(isVisibleToUser)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedChangeFragment = childFragmentManager.findFragmentByTag(CAR_PLAY_FEED_CHANGE_FRAGMENT_TAG) as CarplayFeedChangeFragment?
        if (feedChangeFragment == null) {
            feedChangeFragment = CarplayFeedChangeFragment()
        }
        // replace, not add, so running this again after recreation still leaves a single child
        // under the tag.
        childFragmentManager.beginTransaction()
                .replace(R.id.fragment_content_container, feedChangeFragment!!, CAR_PLAY_FEED_CHANGE_FRAGMENT_TAG)
                .commit()

        // 软键盘：不调整布局并隐藏
        if (CarModelDetector.isBux()) {
            activity?.run {
                window?.run {
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                }
            }
        }
    }

    companion object {
        private const val CAR_PLAY_FEED_CHANGE_FRAGMENT_TAG = "carplay_feed_change"
    }
}
