/*
 * A clickable horizontal row that inflates a data-bound item layout into itself and offers setters
 * for a start image and tip text. Data binding layouts can reach these setters through the
 * img_start, img_end and tips attributes. Each of these setters is overloaded to take either a
 * resource id or a ready value.
 */
package com.bytedance.auto.lite20.main.feed.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.DataBindingUtil

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.main.R
import com.bytedance.auto.lite20.main.databinding.HomeMoreFunctionItemBinding

/**
 * Maps each XML attribute to a setter name, and data binding then picks the overload that matches
 * the bound expression's type. So an Int resource id works, and so does a Drawable or a String.
 */
@BindingMethods(
    BindingMethod(
        type = HomeFeedFuncItemView::class,
        attribute = "img_start",
        method = "setImageStart"
    ),
    BindingMethod(
        type = HomeFeedFuncItemView::class,
        attribute = "img_end",
        method = "setImageEnd"
    ),
    BindingMethod(
        type = HomeFeedFuncItemView::class,
        attribute = "tips",
        method = "setTips"
    )
)
class HomeFeedFuncItemView(
    ctx:Context,
    set: AttributeSet?
): LinearLayout(ctx, set) {

    lateinit var binding: HomeMoreFunctionItemBinding
    init {
        // Inflating with attachToRoot true makes the layout a child of this view. The binding must
        // be set here, before the image or tips setters run, because they read it.
        binding = DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.home_more_function_item,
            this,
            true)

        gravity = Gravity.CENTER_VERTICAL
        // Lets the whole row respond to presses even though no click listener is set here.
        isClickable = true
    }

    fun setImageStart(@DrawableRes res: Int) {
        LogUtils.d(TAG, ".setImageStart int $res")
        // A null theme resolves the drawable without theme attributes, and an unknown id throws
        // Resources.NotFoundException.
        binding.homeMoreFunctionItemStartImg.setImageDrawable(ResourcesCompat.getDrawable(resources, res, null))
    }

    fun setImageStart(drawable: Drawable) {
        LogUtils.d(TAG, ".setImageStart Drawable $drawable")
        binding.homeMoreFunctionItemStartImg.setImageDrawable(drawable)
    }

    fun setImageEnd(drawable: Drawable) {
        LogUtils.d(TAG, ".setImageEnd $drawable")
    }

    fun setImageEnd(@DrawableRes res: Int) {
        LogUtils.d(TAG, ".setImageEnd $res")
    }

    fun setTips(text:String){
        binding.homeMoreFunctionItemTips.text = text
    }

    fun setTips(@StringRes res: Int){
        // The text is resolved against the configuration at call time, so a later locale change
        // does not update it, and an unknown id throws.
        val text = resources.getString(res)
        binding.homeMoreFunctionItemTips.text = text
    }

    companion object {
        private const val TAG = "HomeFeedFuncItemView"
    }

}
