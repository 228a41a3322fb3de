/*
 * Puts a hotspot icon, picked by a label from 1 to 4, at the end of a TextView. One method always
 * applies it; the other applies it only when the text leaves room for it within half the screen
 * width.
 */
package com.ss.android.ugc.aweme.discover.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.R;

public final class HotspotIconHelper {
    private static final int[] HOTSPOT_ICONS = {R.drawable.ic_hotspot_new, R.drawable.ic_hotspot_hot, R.drawable.ic_hotspot_recommend, R.drawable.ic_hotspot_fire};

    public static void setHotspotIcon(Context context, TextView textView, int label) {
        int[] icons = HOTSPOT_ICONS;
        // Label 2 maps to the second icon. A label outside 1..4 gives null, which removes any end
        // drawable set before.
        Drawable drawable = (label <= 0 || label > icons.length) ? null : context.getResources().getDrawable(icons[label - 1]);
        textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
    }

    public static void setHotspotIconEnd(TextView textView, int label, float contentRight, float padding) {
        int[] icons = HOTSPOT_ICONS;
        if (label <= 0 || label > icons.length) {
            // A label outside the range leaves the TextView unchanged.
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), icons[label - 1]);
        // For example, on a 1080 px wide screen with padding 20 and a 48 px icon, contentRight may
        // be at most 472. Otherwise the existing drawables stay as they were.
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            if (label != 5) {
                intrinsicWidth = (int) UIUtils.dip2Px(textView.getContext(), 16.0f);
                // The bounds must be set here because setCompoundDrawables, unlike the
                // intrinsic-bounds variant, draws with the drawable's own bounds.
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicWidth);
            }
            // the icon is only shown when it still fits into half of the screen width
            if (contentRight <= (UIUtils.getScreenWidth(textView.getContext()) * 0.5f) - padding - intrinsicWidth) {
                if (label == 5) {
                    textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
                } else {
                    textView.setCompoundDrawables(null, null, drawable, null);
                }
            }
        }
    }
}
