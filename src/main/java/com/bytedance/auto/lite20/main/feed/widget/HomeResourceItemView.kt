/*
 * A vertical, centred tile that shows one content source and flips its selected state on each
 * click. Assigning type picks an icon and label pair and pushes it into the binding. Every
 * selection change, whether from a click or from outside, is copied into binding.isSelected so the
 * layout can restyle itself.
 */
package com.bytedance.auto.lite20.main.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeChangeResourceItemBinding

class HomeResourceItemView : LinearLayout, View.OnClickListener {

    /**
     * Same setup as the attribute constructor: inflate, centre, and register the view as its own
     * click listener.
     */
    constructor(ctx: Context) : super(ctx) {

        binding = DataBindingUtil.inflate(
            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.home_change_resource_item,
            this,
            true
        )

        gravity = Gravity.CENTER
        orientation = VERTICAL

        setOnClickListener(this)
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        binding = DataBindingUtil.inflate(
            ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.home_change_resource_item,
            this,
            true
        )

        gravity = Gravity.CENTER
        orientation = VERTICAL

        setOnClickListener(this)
    }

    lateinit var binding: HomeChangeResourceItemBinding
    /**
     * The initializer writes the backing field without running the setter, so binding.item stays
     * unset until type is assigned explicitly, even to DOUYIN.
     */
    var type: ResourceItemType = ResourceItemType.DOUYIN
        set(value) {
            // The when covers every enum constant, so no else branch is needed.
            val item = when (value) {
                ResourceItemType.DOUYIN -> {
                    ResourceItem(R.drawable.home_ic_douyin, R.string.base_douyin)
                }
                ResourceItemType.XIGUA -> {
                    ResourceItem(R.drawable.home_ic_xigua, R.string.base_xigua)
                }
                ResourceItemType.AUDIO -> {
                    ResourceItem(R.drawable.home_ic_audio, R.string.base_audio)
                }
            }
            binding.item = item
            field = value
        }

    override fun onClick(view: View?) {
        // Toggling goes through the overridden setSelected, so one click flips both the view state
        // and the binding flag.
        isSelected = !isSelected
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Keeps the binding in step with the view's own selected flag, which super has just
        // updated.
        binding.isSelected = selected
    }

    companion object {
        const val PREFER_SOURCE_DOUYIN = "douyin"
        const val PREFER_SOURCE_XIGUA = "xigua"
        const val PREFER_SOURCE_AUDIO = "audio"
    }

}
