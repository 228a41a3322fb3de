/*
 * Hosts the subscribe pages in a view pager with one tab, whose title comes from resources and
 * whose lambda creates an album-subscription content page.
 */
package com.bytedance.auto.lite20.personal.ui

import com.bytedance.auto.lite.dataentity.TabTitle
import com.bytedance.auto.lite20.personal.R

class PersonalSubscribeFragment : PersonalBaseViewPagerFragment() {

    override fun getTabs(): List<TabTitle> {
        val context = requireContext()
        return listOf(
            TabTitle(context.getString(R.string.personal_album_subscription)) {
                PersonalSubscribeContentFragment.newInstance(PersonalSubscribeContentFragment.TYPE_ALBUM_SUBSCRIPTION)
            }
        )
    }
}
