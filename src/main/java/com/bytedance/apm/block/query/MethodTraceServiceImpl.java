/*
 * Answers trace queries by turning a time window into a SceneMethodsInfo; the window is given
 * directly or spanned by a tagged start and stop. queryByTime posts to the main looper, which asks
 * the collector for the raw method data in the window. The collector's callback turns that data
 * into a MethodItem stack, builds a report string and a stack key, may upload a drop-frame report,
 * and hands the result to the caller's callback. start and stop share mTagStartTimeMap, so the
 * window begins at the start time only when stop uses the same tag as an earlier start.
 */
package com.bytedance.apm.block.query;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.apm.ApmContext;
import com.bytedance.apm.block.collect.IMethodCollector;
import com.bytedance.apm.block.trace.MainThreadMonitor;
import com.bytedance.apm.block.trace.MethodItem;
import com.bytedance.apm.block.trace.TraceDataUtils;
import com.bytedance.apm.core.ActivityLifeObserver;
import com.bytedance.apm.data.pipeline.CommonDataPipeline;
import com.bytedance.apm.data.type.ExceptionLogData;
import com.bytedance.apm.logging.MethodLogger;
import com.bytedance.apm.perf.PerfFilterManager;
import com.bytedance.apm.samplers.SamplerHelper;
import com.bytedance.apm.trace.fps.FpsTracer;
import com.bytedance.apm.util.NumberUtils;
import com.bytedance.monitor.collector.DispatchMonitor;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class MethodTraceServiceImpl implements IMethodTraceService {
    
    public final String TAG = MethodTraceServiceImpl.class.getSimpleName();
    /**
     * Bound to the main looper, so each query calls copyData on the main thread, which is the
     * thread on which DefaultMethodCollectTracer appends buckets.
     */
    private final Handler mHandler;
    private int mBarrierCount;
    private Map<String, Integer> mTagBarrierMethodIDMap;
    /**
     * Start uptime per tag; ConcurrentHashMap rejects null keys, so once a collector is set, a
     * null tag makes start and stop throw NullPointerException.
     */
    private Map<String, Long> mTagStartTimeMap;
    private static volatile int sBarrierMethodId = 1048573;
    private IMethodCollector mMethodCollector;
    
    public MethodTraceServiceImpl(IMethodCollector methodCollector) {
        mHandler = new Handler(Looper.getMainLooper());
        mTagBarrierMethodIDMap = new ConcurrentHashMap<>();
        mTagStartTimeMap = new ConcurrentHashMap<>();
        mMethodCollector = methodCollector;
    }
    
    
    /**
     * deleteData is passed on as the save flag, so true is what makes getStackAndSlowestMethodId
     * upload.
     */
    private void analyze(long start, final long end, final boolean deleteData, long[] stacks, final IDataCallback<SceneMethodsInfo> dataCallback) {
        final LinkedList<MethodItem> result = new LinkedList<>();
        
        String stackKey = getStackAndSlowestMethodId(start, end, stacks, result, deleteData);
        
        SceneMethodsInfo sceneMethodsInfo = new SceneMethodsInfo(result, stackKey);
        if (dataCallback != null) {
            dataCallback.onData(sceneMethodsInfo);
        }
    }
    
    /**
     * Returns the key from TraceDataUtils.getTreeKey; result is filled in place and is the list
     * the caller wraps.
     */
    private String getStackAndSlowestMethodId(long start, long end, long[] stacks, LinkedList<MethodItem> result, boolean save) {
        
        int methodId = 1048574;
        //转化栈数据格式
        TraceDataUtils.structuredDataToStack(methodId, stacks, result, true, end, 5);
        
        MethodLogger.i("SceneMethodsInfo", "s3 structuredDataToStack: " + result.size());
        
        StringBuilder reportBuilder = new StringBuilder();
        StringBuilder logCatBuilder = new StringBuilder();
        
        // Cost is the larger of the window and the duration stackToString returns: a window of
        // 1000 to 1300 with 450 returned gives 450, and with 200 returned gives 300.
        long costTime = Math.max(end - start, TraceDataUtils.stackToString(result, reportBuilder, logCatBuilder));
        
        String stackKey = TraceDataUtils.getTreeKey(result, costTime);
        
        MethodLogger.i("SceneMethodsInfo", "s4 getTreeKey: " + result.size() + ", stackKey: " + stackKey);
        
        if (save) {
            uploadDirectly(reportBuilder, stackKey, costTime);
        }
        return stackKey;
    }
    
    private void uploadDirectly(StringBuilder reportBuilder, String stackKey, long costTime) {
        // Reports only when the drop_frame_stack switch is on; otherwise the stack is built but
        // nothing is sent.
        if (SamplerHelper.getPerfSecondStageSwitch("drop_frame_stack")) {
            String uuid = MainThreadMonitor.getMonitor().getUuid();
            // Reuses the monitor's uuid, or creates one and stores it back so later reports carry
            // the same emuuid.
            if (uuid == null) {
                uuid = NumberUtils.uuid();
                MainThreadMonitor.getMonitor().setUuid(uuid);
            }
            
            String injectScene = FpsTracer.getInjectScene();
            String scene = null;
            // Scene is the top activity, with any injected scene and a comma in front, e.g. feed
            // and MainActivity give feed,MainActivity.
            if (TextUtils.isEmpty(injectScene)) {
                scene = ActivityLifeObserver.getInstance().getTopActivityClassName();
            } else {
                scene = injectScene + "," + ActivityLifeObserver.getInstance().getTopActivityClassName();
            }
            try {
                JSONObject jo = new JSONObject();
                String stack = reportBuilder.toString();
                DispatchMonitor.getLastItem().onEvil(stack);
                jo.put("stack", stack);
                jo.put("stack_key", stackKey);
                jo.put("scene", scene);
                jo.put("cost_time", costTime);
                jo.put("method_time", costTime);
                jo.put("event_type", "lag_drop_frame");
                JSONObject js = PerfFilterManager.getInstance().getPerfFiltersJson();
                js.put("crash_section",
                        ApmContext.getTimeRange(System.currentTimeMillis()));
                js.put("emuuid", uuid);
                jo.put("filters", js);
                CommonDataPipeline.getInstance().handle(new ExceptionLogData("drop_frame_stack",
                        jo));
                MethodLogger.i("SceneMethodsInfo", "report log " + jo);
            } catch (Exception e) {
                // JSON errors are printed and dropped; the caller is not told the upload failed.
                e.printStackTrace();
            }
        }
    }
    
    private long unbox(Long startTime) {
        // A tag that was never started gives 0, so stop then queries from time 0 to now.
        return startTime == null ? 0 : startTime;
    }
    
    private void copyDataAndAnalyze(final long startTime, final long endTime, final boolean deleteData, final
    IDataCallback<SceneMethodsInfo> dataCallback) {
        // With no collector the callback still fires, and receives null.
        if (mMethodCollector == null) {
            if (dataCallback != null) {
                dataCallback.onData(null);
            }
            return;
        }
        mMethodCollector.copyData(startTime, endTime, new IDataCallback<long[]>() {
            @Override
            public void onData(long[] stackSet) {
                // Null or empty data also gives a null result rather than an empty
                // SceneMethodsInfo.
                if (stackSet == null || stackSet.length == 0) {
                    if (dataCallback != null) {
                        dataCallback.onData(null);
                    }
                    return;
                }
                MethodLogger.i("SceneMethodsInfo", "s2 copyData result: " + stackSet.length);
                analyze(startTime, endTime, deleteData, stackSet, dataCallback);
            }
        });
    }
    
    @Override
    public void queryByTime(long startTimeInMs, long endTimeInMs, IDataCallback<SceneMethodsInfo> dataCallback) {
        // Sets deleteData to true, so this overload uploads when the switch is on.
        queryByTime(startTimeInMs, endTimeInMs, true, dataCallback);
    }
    
    @Override
    public void queryByTime(final long startTimeInMs, final long endTimeInMs, final boolean deleteData, final
    IDataCallback<SceneMethodsInfo> dataCallback) {
        // Nothing runs synchronously; the callback fires later, after this post and the
        // collector's own dispatch.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                copyDataAndAnalyze(startTimeInMs, endTimeInMs, deleteData, dataCallback);
            }
        });
    }
    
    private long getTime() {
        return SystemClock.uptimeMillis();
    }
    
    @Override
    public void start(String tag) {
        MethodLogger.i("SceneMethodsInfo", " start: " + tag + "  mMethodCollector " + mMethodCollector);
        
        if (mMethodCollector == null) {
            return;
        }
        // The time is taken before the monitor is initialised, so any init work falls inside the
        // window; a second start with the same tag overwrites the earlier time.
        long startTime = getTime();
        boolean isInit = MainThreadMonitor.getMonitor().isInit();
        MethodLogger.i("SceneMethodsInfo", " start:   isInit? " + isInit);
        if (!isInit) {
            MainThreadMonitor.getMonitor().init();
        }
        mTagStartTimeMap.put(tag, startTime);
    }
    
    @Override
    public void stop(String tag, IDataCallback<SceneMethodsInfo> dataCallback) {
        // Sets removeData to false, so a plain stop never uploads.
        stop(tag, false, dataCallback);
    }
    
    @Override
    public void stop(String tag, boolean removeData, IDataCallback<SceneMethodsInfo> dataCallback) {
        // With no collector, stop returns without calling dataCallback, unlike the query path.
        if (mMethodCollector == null) {
            return;
        }
        long endTime = getTime();
        
        // The tag's start time stays in the map after stop, so a second stop measures from the
        // same start.
        long startTime = unbox(mTagStartTimeMap.get(tag));
        queryByTime(startTime, endTime, removeData, dataCallback);
    }
    
    private int getBarrierMethodID(String tag) {
        Integer integer = mTagBarrierMethodIDMap.get(tag);
        if (integer == null) {
            integer = sBarrierMethodId--;
            mTagBarrierMethodIDMap.put(tag, integer);
        }
        return integer;
    }
    
    private long getCostTime(String tag, long endTime) {
        long costTime = 0;
        Long startTime = mTagStartTimeMap.get(tag);
        if (startTime != null) {
            costTime = endTime - startTime;
        }
        return costTime < 0 ? 0 : costTime;
    }
    
}
