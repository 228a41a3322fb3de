/*
 * Holds extra data for one asset, keyed by assetId: source path and creator, several float scores,
 * cloud version numbers, flags and camera exposure values. toString appends only faceScore to the
 * default object string.
 */
package cn.lorriren.repository.persistent;

public class DbAssetExtra {
    public String assetId;
    public String sourcePath;
    public long creator;
    public int similarId;

    public float qualityScore;
    public float faceScore;
    public float sharpnessScore;
    public float meaninglessScore;
    public float totalScore;
    public int cloudFaceFeatureVersion;
    public int cloudC1Version;
    public boolean hasBigBrother;
    public boolean internalAsset;

    public boolean isPorn;

    public double fNumber;
    public String exposureTime;
    public double focalLength;
    public long iso;
    public String model;
    public String manufacturer;
    public double flash;

    @Override
    public String toString() {
        return super.toString()+ "|faceScore:"+faceScore;
    }
}
