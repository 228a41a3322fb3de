/*
 * Collects frame durations for one named scene while it is active, then turns them into an average
 * frame rate and a histogram of dropped frames that go to callbacks, an aggregator and a reporter.
 * start registers the tracer with a shared static FrameTracer, and stop unregisters it and
 * reports. Samples arrive through the public doDropCompute and doBlock methods and are buffered
 * under this instance's lock. On report the buffer and block item are swapped for fresh ones and
 * the old pair is processed on a scheduled background thread, so a new session never shares state
 * with the one being processed. setFrameTracer must be called before start, or no tracer is
 * registered and stop does nothing.
 */
package com.bytedance.apm.trace.fps;

import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.perf.monitor.FpsUtil;
import com.bytedance.perf.monitor.PerfBlock;
import com.bytedance.perf.perf.util.JsonUtils;
import com.bytedance.perf.perf.util.ListUtils;
import com.bytedance.perf.perf.util.Logger;
import com.bytedance.perf.perf.util.thread.ScheduledSingleThreadUtil;
import com.bytedance.perf.report.PerfData;
import com.bytedance.perf.report.Reporter;

import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class FpsTracer {

    /**
     * When false, start goes ahead only if the PerfBlock allow switch for this type is on.
     */
    private final boolean mCollectWhenNotHit;


    public interface IDropFrameCallback {
        void dropFrame(JSONObject jsonObject);
    }

    public interface IBlockTimeCallBack {
        void blockTimeCallBack(long duration, int count);
    }

    public interface IFPSCallBack {
        void fpsCallBack(double fps);
    }

    private static final String TAG = "FpsTracer";
    /**
     * Set whenever the scene set changes, so getInjectScene rebuilds its cached comma-joined
     * string only after a change.
     */
    private static boolean sInjectSceneChanged = true;
    private static HashSet<String> sFpsScenes = new HashSet<>();
    private static String sFpsScenesString = "";

    /**
     * Frame durations multiplied by 100, guarded by this; the whole list is replaced at each
     * report, so the background task alone holds the old one.
     */
    private LinkedList<Integer> mFrameCostList;

    private IDropFrameCallback mIDropFrameCallback;
    private IBlockTimeCallBack mIBlockTimeCallBack;
    private IFPSCallBack mIFPSCallBack;

    /**
     * True from a start that passed its checks until the next stop; it makes repeated start calls
     * no-ops and lets stop report only once per session.
     */
    private volatile boolean mFPSState = false;

    private static FrameTracer sFrameTracer;

    private final String mType;

    /**
     * Collects block counts and durations for the current session; it is swapped for a new item
     * together with the frame list.
     */
    private FrameTracer.BlockCollectItem blockCollectItem = new FrameTracer.BlockCollectItem();

    private long startTime = 0;

    public FpsTracer(String type) {
        this(type, true);
    }

    public FpsTracer(String type, boolean collectWhenNotHit) {
        mType = type;
        mCollectWhenNotHit = collectWhenNotHit;
        mFrameCostList = new LinkedList<>();
    }

    public void setScrollSpeed(float scrollX, float scrollY) {
    }

    public void setScrollDistance(float dx, float dy) {
    }

    /**
     * Starts tracing when the list leaves idle (dragging or settling) and stops and reports when
     * it returns to idle; each call adds one more listener.
     */
    public void startRecyclerView(RecyclerView recyclerView) {

        if (recyclerView == null) return;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    start();
                } else {
                    stop();
                }
            }
        });
    }

    /**
     * Sends the frame rate to the callback first, then to the aggregator under this tracer's type.
     */
    private void calculateFps(float fps) {
        //回调fps
        if (mIFPSCallBack != null) {
            mIFPSCallBack.fpsCallBack(fps);
        }

        //汇总fps
        FpsAggregateManger.getInstance().aggregate(mType, fps);
    }

    public void doBlock(long blockTime, boolean isFrameBlock) {
        blockCollectItem.collect(blockTime, isFrameBlock);
    }

    /**
     * Negative intervals are ignored. Once the list holds more than 20000 entries, the oldest is
     * dropped before each add, which keeps memory bounded in long sessions. A 16 ms frame is
     * stored as 1600.
     */
    public void doDropCompute(final long startFrameTime, final long endFrameTime) {

        long frameDuration = endFrameTime - startFrameTime;

        if (frameDuration < 0) {
            return;
        }

        synchronized (this) {
            if (mFrameCostList.size() > 20000) {
                mFrameCostList.poll();
            }

            // 帧耗时放大100倍存储
            mFrameCostList.add((int) frameDuration * 100);
        }
    }

    private static final int MIN_DROP_FRAME = 0;

    private void doReportAndCalculateFps(long startFrameTime, long endFrameTime) {
        final List<Integer> tempList;
        final FrameTracer.BlockCollectItem blockItem;

        // Swaps in new containers under the lock, so frames recorded after this point go to the
        // next session and not into the batch being reported.
        synchronized (this) {
            if (mFrameCostList.isEmpty()) return;
            tempList = mFrameCostList;
            mFrameCostList = new LinkedList<>();
            blockItem = blockCollectItem;
            blockCollectItem = new FrameTracer.BlockCollectItem();
        }

        ScheduledSingleThreadUtil.schedule(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (tempList.size() == 0) return;

                            float frameTime = FpsUtil.getFrameIntervalMillis();
                            int refreshRate = FpsUtil.getRefreshRate();

                            // The length is at least 60, so indices 0 to 59 written below are
                            // always in range; at 120 Hz the array has 120 slots, but only the
                            // first 60 are used.
                            int[] droppedRanges = new int[Math.max(refreshRate, 60) - MIN_DROP_FRAME];

                            int totalFrameTime = 0;
                            int totalDrop = 0;

                            for (Integer costTimes : tempList) {
                                //计算出(在给定刷新率的情况下)当前渲染帧耗时时掉帧数
                                int droppedCount = FrameTracer.getDroppedCount(costTimes, frameTime);

                                //只统计掉帧的次数
                                if (droppedCount > 0) {
                                    totalDrop += droppedCount;
                                }
                                // Clamps the index to 0 to 59: frames with no drop are counted at
                                // 0, and 59 or more drops all share the last bucket.
                                droppedRanges[Math.max(Math.min(droppedCount, 59), MIN_DROP_FRAME)]++;

                                //耗时
                                totalFrameTime += costTimes / 100;
                            }

                            // Normalises to a 60 fps scale, with a factor of 100 that keeps two
                            // decimals in integer math. For example, 100 frames with 20 drops
                            // gives 6000*100/120 = 5000, reported as 50.00; with no drops the
                            // result is 60.00.
                            int fps = 100 * 60 * tempList.size() / (tempList.size() + totalDrop);
                            calculateFps((float) (fps / 100.0));

                            //掉帧率上报
                            JSONObject logJsonObject = new JSONObject();

                            // Only non-empty buckets are written, keyed by the drop count as a
                            // string.
                            for (int i = MIN_DROP_FRAME; i < 60; i++) {
                                if (droppedRanges[i] > 0) {
                                    logJsonObject.put(String.valueOf(i), droppedRanges[i]);
                                }
                            }

                            // The callback gets the histogram before the block fields are added to
                            // the same object below.
                            if (mIDropFrameCallback != null)
                                mIDropFrameCallback.dropFrame(JsonUtils.copyJson(logJsonObject));

                            //卡顿回调
                            if (mIBlockTimeCallBack != null)
                                mIBlockTimeCallBack.blockTimeCallBack(blockItem.blockDuration, blockItem.blockCount);

                            logJsonObject.put("block_count", blockItem.blockCount);
                            logJsonObject.put("frame_block_count", blockItem.frameBlockCount);

                            logJsonObject.put("total_block_duration", blockItem.blockDuration);

                            JSONObject status = new JSONObject();
                            status.put("scene", mType);

                            JSONObject extraData = new JSONObject();
                            extraData.put("total_scroll_time", totalFrameTime);

                            JSONObject filterJson = new JSONObject();
                            filterJson.put("refresh_rate", refreshRate);

                            // The histogram plus block totals, the scene, the refresh rate and the
                            // summed frame time go into one fps_drop record.
                            PerfData perfData = new PerfData("fps_drop");
                            perfData.extraValues = logJsonObject;
                            perfData.extraStatus = status;
                            perfData.filters = filterJson;
                            perfData.logExtr = extraData;
                            Reporter.getReporter().reportFpsDrop(perfData);

                        } catch (Exception e) {
                            Logger.printErrStackTrace(TAG, e);
                        }
                    }
                }
        );
    }

    public void setIBlockTimeCallBack(IBlockTimeCallBack IBlockTimeCallBack) {
        mIBlockTimeCallBack = IBlockTimeCallBack;
    }

    public void setIFPSCallBack(IFPSCallBack IFPSCallBack) {
        mIFPSCallBack = IFPSCallBack;
    }

    public void setDropFrameCallback(IDropFrameCallback dropFrameCallback) {
        mIDropFrameCallback = dropFrameCallback;
    }

    public void start() {
        if (mFPSState) return;

        if (!mCollectWhenNotHit && !isSampleHit())
            return;

        // Discards frames left over from before this session.
        synchronized (this) {
            mFrameCostList.clear();
        }

        //防止FrameTracer空指针
        if (sFrameTracer != null) {
            mFPSState = true;
            sFrameTracer.addFpsTracer(FpsTracer.this);
        }

        // The scene type joins the static scene set on every successful start, and stop never
        // removes it.
        addScene(mType);
        mFPSState = true;
    }


    public static void setFrameTracer(FrameTracer frameTracer) {
        sFrameTracer = frameTracer;
    }

    public void stop() {
        // With no frame tracer, stop returns at once and mFPSState keeps its value.
        if (sFrameTracer == null) return;

        sFrameTracer.removeFpsTracer(FpsTracer.this);

        if (mFPSState) {
            doReportAndCalculateFps(startTime, SystemClock.uptimeMillis());
            mFPSState = false;
        }
    }

    /**
     * If the set changes while it is being joined, the previous string is returned and the flag
     * stays set, so the next call tries again.
     */
    public static String getInjectScene() {

        if (sInjectSceneChanged) {
            try {
                sFpsScenesString = ListUtils.listToString(sFpsScenes, ",");
                sInjectSceneChanged = false;
            } catch (ConcurrentModificationException e) {
            }
        }

        return sFpsScenesString;
    }

    private boolean isSampleHit() {
        return PerfBlock.getInstance().getPerfFpsAllowSwitch(mType);
    }

    /**
     * Adding a scene that is already present still marks the cache as changed.
     */
    public static void addScene(String scene) {
        sInjectSceneChanged = true;
        sFpsScenes.add(scene);
    }

    public static void removeScene(String scene) {
        sInjectSceneChanged = true;
        sFpsScenes.remove(scene);
    }
}
