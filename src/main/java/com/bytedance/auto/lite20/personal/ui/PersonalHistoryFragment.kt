/*
 * Builds the history pager's two tabs, video first and audio second. Each tab pairs a localized
 * title with a lambda that creates a PersonalHistoryContentFragment for that type constant.
 */
package com.bytedance.auto.lite20.personal.ui

import com.bytedance.auto.lite.dataentity.TabTitle
import com.bytedance.auto.lite20.personal.R

class PersonalHistoryFragment : PersonalBaseViewPagerFragment() {
    override fun getTabs(): List<TabTitle> {
        val context = requireContext()
        val titles = mutableListOf<TabTitle>()
        // The lambda hands creation to newInstance, so the type survives in the fragment's
        // arguments.
        titles.add(TabTitle(context.getString(R.string.personal_history_tab_video)) {
            PersonalHistoryContentFragment.newInstance(PersonalHistoryContentFragment.TYPE_VIDEO)
        })
        titles.add(TabTitle(context.getString(R.string.personal_history_tab_audio)) {
            PersonalHistoryContentFragment.newInstance(PersonalHistoryContentFragment.TYPE_AUDIO)
        })
        return titles
    }
}
