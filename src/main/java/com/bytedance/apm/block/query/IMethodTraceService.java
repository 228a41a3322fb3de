/*
 * Declares how callers ask for main-thread method traces, either for an explicit time window or
 * for the span between start and stop calls with one tag, and get each result through
 * IDataCallback.
 */
package com.bytedance.apm.block.query;

/**
 * 按时间区间或按tag的start/stop查询主线程方法调用信息
 */
public interface IMethodTraceService {
    
    interface IDataCallback<T> {
        void onData(T data);
    }
    
    void queryByTime(final long startTimeInMs, final long endTimeInMs, final boolean deleteData,
                     final IDataCallback<SceneMethodsInfo> dataCallback);

    void queryByTime(final long startTimeInMs, final long endTimeInMs, final IDataCallback<SceneMethodsInfo> dataCallback);
    
    void start(String tag);
    
    void stop(String tag, IDataCallback<SceneMethodsInfo> dataCallback);
    
    void stop(String tag, boolean removeData, IDataCallback<SceneMethodsInfo> dataCallback);
}
