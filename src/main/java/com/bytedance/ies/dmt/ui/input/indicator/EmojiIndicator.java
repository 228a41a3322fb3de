/*
 * Sets up a RecyclerView as a horizontal row of indicator dots and forwards count, index and
 * selection calls to the EmojiIndicatorAdapter it installs, which holds all the state.
 */
package com.bytedance.ies.dmt.ui.input.indicator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EmojiIndicator {
    EmojiIndicatorAdapter emojiIndicatorAdapter = new EmojiIndicatorAdapter();

    public EmojiIndicator(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(emojiIndicatorAdapter);
    }

    public int getCount() {
        return emojiIndicatorAdapter.getCount();
    }

    public int getCurrentIndex() {
        return emojiIndicatorAdapter.getCurrentIndex();
    }

    /**
     * Rebuilds every dot; setIndex moves the selection without rebuilding.
     */
    public void setData(int count, int index) {
        emojiIndicatorAdapter.setData(count, index);
    }

    public void setIndex(int index) {
        emojiIndicatorAdapter.setIndex(index);
    }

}
