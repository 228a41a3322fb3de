/*
 * Converts media assets between the domain Asset and the flat DbAsset row. Writing copies scalars,
 * the tag arrays and, when there is a video clip, its source, range and key frame. Reading passes
 * every column by position to the Asset constructor. The list method is the only public path back
 * to Asset.
 */
package cn.lorriren.repository.persistent.mappers;

import cn.lorriren.domain.core.entity.Asset;
import cn.lorriren.repository.persistent.DbAsset;

import java.util.ArrayList;
import java.util.List;

public final class AssetMapper {

    private AssetMapper() {
    }

    public static DbAsset map(Asset asset) {
        DbAsset dbAsset = new DbAsset();
        // The domain local id is stored in the uid column.
        dbAsset.uid = asset.getLocalId();
        dbAsset.cloudId = asset.getCloudId();
        dbAsset.type = asset.getType();
        dbAsset.generatedAt = asset.getGeneratedAt();
        dbAsset.duration = asset.getVideoDuration();
        dbAsset.orientation = asset.getOrientation();
        // size, cloudStatus and deletedAt are read as fields, not through getters.
        dbAsset.resSize = asset.size;
        dbAsset.mime = asset.getMimeIndex();
        dbAsset.width = asset.getWidth();
        dbAsset.height = asset.getHeight();
        dbAsset.latitude = asset.getLatitude();
        dbAsset.longitude = asset.getLongitude();
        dbAsset.status = asset.cloudStatus;
        dbAsset.deletedAt = asset.deletedAt;
        dbAsset.uploadedTime = asset.getUploadedTime();
        dbAsset.locationId = asset.getLocationId();
        dbAsset.tags = asset.getTagsArray();
        dbAsset.bizTags = asset.getBizTagsArray();
        dbAsset.importBy = asset.getImportBy();
        // An asset without a video clip leaves the clip columns at DbAsset's defaults.
        if (asset.getVideoClip() != null) {
            dbAsset.sourceAssetId = asset.getVideoClip().getSourceAssetId();
            dbAsset.start = asset.getVideoClip().getStart();
            dbAsset.end = asset.getVideoClip().getEnd();
            dbAsset.keyFrame = asset.getVideoClip().getKeyFrame();
        }
        return dbAsset;
    }

    /**
     * Order is kept, and the list must not be null.
     */
    public static List<Asset> map(List<DbAsset> dbAssets) {
        List<Asset> assets = new ArrayList<>();
        for (DbAsset dbAsset : dbAssets) {
            assets.add(map(dbAsset));
        }
        return assets;
    }

    private static Asset map(DbAsset dbAsset) {
        // The arguments are positional, so this order must match the Asset constructor's
        // parameters exactly. Swapping two columns of the same type would still compile but would
        // store wrong values.
        return new Asset(
                dbAsset.uid,
                dbAsset.cloudId,
                dbAsset.type,
                dbAsset.resSize,
                dbAsset.generatedAt,
                dbAsset.uploadedTime,
                dbAsset.duration,
                dbAsset.orientation,
                dbAsset.mime,
                dbAsset.width,
                dbAsset.height,
                dbAsset.latitude,
                dbAsset.longitude,
                dbAsset.sourceAssetId,
                dbAsset.start,
                dbAsset.end,
                dbAsset.keyFrame,
                dbAsset.status,
                dbAsset.deletedAt,
                dbAsset.locationId,
                dbAsset.tags,
                dbAsset.bizTags,
                dbAsset.importBy
        );
    }
}
