/*
 * Converts extra asset data between DbAssetExtra, a flat row, and AssetExtraInfo, which nests
 * camera Exif data and CvInfo scores and flags. Reading a row always builds both nested objects.
 * Writing copies CvInfo every time and Exif only when it is present. The list versions map each
 * element in order.
 */
package cn.lorriren.repository.persistent.mappers;

import cn.lorriren.domain.core.entity.AssetExtraInfo;
import cn.lorriren.domain.core.entity.CvInfo;
import cn.lorriren.domain.core.entity.Exif;
import cn.lorriren.repository.persistent.DbAssetExtra;

import java.util.ArrayList;
import java.util.List;

public final class AssetExtraMapper {
    private AssetExtraMapper() {
    }

    public static AssetExtraInfo map(DbAssetExtra dbAssetExtra) {
        // A missing row maps to null rather than to an empty info object.
        if (dbAssetExtra == null) {
            return null;
        }
        AssetExtraInfo assetExtra = new AssetExtraInfo(dbAssetExtra.assetId);
        assetExtra.setSourcePath(dbAssetExtra.sourcePath);
        assetExtra.setCreator(dbAssetExtra.creator);
        // Exif is built from the row's columns even when they are empty, so a mapped info never
        // has a null Exif.
        Exif exif = new Exif(dbAssetExtra.manufacturer,
                dbAssetExtra.model, dbAssetExtra.fNumber,
                dbAssetExtra.exposureTime, dbAssetExtra.iso,
                dbAssetExtra.focalLength);
        assetExtra.setExif(exif);
        // CvInfo starts empty and is filled through setters from the row's columns.
        CvInfo cvInfo = new CvInfo();
        // The five scores are passed in this order: total, face, quality, sharpness, meaningless.
        cvInfo.setScores(dbAssetExtra.totalScore, dbAssetExtra.faceScore,
                dbAssetExtra.qualityScore, dbAssetExtra.sharpnessScore, dbAssetExtra.meaninglessScore);
        cvInfo.setPorn(dbAssetExtra.isPorn);
        cvInfo.setSimilarId(dbAssetExtra.similarId);
        cvInfo.setHasBigBrother(dbAssetExtra.hasBigBrother);
        cvInfo.setCloudFaceFeatureVersion(dbAssetExtra.cloudFaceFeatureVersion);
        cvInfo.setCloudC1Version(dbAssetExtra.cloudC1Version);
        assetExtra.setCvInfo(cvInfo);
        return assetExtra;
    }

    /**
     * getCvInfo() is used without a null check, so the info must carry a CvInfo. A null Exif is
     * allowed.
     */
    public static DbAssetExtra mapToDb(AssetExtraInfo assetExtra) {
        DbAssetExtra dbAssetExtra = new DbAssetExtra();
        dbAssetExtra.assetId = assetExtra.getAssetId();

        CvInfo cvInfo = assetExtra.getCvInfo();
        dbAssetExtra.totalScore = cvInfo.getTotalScore();
        dbAssetExtra.faceScore = cvInfo.getFaceScore();
        dbAssetExtra.qualityScore = cvInfo.getQualityScore();
        dbAssetExtra.sharpnessScore = cvInfo.getSharpnessScore();
        dbAssetExtra.meaninglessScore = cvInfo.getMeaninglessScore();
        dbAssetExtra.isPorn = cvInfo.isPorn();
        dbAssetExtra.hasBigBrother = cvInfo.isHasBigBrother();
        dbAssetExtra.similarId = cvInfo.getSimilarId();
        dbAssetExtra.sourcePath = assetExtra.getSourcePath();
        dbAssetExtra.creator = assetExtra.getCreator();
        dbAssetExtra.cloudFaceFeatureVersion = assetExtra.getCvInfo().getCloudFaceFeatureVersion();
        dbAssetExtra.cloudC1Version = assetExtra.getCvInfo().getCloudC1Version();

        Exif exif = assetExtra.getExif();
        // With no Exif, the camera columns keep the defaults of a new DbAssetExtra.
        if (exif != null) {
            dbAssetExtra.manufacturer = exif.getManufacturer();
            dbAssetExtra.model = exif.getModel();
            dbAssetExtra.fNumber = exif.getFNumber();
            dbAssetExtra.exposureTime = exif.getExposureTime();
            dbAssetExtra.iso = exif.getIso();
            dbAssetExtra.focalLength = exif.getFocalLength();
            dbAssetExtra.flash = exif.getFlash();
        }

        return dbAssetExtra;
    }

    /**
     * Null rows become null entries, so the output keeps the input's size and order.
     */
    public static List<AssetExtraInfo> map(List<DbAssetExtra> dbAssetExtras) {
        int size = dbAssetExtras != null ? dbAssetExtras.size() : 0;
        List<AssetExtraInfo> assetExtras = new ArrayList<>(size);
        for (DbAssetExtra dbAssetExtra : dbAssetExtras) {
            assetExtras.add(map(dbAssetExtra));
        }
        return assetExtras;
    }

    /**
     * Each info goes through mapToDb, so every element needs a CvInfo.
     */
    public static List<DbAssetExtra> mapToDb(List<AssetExtraInfo> assetExtras) {
        int size = assetExtras != null ? assetExtras.size() : 0;
        List<DbAssetExtra> dbAssetExtras = new ArrayList<>(size);
        for (AssetExtraInfo assetExtra : assetExtras) {
            dbAssetExtras.add(mapToDb(assetExtra));
        }
        return dbAssetExtras;
    }

}
