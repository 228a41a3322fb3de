/*
 * Shows a list of AccountType values as data-bound rows, diffed with AccountDiffCallback when a
 * new list is submitted. Each row gets the shared BindViewModel and its item. A tap passes the
 * item's ordinal to selectAccount, then shows or hides that row's selection marker according to
 * isAccountSelected.
 */
package com.bytedance.auto.lite.account.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.account.data.AccountType
import com.bytedance.auto.lite.account.databinding.AcBindAccountItemBinding
import com.bytedance.auto.lite.account.ui.vm.BindViewModel

class AccountListAdapter(private val viewModel: BindViewModel): ListAdapter<AccountType, AccountListAdapter.ViewHolder>(AccountDiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(viewModel,item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder.from(parent)


    class ViewHolder(private val binding: AcBindAccountItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: BindViewModel, item: AccountType) {
            binding.viewModel = viewModel
            binding.accountType = item
            // The listener is replaced on every bind, so a recycled holder always acts on the item
            // it currently shows. Only the tapped row's marker is set here.
            binding.root.setOnClickListener {
                viewModel.selectAccount(item.ordinal)
                binding.accountSelectedLayout.visibility = if (viewModel.isAccountSelected(item.ordinal)) View.VISIBLE else View.INVISIBLE
            }
            // Applies the new variables immediately rather than on the next frame, so a reused row
            // never briefly shows old data.
            binding.executePendingBindings()
        }

        companion object {
            /**
             * Inflates with attachToRoot false because RecyclerView attaches the row itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                return ViewHolder(
                    AcBindAccountItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }
}
