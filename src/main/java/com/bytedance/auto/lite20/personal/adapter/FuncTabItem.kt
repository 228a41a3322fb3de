/*
 * Models the five function tabs of the personal page as list items whose title, icon resource and
 * selected state live in observable fields, so bound layouts refresh when a field changes.
 * createFuncTabList builds one item per constant in ascending id order, and each item fills its
 * title and icon once, in its initializer, from the application context.
 */
package com.bytedance.auto.lite20.personal.adapter

import androidx.databinding.ObservableField
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite20.personal.R

/**
 * 功能标签
 **/
data class FuncTabItem(val id: Int) {
    companion object {
        /**
         * The ids double as list positions, because createFuncTabList adds them in ascending
         * order; for example, FUNC_HOME sits at position 1.
         */
        const val FUNC_ACCOUNT = 0
        const val FUNC_HOME = 1
        const val FUNC_SUBSCRIBE = 2
        const val FUNC_HISTORY = 3
        const val FUNC_SETTINGS = 4

        @JvmStatic
        fun createFuncTabList(): List<FuncTabItem> {
            return listOf(
                FuncTabItem(FUNC_ACCOUNT), FuncTabItem(FUNC_HOME),
                FuncTabItem(FUNC_SUBSCRIBE), FuncTabItem(FUNC_HISTORY),
                FuncTabItem(FUNC_SETTINGS)
            )
        }
    }

    val title = ObservableField<String>()

    val icon = ObservableField<Int>()

    val indicator = ObservableField<Int>()

    /**
     * Starts null; FuncTabsAdapter sets it to true or false as the selection moves between tabs.
     */
    val selected = ObservableField<Boolean>()

    init {
        val appContext = AUtils.application
        when (id) {
            FUNC_ACCOUNT -> {
                // The account tab gets an empty title and no icon, because its cell is bound to
                // the account view model, not to this item.
                title.set("")
            }
            FUNC_HOME -> {
                title.set(appContext.getString(R.string.personal_func_home))
                icon.set(R.drawable.personal_func_home_selector)
            }
            FUNC_SUBSCRIBE -> {
                title.set(appContext.getString(R.string.personal_func_subscribe))
                icon.set(R.drawable.personal_func_subscribe_selector)
            }
            FUNC_HISTORY -> {
                title.set(appContext.getString(R.string.personal_func_history))
                icon.set(R.drawable.personal_func_history_selector)
            }
            FUNC_SETTINGS -> {
                title.set(appContext.getString(R.string.personal_func_settings))
                icon.set(R.drawable.personal_func_settings_selector)
            }
        }
    }
}
