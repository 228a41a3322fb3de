package com.bytedance.ies.dmt.ui.input.emoji;

/** One emoji: its icon and the text (e.g. "[smile]") that it stands for in a message. */
public class BaseEmoji {
    private final int iconId;
    private final String text;

    public BaseEmoji(int iconId, String text) {
        this.iconId = iconId;
        this.text = text;
    }

    public int getIconId() {
        return iconId;
    }

    public String getText() {
        return text;
    }
}
