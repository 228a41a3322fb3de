/*
 * Callback contract for single-item insertions and removals, layered on the general item listener
 * type.
 */
package com.ss.android.ugc.aweme.common.list;

import com.ss.android.ugc.aweme.common.ItemListener;

import java.util.List;

public interface ItemChangeListener extends ItemListener {
    void onItemAdded(List list, int position);

    void onItemRemoved(int position);
}
