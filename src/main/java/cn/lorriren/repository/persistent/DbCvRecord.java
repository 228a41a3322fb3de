/*
 * Holds one DbCvRecord row for an asset: three flags that default to false and three version
 * numbers that default to 0.
 */
package cn.lorriren.repository.persistent;

public class DbCvRecord {
    public String assetId;
    public boolean isBitmapDecodeNull = false;
    public boolean isPorn = false;
    public boolean isSimilarity = false;

    public int cloudFaceVersion = 0;
    public int localFaceVersion = 0;
    public int localC1Version = 0;
}
