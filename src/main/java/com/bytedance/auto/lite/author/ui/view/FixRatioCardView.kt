package com.bytedance.auto.lite.author.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/**
 * CardView whose height is always 4/3 of its measured width.
 */
class FixRatioCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {


  companion object {
    const val FIX_RATIO = 0.75f
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = MeasureSpec.getSize(widthMeasureSpec)

    // Height is width divided by 0.75, so a card 300 px wide is made 400 px tall.
    val heightSpec = MeasureSpec.makeMeasureSpec((width / FIX_RATIO).toInt(), MeasureSpec.EXACTLY)
    // super measures the card's children against that height.
    super.onMeasure(widthMeasureSpec, heightSpec)

    setMeasuredDimension(width, MeasureSpec.getSize(heightSpec))
  }
}
