/*
 * Supplies a FeedListFragment as this recommend fragment's feed, along with a fixed feed tag.
 */
package com.ss.android.ugc.aweme.carplay.nearby2

import com.ss.android.ugc.aweme.carplay.main.fragment.CarPlayRecommendFragment
import com.ss.android.ugc.aweme.feed.ui.FeedListFragment

class NearbyFeedFragment : CarPlayRecommendFragment() {

    companion object {}

    override fun createFeedFragment() =
        FeedListFragment().apply {
            // The child gets the arguments this fragment was created with, so it reads the same
            // keys.
            arguments = this@NearbyFeedFragment.arguments
        }

    override fun getFeedTag() = "nearby_feed_fragment_tag"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
