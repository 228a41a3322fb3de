/*
 * Shows one tab of a friend list, either fans or followers depending on the string argument, and
 * lets the user follow, unfollow or open a row's profile. Clicks on a row's follow button call
 * UgcUtil.follow. Other clicks navigate away. Follow-state changes arrive from three sources: the
 * followEventUnSticky observer, an EventBus Message, and the follow callback. All three go through
 * resetClickItemData, which updates the row through the view model and queues the changed Friend
 * in the nav-graph-scoped PersonalFriendViewModel. onResume later replays that queue by id. The
 * currentTab and stored user ids set on click let EventBus messages reach only the tab and row
 * that were last touched.
 */
package com.bytedance.auto.lite20.personal.ui

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.bytedance.auto.lite.base.event.GlobalData
import com.bytedance.auto.lite.base.event.UgcEvent
import com.bytedance.auto.lite.base.ext.observeUnSticky
import com.bytedance.auto.lite.base.ui.BaseViewHolder
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.dataentity.ugc.Friend
import com.bytedance.auto.lite20.navigation.safeNavigate
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.adapter.PersonalBaseAdapter
import com.bytedance.auto.lite20.personal.adapter.viewholder.FriendViewHolder
import com.bytedance.auto.lite20.personal.databinding.PersonalFriendItemBinding
import com.bytedance.auto.lite20.personal.vm.PersonalFriendListContentViewModel
import com.bytedance.auto.lite20.personal.vm.PersonalFriendViewModel
import com.bytedance.auto.lite20.uishell.util.UgcUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalFriendListContentFragment :
    PersonalBaseListFragment<Friend, PersonalFriendListContentViewModel>() {
    /**
     * Tab type read from the arguments in onCreate. It stays null when no arguments were set.
     */
    var mParam: String? = null
    private val TAG = "PersonalFriendListContentFragment"

    /**
     * Id of the row last clicked in each tab, set in onItemClick. onEvent reads it to build the
     * event for that row.
     */
    private var userIdFans = ""
    private var userIdFollow = ""

    /**
     * Scoped to the nav graph destination, so every list fragment under it shares the same
     * currentTab and updateFriendList.
     */
    private val friendPageViewModel by navGraphViewModels<PersonalFriendViewModel>(R.id.personal_friend_list_fragment)

    /**
     * The factory reads mParam only on first access, so viewModel must not be touched before
     * onCreate has set mParam. The constructor flag is true only for the follower tab.
     */
    override val viewModel: PersonalFriendListContentViewModel by viewModels<PersonalFriendListContentViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PersonalFriendListContentViewModel(
                    TYPE_FOLLOWER == mParam
                ) as T
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mParam = requireArguments().getString(ARG_PARAM)
        }
    }

    override val pageCategoryName: String
        get() = ""
    override val isVideo: Boolean
        get() = false
    /**
     * Any mParam other than TYPE_FOLLOWER, including null, shows the fans empty text.
     */
    override val mEmptyTipsResId: Int
        get() = if (mParam == TYPE_FOLLOWER) R.string.personal_empty_follower_list else R.string.personal_empty_fans_list
    override val mEmptyIconResId: Int
        get() = R.drawable.personal_friend_empty
    override val layoutManager: LinearLayoutManager
        get() = LinearLayoutManager(context)
    override val mColumnInterval: Int
        get() = 0
    override val mRowInterval: Int
        get() = 0
    override val mRecyclerViewStartMargin: Int
        get() = 0
    override val mRecyclerViewEndMargin: Int
        get() = 0
    override val mNoMoreTipsId: Int
        get() = R.string.personal_no_more_tips

    /**
     * Rows keep their identity by id. Contents count as equal when only followerCount and
     * followType match, so changes to other fields do not rebind a row.
     */
    override fun onCreateAdapter(): ListAdapter<Friend, BaseViewHolder<Friend>> {
        return object :
            PersonalBaseAdapter<Friend>(object : DiffUtil.ItemCallback<Friend>() {
                override fun areItemsTheSame(
                    oldItem: Friend,
                    newItem: Friend
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: Friend,
                    newItem: Friend
                ): Boolean {
                    return oldItem.followerCount == newItem.followerCount && oldItem.followType == newItem.followType
                }
            }) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<Friend> {
                val binding = PersonalFriendItemBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                // Each holder reports clicks with the adapter position, which onItemClick uses to
                // index currentList.
                return FriendViewHolder(
                    binding,
                    OnItemViewClickListener { view, position ->
                        onItemClick(
                            view,
                            position
                        )
                    }, this@PersonalFriendListContentFragment
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Observed with viewLifecycleOwner, so the observer ends with the view. Because it is
        // unsticky, only events posted after this call are delivered.
        GlobalData.followEventUnSticky.observeUnSticky(viewLifecycleOwner) {
            resetClickItemData(it)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: Message) {
        // Only the instance whose tab was last clicked reacts. For example, after a click in the
        // fans tab, currentTab is "fans" and the follower tab ignores the message. arg1 carries
        // the follow type and arg2 the count.
        if (friendPageViewModel.currentTab == mParam) {
            when (data.what) {
                20220627 -> {
                    val followType: Int = data.arg1
                    val followCount: Int = data.arg2
                    // Uses the id stored for this tab in onItemClick, so the update targets the
                    // row that was clicked.
                    val userId = if ("fans" == mParam) userIdFans else userIdFollow
                    val fanUgc = UgcUtil.getFanUgc(followCount, userId, followType)

                    LogUtils.d("$TAG userId ", "$userId")

                    resetClickItemData(fanUgc)
                }
            }
        }
    }

    /**
     * Maps the event to the follow-type string the view model expects. Any value other than
     * PENDING, FOLLOWING or FRIEND becomes "NONE". The view model calls back with the index of the
     * changed row. That row is queued in the shared updateFriendList and rebound.
     */
    internal fun resetClickItemData(data: UgcEvent) {
        val followType = when (data) {
            UgcEvent.PENDING -> {
                "REQUESTED"
            }
            UgcEvent.FOLLOWING -> {
                "FOLLOWING"
            }
            UgcEvent.FRIEND -> {
                "FRIEND"
            }
            else -> {
                "NONE"
            }
        }

        viewModel.onFollowStateChanged(data.contentId, followType, data.count) { index ->
            friendPageViewModel.updateFriendList.add(adapter.currentList[index])
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Records the tab and the row id before dispatching, so a later EventBus message can find this
     * row.
     */
    override fun onItemClick(view: View, position: Int) {
        val friend = adapter.currentList[position]
        friendPageViewModel.currentTab = mParam ?: ""
        if ("fans" == mParam) {
            userIdFans = friend.id
        } else {
            userIdFollow = friend.id
        }
        // The follow button is recognised only by its view tag. Any other view in the row
        // navigates.
        if (view.tag == "follow_btn") {
            handleFollow(friend)
        } else {
            handleNav(friend)
        }
    }

    private fun handleFollow(friend: Friend) {
        LogUtils.d("$TAG 点击的userID ", friend.id)
        // isCancel is true whenever followType is anything but "NONE". For example, "FOLLOWING" or
        // "REQUESTED" sends an unfollow.
        UgcUtil.follow(
            userType = if (friend.userType == 13) "toutiao" else "douyin",
            userId = friend.id,
            followSource = "111000",
            isCancel = "NONE" != friend.followType,
            extraMap = HashMap<String?, String>().apply {
                put("enter_from_page", "PersonalHome")
                put("category_name", "Null")
                put("follow_method", "list")
            },
            callback = { isFollowing: Boolean, newCount: Int? ->
                if (newCount != null) {
                    friend.followerCount =
                        UgcUtil.getFinallyCount(newCount, friend.followerCount)
                    resetClickItemData(UgcUtil.getFanUgc(newCount, friend.id, friend.followerCount))
                }
            }
        )
    }


    private fun handleNav(friend: Friend) {
        // Only user types 13 and 1128 have a destination. Any other type ignores the click.
        when (friend.userType) {
            13 -> {
                findNavController().safeNavigate(
                    R.id.action_global_author_flow,
                    bundleOf("user_id" to friend.id)
                )
            }
            1128 -> {
                startActivity(
                    "byted://deeplink/aweme?page=profile&item_id=" +
                        friend.id
                )
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Replays follow changes queued by any fragment that shares the view model onto rows with
        // a matching id. The queue is then cleared so each change is applied once.
        friendPageViewModel.updateFriendList.forEach { em ->
            adapter.currentList.forEachIndexed { index, cell ->
                if (cell.id == em.id) {
                    cell.followType = em.followType
                    cell.followerCount = em.followerCount
                }
                adapter.notifyItemChanged(index)
            }
        }
        friendPageViewModel.updateFriendList.clear()
    }

    companion object {
        const val TYPE_FANS = "fans"
        const val TYPE_FOLLOWER = "follower"

        private const val ARG_PARAM = "param"

        /**
         * Stores param under ARG_PARAM, which onCreate reads back into mParam before the view
         * model is created.
         */
        fun newInstance(param: String?): PersonalFriendListContentFragment {
            val fragment = PersonalFriendListContentFragment()
            val args = Bundle()
            args.putString(ARG_PARAM, param)
            fragment.arguments = args
            return fragment
        }
    }
}
