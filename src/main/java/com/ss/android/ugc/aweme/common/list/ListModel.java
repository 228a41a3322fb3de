/*
 * Holds a paged list of items and drives loading by mode, while notifying listeners of single-item
 * edits. load first defers to the base model's load; when that succeeds, the mode is forced to 1
 * if no data is held, otherwise read from the first argument, and one of the loaders runs.
 * Subclasses supply the list through getData. addItem and removeItem change that list in place
 * before passing the affected index to every registered ItemChangeListener.
 */
package com.ss.android.ugc.aweme.common.list;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.common.ItemListener;

import java.util.ArrayList;
import java.util.List;

public abstract class ListModel<T, K> extends BaseModel<K> {
    protected boolean loadingEnd;
    public int page;
    // 1 = initial load, 2 = refresh, 4 = load more
    public int mode = 1;

    public abstract boolean hasMore();

    public void onDataChanged(List<T> list) {
    }

    protected abstract void loadMore(Object... params);

    protected abstract void loadRefresh(Object... params);

    public boolean isDataEmpty() {
        return CollectionUtils.isEmpty(getData());
    }

    public final boolean getLoadingEnd() {
        return this.loadingEnd;
    }

    @Override
    public final boolean load(Object... params) {
        if (!super.load(params)) {
            return false;
        }
        // With no data, any requested mode is ignored, so the first call always takes the
        // loadRefresh path; when data is held, params[0] must be an Integer.
        if (isDataEmpty()) {
            this.mode = 1;
        } else {
            this.mode = ((Integer) params[0]).intValue();
        }
        // Mode 1 runs loadRefresh, 2 runs loadOther and 4 runs loadMore; any other value loads
        // nothing but still returns true.
        switch (this.mode) {
            case 1:
                loadRefresh(params);
                break;
            case 2:
                loadOther(params);
                break;
            case 4:
                loadMore(params);
                break;
        }
        return true;
    }

    protected void loadOther(Object... params) {
    }

    public final boolean removeItem(T item) {
        List<T> data = getData();
        if (CollectionUtils.isEmpty(data)) {
            return false;
        }
        // The index is taken before removal because listeners need the old position; an item not
        // in the list gives -1, so no notification is sent.
        int position = data.indexOf(item);
        boolean removed = data.remove(item);
        if (position >= 0) {
            for (ItemListener itemListener : this.listeners) {
                if (itemListener != null && (itemListener instanceof ItemChangeListener)) {
                    ((ItemChangeListener) itemListener).onItemRemoved(position);
                }
            }
        }
        return removed;
    }

    public final boolean addItem(T item, int position) {
        List<T> data = getData();
        if (CollectionUtils.isEmpty(data)) {
            data = new ArrayList<>();
        }
        // position may equal size, which appends: with 3 items, 0 to 3 are accepted and 4 returns
        // false.
        if (position < 0 || position > data.size()) {
            return false;
        }
        data.add(position, item);
        // A size of one means the list was empty before this insert, so onDataChanged sees the
        // first item arrive.
        if (data.size() == 1) {
            onDataChanged(data);
        }
        for (ItemListener itemListener : this.listeners) {
            if (itemListener != null && (itemListener instanceof ItemChangeListener)) {
                ((ItemChangeListener) itemListener).onItemAdded(data, position);
            }
        }
        return true;
    }

    public final int getMode() {
        return this.mode;
    }

    public abstract List<T> getData();
}
