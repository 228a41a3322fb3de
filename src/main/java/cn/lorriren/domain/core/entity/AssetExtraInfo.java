/*
 * Holds extra data for one asset: EXIF, source path, creator and a CvInfo with version numbers.
 * attachCloud fills these from cloud data in one call and returns the same object for chaining.
 * cvInfo starts non-null and the setter swaps null for a new instance, so getCvInfo never yields
 * null. assetId is set only by the constructor and has no setter.
 */
package cn.lorriren.domain.core.entity;

public class AssetExtraInfo implements Cloneable {
    private String assetId;
    private CvInfo cvInfo = new CvInfo();
    private Exif exif;
    private String sourcePath;
    private long creator;

    /**
     * The versions are written into the existing CvInfo instance, so anyone already holding that
     * object sees the change.
     */
    public AssetExtraInfo attachCloud(Exif exif, String sourcePath, long creator, int cloudFaceVersion, int c1Version) {
        this.exif = exif;
        this.sourcePath = sourcePath;
        this.creator = creator;
        this.cvInfo.setCloudFaceFeatureVersion(cloudFaceVersion);
        this.cvInfo.setCloudC1Version(c1Version);
        return this;
    }

    public String getAssetId() {
        return assetId;
    }

    public long getCreator() {
        return creator;
    }

    public CvInfo getCvInfo() {
        return cvInfo;
    }

    public Exif getExif() {
        return exif;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public void setCvInfo(CvInfo cvInfo) {
        this.cvInfo = cvInfo == null ? new CvInfo() : cvInfo;
    }

    public void setExif(Exif exif) {
        this.exif = exif;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    /**
     * sourcePath and creator are left out of this text.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AssetExtraInfo{");
        sb.append("assetId='").append(assetId).append('\'');
        sb.append(", cvInfo=").append(cvInfo);
        sb.append(", exif=").append(exif);
        sb.append('}');
        return sb.toString();
    }

    private AssetExtraInfo() {
        super();
    }

    public AssetExtraInfo(String assetId) {
        this.assetId = assetId;
    }
}
