/*
 * Adapter for search suggestion rows that inflates item_search_sug with a new callback per holder.
 * onBindViewHolder does nothing and getItemCount reports zero, so RecyclerView creates and shows
 * no rows.
 */
package com.ss.android.ugc.aweme.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.ui.SearchSugContract

class SearchSugAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_sug, parent, false)
        return SearchSugViewHolder(view, SearchSugCallback())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        return 0
    }

    /**
     * The internal constructor keeps creation within this module.
     */
    class SearchSugCallback internal constructor() : SearchSugContract.Callback
}
