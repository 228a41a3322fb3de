package cn.lorriren.repository.persistent;

/**
 * The feature bytes of a DbFace, stored in its data column.
 */
public class DbFaceFeature {
    public byte[] data;
}
