/*
 * A whitelist entry that says whether items matched by a key, either a path or a tag, are shown in
 * the library.
 */
package cn.lorriren.domain.core.entity;

public class PhotoLibWhiteList {
    public static final int TYPE_PATH = 0;
    public static final int TYPE_TAG = 2;
    /**
     * DEFAULT, TRUE and FALSE are integer flag values; the entry itself keeps showInLib as a
     * boolean.
     */
    public static final int DEFAULT = -1;
    public static final int TRUE = 1;
    public static final int FALSE = 0;
    private String key;
    private int type;
    private boolean showInLib;

    public PhotoLibWhiteList(String key, int type, boolean showInLib) {
        this.key = key;
        this.type = type;
        this.showInLib = showInLib;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public boolean isShowInLib() {
        return showInLib;
    }

    @Override
    public String toString() {
        return "key: " + key + ", showInLib = " + showInLib;
    }
}
