package cn.lorriren.repository.persistent;

import java.util.List;

/**
 * Access to table DbCvRecord (CvRecordDao_Impl is the Room implementation).
 */
public abstract class CvRecordDao {
    public abstract long insert(DbCvRecord item);

    public abstract List<Long> insert(List<DbCvRecord> items);

    public abstract void update(DbCvRecord item);

    public abstract DbCvRecord query(String assetId);

    public abstract List<DbCvRecord> queryBatch(List<String> assetId);
}
