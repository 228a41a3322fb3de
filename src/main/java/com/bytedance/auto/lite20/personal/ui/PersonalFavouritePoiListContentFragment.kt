/*
 * Lists the user's favourite points of interest in a single-column list and opens the detail flow
 * for a tapped row. The view model is shared from the grandparent fragment. The base list fragment
 * gets zero spacing and margins and an empty category name. The adapter compares items only by
 * poiId. A row click goes through the holder's listener to onItemClick, which navigates using the
 * tapped item's poiId.
 */
package com.bytedance.auto.lite20.personal.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.bytedance.auto.lite.base.ui.BaseViewHolder
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite.dataentity.poi.PoiItem
import com.bytedance.auto.lite20.navigation.MainNavGraphDirections
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.adapter.PersonalBaseAdapter
import com.bytedance.auto.lite20.personal.adapter.viewholder.FavouritePoiViewHolder
import com.bytedance.auto.lite20.personal.databinding.PersonalFavouritePoiItemBinding
import com.bytedance.auto.lite20.personal.vm.PersonalFavouritePoiListViewModel

class PersonalFavouritePoiListContentFragment :
    PersonalBaseListFragment<PoiItem, PersonalFavouritePoiListViewModel>() {

    // Shared with the grandparent fragment so sibling tabs use the same view model
    override val viewModel: PersonalFavouritePoiListViewModel by createViewModelLazy(
        PersonalFavouritePoiListViewModel::class,
        { requireParentFragment().requireParentFragment().viewModelStore })

    /**
     * Resolved on first use from the activity's nav host; requireActivity throws
     * IllegalStateException if the fragment is not attached at that moment.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
    }

    override val mEmptyTipsResId: Int = R.string.personal_empty_favorite_poi
    override val mEmptyIconResId: Int = R.drawable.base_bg_empty
    override val mNoMoreTipsId: Int = R.string.personal_no_more_tips

    override val isVideo: Boolean
        get() = false
    override val pageCategoryName: String
        get() = ""

    override fun onItemClick(view: View, position: Int) {
        navController.navigate(
            MainNavGraphDirections.actionGlobalPoiDetailFlow(
                adapter.currentList[position].poiId
            )
        )
    }

    /**
     * A new vertical manager is created on every read of this property.
     */
    override val layoutManager: LinearLayoutManager
        get() = LinearLayoutManager(activity)

    override val mColumnInterval: Int = 0

    override val mRowInterval: Int = 0

    override val mRecyclerViewStartMargin: Int = 0

    override val mRecyclerViewEndMargin: Int = 0

    override fun onCreateAdapter(): ListAdapter<PoiItem, BaseViewHolder<PoiItem>> {
        return object : PersonalBaseAdapter<PoiItem>(object : DiffUtil.ItemCallback<PoiItem>() {
            override fun areItemsTheSame(oldItem: PoiItem, newItem: PoiItem): Boolean {
                return oldItem.poiId == newItem.poiId
            }

            override fun areContentsTheSame(oldItem: PoiItem, newItem: PoiItem): Boolean {
                // Contents are also compared by poiId alone. Two items with the same poiId but
                // different other fields count as unchanged, so DiffUtil does not rebind that row.
                return oldItem.poiId == newItem.poiId
            }
        }) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<PoiItem> {
                val binding =
                    PersonalFavouritePoiItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                // Unlike the grid holder, this holder takes the fragment before the click
                // listener.
                return FavouritePoiViewHolder(binding,
                    this@PersonalFavouritePoiListContentFragment,
                    OnItemViewClickListener { view, i -> onItemClick(view, i) }
                )
            }
        }
    }
}
