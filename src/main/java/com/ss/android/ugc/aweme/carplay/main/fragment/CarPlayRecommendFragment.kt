/*
 * Hosts one feed list as a child fragment and forwards visibility changes to it. Subclasses can
 * swap the child through createFeedFragment and getFeedTag. The tag is used both to find an
 * existing child and to register the new one, so each subclass needs its own tag. onViewCreated
 * reuses the child it finds, or creates one marked visible, then replaces the container content
 * with it.
 */
package com.ss.android.ugc.aweme.carplay.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment
import com.ss.android.ugc.aweme.feed.ui.FeedFragment
import com.ss.android.ugc.aweme.feed.ui.FeedListFragment

/**
 * Carplay推荐feed容器
 */
open class CarPlayRecommendFragment : CarPlayBaseFragment() {
    private var feedFragment: FeedFragment? = null

    open fun createFeedFragment(): FeedListFragment {
        return FeedListFragment();
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_carplay_base_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If a fragment registered under the tag is not a BaseFeedListFragment, this cast throws.
        feedFragment = childFragmentManager.findFragmentByTag(getFeedTag()) as BaseFeedListFragment<*, *>?
        feedFragment?.run {
            // Inside run the receiver is the child, so the child re-applies its own current hint,
            // not this fragment's.
            setUserVisibleHint(userVisibleHint)
        } ?: let {
            feedFragment = createFeedFragment().apply {
                setUserVisibleHint(true)
            }
        }
        childFragmentManager.beginTransaction()
                .replace(R.id.fragment_content_container, feedFragment!!, getFeedTag())
                .commit()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isAdded) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        feedFragment?.setUserVisibleHint(isVisibleToUser)
        // Hiding also tells the child through onVisibleChanged(false); showing calls onPageShown
        // instead.
        if (!isVisibleToUser) {
            feedFragment?.onVisibleChanged(false)
            return
        }
        feedFragment?.onPageShown()
    }

    open fun getFeedTag(): String {
        return "recommend_feed_fragment_tag"
    }

    override fun clearCache() {
        cache?.clear()
    }

    private var cache: HashMap<*, *>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
