/*
 * Pairs one tag id with the collection of asset id strings it applies to, keeping the given
 * collection reference, and prints both in toString.
 */
package cn.lorriren.domain.core.entity;

import java.util.Collection;

public class TagAssetRelation {
    public long tagId;
    public Collection<String> assetIds;

    public TagAssetRelation(long tagId, Collection<String> assetIds) {
        this.tagId = tagId;
        this.assetIds = assetIds;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("TagAssetRelation{");
        sb.append("tag=").append(this.tagId);
        sb.append(", assetIds='").append(this.assetIds).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
