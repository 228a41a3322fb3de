/*
 * Shows a list of CheckItem entries in a RecyclerView with one row per item. Each row inflates
 * item_flavor_choice and fills its three text views with the item's title, class name and method
 * name.
 */
package com.ss.android.ugc.aweme.setting.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.checklist.CheckItem

class FlavorChoiceAdapter(items: List<CheckItem>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Null in release builds, where FlavorSettingActivity collects no items: the list is then empty.
    private val items: List<CheckItem> = items ?: emptyList()

    inner class FlavorChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // All three lookups are asserted non-null, so item_flavor_choice must contain every id or
        // creating a holder throws.
        val descriptionText: TextView = view.findViewById<TextView>(R.id.choice_description)!!
        val classText: TextView = view.findViewById<TextView>(R.id.choice_class)!!
        val methodText: TextView = view.findViewById<TextView>(R.id.choice_method)!!
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_flavor_choice, parent, false)
        return FlavorChoiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only FlavorChoiceViewHolder, and there
        // is a single view type.
        val viewHolder = holder as FlavorChoiceViewHolder
        val item = items[position]
        val number = "\u4f4d\u7f6e" + (position + 1).toString()
        viewHolder.descriptionText.setText(item.title)
        viewHolder.classText.setText(item.className)
        viewHolder.methodText.setText(item.methodName)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
