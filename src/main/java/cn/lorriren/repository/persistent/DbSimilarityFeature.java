package cn.lorriren.repository.persistent;

/**
 * Row of table DbSimilarityFeature; assetId is the primary key.
 */
public class DbSimilarityFeature {
    public String assetId;
    public byte[] feature;
}
