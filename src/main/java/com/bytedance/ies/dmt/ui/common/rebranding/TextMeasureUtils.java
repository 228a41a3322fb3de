package com.bytedance.ies.dmt.ui.common.rebranding;

import android.content.res.Resources;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;

public class TextMeasureUtils {

  /**
   * @param textView 待测量的textview
   * @param ids ids 候选参与测量的string资源
   * @param minWidth 文字宽度最小
   * @param maxWidth 文字宽度最大
   * @return nice width 一个尽量的最小宽度（满足候选列表的所有的字符串的最大宽度）
   */
  public static int getNiceWidth(TextView textView, ArrayList<Integer> ids, int minWidth,
      int maxWidth) {
    Log.d("NiceWidth", "getNiceWidth() called with: textView = ["
        + textView
        + "], ids = ["
        + ids
        + "], minWidth = ["
        + minWidth
        + "], maxWidth = ["
        + maxWidth
        + "]");
    // With an empty ids list the width stays -1 and the minWidth clamp replaces it.
    int width = -1;
    // 通过resource 获取string
    Resources resources = textView.getResources();
    for (Integer id : ids) {
      // Text width is rounded up to int before padding is added. For example, 120.7 px of text with
      // 16 px padding on each side gives 153.
      int textWidth = (int) Math.ceil(textView.getPaint().measureText(resources.getString(id)));
      textWidth += textView.getPaddingLeft() + textView.getPaddingRight();
      Log.d("NiceWidth", "getNiceWidth() called with: width = ["
          + textWidth
          + "], string = ["
          + resources.getString(id)
          + "]");
      width = Math.max(width, textWidth);
    }
    if (width < minWidth) {
      width = minWidth;
    }

    // The max clamp runs last, so maxWidth wins when minWidth is greater than maxWidth.
    if (width > maxWidth) {
      width = maxWidth;
    }
    return width;
  }
}
