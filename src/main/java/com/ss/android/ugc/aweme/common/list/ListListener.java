/*
 * ListPresenter forwards its item add and remove notifications to this callback.
 */
package com.ss.android.ugc.aweme.common.list;

import java.util.List;

public interface ListListener {
    void onItemAdded(List list, int position);

    void onItemRemoved(int position);
}
