/*
 * Serves the built-in emojis as one tab of the emoji panel. The constructor copies them, in order,
 * from EmojiResManager; getEmojis slices them into pages of PAGE_SIZE and adds a delete key to
 * each page. The list is ready at once, and the page to reopen is kept in a plain field.
 */
package com.bytedance.ies.dmt.ui.input.emoji;

import android.content.Context;

import com.bytedance.ies.dmt.R;
import com.bytedance.ies.dmt.ui.input.IEmojiType;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in emojis registered in {@link EmojiResManager}, in pages of {@link #PAGE_SIZE}, each
 * page ending with the delete key.
 */
public class DefaultEmojiType implements IEmojiType {
    public static final int TYPE = 0;
    static final int PAGE_SIZE = 20;

    private final List<BaseEmoji> emojis = new ArrayList<>();
    private int savedPageIndex;

    public DefaultEmojiType(Context context) {
        EmojiResManager manager = EmojiResManager.getInstance();
        // Stops at the first index whose resource id is 0, so the registered emojis must run from
        // index 0 without a gap.
        for (int i = 0; manager.getResIdByIndex(i) != 0; i++) {
            emojis.add(new BaseEmoji(manager.getResIdByIndex(i), manager.getTextByIndex(i)));
        }
    }

    @Override
    public int emojiType() {
        return TYPE;
    }

    @Override
    public boolean isLoadComplete() {
        return true;
    }

    @Override
    public int getPageCount() {
        // Ceiling division: 45 emojis give (45 + 19) / 20 = 3 pages, and none give 0.
        return (emojis.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public List<BaseEmoji> getEmojis(int pageIndex) {
        List<BaseEmoji> page = new ArrayList<>();
        int from = pageIndex * PAGE_SIZE;
        // A negative or too-high index gives an empty page with no delete key; for 45 emojis, page
        // 2 holds items 40 to 44 plus the delete key, 6 in all.
        if (pageIndex < 0 || from >= emojis.size()) {
            return page;
        }
        page.addAll(emojis.subList(from, Math.min(from + PAGE_SIZE, emojis.size())));
        page.add(new BaseEmoji(R.drawable.uikit_ic_emoji_input_delete, ""));
        return page;
    }

    @Override
    public int getSavedPageIndex() {
        return savedPageIndex;
    }

    @Override
    public void saveCurrentPageIndex(int pageIndex) {
        savedPageIndex = pageIndex;
    }
}
