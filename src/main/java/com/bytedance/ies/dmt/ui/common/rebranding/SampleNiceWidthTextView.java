/*
 * A text view that acts as its own width host: its width fits the widest of three fixed string
 * resources, limited to a dp range. The init override registers the view as host through setHost,
 * so NiceWidthTextView.onMeasure calls measureNiceWidth here and caches the result under this
 * class.
 */
package com.bytedance.ies.dmt.ui.common.rebranding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.dmt.R;

import java.util.ArrayList;

public class SampleNiceWidthTextView extends NiceWidthTextView implements NiceWidthHost {
  private int minWidth = 30;
  private int maxWidth = 200;

  public SampleNiceWidthTextView(Context context) {
    this(context, null);
  }

  public SampleNiceWidthTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SampleNiceWidthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void init(AttributeSet attrs) {
    super.init(attrs);
    setHost(this);
  }

  @Override public int measureNiceWidth(TextView textView) {
    ArrayList<Integer> arrayList = new ArrayList<>();
    arrayList.add(R.string.app_name);
    arrayList.add(R.string.please_input_search_keyword);
    arrayList.add(R.string.network_unavailable);
    // The 30 and 200 dp limits are converted to pixels first, since getNiceWidth compares them
    // with pixel text widths; at density 3 the allowed range is 90 to 600 px.
    int minWidth = (int) UIUtils.dip2Px(getContext(), this.minWidth);
    int maxWidth = (int) UIUtils.dip2Px(getContext(), this.maxWidth);
    return TextMeasureUtils.getNiceWidth(textView, arrayList, minWidth, maxWidth);
  }
}
