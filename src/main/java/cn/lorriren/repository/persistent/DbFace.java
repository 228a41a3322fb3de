/*
 * Holds one detected face: its id, feature, region and owning asset, the head angles yaw, pitch
 * and roll, and several float scores.
 */
package cn.lorriren.repository.persistent;

import cn.lorriren.domain.people.Region;

public class DbFace {
    public long faceId;
    public DbFaceFeature faceFeature;
    public Region region;
    public String assetId;
    public float yaw;
    public float pitch;
    public float roll;
    public float realFaceProb;
    public float happyScore;

    public float quality;

    /**
     * Prints every field except happyScore; videoFrame is declared after this method, which Java
     * allows for fields.
     */
    @Override
    public String toString() {
        return new StringBuffer("DbFace{")
                .append("faceId=").append(faceId)
                .append(", faceFeature=").append(faceFeature)
                .append(", region=").append(region)
                .append(", assetId='").append(assetId).append('\'')
                .append(", videoFrame=").append(videoFrame)
                .append(", yaw=").append(yaw)
                .append(", pitch=").append(pitch)
                .append(", roll=").append(roll)
                .append(", realFaceProb=").append(realFaceProb)
                .append(", quality=").append(quality)
                .append('}')
                .toString();
    }

    public int videoFrame;
}
