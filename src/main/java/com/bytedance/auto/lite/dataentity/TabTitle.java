/*
 * Describes one tab or menu entry: a title plus an optional value, icon resource id and a Supplier
 * that builds the entry's Fragment; each constructor fills a different subset, and the other
 * fields keep their defaults.
 */
package com.bytedance.auto.lite.dataentity;

import androidx.fragment.app.Fragment;

import java.util.function.Supplier;

public class TabTitle {
    public String titleName;
    public String value;
    public int imgId;

    public Supplier<Fragment> mAction;

    /**
     * Calls the supplier on every call, so the Fragment may be a new instance each time; this only
     * works for entries built with a Supplier, since the other constructors leave mAction null.
     */
    public Fragment getFragment() {
        return mAction.get();
    }

    public String getTitleName() {
        return titleName;
    }

    public String getValue() {
        return value;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public TabTitle(String title, Supplier<Fragment> action) {
        this.titleName = title;
        this.mAction = action;
    }

    public TabTitle(String titleName, int imgId, Supplier<Fragment> action) {
        this.titleName = titleName;
        this.imgId = imgId;
        this.mAction = action;
    }

    /** A menu entry with an icon and no fragment (the older program's settings list). */
    public TabTitle(String titleName, int imgId) {
        this.titleName = titleName;
        this.imgId = imgId;
    }

    /**
     * A text-only entry with a value and no icon or Fragment; imgId stays 0.
     */
    public TabTitle(String titleName, String value) {
        this.titleName = titleName;
        this.value = value;
    }
}
