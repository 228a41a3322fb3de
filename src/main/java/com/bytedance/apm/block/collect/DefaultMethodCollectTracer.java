/*
 * Records, on the main thread only, where each dispatched message begins and ends, and later turns
 * a time window into a method index range. in and out pass every call on to MethodCollector. When
 * a call marks a message boundary, they open or close mCurrentDispatchMessageBucket, which holds
 * the collector's index and timestamp at message entry and exit. A closed bucket is appended to
 * mDispatchMessageBuckets, so the list is in time order. copyData takes a snapshot of that list
 * and, on an AsyncEventManager thread, binary searches it for the messages that contain the
 * window's two ends, then copies the collector's data between their indexes and passes it to the
 * callback.
 */
package com.bytedance.apm.block.collect;

import android.os.Looper;

import com.bytedance.apm.MonitorCoreExceptionManager;
import com.bytedance.apm.block.query.IMethodTraceService;
import com.bytedance.apm.block.trace.MethodCollector;
import com.bytedance.apm.logging.MethodLogger;
import com.bytedance.apm.thread.AsyncEventManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * APM 内部自动记录method的插桩工具<br/>
 * 【记录主线程当前调到的函数的methodID，并按消息分发记录区间】<br/>
 * 【通过开放copyData，可以按时间拷贝当前collect的数据】<br/>
 */
public class DefaultMethodCollectTracer implements IMethodCollector {
    
    /**
     * Set by openLog and cleared once the next message exit is logged, so one openLog call logs
     * boundaries only up to that exit.
     */
    private static boolean sDebug;
    
    /**
     * Cap on kept buckets; the oldest is dropped only when the size already exceeds this, so the
     * list settles at 12001 entries.
     */
    private static final int MAX_DISPATCH_MESSAGE_SIZE = 12000;
    /**
     * Read once at class load; in and out compare the caller's thread id with it and ignore every
     * other thread.
     */
    private static final long MAIN_THREAD_ID = Looper.getMainLooper().getThread().getId();
    /**
     * Bucket of the message now being dispatched, written and read only by in and out on the main
     * thread.
     */
    private DispatchMessageBucket mCurrentDispatchMessageBucket;
    /**
     * Closed buckets in dispatch order, so startTime values ascend; the binary search in
     * findMessageIndex depends on that order.
     */
    private final LinkedList<DispatchMessageBucket> mDispatchMessageBuckets;
    
    private DefaultMethodCollectTracer() {
        mDispatchMessageBuckets = new LinkedList<DispatchMessageBucket>();
    }
    
    @Override
    public void copyData(final long startTime, final long endTime, final IMethodTraceService.IDataCallback<long[]> dataCallback) {
        // Takes the snapshot on the calling thread, so the worker searches a list that later in
        // and out calls cannot change.
        final List<DispatchMessageBucket> copyList = new ArrayList<>(mDispatchMessageBuckets);
        AsyncEventManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                copyDataByTimeInWorkThread(copyList, startTime, endTime, dataCallback);
            }
        });
    }
    
    
    /**
     * 根据开始结束时间，找到对应消息的方法index区间，并拷贝这段区间内记录的方法数据
     */
    private void copyDataByTimeInWorkThread(List<DispatchMessageBucket> messageBuckets, long startTime,
                                            long endTime, IMethodTraceService.IDataCallback<long[]> dataCallback) {
        
        // Shifts both ends by the collector's diff time into the time base of the bucket
        // timestamps, e.g. startTime 5000 with a diff of 1000 becomes 4000.
        long start = startTime - MethodCollector.getDiffTime();
        long end = endTime - MethodCollector.getDiffTime();
        
        int messageBucketsSize = messageBuckets.size();
        //校准endTime，不超过最后一条已结束消息的结束时间
        if (messageBucketsSize > 0) {
            // Example: the last bucket ends at 900 and end is 1000; end becomes 900, which lies
            // inside the last bucket, so the range closes at that bucket's outMethodIndex and does
            // not come back -1.
            end = Math.min(end, messageBuckets.get(messageBucketsSize - 1).endTime);
        }
        // The range opens at the entry index of the message that contains start and closes at the
        // exit index of the message that contains end.
        int startIndex = findMessageIndex(messageBuckets, start, true);
        int endIndex = findMessageIndex(messageBuckets, end, false);
        MethodCollector collector = MethodCollector.getInstance();
        long[] longs = collector.copyData(startIndex, endIndex);
        
        if (dataCallback != null) {
            dataCallback.onData(longs);
        }
    }
    
    /**
     * Returns the matching bucket's inMethodIndex when isIn is true and its outMethodIndex
     * otherwise, or -1 when no bucket's startTime..endTime span contains time.
     */
    private int findMessageIndex(List<DispatchMessageBucket> messageBuckets, long time, boolean isIn) {
        // Collections.binarySearch calls compare(listElement, key), so t1 is the search key: a key
        // before the bucket's start returns 1 to search earlier buckets, and a key after its end
        // returns -1 to search later ones. Example: with buckets 100..200 and 250..300, time 220
        // matches neither, binarySearch returns a negative value and this method returns -1.
        int index = Collections.binarySearch(messageBuckets, new DispatchMessageBucket(time), new Comparator<DispatchMessageBucket>() {
            @Override
            public int compare(DispatchMessageBucket dispatchMessageBucket, DispatchMessageBucket t1) {
                if (t1.findTime > 0) {
                    if (t1.findTime >= dispatchMessageBucket.startTime && t1.findTime <= dispatchMessageBucket.endTime) {
                        MethodLogger.i("SceneMethodsInfo", "s3 findMessageIndex !!!");
                        return 0;
                    } else if (t1.findTime < dispatchMessageBucket.startTime) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
                return 0;
            }
        });
        if (index >= 0) {
            DispatchMessageBucket dmb = messageBuckets.get(index);
            if (dmb != null) {
                MethodLogger.i("SceneMethodsInfo", "s4 findMessageIndex index: " + dmb + " / time: " + time);
                return isIn ? dmb.inMethodIndex : dmb.outMethodIndex;
            }
        }
        return -1;
    }
    
    /**
     * One dispatched message, holding the collector index and timestamp at entry and at exit; when
     * built with findTime it is only a search key for findMessageIndex.
     */
    private static class DispatchMessageBucket {
        /**
         * 方法进入的对应index
         */
        int inMethodIndex;
        /**
         * 方法离开的时候对应的index
         */
        int outMethodIndex;
        
        long startTime;
        long endTime;
        long findTime;
        
        public DispatchMessageBucket(int inMethodIndex, long startTime) {
            
            this.inMethodIndex = inMethodIndex;
            this.startTime = startTime;
        }
        
        public DispatchMessageBucket(long findTime) {
            
            this.findTime = findTime;
        }
        
        /**
         * The index passed in here is the collector index at message exit and is stored as
         * outMethodIndex.
         */
        public void end(int inMethodIndex, long time) {
            this.outMethodIndex = inMethodIndex;
            endTime = time;
        }
        
        @Override
        public String toString() {
            return "{" +
                    "inMethodIndex=" + inMethodIndex +
                    ", outMethodIndex=" + outMethodIndex +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", findTime=" + findTime +
                    '}';
        }
    }
    
    public static DefaultMethodCollectTracer getInstance() {
        return Holder.sInstance;
    }
    
    public static void openLog() {
        sDebug = true;
    }
    
    @Override
    public void in(long methodId) {
        // An id of 1048574 is treated as a message dispatch entry; any other id is a plain method
        // entry.
        in(methodId, methodId == 1048574);
    }
    
    @Override
    public void out(long methodId) {
        // Same rule as in: only id 1048574 closes a message.
        out(methodId, methodId == 1048574);
    }
    
    @Override
    public void in(long methodId, boolean isMessageIn) {
        // Calls from other threads return before they touch the collector or the bucket.
        if (Thread.currentThread().getId() != MAIN_THREAD_ID) {
            return;
        }
        
        // Recorded before the bucket is opened, so the index read below is taken after this call.
        MethodCollector.i((int) methodId, isMessageIn);
        
        if (isMessageIn) {
            try {
                MethodCollector methodCollector = MethodCollector.getInstance();
                MethodCollector.IndexRecord indexRecord = methodCollector.getCurrentMethodIndex("barrier");
                if (sDebug) {
                    MethodLogger.i("SceneMethodsInfo", "looper-dispatch-in");
                }
                // The new bucket replaces the previous one; if reading the index throws, the error
                // is reported and the old bucket stays current.
                mCurrentDispatchMessageBucket = new DispatchMessageBucket(indexRecord.index, indexRecord.timestamp);
            } catch (Throwable throwable) {
                MonitorCoreExceptionManager.getInstance().directReportError(throwable, "method-in");
            }
        }
    }
    
    @Override
    public void out(long methodId, boolean isMessageOut) {
        if (Thread.currentThread().getId() != MAIN_THREAD_ID) {
            return;
        }
        
        MethodCollector.o((int) methodId, isMessageOut);
        
        if (isMessageOut) {
            try {
                MethodCollector methodCollector = MethodCollector.getInstance();
                MethodCollector.IndexRecord indexRecord = methodCollector.getCurrentMethodIndex("barrier");
                // With no earlier message entry there is no bucket, and the exit only reaches the
                // collector.
                if (mCurrentDispatchMessageBucket != null) {
                    mCurrentDispatchMessageBucket.end(indexRecord.index, indexRecord.timestamp);
                    // Drops the oldest bucket before appending so the list stays bounded.
                    if (mDispatchMessageBuckets.size() > MAX_DISPATCH_MESSAGE_SIZE) {
                        mDispatchMessageBuckets.removeFirst();
                    }
                    mDispatchMessageBuckets.add(mCurrentDispatchMessageBucket);
                }
                if (sDebug) {
                    MethodLogger.i("SceneMethodsInfo", "looper-dispatch-out");
                    sDebug = false;
                }
            } catch (Throwable throwable) {
                MonitorCoreExceptionManager.getInstance().directReportError(throwable, "method-out");
            }
        }
    }
    
    
    /**
     * Holds the single instance, created when getInstance first loads this class.
     */
    private static final class Holder {
        private static final DefaultMethodCollectTracer sInstance = new DefaultMethodCollectTracer();
    }
}
