/*
 * Groups asset entries under one numeric id.
 */
package cn.lorriren.domain.core.entity;

import java.util.List;

public class Similar {
    /**
     * Matches the default of an unset id field, so a new Similar starts out invalid.
     */
    public static final long SIMILAR_ID_INVALID = 0;
    long id;
    List<AssetEntry> assetEntries;

    public List<AssetEntry> getAssetEntries() {
        return assetEntries;
    }

    public long getId() {
        return id;
    }

    public void setAssetEntries(List<AssetEntry> assetEntries) {
        this.assetEntries = assetEntries;
    }

    public void setId(long id) {
        this.id = id;
    }

}
