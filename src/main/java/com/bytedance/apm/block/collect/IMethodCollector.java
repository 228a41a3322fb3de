package com.bytedance.apm.block.collect;

import com.bytedance.apm.block.query.IMethodTraceService;

/**
 * A recorder of instrumented methods' enters and exits, from which the records of a time range can
 * be copied.
 */
public interface IMethodCollector {

    void copyData(long startTime, long endTime, IMethodTraceService.IDataCallback<long[]> dataCallback);

    void in(long methodId);

    void out(long methodId);

    void in(long methodId, boolean isMessageIn);

    void out(long methodId, boolean isMessageOut);
}
