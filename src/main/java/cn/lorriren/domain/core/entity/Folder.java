/*
 * Folder derives a directory from a file path: path is the parent's absolute path and title is the
 * parent's name. Equality and hashing use path alone, so Folders built from two files in the same
 * directory are equal. coverPath, waitBackupCount and paths are left for callers to fill.
 */
package cn.lorriren.domain.core.entity;

import java.io.File;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class Folder {
    private static final String TAG = "Folder";

    public String path;
    public String title;
    public String coverPath;
    public int waitBackupCount = 0;
    /**
     * A CopyOnWriteArraySet, so each iteration walks a snapshot while other threads add paths, at
     * the cost of copying the set on every write.
     */
    public Set<String> paths = new CopyOnWriteArraySet<>();

    public Folder(String path) {
        File imageFile = new File(path);
        // A path with no parent part, such as "a.jpg", leaves path and title as "", so every such
        // Folder is equal to the others.
        if (imageFile.getParentFile() == null) {
            this.path = "";
            this.title = "";
            return;
        }
        this.path = imageFile.getParentFile().getAbsolutePath();
        this.title = imageFile.getParentFile().getName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Folder folder = (Folder) o;

        return path != null ? path.equals(folder.path) : folder.path == null;

    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "folder.path:" + path;
    }
}
