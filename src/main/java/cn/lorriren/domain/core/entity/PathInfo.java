package cn.lorriren.domain.core.entity;

import java.util.List;

/**
 * The content of path.json: the storage roots ("$SDCARD$" and "/storage/$EXT_SDCARD$/" stand for
 * the emulated and the removable storage) and the folders under them that are shown in the
 * library and backed up automatically (default_import).
 */
public class PathInfo {
    public List<String> root_paths;
    public List<SubPath> paths;

    public static class SubPath {
        public String path;
        public boolean default_import;
    }
}
