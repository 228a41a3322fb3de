package cn.lorriren.core.repoimpl;

import cn.lorriren.domain.core.entity.LocalMedia;
import cn.lorriren.domain.core.entity.Path;
import cn.lorriren.domain.gallery.data.LocalMediaDao;
import cn.lorriren.utils.AppLog;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Local file system dao
 */
public class FileSysRepoImpl implements LocalMediaDao {

    private static final Set<String> seenPaths = new LinkedHashSet<>();

    /**
     * Seeded, so each new subscriber receives one value immediately.
     */
    private final Subject<String> changes = BehaviorSubject.createDefault("");

    /**
     * Lists non-hidden, non-empty entries under file. Subdirectories are entered only when
     * recursive is set and shouldScanDir allows them. Returns null for a null or unlistable
     * directory, and callers skip null.
     */
    private List<String> listFilesRecursive(File file, boolean recursive) {
        if (file == null) {
            return null;
        }
        List<String> result = new LinkedList<>();

        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        for (File i : files) {
            if (recursive && i.isDirectory() && shouldScanDir(i)) {
                List<String> paths = listFilesRecursive(i, recursive);
                if (paths != null) {
                    result.addAll(paths);
                }
            } else if (!i.isHidden() && i.length() > 0) {
                result.add(i.getAbsolutePath());
            }
        }
        return result;
    }

    private List<LocalMedia> toLocalMedia(Set<Path> paths) {
        List<LocalMedia> localMedia = new ArrayList<>();
        for (Path path : paths) {
            localMedia.add(new LocalMedia(path.value));
            AppLog.verbose("FileSysRepoImpl", "create local media by path " + path.value);
        }

        return localMedia;
    }

    /**
     * Unlike listFilesRecursive, every first-level subdirectory is entered here whatever the
     * recursive flag, even hidden ones or ones with .nomedia. Those filters apply only one level
     * down.
     */
    private List<String> listFiles(File file, boolean recursive) {
        if (file == null) {
            return null;
        }
        List<String> result = new LinkedList<>();

        File[] files = file.listFiles();
        int len = files.length;
        for (int i = 0; i < len; i++) {
            File file1 = files[i];
            if (file1.isDirectory()) {
                List<String> paths = listFilesRecursive(file1, recursive);
                if (paths != null) {
                    result.addAll(paths);
                }

            } else if (!file1.isHidden() && file1.length() > 0) {
                result.add(file1.getAbsolutePath());
            }
        }

        return result;
    }

    /**
     * LinkedHashSet keeps the listing order.
     */
    private Set<Path> collectPaths(File path, Path.Type type, boolean recursive) {
        List<String> files = listFiles(path, recursive);
        Set<Path> paths = new LinkedHashSet<>();
        for (String file : files) {
            paths.add(new Path(file, type));
        }
        return paths;
    }

    /**
     * Skips hidden directories and ones holding a .nomedia file, the Android marker for folders
     * media scanners should ignore.
     */
    private boolean shouldScanDir(File dir) {
        if (dir.isHidden()) {
            return false;
        }

        File noMediaFile = new File(dir, ".nomedia");
        if (noMediaFile.exists()) {
            return false;
        }
        return true;
    }

    @Override
    public Subject<String> observeChanges() {
        return changes;
    }

    @Override
    public List<LocalMedia> loadByDirectory(String directory, boolean recursive) {
        // A path that is not a directory, including one that does not exist, is returned as a
        // single media entry with no existence or size check.
        File file = new File(directory);
        Set<Path> paths;
        if (file.isDirectory()) {
            paths = collectPaths(file, Path.Type.Default, recursive);
        } else {
            paths = new HashSet<>(1);
            paths.add(new Path(directory, Path.Type.Default));
        }

        return toLocalMedia(paths);
    }
}
