/*
 * Shows the label list, one row per LabelData, and sends row clicks to the PublishViewModel. Rows
 * are inflated in ViewHolder.from, filled in bind, and compared by LabelDiffCallback when
 * submitList hands the adapter a new list.
 */
package com.bytedance.auto.lite.capture.publish.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.capture.data.LabelData
import com.bytedance.auto.lite.capture.databinding.LabelListItemBinding
import com.bytedance.auto.lite.capture.publish.PublishViewModel

/**
 * The recycler view adapter for the label list.
 */
class LabelAdapter(private val viewModel: PublishViewModel) :
    ListAdapter<LabelData, LabelAdapter.ViewHolder>(LabelDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    /**
     * Every row gets the same shared view model, so a click in any row goes to the same selection
     * logic.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(viewModel, item)
    }

    /**
     * ViewHolder for label list item.
     */
    class ViewHolder(
        private val binding: LabelListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs on every bind. The new listener replaces the one from the row's previous item.
         */
        private fun setItemListener(model: PublishViewModel) {
            binding.itemLayout.setOnClickListener {
                // Reads the item held by the binding when the click happens, not when the listener
                // was made, so a recycled row selects its current label.
                val labelData = binding.labelData!!
                model.selectLabel(labelData)
                // Setting the same item again makes the binding re-evaluate the expressions that
                // read it, after selectLabel has run.
                binding.labelData = labelData
            }
        }

        fun bind(viewModel: PublishViewModel, item: LabelData) {
            binding.viewModel = viewModel
            binding.labelData = item
            setItemListener(viewModel)
            // Applies the variables right away, so the row shows its new label before RecyclerView
            // lays it out.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView adds the row view itself.
                val binding = LabelListItemBinding.inflate(inflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
