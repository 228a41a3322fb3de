/*
 * Callback that receives the clicked view and its adapter position from BaseViewHolder.onClick.
 */
package com.bytedance.auto.lite.base.ui;

import android.view.View;

public interface OnItemViewClickListener {
    void onItemClick(View view, int position);
}
