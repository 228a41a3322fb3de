/*
 * Binds one grade row. The item and click handler go to BaseListHolder, and this holder adds the
 * CaptureViewModel to each row's binding.
 */
package com.bytedance.auto.lite.capture.record.ui.beauty

import com.bytedance.auto.lite.base.ui.BaseListHolder
import com.bytedance.auto.lite.base.ui.ItemClick
import com.bytedance.auto.lite.capture.databinding.ItemFaceBeautyBinding
import com.bytedance.auto.lite.capture.record.ui.CaptureViewModel

class FaceBeautyHolder(
    binding: ItemFaceBeautyBinding,
    onClick: ItemClick<FaceBeautyData>,
    private val vm: CaptureViewModel
) : BaseListHolder<ItemFaceBeautyBinding, FaceBeautyData>(binding, onClick) {

    override fun onBindVariable(b: ItemFaceBeautyBinding, data: FaceBeautyData) {
        b.vm = vm
    }

}
