/*
 * One on-device file of an asset, and several entries can share the same asset. Equality, hashing,
 * ordering and toString all go through id, which is the asset's localId unless a resource path is
 * given for an asset that is not a video clip, in which case the path becomes the id. dataEquals
 * is stricter: it also compares the path and the asset's data. An entry counts as local only when
 * resourcePath is non-null, and needAutoBackup combines that with the asset's cloud state.
 */
package cn.lorriren.domain.core.entity;

import android.text.TextUtils;

/**
 * 这个对象表示机器上的一个文件，他和 asset 是多对一的关系
 */
public class AssetEntry implements Comparable<AssetEntry> {
    public final Asset asset;
    public String id;
    public String resourcePath;

    /**
     * 是 AssetEntry 对应的文件夹
     */
    private Folder folder;

    /**
     * 是否是隐藏文件
     */
    private boolean hidden = false;

    public AssetEntry(Asset asset) {
        this.asset = asset;
        this.id = asset.localId;
    }

    /**
     * Because id becomes the path, two entries for one non-clip asset with different paths are
     * distinct in sets and maps. Video-clip entries keep the asset's localId, so every entry of
     * one clip compares equal whatever its path.
     */
    public AssetEntry(Asset asset, String resourcePath) {
        this(asset);
        this.resourcePath = resourcePath;
        this.id = resourcePath;

        if (asset.isVideoClip()) {
            this.id = asset.localId;
        }
    }

    public boolean dataEquals(AssetEntry entry) {
        return this.equals(entry)
                && TextUtils.equals(this.resourcePath, entry.resourcePath)
                && asset.dataEquals(entry.asset);
    }

    @Override
    public boolean equals(Object another) {
        if (another == null) {
            return false;
        } else if (!(another instanceof AssetEntry)) {
            return false;
        } else {
            AssetEntry that = ((AssetEntry) another);
            return this.id.equals(that.id);
        }
    }

    public Folder getFolder() {
        return folder;
    }

    public boolean hasCloud() {
        return asset.hasCloud();
    }

    /**
     * A cloud id of 0 is read as having no cloud id.
     */
    public boolean hasCloudId() {
        return asset.getCloudId() != 0;
    }

    public boolean hasLocal() {
        return this.resourcePath != null;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * True only when the asset has no cloud copy, this entry has a local path, and the asset's
     * cloudStatus is 0.
     */
    public boolean needAutoBackup() {
        return !hasCloud()
                && hasLocal()
                && asset.cloudStatus == 0;

    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public String toString() {
        return id;
    }

    /**
     * Returns 0 for equal ids, which matches equals. Otherwise the order comes from comparing the
     * two assets.
     */
    @Override
    public int compareTo(AssetEntry o) {
        if (id.equals(o.id)) {
            return 0;
        } else {
            return asset.compareTo(o.asset);
        }
    }
}
