/*
 * Holds per-asset analysis results: five float scores, two boolean flags, a similar id and two
 * version counters. All start at zero or false. The five scores can only be set together through
 * setScores; every other field has its own setter.
 */
package cn.lorriren.domain.core.entity;

public class CvInfo {

    /**
     * A long 0. The float scores default to 0.0f, which compares equal to it.
     */
    public static final long INVALID_SCORE = 0;

    private float faceScore = 0.0f;
    private float qualityScore = 0.0f;
    private float sharpnessScore = 0.0f;
    private float totalScore = 0.0f;
    private float meaninglessScore = 0f;

    private boolean isPorn = false;
    private boolean hasBigBrother = false;

    private int similarId = 0;
    private int cloudFaceFeatureVersion = 0;
    /**
     * This counter and cloudFaceFeatureVersion start at 0 and change only through their setters.
     */
    private int cloudC1Version = 0;

    public int getCloudC1Version() {
        return cloudC1Version;
    }

    public int getCloudFaceFeatureVersion() {
        return cloudFaceFeatureVersion;
    }

    public float getFaceScore() {
        return faceScore;
    }

    public float getMeaninglessScore() {
        return meaninglessScore;
    }

    public float getQualityScore() {
        return qualityScore;
    }

    public float getSharpnessScore() {
        return sharpnessScore;
    }

    public int getSimilarId() {
        return similarId;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public boolean isHasBigBrother() {
        return hasBigBrother;
    }

    public boolean isPorn() {
        return isPorn;
    }

    public void setCloudC1Version(int cloudC1Version) {
        this.cloudC1Version = cloudC1Version;
    }

    public void setCloudFaceFeatureVersion(int cloudFaceFeatureVersion) {
        this.cloudFaceFeatureVersion = cloudFaceFeatureVersion;
    }

    public void setHasBigBrother(boolean hasBigBrother) {
        this.hasBigBrother = hasBigBrother;
    }

    public void setPorn(boolean porn) {
        isPorn = porn;
    }

    /**
     * Parameters come in the order total, face, quality, sharpness, meaningless, which differs
     * from the field order. All are float, so passing them in a different order still compiles and
     * silently stores the wrong scores.
     */
    public void setScores(float totalScore, float faceScore, float qualityScore, float sharpnessScore, float meaninglessScore) {
        this.totalScore = totalScore;
        this.faceScore = faceScore;
        this.qualityScore = qualityScore;
        this.sharpnessScore = sharpnessScore;
        this.meaninglessScore = meaninglessScore;
    }

    public void setSimilarId(int similarId) {
        this.similarId = similarId;
    }
}
