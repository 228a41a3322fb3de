/*
 * Attributes an ANR to a likely cause by combining main-looper message history with CPU, memory
 * and IO readings collected before analysis starts. Callers feed state through the static setters,
 * including the dispatching message, the history list, process and thread CPU samples, load
 * averages and the ANR reason text. startAtribution then widens the message history to the timeout
 * window for that reason, scores everything in markReason into a bit mask, and writes keys and
 * stacks into an AnrAnalyzeResult. All state lives in static fields shared by every method, and
 * reset() clears it at the end of each run.
 */
package com.bytedance.crash.anr;

import com.bytedance.crash.entity.ScheduleMsgItem;
import com.bytedance.crash.runtime.ApmConfig;
import com.bytedance.crash.util.FileUtils;
import com.bytedance.crash.util.JSONUtils;
import com.bytedance.crash.util.NpthLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AnrAtribution {

    private static final String TAG = "AnrAtribution";

    /**
     * When true, markReason logs each pressure flag it computed.
     */
    private static final boolean DEBUG = true;

    /**
     * Timeouts in milliseconds, one per ANR kind, picked in reCollectCurScheduleMessage as the
     * window of history to scan.
     */
    private static final int TIMEOUT_INPUT = 8 * 1000;
    private static final int TIMEOUT_SERVICE = 30 * 1000;
    private static final int TIMEOUT_RECEIVEER = 60 * 1000;
    private static final int TIMEOUT_PROVIDER = 20 * 1000;
    private static final int TIMEOUT_OTHER = 60 * 1000;

    /**
     * Defaults in milliseconds for a long message and a very long message, used only when
     * ApmConfig supplies no value.
     */
    private static final int DEFAULT_LONG_TIME = 1000;
    private static final int DEFAULT_LONG_LONG_TIME = 3000;

    /**
     * Reason bits that markReason ORs into a mask, so one result can carry two causes, such as
     * dex2oat plus another.
     */
    private static final long ANR_REASON_UNKNOW = 0x0L;//未知
    private static final long ANR_REASON_CUR_LONG_MSG = 0x1L;//当前message耗时过长
    private static final long ANR_REASON_HISTORY_LONG_MSG = 0x1L << 1;//历史message耗时过长
    private static final long ANR_REASON_HISTORY_LONG_MSGS = 0x1L << 2;//历史message叠加耗时过长
    private static final long ANR_REASON_SUB_THREAD_BUSY = 0x1L << 3;//子线程繁忙
    private static final long ANR_REASON_DEX2OAT_COMPETE = 0x1L << 4;//dex2oat抢占繁忙
    private static final long ANR_REASON_CPU_LOAD_HIGH = 0x1L << 5;//CPU负载过高
    private static final long ANR_REASON_MEM_LOAD_HIGH = 0x1L << 6;//高内存负载繁忙
    private static final long ANR_REASON_IO_LOAD_HIGH = 0x1L << 7;//高IO负载繁忙
    private static final long ANR_REASON_MAIN_THREAD_BUSY = 0x1L << 8;//主线程繁忙
    private static final long ANR_REASON_OTHER_PROCESS_BUSY = 0x1L << 9;//其他进程繁忙

    private static String sPackageName;
    private static String sProcessName;
    private static String sAnrReason;
    private static String sTopCpuProcessName;
    private static String sMaxSBlockInfoMsg;
    private static String sMaxBlockInfoMsg;
    private static String sMaxBlockMsgUUID;
    private static String sLastSBlockUUID;
    private static String sLastBlockUUID;
    private static String sLastBlockInfo;
    private static String sLastSBlockInfo;
    private static String mTopCpuThreadName;
    /**
     * Tid of the last thread that isMainThreadTopCpuTime found busier than the main thread; "-1"
     * until one is found.
     */
    private static String mTopCpuThreadTid = "-1";
    /**
     * Sum of durations of history messages over the long-message threshold, fed by both
     * setHistoryMsgs and adjustLongMessage.
     */
    private static int mHistoryLongMsgTotalTime;
    /**
     * JSON copies of long history messages added by adjustLongMessage; its length tells one long
     * message from several in markReason.
     */
    private static JSONArray mHistoryLongMsgList = new JSONArray();
    private static float mKswapdCpuValue;
    private static float mMmcqdCpuValue;
    private static float mKworkCpuValue;
    private static float mSysCpuValue;
    private static float mIOWaitCpuValue;
    private static float mUserCpuValue;
    private static JSONArray mCpuLoad;
    private static JSONObject mBeforeCpuProcess;
    private static JSONObject mAfterCpuProcess;
    private static JSONObject sCpuThreadList;
    private static JSONArray mDex2oatProcessList;
    private static ScheduleMsgItem mHistoryLongestMsg;
    private static ScheduleMsgItem mDispatchingMsg;
    private static JSONArray sMainStack;
    /**
     * -1 means not yet read from ApmConfig; reset() does not clear these two, so a value read once
     * stays for the process.
     */
    private static int sLongMessageTime = -1;
    private static int sLongLongMessageTime = -1;
    private static float mMainThreadCpuTime;
    /**
     * Tri-state: -1 means undecided, 1 means this process was the first top-CPU process reported,
     * 0 means another process was.
     */
    private static int sCurProcessTopCpu = -1;
    private static final int HIGH_LOAD_LEVEL = 20;
    private static final int HIGH_CPU_LEVEL = 50;
    private static final long ANR_TOP_CPU_LEVEL = 100;

    /**
     * Snapshot of the history list, filled by setHistoryMsgs only when it holds a long message,
     * then rescanned by reCollectCurScheduleMessage.
     */
    static List<ScheduleMsgItem> mCacheScheduleMsgList;

    /**
     * Marks the item as the message being dispatched at the ANR and takes its stacks as the last
     * block info; because those fields are then non-null, a later setHistoryMsgs will not replace
     * them.
     */
    static void setDispatchingMsg(ScheduleMsgItem scheduleMsgItem) {
        sLastSBlockInfo = scheduleMsgItem.mSeriousBlockStack;
        sLastBlockInfo = scheduleMsgItem.mBlockStack;
        sLastSBlockUUID = sLastBlockUUID = scheduleMsgItem.uuid;
        mDispatchingMsg = scheduleMsgItem;
    }

    /**
     * Walks the list from its last element back toward the first, adding each duration to a
     * running total and stopping once the total reaches base. Any message over the long threshold
     * inside that window is counted into the history total and list, and can become the longest
     * message. Example with base 8000 and threshold 1000, durations 3000, 500, 6000 from the end:
     * the totals are 3000, 3500, then 9500, which stops the loop, and 3000 plus 6000 is added to
     * the history total.
     */
    static void adjustLongMessage(List<ScheduleMsgItem> list, long base) {
        if(list == null) {
            return;
        }
        ScheduleMsgItem msg;
        long total = 0;
        for (int i = list.size() - 1; i >= 0; i--) {
            msg = list.get(i);
            if(msg != null && msg.mDuration > getLongMessageTime()) {
                mHistoryLongMsgTotalTime += msg.mDuration;
                mHistoryLongMsgList.put(msg.toJson());
                // A blank placeholder lets the first long message win the duration comparison
                // below.
                if(mHistoryLongestMsg == null){
                    mHistoryLongestMsg = new ScheduleMsgItem();
                }
                if(mHistoryLongestMsg.mDuration < msg.mDuration) {
                    mHistoryLongestMsg = msg;
                }
            }
            if(msg != null) {
                total += msg.mDuration;
            }
            // The message that crosses base is still counted before the loop stops.
            if(total >= base) {
                break;
            }
        }
    }

    /**
     * Scans the list from index 0 onward. While setDispatchingMsg has not set them, the last block
     * and serious-block stacks take the value of the highest-index message that has one. Messages
     * over the long threshold add to the history total, copy the whole list into the cache once,
     * and the longest one also sets the max-block stack and uuid fields used by addResult.
     */
    static void setHistoryMsgs(List<ScheduleMsgItem> list) {
        int count = 0;
        ScheduleMsgItem msg;
        boolean needS = true;
        boolean needNoS = true;
        boolean listCached = false;
        // Stacks already taken from the dispatching message are kept, and only the missing kind is
        // searched for here.
        if(sLastBlockInfo != null) {
            needNoS = false;
        }
        if(sLastSBlockInfo != null) {
            needS = false;
        }

        if(list != null) {
            // Null entries are skipped but still advance the index.
            while (count < list.size()) {
                msg = list.get(count);
                count++;
                if(msg == null) {
                    continue;
                }
                // No break after a match, so a later message with a stack replaces an earlier one.
                if(needS && msg.mSeriousBlockStack != null) {
                    sLastSBlockInfo = msg.mSeriousBlockStack;
                    sLastSBlockUUID = msg.uuid;
                }

                if(needNoS && msg.mBlockStack != null){
                    sLastBlockInfo = msg.mBlockStack;
                    sLastBlockUUID = msg.uuid;
                }

                // Strictly greater: a message exactly at the threshold is not counted as long.
                if(msg.mDuration > getLongMessageTime()) {
                    mHistoryLongMsgTotalTime += msg.mDuration;
                    if(mCacheScheduleMsgList == null) {
                        mCacheScheduleMsgList = new ArrayList<>();
                    }
                    // The list is added whole, not just the long entries, so adjustLongMessage can
                    // rebuild the time window from it.
                    if(!listCached) {
                        mCacheScheduleMsgList.addAll(list);
                        listCached = true;
                    }
                    if(mHistoryLongestMsg == null) {
                        mHistoryLongestMsg = new ScheduleMsgItem();
                    }
                    // The max-block fields are set only here; adjustLongMessage can change the
                    // longest message but not these stacks.
                    if(mHistoryLongestMsg.mDuration < msg.mDuration) {
                        mHistoryLongestMsg =  msg;
                        sMaxSBlockInfoMsg = msg.mSeriousBlockStack;
                        sMaxBlockInfoMsg = msg.mBlockStack;
                        sMaxBlockMsgUUID = msg.uuid;
                    }
                }
            }
        }
    }

    public static void setCurProcessName(String processName, String packageName) {
        sPackageName = packageName;
        sProcessName = processName;
    }

    static void setAnrReason(String anrReason) {
        sAnrReason = anrReason;
    }

    /**
     * Records one process CPU sample under its pid. Only the first call after reset, from this
     * setter or setAfterTopCpuProcess, decides whether this process is the top one. name must be
     * non-null for equals, and cpu must be non-null because it is unboxed in the comparison.
     */
    static void setBeforeTopCpuProcess(String name, int pid, Float cpu) {
        if(mBeforeCpuProcess == null){
            mBeforeCpuProcess = new JSONObject();
        }

        if(sCurProcessTopCpu == -1) {
            sCurProcessTopCpu = name.equals(sProcessName) ? 1 : 0;
            sTopCpuProcessName = name;
            if (sCurProcessTopCpu == 0) {
                // Another process is named as top only when its cpu exceeds 100; otherwise the
                // name is cleared and isOtherProcessTopCpuRate stays false.
                sTopCpuProcessName = cpu > ANR_TOP_CPU_LEVEL ? name : null;
            }
        }

        JSONUtils.jsonPutWithCatch(mBeforeCpuProcess, String.valueOf(pid), JSONUtils.jsonPutWithCatch(JSONUtils.jsonPutWithCatch(new JSONObject(), "process_name", name), "cpu", cpu));
    }

    /**
     * Same as setBeforeTopCpuProcess but fills the after map, and needs a cpu above 200 to name
     * another process as top.
     */
    static void setAfterTopCpuProcess(String name, int pid, Float cpu) {
        if(mAfterCpuProcess == null){
            mAfterCpuProcess = new JSONObject();
        }

        if(sCurProcessTopCpu == -1) {
            sCurProcessTopCpu = name.equals(sProcessName) ? 1 : 0;
            sTopCpuProcessName = name;
            if (sCurProcessTopCpu == 0) {
                sTopCpuProcessName = cpu > 200 ? name : null;
            }
        }

        JSONUtils.jsonPutWithCatch(mAfterCpuProcess, String.valueOf(pid), JSONUtils.jsonPutWithCatch(JSONUtils.jsonPutWithCatch(new JSONObject(), "process_name", name), "cpu", cpu));
    }

    static void setMainThreadStack(JSONArray mainStack) {
        sMainStack = mainStack;
    }

    static void setSysCpu(float usr, float sys, float iowait) {
        mUserCpuValue = usr;
        mSysCpuValue = sys;
        mIOWaitCpuValue = iowait;
    }

    static void setKswapdCpuValue(Float value) {
        mKswapdCpuValue = value;
    }

    static void setMmcqdCpuValue(Float value) {
        mMmcqdCpuValue = value;
    }

    /**
     * Adds rather than assigns, so several worker threads sum into one value; reset() zeroes it.
     */
    static void setKworkCpuValue(Float value) {
        mKworkCpuValue += value;
    }

    /**
     * Replaces any earlier sample; only index 0 is read by isLoadHighPressure.
     */
    static void setCpuLoad(Float t1, Float t5, Float t15) {
        mCpuLoad = new JSONArray();
        mCpuLoad.put(t1);
        mCpuLoad.put(t5);
        mCpuLoad.put(t15);
    }

    /**
     * Stores a thread's CPU time keyed by tid, so a repeated tid overwrites the earlier entry.
     */
    static void setThreadsCpuList(String name, String threadName, int tid, int cpuTime) {
        if(sCpuThreadList == null) {
            sCpuThreadList = new JSONObject();
        }

        // The thread named "main" sets the reference value that isMainThreadTopCpuTime compares
        // every thread against.
        if("main".equals(threadName)){
            mMainThreadCpuTime = cpuTime;
        }

        JSONObject jsonObject = new JSONObject();
        JSONUtils.jsonPutWithCatch(jsonObject, "thread_name", threadName);
        JSONUtils.jsonPutWithCatch(jsonObject, "cpu", cpuTime);
        JSONUtils.jsonPutWithCatch(sCpuThreadList, String.valueOf(tid), jsonObject);
    }

    /**
     * Only the presence of this list matters to markReason and isOtherProcessTopCpuRate; once set,
     * the dex2oat bit is always added.
     */
    static void setDex2oatCpuValue(int pid, Float cpu) {

        if(mDex2oatProcessList == null){
            mDex2oatProcessList = new JSONArray();
        }
        mDex2oatProcessList.put(cpu);
    }


    /**
     * Builds the reason mask from the pressure checks and message timings, returning at the first
     * rule that decides. Example with no pressure, a dispatching message of 4000 ms and a history
     * total of 2000 ms: 4000 > 2000 gives CUR_LONG_MSG, so the result is 1, or 17 (0x10 | 0x1) if
     * dex2oat was seen.
     */
    private static long markReason() {
        boolean loadHigh = isLoadHighPressure();
        boolean isMemHigh = isMemHighPressure();
        boolean isIOH = isIOHighPressure();
        boolean curProcessTopCpu = isCurProcessTopCpuRate();
        boolean isMainTop = isMainThreadTopCpuTime();
        boolean isOtherProcessTop = isOtherProcessTopCpuRate();

        long reason = ANR_REASON_UNKNOW;
        // Added before any early return, so it can appear alongside whichever cause is chosen
        // below.
        if(mDex2oatProcessList != null){
            reason |= ANR_REASON_DEX2OAT_COMPETE;
        }

        if(DEBUG)NpthLog.i("anr", "loadHigh " + loadHigh + " isMemHigh " + isMemHigh + " isIOH " + isIOH + " isCurTop " + curProcessTopCpu + " isMainTop " + isMainTop);

        // Under some system pressure, another busy process or a busier sub-thread is checked
        // before the message timings are looked at.
        if(isIOH || isMemHigh || loadHigh ) {
            // CPU load alone. This branch differs from the IO or memory branch below only by using
            // > instead of >= against the very-long threshold.
            if(loadHigh && !isIOH && !isMemHigh) {
                if(!curProcessTopCpu && isOtherProcessTop) {
                    reason |= ANR_REASON_OTHER_PROCESS_BUSY;
                    return reason;
                }

                if(!isMainTop) {
                    reason |= ANR_REASON_SUB_THREAD_BUSY;
                    return reason;
                }
                reason |= ANR_REASON_MAIN_THREAD_BUSY;

                // The current message wins if it outlasts all long history messages together or
                // passes the very-long threshold.
                if(mDispatchingMsg != null &&  (mDispatchingMsg.mDuration > mHistoryLongMsgTotalTime || mDispatchingMsg.mDuration > getLongLongMessageTime())){
                    reason |= ANR_REASON_CUR_LONG_MSG;
                    return  reason;
                } else {
                    // Failing that, it still wins when it is at least as long as the single
                    // longest history message.
                    if(mDispatchingMsg != null && mHistoryLongestMsg != null && mDispatchingMsg.mDuration >= mHistoryLongestMsg.mDuration) {
                        reason |= ANR_REASON_CUR_LONG_MSG;
                        return  reason;
                    }
                }

                // History counts only when its total exceeds the long threshold; with one recorded
                // long message it is a single long message, otherwise several added together.
                if( mHistoryLongMsgTotalTime > getLongMessageTime()) {
                    if(mHistoryLongMsgList.length() == 1) {
                        reason |= ANR_REASON_HISTORY_LONG_MSG;
                        return  reason;
                    }
                    reason |= ANR_REASON_HISTORY_LONG_MSGS;
                    return  reason;
                }
            } else {

                if(!curProcessTopCpu && isOtherProcessTop) {
                    reason |= ANR_REASON_OTHER_PROCESS_BUSY;
                    return reason;
                }

                if(!isMainTop) {
                    reason |= ANR_REASON_SUB_THREAD_BUSY;
                    return reason;
                }

                reason |= ANR_REASON_MAIN_THREAD_BUSY;
                // Same order of checks as the load-only branch above, but a dispatching message
                // exactly at the very-long threshold counts here.
                if(mDispatchingMsg != null &&  (mDispatchingMsg.mDuration > mHistoryLongMsgTotalTime || mDispatchingMsg.mDuration >= getLongLongMessageTime())){
                    reason |= ANR_REASON_CUR_LONG_MSG;
                    return  reason;
                } else {
                    if(mDispatchingMsg != null && mHistoryLongestMsg != null && mDispatchingMsg.mDuration >= mHistoryLongestMsg.mDuration) {
                        reason |= ANR_REASON_CUR_LONG_MSG;
                        return  reason;
                    }
                }


                if( mHistoryLongMsgTotalTime > getLongMessageTime()) {
                    if(mHistoryLongMsgList.length() == 1) {
                        reason |= ANR_REASON_HISTORY_LONG_MSG;
                        return  reason;
                    }
                    reason |= ANR_REASON_HISTORY_LONG_MSGS;
                    return  reason;
                }

            }
        } else {
            // Without pressure, the current message is checked first, with no process or thread
            // test before it.
            if(mDispatchingMsg != null &&  (mDispatchingMsg.mDuration > mHistoryLongMsgTotalTime || mDispatchingMsg.mDuration >= getLongLongMessageTime())){
                reason |= ANR_REASON_CUR_LONG_MSG;
                return  reason;
            } else {

                if(mDispatchingMsg != null && mHistoryLongestMsg != null && mDispatchingMsg.mDuration >= mHistoryLongestMsg.mDuration) {
                    reason |= ANR_REASON_CUR_LONG_MSG;
                    return  reason;
                }
            }

            // Here the sub-thread check happens only when history holds several long messages; a
            // single one is reported directly.
            if( mHistoryLongMsgTotalTime > getLongMessageTime()) {
                if(mHistoryLongMsgList.length() == 1) {
                    reason |= ANR_REASON_HISTORY_LONG_MSG;
                    return  reason;
                }
                if(!isMainTop) {
                    reason |= ANR_REASON_SUB_THREAD_BUSY;
                    return reason;
                }
                reason |= ANR_REASON_HISTORY_LONG_MSGS;
                return  reason;
            }
        }

        return reason;
    }

    /**
     * Returns false when some thread used at least twice the main thread's CPU and is not one of
     * the three names excused below. Example: main at 10 and thread "x" at 25 gives 25 >= 20, so
     * it returns false. The tid and name of the last matching thread are kept, even an excused
     * one, and addResult reports that name for sub-thread causes.
     */
    static boolean isMainThreadTopCpuTime() {
        JSONObject threads = sCpuThreadList;
        if(threads != null) {
            Iterator<String> stringIterator = threads.keys();


            while (stringIterator.hasNext()) {
                String next = stringIterator.next();
                JSONObject threadJson = sCpuThreadList.optJSONObject(next);
                if(threadJson != null){
                    // optInt yields 0 when the value is missing, so such a thread matches only if
                    // main's time is also 0.
                    if(mMainThreadCpuTime * 2 <= threadJson.optInt("cpu")) {
                        mTopCpuThreadTid = next;
                        mTopCpuThreadName = threadJson.optString("thread_name");
                        // These names count as main-side work, so a heavy thread with one of them
                        // does not end the scan.
                        if(!"main".equals(mTopCpuThreadName) && !"default_npth_thread".equals(mTopCpuThreadName) && !"HeapTaskDaemon".equals(mTopCpuThreadName)) {
                            return false;
                        }
                    }
                }
            }
            // No thread qualified, so the main thread is treated as the busiest.
            return true;
        }
        //未采集到线程数据，当作主线程不繁忙处理
        return false;
    }

    /**
     * Read once from ApmConfig and cached; the -1 sentinel means not yet read.
     */
    private static int getLongMessageTime() {
        if(sLongMessageTime == -1) {
            sLongMessageTime = ApmConfig.anrAtributeLongMessageTime(DEFAULT_LONG_TIME);
        }
        return sLongMessageTime;
    }
    private static int getLongLongMessageTime() {
        if(sLongLongMessageTime == -1) {
            sLongLongMessageTime = ApmConfig.anrAtributeLongLongMessageTime(DEFAULT_LONG_LONG_TIME);
        }
        return sLongLongMessageTime;
    }

    /**
     * High when the first load value, truncated to an int, exceeds 20 (so 20.9 reads as 20), or
     * when user plus sys CPU exceeds 50. Example: user 40 and sys 15 gives 55, which is high. With
     * no load sample this is always false.
     */
    static boolean isLoadHighPressure() {
        return mCpuLoad != null && mCpuLoad.length() > 0 && ( mCpuLoad.optInt(0) > HIGH_LOAD_LEVEL  || mUserCpuValue + mSysCpuValue >  HIGH_CPU_LEVEL);
    }

    /**
     * True only when the first process CPU sample named this process.
     */
    private static boolean isCurProcessTopCpuRate() {
        return sCurProcessTopCpu != -1 && sCurProcessTopCpu == 1;
    }

    /**
     * A seen dex2oat process blocks this, so dex2oat competition is reported instead of
     * other-process busy.
     */
    private static boolean isOtherProcessTopCpuRate() {
        return sTopCpuProcessName != null && mDex2oatProcessList == null;
    }

    /**
     * A kswapd CPU share of 20 or more counts as memory pressure.
     */
    static boolean isMemHighPressure() {
        return mKswapdCpuValue >= 20;
    }

    /**
     * Any one of mmcqd at 20 or more, iowait above 5, or summed kworker CPU at 20 or more counts
     * as IO pressure.
     */
    static boolean isIOHighPressure() {
        return mMmcqdCpuValue >= 20 || mIOWaitCpuValue > 5 || mKworkCpuValue >= 20;
    }

    private static String buildResult(long reason) {
        return new StringBuilder().toString();
    }

    /**
     * Turns the mask into result keys. The first matching cause wins in this order: current
     * message, history, sub-thread, dex2oat, other process. A mask with only MAIN_THREAD_BUSY, or
     * none, leaves both keys "unknown".
     */
    static void addResult(long reason, AnrDataCallback.AnrAnalyzeResult analyzeResult) {
        String anrKey = "unknown";
        String anrKeyDetail = "unknown";
        // markReason sets this bit only when mDispatchingMsg is non-null, so the dereferences
        // below hold.
        if((reason & ANR_REASON_CUR_LONG_MSG) != 0) {
            anrKey = "current_long_msg";
            // With no message text, an idle item is named after the frame found just below
            // queueIdle on the main stack.
            if(mDispatchingMsg.mScheduleMsg != null) {
                anrKeyDetail = "long_msg: " + parseMessageKey(mDispatchingMsg.mScheduleMsg);
            } else {
                if(mDispatchingMsg.isIdle()) {
                    anrKey += "_idle";
                }
                anrKeyDetail = "long_msg" + (mDispatchingMsg.isIdle() ? ": dispatching msg " + findClassWhenIdle(sMainStack):": dispatching msg unknow");
            }
            analyzeResult.addResult("max_msg_block", mDispatchingMsg.uuid);
            analyzeResult.addResult("max_msg_series_block", mDispatchingMsg.uuid);
            analyzeResult.addCustomResult("max_msg_block_stack", mDispatchingMsg.mBlockStack);
            analyzeResult.addCustomResult("max_msg_series_block_stack", mDispatchingMsg.mSeriousBlockStack);
        } else if((reason & ANR_REASON_HISTORY_LONG_MSGS) != 0 || (reason & ANR_REASON_HISTORY_LONG_MSG) != 0) {
            anrKey = "history_long_msg";
            // The history bits are set only after some long message raised the total, which also
            // set mHistoryLongestMsg.
            if(mHistoryLongestMsg.mScheduleMsg != null) {
                anrKeyDetail = "long_msg: " + parseMessageKey(mHistoryLongestMsg.mScheduleMsg);
            } else {
                if(mHistoryLongestMsg.isIdle()){
                    anrKey += "_idle";
                }
                anrKeyDetail = "long_msg" + (mHistoryLongestMsg.isIdle() ?  ": history msg " + findClassWhenIdle(sMainStack) : ": history msg unknow");
            }
            analyzeResult.addResult("max_msg_block", sMaxBlockMsgUUID);
            analyzeResult.addResult("max_msg_series_block", sMaxBlockMsgUUID);
            analyzeResult.addCustomResult("max_msg_block_stack", sMaxBlockInfoMsg);
            analyzeResult.addCustomResult("max_msg_series_block_stack", sMaxSBlockInfoMsg);
        } else if((reason & ANR_REASON_SUB_THREAD_BUSY) != 0) {
            // The name is the last thread isMainThreadTopCpuTime found busier than main.
            anrKey = "sub_thread";
            anrKeyDetail = "sub_thread: " + mTopCpuThreadName;
        } else if((reason & ANR_REASON_DEX2OAT_COMPETE) != 0) {
            anrKey = "dex2oat";
            anrKeyDetail = "dex2oat" + ": dex2oat";
        } else if((reason & ANR_REASON_OTHER_PROCESS_BUSY) != 0) {
            anrKey = "other_process";
            anrKeyDetail = "other_process: " + sTopCpuProcessName;
        }

        // The block uuids are written for every cause, from setDispatchingMsg or setHistoryMsgs.
        analyzeResult.addResult("any_key", anrKey);
        analyzeResult.addResult("anr_key_detail", anrKeyDetail);
        analyzeResult.addResult("last_block", sLastBlockUUID);
        analyzeResult.addResult("last_series_block", sLastSBlockUUID);
        NpthLog.w("anr key detail: " + anrKeyDetail);
    }

    /**
     * Labels an idle handler from the stack frame found next to queueIdle. Example frame "\tat
     * a.b.C.run(C.java:5)" trims to "at a.b.C.run(C.java:5)", and the text from index 3 up to '('
     * gives "idle a.b.C.run".
     */
    static String findClassWhenIdle(JSONArray stack) {
        String r = findBeforeKeyNonKey("queueIdle", stack);
        if(r == null) {
            return "idle";
        } else {
            String trimStr = r.trim();
            // Index 3 skips a leading three-character prefix such as "at ".
            return "idle " + trimStr.substring(3, trimStr.indexOf('('));
        }
    }

    /**
     * Scans from the last entry toward the first, and returns the first entry after a key match
     * that does not contain the key. Example [a, queueIdle, b]: b is skipped, queueIdle matches,
     * and "a" is returned. It returns null for a null stack, when the key never appears, or when
     * nothing follows the match.
     */
    static String findBeforeKeyNonKey(String key, JSONArray stack) {
        if(stack == null) {
            return null;
        }
        boolean findKeyBefore = false;

        String item = null;
        for(int i = stack.length() - 1; i >= 0; i--) {
            item = stack.optString(i);
            if(!findKeyBefore && item.contains(key)) {
                findKeyBefore = true;
            }
            if(findKeyBefore && !item.contains(key)){
                return item;
            }
        }
        return null;
    }

    /**
     * Reduces message text to a short key. Example "x{y}z@12": the braces step gives "x" + "z@12"
     * = "xz@12", then "@" cuts it to "xz". Text like "(a) b" becomes " b" after the ')' split,
     * then loses its spaces. Any exception keeps the text reached so far.
     */
    private static String parseMessageKey(String value) {
        String result = value;
        try {
            if(result.contains("{") && result.contains("}")){
                // The part after '}' is taken from the original value, so only the first brace
                // pair is cut out.
                result = result.split("\\{")[0];
                result += value.split("\\}")[1];
            }
            if(result.contains("@")) {
                String[] split = result.split("@");
                if(split.length > 1) {
                    result = split[0];
                }
            }
            // Text ending in " null" keeps its parentheses.
            if(result.contains("(") && result.contains(")") && !result.endsWith(" null")) {
                String[] split = result.split("\\)");
                if(split.length > 1) {
                    result = split[1];
                }
            }
            // Removes every space, not just the leading ones.
            if(result.startsWith(" ")) {
               result = result.replace(" ", "");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    /**
     * Runs one full attribution; the order matters. History is widened first, then scored, then
     * written, and reset() runs last, so a second call sees empty state.
     */
    public static long startAtribution(AnrDataCallback.AnrAnalyzeResult analyzeResult) {
        // Must run before markReason, since it adds to the history total and list that markReason
        // reads.
        reCollectCurScheduleMessage();
        long reason = markReason();
        NpthLog.i(TAG,"markReason :" + reason);
        addResult(reason, analyzeResult);

        NpthLog.i(TAG,"buildResult :" + buildResult(reason));

        reset();
        return reason;
    }

    /**
     * Chooses the window by case-sensitive substring tests on the reason, first match wins; a null
     * reason keeps 60 s. Example: text containing "Input" scans back 8000 ms of messages.
     */
    static void reCollectCurScheduleMessage() {
        long time = 60 * 1000;
        if(sAnrReason != null) {
            if(sAnrReason.contains("Input")) {
                time = TIMEOUT_INPUT;
            }else if(sAnrReason.contains("service")) {
                time = TIMEOUT_SERVICE;
            } else if(sAnrReason.contains("Broadcast")) {
                time = TIMEOUT_RECEIVEER;
            } else if(sAnrReason.contains("provider")) {
                time = TIMEOUT_PROVIDER;
            } else {
                time = TIMEOUT_OTHER;
            }
        }
        adjustLongMessage(mCacheScheduleMsgList, time);
    }

    /**
     * Scores the state as it stands, without widening the history window, and logs each key rather
     * than returning it.
     */
    public static long startAtributionWithHistory(File txtFile) {
        long reason = markReason();
        NpthLog.e(TAG,"markReason :" + reason);
        addResult(reason, new AnrDataCallback.AnrAnalyzeResult() {
            @Override
            public void addCustomResult(String key, String value) {
                NpthLog.w("anr custom "  + key + ": " + value);
            }
            @Override
            public void addResult(String key, String value) {
                NpthLog.w("anr " + key + ": " + value);
            }
        });

        String result = buildResult(reason);
        NpthLog.e(TAG,"buildResult :" + result);

        try {
            // Appends a line with the input file's text, the mask and the result; an IOException
            // is only printed, and reset() still runs.
            FileUtils.writeFile(new File("/sdcard/test_anr_result.txt"), "url: " + FileUtils.readFile(txtFile) + "\nreason: " + reason + "\nresult: " + result + "\n", true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        reset();
        return reason;
    }

    /**
     * Dumps the raw CPU and message inputs as JSON and then calls reset(), so the state must be
     * read or attributed before this call.
     */
    public static JSONObject getAnrAtribution() throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject cpu = new JSONObject();
        cpu.put("kswapd", mKswapdCpuValue);
        cpu.put("mmcqd", mMmcqdCpuValue);
        cpu.put("kwork", mKworkCpuValue);
        cpu.put("user", mUserCpuValue);
        cpu.put("sys", mSysCpuValue);
        cpu.put("iowait", mIOWaitCpuValue);
        cpu.put("process_name", sProcessName);
        cpu.put("top_cpu_process_name", sTopCpuProcessName);
        cpu.put("load", mCpuLoad);
        cpu.put("before_cpu_list", mBeforeCpuProcess);
        cpu.put("after_cpu_list", mAfterCpuProcess);

        cpu.put("cpu_thread_list", sCpuThreadList);
        cpu.put("dex2oat", mDex2oatProcessList);
        cpu.put("main_thread_cpu", mMainThreadCpuTime);

        JSONObject message = new JSONObject();
        message.put("history_long_msg", mHistoryLongMsgList);
        message.put("history_long_msg_total", mHistoryLongMsgTotalTime);

        if(mDispatchingMsg != null) {
            message.put("dispatching_msg", mDispatchingMsg.toJson());
        }
        if(mHistoryLongestMsg != null) {
            message.put("history_longest_msg", mHistoryLongestMsg.toJson());
        }

        result.put("cpu", cpu);
        result.put("message", message);

        reset();
        return result;
    }

    /**
     * Clears the collected inputs for the next ANR. The last block stacks and uuids, the
     * thresholds and the process names are kept.
     */
    public static void reset() {
        mKworkCpuValue = 0;

        mHistoryLongMsgTotalTime = 0;
        mHistoryLongMsgList = new JSONArray();

        mKswapdCpuValue = 0;
        mMmcqdCpuValue = 0;
        mKworkCpuValue = 0;
        mUserCpuValue = 0;
        mSysCpuValue = 0;
        mIOWaitCpuValue = 0;
        sCurProcessTopCpu = -1;
        sTopCpuProcessName = null;
        mCpuLoad = null;
        mBeforeCpuProcess = null;

        mAfterCpuProcess = null;

        sCpuThreadList = null;
        mDex2oatProcessList = null;
        mDispatchingMsg = null;
        mHistoryLongestMsg = null;
        mMainThreadCpuTime = 0;
        mTopCpuThreadTid = "-1";

        mCacheScheduleMsgList = null;
    }

}
