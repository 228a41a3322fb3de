/*
 * Shows the user's posted video items in a four-column grid and opens a tapped item through a deep
 * link. The view model comes from the grandparent fragment. The base list fragment gets its
 * empty-state, no-more and spacing values from the overrides here. The adapter built here creates
 * holders whose click listener calls back into onItemClick with the adapter position. That method
 * reads the item from the adapter's current list, passes the deep link to startActivity, and then
 * sends a redirect event.
 */
package com.bytedance.auto.lite20.personal.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.adapter.FeedItemDiffCallback
import com.bytedance.auto.lite20.personal.adapter.PersonalBaseMediaAdapter
import com.bytedance.auto.lite20.personal.adapter.viewholder.BaseMediaViewHolder
import com.bytedance.auto.lite20.personal.adapter.viewholder.DouYinWorksViewHolder
import com.bytedance.auto.lite20.personal.databinding.PersonalDouyinWorksItemBinding
import com.bytedance.auto.lite20.personal.vm.PersonalDouyinWorksViewModel
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.cube.launch.applog.EventReporter

class PersonalDouyinWorksFragment :
    PersonalBaseListFragment<FeedItemModel, PersonalDouyinWorksViewModel>() {

    override val mEmptyTipsResId: Int = R.string.personal_empty_douyin_works
    override val mEmptyIconResId: Int = R.drawable.base_bg_empty
    override val mNoMoreTipsId: Int = R.string.personal_no_more_tips

    // Shared with the grandparent fragment so sibling tabs use the same view model
    override val viewModel: PersonalDouyinWorksViewModel by createViewModelLazy(
        PersonalDouyinWorksViewModel::class,
        { requireParentFragment().requireParentFragment().viewModelStore })

    override val pageCategoryName: String
        get() = "MyPost"

    override fun onItemClick(view: View, pos: Int) {
        // pos must be a valid index into the list the adapter currently holds; this lookup sits
        // outside the try block.
        val item = adapter.currentList[pos]
        try {
            startActivity("byted://deeplink/aweme?page=detail&item_id=${item.itemId}")
            // The report comes after the start call, so a start that throws skips the event.
            reportRedirectDouyin(item.itemId)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun reportRedirectDouyin(itemId: String) {
        // group_id carries the tapped item's itemId, and category_name reuses the "MyPost" value
        // from pageCategoryName.
        EventReporter.report("redirect_douyin") {
            put("enter_from", "click_user_home")
            put("group_id", itemId)
            put("category_name", pageCategoryName)
            put("page_name", "PersonalHome")
        }
    }

    /**
     * The getter builds a new four-span manager on each read instead of caching one.
     */
    override val layoutManager: GridLayoutManager
        get() = GridLayoutManager(activity, 4)

    override val mColumnInterval: Int
        get() = resources.getDimensionPixelSize(R.dimen.personal_douyin_works_column_interval)

    override val mRowInterval: Int
        get() = 0

    override val mRecyclerViewStartMargin: Int
        get() = resources.getDimensionPixelSize(R.dimen.personal_horizontal_margin) - mColumnInterval / 2

    override val mRecyclerViewEndMargin: Int
        get() = resources.getDimensionPixelSize(R.dimen.personal_horizontal_margin) - mColumnInterval / 2

    override fun onCreateAdapter(): PersonalBaseMediaAdapter {
        return object : PersonalBaseMediaAdapter(FeedItemDiffCallback()) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseMediaViewHolder {
                val binding =
                    PersonalDouyinWorksItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                // The listener forwards the holder's click and index to onItemClick, which links
                // tap handling to the adapter's currentList.
                return DouYinWorksViewHolder(binding,
                    OnItemViewClickListener { view, i -> onItemClick(view, i) },
                    this@PersonalDouyinWorksFragment
                )
            }
        }
    }

    override val isVideo: Boolean
        get() = true
}
