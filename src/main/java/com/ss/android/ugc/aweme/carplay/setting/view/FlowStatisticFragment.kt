/*
 * Shows this month's and today's data usage, formatted as file sizes. The figures are read from
 * `NetworkUsageHelper` each time the view is created or the fragment is unhidden. When the helper
 * returns null, both text views keep their previous text. The lambda handed to the helper calls
 * `loadStatistics` again whenever the helper invokes it.
 */
package com.ss.android.ugc.aweme.carplay.setting.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.setting.view.usage.FileSizeFormatter
import com.ss.android.ugc.aweme.carplay.setting.view.usage.NetworkUsageHelper

class FlowStatisticFragment : AboutBaseFragment() {

    /**
     * Looks up the community_regulation_back id in the current view on each access, so a recreated
     * view gets its own button. If this layout has no such view, the result is null and back gets
     * no listener.
     */
    private val mBackBtn: View?
        get() = requireView().findViewById<View>(R.id.community_regulation_back)

    private fun loadStatistics() {
        // The lambda re-enters this method, so each run fetches afresh and passes a new callback.
        // It needs a live view when invoked, since `requireView` throws otherwise.
        val map = NetworkUsageHelper.getDataUsage(requireContext()) { loadStatistics() }
                ?: return

        // A missing "month" or "day" key counts as 0 bytes, so the formatter's zero-size text is
        // shown rather than nothing.
        requireView().findViewById<TextView>(R.id.current_month_statistic)!!
                .text = FileSizeFormatter.format(map["month"] ?: 0L)


        requireView().findViewById<TextView>(R.id.current_day_statistic)!!
                .text = FileSizeFormatter.format(map["day"] ?: 0L)
        Logger.d("why", "getData() called" + map["month"])
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carplay_flow_statistic, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadStatistics()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadStatistics()
        // Attached once per view creation; unhiding reloads the figures but does not rebind back.
        mBackBtn?.setOnClickListener(BackClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class BackClickListener(private val flowStatisticFragment: FlowStatisticFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // `parentFragment` may be null when this fragment sits directly in an activity, and
            // that value is passed on as is.
            flowStatisticFragment.clearChildFragments(flowStatisticFragment.parentFragment)
        }
    }
}
