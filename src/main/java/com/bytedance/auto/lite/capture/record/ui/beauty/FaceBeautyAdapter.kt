/*
 * Feeds the four face beauty grades into a RecyclerView, one row each. Each row is built by
 * FaceBeautyHolder with one shared click handler, which sends the tapped grade to the view model.
 * refresh resubmits the list so that every row rebinds after a grade change.
 */
package com.bytedance.auto.lite.capture.record.ui.beauty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite.capture.databinding.ItemFaceBeautyBinding
import com.bytedance.auto.lite.capture.record.ui.CaptureViewModel

class FaceBeautyAdapter(private val vm: CaptureViewModel) :
    ListAdapter<FaceBeautyData, FaceBeautyHolder>(
        object : DiffUtil.ItemCallback<FaceBeautyData>() {
            override fun areItemsTheSame(
                oldItem: FaceBeautyData,
                newItem: FaceBeautyData
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: FaceBeautyData,
                newItem: FaceBeautyData
            ): Boolean {
                return false
            }
        }
    ) {

    init {
        refresh()
    }

    private val click = ItemClick<FaceBeautyData> { _, _, data ->
        vm.changeFaceBeautyGrade(data.grade)
    }

    fun refresh() {
        // A fresh copy is needed because ListAdapter ignores a submit of the list instance it
        // already holds.
        submitList(list.toList())
    }

    override fun onBindViewHolder(holder: FaceBeautyHolder, position: Int) {
        holder.update(position, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceBeautyHolder {
        return FaceBeautyHolder(
            ItemFaceBeautyBinding
                .inflate(LayoutInflater.from(parent.context), parent, false),
            click,
            vm
        )
    }

    companion object {
        private const val TAG = "AutoCapture_FaceBeautyAdapter"
        /**
         * Built once and shared by all adapters: grades 0, 1, 2 and 3.
         */
        private val list = (0..3).map { FaceBeautyData(it) }
    }
}
