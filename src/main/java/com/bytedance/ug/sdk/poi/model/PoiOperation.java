/*
 * One user operation in a report: its type, a data string and when it happened.
 */
package com.bytedance.ug.sdk.poi.model;

public class PoiOperation {

    // poi 上报标识
    private PoiOperationType mPoiOperationType;

    // 上报数据
    private String mData;

    // 操作时间戳、用户的操作时间，非请求时间，因此需要多条 Operation 的时间
    private long mTimeStamp;

    public String getData() {
        return mData;
    }

    public PoiOperationType getPoiOperationType() {
        return mPoiOperationType;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setData(String mData) {
        this.mData = mData;
    }

    public void setPoiOperationType(PoiOperationType poiOperationType) {
        this.mPoiOperationType = poiOperationType;
    }

    public void setTimeStamp(long timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    public PoiOperation() {
    }

    /**
     * Stamps the current wall-clock time at construction, so build it when the operation happens,
     * not when the report is sent.
     */
    public PoiOperation(PoiOperationType poiOperationType, String data) {
        this.mPoiOperationType = poiOperationType;
        this.mData = data;
        this.mTimeStamp = System.currentTimeMillis();
    }

    /**
     * Takes the time as given, for operations recorded earlier; no check is made that it is
     * positive or in the past.
     */
    public PoiOperation(PoiOperationType poiOperationType, String data, long timeStamp) {
        this.mPoiOperationType = poiOperationType;
        this.mData = data;
        this.mTimeStamp = timeStamp;
    }
}
