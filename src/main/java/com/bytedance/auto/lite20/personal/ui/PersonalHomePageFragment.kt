/*
 * Builds the personal home pager with three tabs in a fixed order: Douyin works, likes and
 * collections. The likes and collections tabs share PersonalHomePageContentFragment and differ
 * only in the type constant passed to newInstance. Each tab pairs a localized title with a lambda
 * that creates its fragment.
 */
package com.bytedance.auto.lite20.personal.ui

import com.bytedance.auto.lite.dataentity.TabTitle
import com.bytedance.auto.lite20.personal.R

class PersonalHomePageFragment : PersonalBaseViewPagerFragment() {

    //用户收藏POI列表类目
    private fun favouritePoiListFragment() = PersonalFavouritePoiListContentFragment()

    override fun getTabs(): List<TabTitle> {
        val context = requireContext()
        // toList returns a copy typed as a read-only List, so callers cannot add to the mutable
        // list built here.
        return mutableListOf<TabTitle>().apply {
            add(TabTitle(context.getString(R.string.personal_douyin_works)) {
                PersonalDouyinWorksFragment()
            })
            add(TabTitle(context.getString(R.string.author_dig)) {
                PersonalHomePageContentFragment.newInstance(PersonalHomePageContentFragment.TYPE_USER_DIG)
            })
            add(TabTitle(context.getString(R.string.collect_def)) {
                PersonalHomePageContentFragment.newInstance(PersonalHomePageContentFragment.TYPE_USER_COLLECT)
            })
        }.toList()
    }

}
