/*
 * Binds a Friend into a row with name, formatted follower count, a circular avatar, a platform
 * icon and a follow button. The button's label and selected state follow the relation type. Both
 * the row and the follow button are registered as click targets at construction, so the listener
 * can receive either.
 */
package com.bytedance.auto.lite20.personal.adapter.viewholder

import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bytedance.auto.lite.base.core.ui.BaseFragment
import com.bytedance.auto.lite.base.ui.BaseViewHolder
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.base.util.ViewUtils
import com.bytedance.auto.lite.dataentity.ugc.Friend
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalFriendItemBinding

internal class FriendViewHolder(
    private val binding: PersonalFriendItemBinding,
    listener: OnItemViewClickListener,
    private val fragment: Fragment,
) : BaseViewHolder<Friend>(binding.root, listener) {

    override fun bindView(content: Friend) {
        binding.apply {
            root.contentDescription = content.name
            friendName.text = content.name
            // followerCount is widened to Long for the shared formatter, and the formatted text
            // fills the follower string resource.
            val count = ViewUtils.formatCount(fragment.context, content.followerCount.toLong())
            LogUtils.d("FriendViewHolder 计数 ->  adapter中", count)
            followerCount.text = fragment.getString(R.string.base_follower, count)
            updateRelationStatus(content.followType)

            Glide.with(fragment)
                .asBitmap()
                .error(R.mipmap.author_def_head)
                .placeholder(R.mipmap.author_def_head)
                .apply(BaseFragment.circleCropOptions)
                .load(content.image)
                .into(ivAvatar)

            // Only userType 1128 gets the Douyin icon, and every other value gets the Xigua one.
            ivUserType.setImageResource(
                if (content.userType == 1128)
                    R.drawable.personal_user_type_douyin
                else
                    R.drawable.personal_user_type_xigua
            )
            tvFollow.tag = "follow_btn"
        }
    }

    /**
     * FRIEND, FOLLOWING and REQUESTED each get their own label and a selected button. Any other
     * string, including an empty one, gets author_see with the button unselected.
     */
    private fun updateRelationStatus(followType: String) {
        binding.apply {
            when (followType) {
                "FRIEND" -> {
                    tvFollow.setText(R.string.author_friend)
                    tvFollow.isSelected = true
                }
                "FOLLOWING" -> {
                    tvFollow.setText(R.string.author_following)
                    tvFollow.isSelected = true
                }
                "REQUESTED" -> {
                    tvFollow.setText(R.string.author_pending)
                    tvFollow.isSelected = true
                }
                else -> {
                    tvFollow.setText(R.string.author_see)
                    tvFollow.isSelected = false
                }
            }
        }
    }

    init {
        setClickableView(binding.root)
        setClickableView(binding.tvFollow)
    }
}
