/*
 * Shows the function tabs in a list, drawing position 0 as an account cell bound to the account
 * view model and every other position as a tab cell bound to its FuncTabItem. Each click is posted
 * to the main view model's funcTabClicked, and a click on a tab other than position 0 also moves
 * the selection. setFocusedPosition clears the old item's selected field, sets the new one and
 * writes the focused tab back to the main view model, which is where init reads it from when the
 * adapter is built.
 */
package com.bytedance.auto.lite20.personal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.auto.lite.base.ui.BaseAdapter
import com.bytedance.auto.lite.base.ui.BaseViewHolder
import com.bytedance.auto.lite.base.ui.OnItemViewClickListener
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.personal.databinding.PersonalFuncTabItemAccountBinding
import com.bytedance.auto.lite20.personal.databinding.PersonalFuncTabItemBinding
import com.bytedance.auto.lite20.personal.vm.AccountInfoViewModel
import com.bytedance.auto.lite20.personal.vm.PersonalMainViewModel

/**
 * 功能tab按钮适配器
 **/
class FuncTabsAdapter(
    private val mainVm: PersonalMainViewModel,
    private val accountVm: AccountInfoViewModel
) : BaseAdapter<FuncTabItem>() {
    companion object {
        const val DEFAULT_TAB = FuncTabItem.FUNC_HOME

        const val TAG = "FuncTabsAdapter"
        const val VIEW_TYPE_ACCOUNT = 1
        const val VIEW_TYPE_NORMAL = 0
    }

    /**
     * Holder for normal tab cells. The whole root is clickable, and it requires a non-null
     * listener when it is created.
     */
    class FuncTabViewHolder(
        val binding: PersonalFuncTabItemBinding,
        listener: OnItemViewClickListener?
    ) : BaseViewHolder<FuncTabItem>(binding.root, listener!!) {
        init {
            setClickableView(binding.root)
        }
    }

    class AccountViewHolder(
        val binding: PersonalFuncTabItemAccountBinding,
        listener: OnItemViewClickListener?
    ) : BaseViewHolder<FuncTabItem>(binding.root, listener!!) {
        init {
            setClickableView(binding.root)
        }
    }

    /**
     * Index of the selected tab, or -1 until setFocusedPosition first succeeds.
     */
    private var mPosition = -1

    init {
        // The list must be assigned before the setFocusedPosition call below, which indexes into
        // it.
        contentList = FuncTabItem.createFuncTabList()
        setOnItemClickListener(OnItemViewClickListener { _, position: Int ->
            mainVm.funcTabClicked.postValue(position)
            // Position 0 is the account cell, so its click is posted but leaves the selected tab
            // unchanged.
            if (position != 0) {
                setFocusedPosition(position)
            }
        })
        // Restores the tab focus kept in the main view model each time the adapter is built.
        setFocusedPosition(mainVm.getFuncTabFocused())
    }

    private fun setFocusedPosition(position: Int) {
        LogUtils.d(TAG, "setFocusedPosition: old:$mPosition, new:$position")
        if (position !in 0..contentList.size) {
            return
        }
        // Selecting the already selected tab changes nothing.
        if (mPosition == position) {
            return
        }
        val size = contentList.size
        // This is skipped on the first call, while mPosition is still -1, so only an earlier
        // selection is cleared.
        if (mPosition in 0..size) {
            contentList[mPosition].selected.set(false)
        }
        if (position in 0..contentList.size) {
            contentList[position].selected.set(true)
            mPosition = position
            // The value is written back only when it differs, so the restore in init, which passes
            // the stored value, does not write it again.
            if (position != mainVm.getFuncTabFocused()) {
                mainVm.setFuncTabFocused(position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<FuncTabItem> {
        // viewType comes from getItemViewType, so position 0 gets the account layout and every
        // other position gets the tab layout.
        return if (viewType == VIEW_TYPE_ACCOUNT) {
            AccountViewHolder(
                PersonalFuncTabItemAccountBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), listener
            )
        } else {
            FuncTabViewHolder(
                PersonalFuncTabItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<FuncTabItem>, position: Int) {
        // Both casts depend on onCreateViewHolder having built the holder class that matches
        // getItemViewType for this position.
        if (getItemViewType(position) == VIEW_TYPE_ACCOUNT) {
            (holder as AccountViewHolder).binding.vm = accountVm
        } else {
            (holder as FuncTabViewHolder).binding.data = contentList[position]
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first row is the account cell; every later row uses the normal tab layout.
        return if (position == 0) VIEW_TYPE_ACCOUNT else VIEW_TYPE_NORMAL
    }
}
