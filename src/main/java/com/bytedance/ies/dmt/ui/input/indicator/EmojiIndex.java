/*
 * Holds the state of one indicator dot: its position, whether it is selected, and a type name; new
 * items start unselected unless the three-argument constructor says otherwise, and
 * getDefaultBigTypeName returns a fixed label.
 */
package com.bytedance.ies.dmt.ui.input.indicator;

public class EmojiIndex {
    int index;
    boolean selected;
    String emojiBigTypeName;

    public EmojiIndex(String name, int index) {
        this(name, index, false);
    }

    public EmojiIndex(String name, int index, boolean selected) {
        this.emojiBigTypeName = name;
        this.index = index;
        this.selected = selected;
    }

    public static String getDefaultBigTypeName() {
        return "默认表情";
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
