/*
 * Tells DiffUtil how to compare AccountType rows. Both checks compare only platform, so entries
 * with equal platforms are treated as unchanged and never rebound.
 */
package com.bytedance.auto.lite.account.ui

import androidx.recyclerview.widget.DiffUtil
import com.bytedance.auto.lite.account.data.AccountType

class AccountDiffCallback : DiffUtil.ItemCallback<AccountType>() {

    override fun areItemsTheSame(oldItem: AccountType, newItem: AccountType): Boolean {
        return oldItem.platform == newItem.platform
    }


    override fun areContentsTheSame(oldItem: AccountType, newItem: AccountType): Boolean {
        return oldItem.platform == newItem.platform
    }
}
