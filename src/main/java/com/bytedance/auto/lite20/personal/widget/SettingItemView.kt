/*
 * A reusable settings row built on ConstraintLayout that inflates its child views from a binding,
 * fills them from styled XML attributes and then attaches them. The constructor reads each
 * attribute and passes it through the public setters, so XML and code follow the same rules.
 * Whether the button or radio is shown decides where selection and click listeners go. Because of
 * that, those visibilities must be set before isSelected or setOnClickListener is called. Blank
 * subtitle and description strings hide their views.
 */
package com.bytedance.auto.lite20.personal.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bytedance.auto.lite20.personal.R
import com.bytedance.auto.lite20.personal.databinding.PersonalSettingItemBinding
import com.bytedance.auto.lite20.personal.utils.loadImageUrl

class SettingItemView : ConstraintLayout {
    /**
     * Assigned once in the constructor before any setter runs, so every setter can rely on it.
     */
    private val mBinding: PersonalSettingItemBinding

    /**
     * These values are what the svBgStyle attribute is expected to hold, and setBackgroundStyle
     * maps them to drawables.
     */
    companion object {
        // default: 没有边框和圆角
        const val BG_STYLE_DEFAULT = 0

        // 上下两圆角, 用于一组数据中只有一项
        const val BG_STYLE_SINGLE = 1
        /**
         * The top, middle and bottom values each select the matching background drawable in
         * setBackgroundStyle.
         */
        const val BG_STYLE_TOP = 2
        const val BG_STYLE_MIDDLE = 3
        const val BG_STYLE_BOTTOM = 4
    }

    /**
     * The shorter constructors fill in the theme attribute SettingItemViewStyle and the default
     * style SettingItemView, then delegate down to the four-argument form.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.SettingItemViewStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        R.style.SettingItemView
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // The binding is created unattached so the setters below can fill its views first; the
        // root is added as a child only at the end.
        mBinding =
            PersonalSettingItemBinding.inflate(
                LayoutInflater.from(getContext()),
                this,
                false
            )
        // Values resolve from the XML attributes first, then from the style the theme attribute
        // points at, then from defStyleRes.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SettingItemView,
            defStyleAttr,
            defStyleRes
        )
        setBackgroundStyle(
            typedArray.getInt(
                R.styleable.SettingItemView_svBgStyle,
                BG_STYLE_DEFAULT
            )
        )
        // The icon's visibility must be set before the title size is chosen below, because that
        // size depends on it.
        mBinding.ivIcon.isVisible =
            typedArray.getBoolean(R.styleable.SettingItemView_svShowIcon, false)
        setIconDrawable(typedArray.getDrawable(R.styleable.SettingItemView_svIcon))
        setTitle(typedArray.getString(R.styleable.SettingItemView_svTitle))
        // getDimension already returns pixels, so the unit is PX and there is no second scaling.
        mBinding.tvTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, resources.getDimension(
                if (mBinding.ivIcon.isVisible) {
                    R.dimen.personal_text_size_level_2
                } else {
                    R.dimen.personal_text_size_level_1
                }
            )
        )
        setSubtitle(typedArray.getString(R.styleable.SettingItemView_svSubtitle))
        // The button and radio visibilities must be set before isSelected below, because the
        // overridden setSelected routes by them.
        mBinding.buttonContainer.isVisible =
            typedArray.getBoolean(R.styleable.SettingItemView_svShowButton, false)
        setButtonBgDrawable(typedArray.getDrawable(R.styleable.SettingItemView_svButtonSrc))
        setButtonText(typedArray.getString(R.styleable.SettingItemView_svButtonText))
        mBinding.ivRadio.isVisible =
            typedArray.getBoolean(R.styleable.SettingItemView_svShowRadio, false)
        setRadioIconDrawable(typedArray.getDrawable(R.styleable.SettingItemView_svRadioSrc))
        mBinding.ivMore.isVisible =
            typedArray.getBoolean(R.styleable.SettingItemView_svShowMore, false)
        setMoreIconDrawable(typedArray.getDrawable(R.styleable.SettingItemView_svMoreSrc))
        setDescription(typedArray.getString(R.styleable.SettingItemView_svDesc))
        // This goes through the overridden setSelected, so it marks the button, the radio or the
        // row itself.
        isSelected = typedArray.getBoolean(R.styleable.SettingItemView_svSelected, false)
        isEnabled = typedArray.getBoolean(R.styleable.SettingItemView_svEnabled, true)
        // Every attribute has been read at this point, so the array can be returned to the pool.
        typedArray.recycle()
        addView(mBinding.root)
    }

    /**
     * Unknown values and BG_STYLE_DEFAULT map to 0, which clears the background rather than
     * keeping the previous one.
     */
    fun setBackgroundStyle(bgStyle: Int) {
        val bgResId = when (bgStyle) {
            BG_STYLE_SINGLE -> R.drawable.personal_setting_item_bg_single
            BG_STYLE_TOP -> R.drawable.personal_setting_item_bg_top
            BG_STYLE_MIDDLE -> R.drawable.personal_setting_item_bg_middle
            BG_STYLE_BOTTOM -> R.drawable.personal_setting_item_bg_bottom
            else -> 0
        }
        setBackgroundResource(bgResId)
    }

    fun setIconUrl(url: String?) {
        loadImageUrl(mBinding.ivIcon, url)
    }

    fun setIconDrawable(drawable: Drawable?) {
        mBinding.ivIcon.setImageDrawable(drawable)
    }

    fun setIconResource(@DrawableRes resId: Int) {
        setIconDrawable(AppCompatResources.getDrawable(context, resId))
    }

    /**
     * A null title becomes empty text, but the title view stays visible, unlike the subtitle.
     */
    fun setTitle(title: String?) {
        mBinding.tvTitle.text = title ?: ""
    }

    fun setTitle(@StringRes resId: Int) {
        setTitle(context.getString(resId))
    }

    /**
     * Null, empty or whitespace-only text such as "  " sets GONE, so the subtitle takes no space
     * in the layout.
     */
    fun setSubtitle(subtitle: String?) {
        if (subtitle.isNullOrBlank()) {
            mBinding.tvSubtitle.text = ""
            mBinding.tvSubtitle.visibility = View.GONE
        } else {
            mBinding.tvSubtitle.text = subtitle
            mBinding.tvSubtitle.visibility = View.VISIBLE
        }
    }

    fun setSubtitle(@StringRes resId: Int) {
        setSubtitle(context.getString(resId))
    }

    fun setButtonBgDrawable(drawable: Drawable?) {
        mBinding.button.background = drawable
    }

    fun setButtonText(text: String?) {
        mBinding.button.text = text ?: ""
    }

    fun setButtonText(@StringRes resId: Int) {
        setButtonText(context.getString(resId))
    }

    fun setDescription(description: String?) {
        if (description.isNullOrBlank()) {
            mBinding.tvDescription.text = ""
            mBinding.tvDescription.visibility = View.GONE
        } else {
            mBinding.tvDescription.text = description
            mBinding.tvDescription.visibility = View.VISIBLE
        }
    }

    /**
     * Only the row, title and description get the enabled state; the icons, subtitle and button
     * are left as they are.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mBinding.tvTitle.isEnabled = enabled
        mBinding.tvDescription.isEnabled = enabled
    }

    fun setRadioIconDrawable(drawable: Drawable?) {
        mBinding.ivRadio.setImageDrawable(drawable)
    }

    fun setMoreIconDrawable(drawable: Drawable?) {
        mBinding.ivMore.setImageDrawable(drawable)
    }

    /**
     * Only the first visible target gets the state, in the order button, radio, row. With both the
     * button and radio showing, only the button is selected, and the row's own selected flag is
     * untouched.
     */
    override fun setSelected(selected: Boolean) {
        when {
            mBinding.buttonContainer.isVisible -> mBinding.button.isSelected = selected
            mBinding.ivRadio.isVisible -> mBinding.ivRadio.isSelected = selected
            else -> super.setSelected(selected)
        }
    }

    /**
     * The target is chosen when this is called, so later visibility changes do not move the
     * listener. The listener always receives this row rather than the inner child. A null listener
     * on the button or radio path installs a wrapper that does nothing.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        when {
            mBinding.buttonContainer.isVisible -> mBinding.buttonContainer.setOnClickListener {
                listener?.onClick(
                    this
                )
            }
            mBinding.ivRadio.isVisible -> mBinding.ivRadio.setOnClickListener {
                listener?.onClick(
                    this
                )
            }
            else -> super.setOnClickListener(listener)
        }
    }

}
