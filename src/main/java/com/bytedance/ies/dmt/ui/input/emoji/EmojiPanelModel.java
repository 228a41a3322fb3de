/*
 * Keeps the emoji types shown in the panel and maps between one flat page numbering, running
 * through each type's pages in list order, and a type plus a page within it. The current type is
 * tracked by index and reference, set directly or from a flat page index, and each type stores its
 * own saved page. The constructor puts a default type first and addEmojiType appends after it.
 */
package com.bytedance.ies.dmt.ui.input.emoji;

import android.content.Context;

import com.bytedance.ies.dmt.ui.input.IEmojiType;
import com.bytedance.ies.dmt.ui.input.IInputViewModel;

import java.util.ArrayList;
import java.util.List;

public class EmojiPanelModel implements IInputViewModel {
    private List<IEmojiType> mEmojiTypes = new ArrayList<>();

    private IEmojiType mCurrentEmojiType;
    private int mCurrentEmojiTypeIndex;

    private Context mContext;

    private DefaultEmojiType mDefaultEmojiType;

    public EmojiPanelModel(Context context) {
        mContext = context;
        mDefaultEmojiType = new DefaultEmojiType(context);
        mEmojiTypes.add(mDefaultEmojiType);
        // Index 0 is the default type just added, so a current type exists from construction on.
        setCurrentEmojiTypeIndex(0);
    }

    public void addEmojiType(IEmojiType emojiType) {
        mEmojiTypes.add(emojiType);
    }

    public int getCurrentPageIndex() {
        int initialIndex = 0;
        for (IEmojiType emojiType : mEmojiTypes) {
            if (emojiType == mCurrentEmojiType) {
                // With page counts 3 and 2 and the second type current at saved page 1, the loop
                // skips 3 pages and returns 3 + 1 = 4.
                return initialIndex + mCurrentEmojiType.getSavedPageIndex();
            }
            initialIndex += emojiType.getPageCount();
        }
        return 0;
    }

    public int getCurrentTypePageIndex() {
        if (mCurrentEmojiType == null) return 0;
        return mCurrentEmojiType.getSavedPageIndex();
    }

    public IEmojiType getCurrentEmojiType() {
        return mCurrentEmojiType;
    }

    public int getCurrentEmojiTypeIndex() {
        return mCurrentEmojiTypeIndex;
    }

    public IEmojiType getEmojiType(int index) {
        return getEmojiTypes().get(index);
    }

    public int getEmojiTypesCount() {
        return getEmojiTypes().size();
    }

    public int getCurrentTypePageCount() {
        if (mCurrentEmojiType == null) return 0;
        return mCurrentEmojiType.getPageCount();
    }

    public List<IEmojiType> getEmojiTypes() {
        return mEmojiTypes;
    }

    public IEmojiType getEmojiTypeByPageIndex(int pageIndex) {
        if (pageIndex < 0) return null;
        int initialIndex = 0;
        for (IEmojiType emojiType : mEmojiTypes) {
            // The count is added before comparing, so the first type whose cumulative end passes
            // pageIndex owns it; counts 3 and 2 map pages 3 and 4 to the second type and page 5 to
            // null.
            initialIndex += emojiType.getPageCount();
            if (pageIndex < initialIndex) {
                return emojiType;
            }
        }
        return null;
    }

    public List<BaseEmoji> getEmojisByPageIndex(int pageIndex) {
        if (pageIndex < 0) return new ArrayList<>();
        int initialIndex = 0;

        for (IEmojiType emojiType : mEmojiTypes) {
            if (pageIndex < initialIndex + emojiType.getPageCount()) {
                // Converts to a page within the type; flat page 4 with counts 3 and 2 asks the
                // second type for its page 1.
                return emojiType.getEmojis(pageIndex - initialIndex);
            }
            initialIndex += emojiType.getPageCount();
        }
        return new ArrayList<>();
    }

    public int getPageCount() {
        int totalCount = 0;
        for (IEmojiType emojiType : mEmojiTypes) {
            totalCount += emojiType.getPageCount();
        }
        return totalCount;
    }

    public void setCurrentEmojiTypeIndex(int currentEmojiTypeIndex) {
        // Out-of-range indices are ignored, leaving the current type unchanged.
        if (currentEmojiTypeIndex < 0 || currentEmojiTypeIndex >= getEmojiTypesCount()) return;
        mCurrentEmojiTypeIndex = currentEmojiTypeIndex;
        mCurrentEmojiType = mEmojiTypes.get(currentEmojiTypeIndex);
    }

    public void setCurrentPageIndex(int pageIndex) {
        if (pageIndex < 0) return;
        int initialIndex = 0;
        for (int i = 0; i < mEmojiTypes.size(); i++) {
            IEmojiType emojiType = mEmojiTypes.get(i);
            if (pageIndex < initialIndex + emojiType.getPageCount()) {
                mCurrentEmojiTypeIndex = i;
                mCurrentEmojiType = emojiType;
                // Storing the page within the type lets getCurrentPageIndex rebuild this flat
                // index later; an index past the last page changes nothing.
                mCurrentEmojiType.saveCurrentPageIndex(pageIndex - initialIndex);
                return;
            }
            initialIndex += emojiType.getPageCount();
        }
    }
}
