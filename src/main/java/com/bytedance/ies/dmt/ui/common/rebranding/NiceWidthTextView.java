/*
 * Forces this text view to an exact width that is measured once and then reused for every view
 * whose host has the same class. The cache is keyed by the host's class, so all such views share
 * one width until NiceWidthCaches.clearWidthCache marks the entry as not measured. Without a host,
 * measurement passes through unchanged.
 */
package com.bytedance.ies.dmt.ui.common.rebranding;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.ies.dmt.ui.widget.DmtTextView;

public class NiceWidthTextView extends DmtTextView {
  public NiceWidthHost host;

  public NiceWidthTextView(Context context) {
    super(context);
  }

  public NiceWidthTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NiceWidthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A missing entry or one cleared by clearWidthCache triggers host.measureNiceWidth; the new
    // Width is stored with hasMeasured true. The incoming width spec is then replaced with an
    // EXACTLY spec, so the parent's width limits are ignored.
    if (host != null) {
      NiceWidthCaches.Width width = NiceWidthCaches.getNiceWidth(host.getClass());
      int niceWidth;
      if (width == null || !width.hasMeasured) {
        niceWidth = host.measureNiceWidth(this);
        NiceWidthCaches.addNiceMeasureResult(host.getClass(),
            new NiceWidthCaches.Width(niceWidth));
      } else {
        niceWidth = width.niceWidth;
      }
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(niceWidth, MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public NiceWidthTextView setHost(NiceWidthHost host) {
    this.host = host;
    return this;
  }
}
