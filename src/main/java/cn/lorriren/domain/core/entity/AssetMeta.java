/*
 * A plain mutable holder for an asset's metadata, with no logic. uploadTags holds pairs of a Long
 * and an Integer, and uploadBizTags holds Long ids.
 */
package cn.lorriren.domain.core.entity;

import android.util.Pair;

import java.util.Collection;

public class AssetMeta {
    public String createdAt;
    public double latitude;
    public double longitude;
    public String format;
    public String mime;
    public boolean force;
    public long size;
    public String fileName;
    public Collection<Pair<Long, Integer>> uploadTags;
    public Collection<Long> uploadBizTags;
    public boolean isImage;
    public boolean isVideo;
    public int width;
    public int height;
    public int duration;
    public String sourcePath;
    public int orientation;
    public String secret;
}
