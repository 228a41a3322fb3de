/*
 * Base holder for search rows: it carries a SearchMobParam that adapters may replace after
 * creation, a param looked up from the item view on first access, and a FragmentActivity taken
 * from the item view's context.
 */
package com.ss.android.ugc.aweme.discover.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.carplay.utils.CarPlayActivityUtils
import com.ss.android.ugc.aweme.discover.mob.SearchMobParamProvider

abstract class BaseSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val param by lazy { SearchMobParamProvider.getParam(itemView) }

    @JvmField
    internal var mobParam = SearchMobParam(false)

    /**
     * Throws if CarPlayActivityUtils does not return a FragmentActivity for the item view.
     */
    val activity: FragmentActivity
        get() = CarPlayActivityUtils.getActivity(getItemView().context) as FragmentActivity

    /**
     * Overriding this also changes which context the activity getter resolves from.
     */
    open fun getItemView(): View {
        return itemView
    }
}
