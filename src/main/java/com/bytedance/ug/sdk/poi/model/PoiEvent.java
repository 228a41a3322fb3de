/*
 * Mutable record of one reported event: ids, a request time and an ordered list of operations that
 * grows through addOperation.
 */
package com.bytedance.ug.sdk.poi.model;

import java.util.ArrayList;
import java.util.List;

public class PoiEvent {

    // logId
    private String mLogId;

    // poiId
    private String mPoiId;

    // 马甲包id
    private String mVid;

    // poi operation list
    private List<PoiOperation> mPoiOperations;

    // 请求的时间戳
    private long mRequestTimeStamp;

    /**
     * The list is created on the first add, so getPoiOperations returns null, not an empty list,
     * for an event with no operations. Adds keep call order and accept duplicates and nulls.
     */
    public void addOperation(PoiOperation poiOperation) {
        if (mPoiOperations == null) {
            mPoiOperations = new ArrayList<>();
        }

        mPoiOperations.add(poiOperation);
    }

    public String getLogId() {
        return mLogId;
    }

    public String getPoiId() {
        return mPoiId;
    }

    public List<PoiOperation> getPoiOperations() {
        return mPoiOperations;
    }

    public long getRequestTimeStamp() {
        return mRequestTimeStamp;
    }

    public String getVid() {
        return mVid;
    }

    public void setLogId(String logId) {
        this.mLogId = logId;
    }

    public void setPoiId(String poiId) {
        this.mPoiId = poiId;
    }

    public void setRequestTimeStamp(long requestTimeStamp) {
        this.mRequestTimeStamp = requestTimeStamp;
    }

    public void setVid(String vid) {
        this.mVid = vid;
    }
}
