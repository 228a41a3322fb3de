/*
 * Pairs one asset id with a collection of tag ids. toString labels the pair TagAssetRelation.
 */
package cn.lorriren.domain.core.entity;

import java.util.Collection;

public class AssetTagsRelation {
    public Collection<Long> tagIds;
    public String assetId;

    /**
     * Keeps the given collection reference rather than copying it.
     */
    public AssetTagsRelation(Collection<Long> tagIds, String assetId) {
        this.tagIds = tagIds;
        this.assetId = assetId;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("TagAssetRelation{");
        sb.append("tagIds=").append(tagIds);
        sb.append(", assetId='").append(assetId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
