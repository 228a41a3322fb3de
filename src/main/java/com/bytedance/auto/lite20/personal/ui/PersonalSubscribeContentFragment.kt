/*
 * Shows one personal list page, either chasing content or album subscriptions, chosen by the
 * string argument that newInstance stores and onCreate copies into mParam. The layout getters, the
 * adapter, the tip strings and the ViewModel key all branch on mParam, so they must be read only
 * after onCreate. The ViewModel lives in the grandparent fragment's store under a per-type key. A
 * tap on an item deep-links to that album's page.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.base.ui.BaseViewHolder
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite20.navigation.DeepLinkDestination
import com.bytedance.auto.lite20.navigation.deepLinkNavigateTo
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.adapter.ChasingAdapter
import com.bytedance.auto.lite20.personal.adapter.PersonalBaseMediaAdapter
import com.bytedance.auto.lite20.personal.adapter.viewholder.BaseMediaViewHolder
import com.bytedance.auto.lite20.personal.adapter.viewholder.SubscriptionViewHolder
import com.bytedance.auto.lite20.personal.databinding.PersonalSubscriptionItemBinding
import com.bytedance.auto.lite20.personal.vm.PersonalBaseMediaListViewModel
import com.bytedance.auto.lite20.personal.vm.PersonalSubscribeContentViewModel
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import org.json.JSONObject

class PersonalSubscribeContentFragment :
    PersonalBaseListFragment<FeedItemModel, PersonalBaseMediaListViewModel>() {

    /**
     * Only TYPE_CHASING and TYPE_ALBUM_SUBSCRIPTION are tested by the branches below; any other
     * value, null included, takes each branch's non-matching side.
     */
    companion object {
        const val TYPE_CHASING = "chasing"
        const val TYPE_ALBUM_SUBSCRIPTION = "album_subscription"

        private const val ARG_PARAM = "param"

        fun newInstance(param: String?): PersonalSubscribeContentFragment {
            val fragment = PersonalSubscribeContentFragment()
            val args = Bundle()
            args.putString(ARG_PARAM, param)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null until onCreate. A null or unknown value gets the album-subscription ViewModel key, tips
     * and adapter, but a linear layout with no column interval and the common row interval.
     */
    private var mParam: String? = null

    /**
     * Lazy, so mParam is read on first access; reading it before onCreate would pick the album key
     * and a non-chasing ViewModel. The store belongs to the grandparent fragment, so pages of the
     * same type share one instance.
     */
    override val viewModel: PersonalBaseMediaListViewModel by lazy {
        ViewModelProvider(
            requireParentFragment().requireParentFragment().viewModelStore,
            object : ViewModelProvider.Factory {
                // Ignores modelClass and always builds a PersonalSubscribeContentViewModel; it is
                // called only when nothing is stored under the key yet, so the chasing flag is
                // fixed at first creation.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return PersonalSubscribeContentViewModel(TYPE_CHASING == mParam) as T
                }
            }).get(
            if (TYPE_CHASING == mParam) {
                TYPE_CHASING
            } else {
                TYPE_ALBUM_SUBSCRIPTION
            },
            PersonalSubscribeContentViewModel::class.java
        )
    }
    override val mEmptyIconResId: Int = R.drawable.base_bg_empty


    /**
     * Builds a new LayoutManager on every read: a three-column grid for album subscriptions, a
     * single vertical list otherwise.
     */
    override val layoutManager: RecyclerView.LayoutManager get() {
        if (TYPE_ALBUM_SUBSCRIPTION == mParam) {
            return GridLayoutManager(context, 3)
        }
        return LinearLayoutManager(context)
    }

    /**
     * Horizontal gap in pixels between grid columns; zero for the list layout.
     */
    override val mColumnInterval: Int
        get() = if (TYPE_ALBUM_SUBSCRIPTION == mParam) {
            requireContext().resources.getDimensionPixelSize(R.dimen.personal_subscription_column_interval)
        } else {
            0
        }

    override val mEmptyTipsResId: Int
        get() {
            return if (TYPE_CHASING == mParam) {
                R.string.personal_empty_chasing_content
            } else {
                R.string.personal_empty_subscribe_album
            }
        }

    override val mNoMoreTipsId: Int
        get() {
            return if (TYPE_CHASING == mParam) {
                R.string.personal_chasing_no_more_tips
            } else {
                R.string.personal_no_more_tips
            }
        }

    /**
     * Half the column interval is taken off the side margin, e.g. a 40 px margin with a 20 px
     * interval gives 30 px; the chasing list, with interval 0, keeps the full margin.
     */
    override val mRecyclerViewEndMargin: Int
        get() = resources.getDimensionPixelSize(R.dimen.personal_horizontal_margin) - mColumnInterval / 2

    override val mRecyclerViewStartMargin: Int
        get() = resources.getDimensionPixelSize(R.dimen.personal_horizontal_margin) - mColumnInterval / 2

    override val mRowInterval: Int
        get() = if (TYPE_ALBUM_SUBSCRIPTION == mParam) {
            resources.getDimensionPixelSize(R.dimen.personal_album_subscription_row_interval)
        } else {
            resources.getDimensionPixelSize(R.dimen.personal_common_row_interval)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam = it.getString(ARG_PARAM)
        }
    }

    /**
     * ChasingAdapter uses viewLifecycleOwner, so this must run after the view is created. Every
     * other type gets an inline adapter that inflates subscription items.
     */
    override fun onCreateAdapter(): ListAdapter<FeedItemModel, out BaseViewHolder<FeedItemModel>> {
        if (TYPE_CHASING == mParam) {
            return ChasingAdapter(viewLifecycleOwner, this, OnItemViewClickListener { view, position ->
                onItemClick(view, position)
            })
        }
        // Items are matched by collectionId, so a refreshed list keeps existing rows for the same
        // collection.
        val diffCallback = object : DiffUtil.ItemCallback<FeedItemModel>() {
            override fun areItemsTheSame(
                oldItem: FeedItemModel,
                newItem: FeedItemModel
            ): Boolean {
                return oldItem.collectionId == newItem.collectionId
            }

            override fun areContentsTheSame(
                oldItem: FeedItemModel,
                newItem: FeedItemModel
            ): Boolean {
                return oldItem.collectionId == newItem.collectionId
            }
        }
        return object : PersonalBaseMediaAdapter(
            diffCallback
        ) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseMediaViewHolder {
                val itemBinding = PersonalSubscriptionItemBinding.inflate(
                    LayoutInflater.from(this@PersonalSubscribeContentFragment.context),
                    parent,
                    false
                )
                return SubscriptionViewHolder(
                    itemBinding,
                    OnItemViewClickListener { view, position -> onItemClick(view, position) },
                    this@PersonalSubscribeContentFragment
                )
            }
        }
    }

    /**
     * Sent as category_name in the deep-link extras built by onItemClick.
     */
    override val pageCategoryName get() = "MySubscribe"

    override val isVideo get() = false

    /**
     * position indexes adapter.currentList. JSONObject.put returns the object itself, so run
     * yields the filled object, which is then turned into the extras string.
     */
    override fun onItemClick(view: View, position: Int) {
        val model = adapter.currentList[position]
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).deepLinkNavigateTo(
            DeepLinkDestination.UCenterAlbumId(
                model.collectionId, model.source,
                JSONObject().run {
                    put("albumName", model.title)
                    put("enter_from", "click_user_home")
                    put("category_name", pageCategoryName)
                    put("page_name", "PersonalHome")
                }.toString()
            )
        )
    }
}
