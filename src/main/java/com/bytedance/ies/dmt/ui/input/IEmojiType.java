package com.bytedance.ies.dmt.ui.input;

import com.bytedance.ies.dmt.ui.input.emoji.BaseEmoji;

import java.util.List;

/** One tab of the emoji panel: its emojis split into pages, and the page last shown. */
public interface IEmojiType {
    int emojiType();

    boolean isLoadComplete();

    int getPageCount();

    List<BaseEmoji> getEmojis(int pageIndex);

    int getSavedPageIndex();

    void saveCurrentPageIndex(int pageIndex);
}
