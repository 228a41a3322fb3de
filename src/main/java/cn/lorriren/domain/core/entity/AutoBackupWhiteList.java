/*
 * Holds one auto-backup setting: a key read according to type (path, people or album, per the
 * TYPE_ constants) and an autoBackup flag. Of the three fields, only the flag has a setter.
 */
package cn.lorriren.domain.core.entity;

public class AutoBackupWhiteList {
    public static int TYPE_PATH = 0;
    public static int TYPE_PEOPLE = 1;
    public static int TYPE_ALBUM = 2;

    /**
     * identifies the path, people or album, depending on type
     */
    String key;

    boolean autoBackup;

    /**
     * path or people or album
     */
    int type;

    public AutoBackupWhiteList(String key, boolean autoBackup, int type) {
        this.key = key;
        this.autoBackup = autoBackup;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public boolean isAutoBackup() {
        return autoBackup;
    }

    public void setAutoBackup(boolean autoBackup) {
        this.autoBackup = autoBackup;
    }

    @Override
    public String toString() {
        // For example, key "Camera", enabled, TYPE_PATH prints {Camera, true, 0}.
        return "{" + key + ", " + autoBackup + ", " + type + "}";
    }
}
