/*
 * Holds one shared table mapping emoji text to drawable resource ids, filled by init from two
 * parallel arrays and read by text or by array position.
 */
package com.bytedance.ies.dmt.ui.input.emoji;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class EmojiResManager {
    private static EmojiResManager sInstance;

    private boolean hasInit = false;

    private int[] resIds;
    private String[] resTexts;

    private Map<String, Integer> sTextIdMap = null;

    private EmojiResManager() {
        sTextIdMap = new HashMap<>();
    }

    /**
     * Created on first call, with a second null check inside the lock so concurrent first callers
     * end up with one instance.
     */
    public static EmojiResManager getInstance() {
        if (sInstance == null) {
            synchronized (EmojiResManager.class) {
                if (sInstance == null) {
                    sInstance = new EmojiResManager();
                }
            }
        }
        return sInstance;
    }

    public int getIdByText(String text) {
        // Returns 0 for empty text, before init, or for unknown text; checkEmoji treats only
        // positive ids as images.
        if (TextUtils.isEmpty(text) || sTextIdMap.isEmpty()) {
            return 0;
        }
        Integer id = sTextIdMap.get(text);
        return id != null ? id : 0;
    }

    public int getResIdByIndex(int index) {
        if (resIds == null || index >= resIds.length) {
            return 0;
        }
        return resIds[index];
    }

    public String getTextByIndex(int index) {
        if (resTexts == null || resTexts.length <= index) {
            return "";
        }
        return resTexts[index];
    }

    public void init(String[] texts, int[] ids) {
        resTexts = texts;
        resIds = ids;
        // Only pairs up to the shorter array enter the map, and a repeated text keeps the id of
        // its last occurrence.
        int minLen = Math.min(texts.length, ids.length);
        for (int i = 0; i < minLen; i++) {
            sTextIdMap.put(resTexts[i], ids[i]);
        }
    }
}
