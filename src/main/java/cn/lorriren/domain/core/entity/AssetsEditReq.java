/*
 * Each nested request describes one edit to a batch of assets. The caller runs apply(Asset) on
 * each target asset, which changes that asset in memory and returns whether it counts as changed.
 * describe() then builds the matching Change record, or returns null for edits that produce none.
 * The subclasses holding cloudIds collect one cloud id per apply call. Their describe() hands that
 * same list to the Change, so it must be called after apply has run over the batch, or the Change
 * carries only the ids gathered so far.
 */
package cn.lorriren.domain.core.entity;

import android.text.TextUtils;

import cn.lorriren.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class AssetsEditReq implements AbsEditReq<Asset> {
    /**
     * Public and not final. describe() passes this exact reference into the Change, so later
     * changes to it also show up in the Change.
     */
    public Collection<String> assetIds;
    /**
     * Only Delete takes this flag from its caller; every other subclass passes true.
     */
    public final boolean isPush;

    public AssetsEditReq(Collection<String> assetIds, boolean isPush) {
        this.assetIds = assetIds;
        this.isPush = isPush;
    }

    public static class Encrypt extends AssetsEditReq {
        /**
         * Starts empty and gains one entry per apply call, in call order. Duplicates are kept, and
         * reusing the same request keeps adding to it.
         */
        private Collection<Long> cloudIds = new ArrayList<>();

        public Encrypt(Collection<String> assetIds) {
            super(assetIds, true);
        }

        @Override
        public Change describe() {
            // Passes the live cloudIds list, not a snapshot, so cloud ids added by later apply
            // calls also appear in the returned Change.
            return new Change.AssetEncrypt(assetIds, cloudIds);
        }

        @Override
        public boolean apply(Asset asset) {
            // 322 is the tag marking an encrypted asset
            asset.insertTagTemp(322L);
            // Reports a change every time, whatever insertTagTemp returned.
            cloudIds.add(asset.getCloudId());
            return true;
        }
    }

    public static class Decrypt extends AssetsEditReq {
        private Collection<Long> cloudIds = new ArrayList<>();

        public Decrypt(Collection<String> assetIds) {
            super(assetIds, true);
        }

        @Override
        public Change describe() {
            return new Change.AssetDecrypt(assetIds, cloudIds);
        }

        @Override
        public boolean apply(Asset asset) {
            // Removes the same tag that Encrypt inserts, and also reports true every time.
            asset.removeTagTemp(322L);
            cloudIds.add(asset.getCloudId());
            return true;
        }
    }

    public static class Restore extends AssetsEditReq {
        private Collection<Long> cloudIds = new ArrayList<>();

        public Restore(Collection<String> assetIds) {
            super(assetIds, true);
        }

        @Override
        public Change describe() {
            return new Change.AssetRestore(assetIds, cloudIds);
        }

        @Override
        public boolean apply(Asset asset) {
            // Sets cloudStatus to 0 without checking the old value, and records the cloud id.
            asset.cloudStatus = 0;
            cloudIds.add(asset.getCloudId());
            return true;
        }
    }

    public static class DeleteForever extends AssetsEditReq {
        private Collection<Long> cloudIds = new ArrayList<>();

        public DeleteForever(Collection<String> assetIds) {
            super(assetIds, true);
        }

        @Override
        public Change describe() {
            return new Change.AssetDeleteForever(assetIds, cloudIds);
        }

        @Override
        public boolean apply(Asset asset) {
            // Sets cloudStatus to 999, the value used only by this request.
            asset.cloudStatus = 999;
            cloudIds.add(asset.getCloudId());
            return true;
        }
    }

    public static class Delete extends AssetsEditReq {
        private Collection<Long> cloudIds = new ArrayList<>();

        /**
         * The only subclass whose isPush comes from the caller.
         */
        public Delete(Collection<String> assetIds, boolean isPush) {
            super(assetIds, isPush);
        }

        @Override
        public Change describe() {
            return new Change.AssetDelete(assetIds, cloudIds);
        }

        @Override
        public boolean apply(Asset asset) {
            asset.cloudStatus = 404;
            // deletedAt is read from TimeUtils.now() inside each apply call, so assets in one
            // batch can get slightly different times.
            asset.deletedAt = TimeUtils.now();
            cloudIds.add(asset.getCloudId());
            return true;
        }
    }

    public static class RemoveTag extends AssetsEditReq {
        private long tagId;

        public RemoveTag(Collection<String> assetIds, long tagId) {
            super(assetIds, true);
            this.tagId = tagId;
        }

        @Override
        public Change<Collection<String>, Long> describe() {
            return new Change.AssetRemoveFromTag(assetIds, tagId);
        }

        @Override
        public boolean apply(Asset asset) {
            // The result is removeTagTemp's own answer, so an asset that lacked the tag reports no
            // change.
            return asset.removeTagTemp(tagId);
        }
    }

    public static class AddToAlbum extends AssetsEditReq {
        private long tagId;

        public AddToAlbum(Collection<String> assetIds, long tagId) {
            super(assetIds, true);
            this.tagId = tagId;
        }

        @Override
        public Change<Collection<String>, Long> describe() {
            return new Change.AssetAddToTag(assetIds, tagId);
        }

        @Override
        public boolean apply(Asset asset) {
            // Reports a change only if insertTagTemp did, so an asset already holding the tag
            // returns false.
            return asset.insertTagTemp(tagId);
        }
    }

    public static class RemoveCategoryTag extends AssetsEditReq {
        private long tagId;

        public RemoveCategoryTag(Collection<String> assetIds, long tagId) {
            super(assetIds, true);
            this.tagId = tagId;
        }

        @Override
        public boolean apply(Asset asset) {
            return asset.removeTagTemp(tagId);
        }

        @Override
        public Change<Collection<String>, Long> describe() {
            // Returns null: this edit changes assets locally but yields no Change record, so code
            // calling describe() must handle null.
            return null;
        }
    }

    public static class AddCategoryTags extends AssetsEditReq {
        private Collection<Long> tagIds;

        public AddCategoryTags(Collection<String> assetIds, Collection<Long> tagIds) {
            super(assetIds, true);
            this.tagIds = tagIds;
        }

        @Override
        public boolean apply(Asset asset) {
            // The loop does not stop at the first hit, so every tag is tried. For example, with
            // tagIds {5, 7} and tag 5 already present, inserting 7 succeeds and the result is
            // true. An empty tagIds gives false.
            boolean diff = false;
            for (Long tagId : tagIds) {
                if (asset.insertTagTemp(tagId)) {
                    diff = true;
                }
            }
            return diff;
        }

        @Override
        public Change<String, String> describe() {
            return null;
        }
    }

    public static class UpdateLocation extends AssetsEditReq {
        private String locationId;

        public UpdateLocation(Collection<String> assetIds, String locationId) {
            super(assetIds, true);
            this.locationId = locationId;
        }

        @Override
        public Change<String, String> describe() {
            return null;
        }

        @Override
        public boolean apply(Asset asset) {
            // TextUtils.equals treats two nulls as equal, so setting a null location on an asset
            // with no location reports no change.
            if (TextUtils.equals(asset.locationId, locationId)) {
                return false;
            }
            asset.locationId = locationId;
            return true;
        }
    }

    public static class RemoveBizTag extends AssetsEditReq {
        private long tagId;

        public RemoveBizTag(Collection<String> assetIds, long tagId) {
            super(assetIds, true);
            this.tagId = tagId;
        }

        @Override
        public Change<String, String> describe() {
            return null;
        }

        @Override
        public boolean apply(Asset asset) {
            return asset.removeBizTagTemp(tagId);
        }

    }

    public static class AddBizTag extends AssetsEditReq {
        private Collection<Long> tagIds;

        public AddBizTag(Collection<String> assetIds, Collection<Long> tagIds) {
            super(assetIds, true);
            this.tagIds = tagIds;
        }

        @Override
        public Change<Collection<String>, Collection<Long>> describe() {
            // Unlike AddCategoryTags, this one yields a Change listing all requested biz tag ids,
            // including ones some assets already had.
            return new Change.AssetAddToBizTag(assetIds, tagIds);
        }

        @Override
        public boolean apply(Asset asset) {
            boolean diff = false;
            for (Long tagId : tagIds) {
                // Same any-hit rule as AddCategoryTags: true if at least one biz tag was newly
                // inserted.
                if (asset.insertBizTagTemp(tagId)) {
                    diff = true;
                }
            }
            return diff;
        }
    }

    public static class UpdateLocalStatus extends AssetsEditReq {
        private Asset newStatus;

        public UpdateLocalStatus(String assetId, Asset asset) {
            // Arrays.asList gives a fixed-size one-element list, so adding ids to assetIds later
            // would throw.
            super(Arrays.asList(assetId), true);

            this.newStatus = asset;
        }

        @Override
        public Change<String, Long> describe() {
            return null;
        }

        @Override
        public boolean apply(Asset asset) {
            // Overwrites these fields with newStatus's values without comparing them, so it always
            // reports a change.
            asset.cloudStatus = newStatus.cloudStatus;
            asset.deletedAt = newStatus.deletedAt;
            asset.cloudId = newStatus.cloudId;
            asset.size = newStatus.size;
            asset.uploadedTime = newStatus.uploadedTime;
            asset.type = newStatus.type;
            asset.generatedAt = newStatus.generatedAt;
            asset.videoDuration = newStatus.videoDuration;
            asset.orientation = newStatus.orientation;
            asset.mimeIndex = newStatus.mimeIndex;
            asset.tags = newStatus.tags;
            asset.bizTags = newStatus.bizTags;
            return true;
        }
    }

}
