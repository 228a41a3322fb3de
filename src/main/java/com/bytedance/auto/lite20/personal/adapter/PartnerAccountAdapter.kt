/*
 * Lists third-party accounts, one cell per Account, each showing a logo, the platform name, a
 * status subtitle and a bind or unbind button. An account counts as bound only when its status
 * equals STATUS_BOUND. That one test picks the subtitle in build3rdUserName and also the button
 * text and selected state in onBindViewHolder. Clicks reach the adapter listener through each
 * item's svAccountItem view.
 */
package com.bytedance.auto.lite20.personal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.auto.lite.account.data.Account
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.ui.BaseAdapter
import com.bytedance.auto.lite.base.ui.BaseViewHolder
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalAccount3rdItemBinding

/**
 * 第三方账号绑定列表适配器
 **/
class PartnerAccountAdapter : BaseAdapter<Account>() {
    companion object {
        const val STATUS_BOUND = "1"

        @JvmStatic
        fun isToutiao(account: Account): Boolean {
            // Matches only when the platform id is "-1" and the platform type is "inner"; a
            // matching account shows a fixed localized platform name in its subtitle.
            return "-1" == account.platformId && "inner" == account.platformType
        }
    }

    class PartnerAccountViewHolder(
        val binding: PersonalAccount3rdItemBinding,
        listener: OnItemViewClickListener?
    ) : BaseViewHolder<Account>(binding.root, listener!!) {
        init {
            // Only svAccountItem triggers the listener, not the whole root view.
            setClickableView(binding.svAccountItem)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Account> {
        return PartnerAccountViewHolder(
            PersonalAccount3rdItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), listener
        )
    }

    /**
     * Picks one of three cases. Any status other than "1" gives the not-bound text. Status "1"
     * with both platform name and user name non-blank gives the formatted name pair. Status "1"
     * with either name blank gives the generic bound text.
     */
    private fun build3rdUserName(account: Account): String {
        val context = AUtils.application
        return if (STATUS_BOUND != account.status) {
            context.getString(R.string.personal_account_status_not_bind)
        } else if (account.platformName.isNotBlank() && account.userName.isNotBlank()) {
            context.getString(
                R.string.personal_setting_3rd_account_username_format,
                if (isToutiao(account)) context.getString(
                    R.string.personal_setting_3rd_toutiao
                ) else account.platformName,
                account.userName
            )
        } else {
            context.getString(R.string.personal_account_status_bound)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Account>, position: Int) {
        val account = contentList[position]
        holder as PartnerAccountViewHolder
        with(holder.binding.svAccountItem) {
            setIconUrl(account.logoUrl)
            setTitle(account.platformName)
            setSubtitle(build3rdUserName(account))

            // A bound account shows the unbind action and a selected look; any other status shows
            // the bind action.
            val tobound = STATUS_BOUND == account.status
            val buttonTextRes =
                if (tobound) R.string.personal_account_act_unbind else R.string.personal_account_act_bind
            setButtonText(buttonTextRes)
            setSelected(tobound)
        }
    }
}
