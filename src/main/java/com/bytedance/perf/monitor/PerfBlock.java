/*
 * A singleton facade that configures main-thread block detection and slow-method tracing, passing
 * settings to a shared static BlockMonitor, FrameMonitor and MonitorManager. Slow-method settings
 * live in static fields and reach BlockMonitor through the setters or initTraceEvilMethod. When
 * isMain is true, init initializes FrameMonitor and adds a FrameTracer observer, shares that
 * tracer with BlockMonitor and FpsTracer, and starts MonitorManager asynchronously. start then
 * sets up LooperMonitor and the block threshold, once only.
 */
package com.bytedance.perf.monitor;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.bytedance.apm.trace.fps.FpsTracer;
import com.bytedance.apm.trace.fps.FrameTracer;
import com.bytedance.perf.collector.LooperMonitor;
import com.bytedance.perf.collector.MonitorManager;
import com.bytedance.perf.collector.method.MethodCollector;
import com.bytedance.perf.monitor.config.BlockInitConfig;
import com.bytedance.perf.monitor.config.BlockStartConfig;
import com.bytedance.perf.monitor.config.ISampleConfig;
import com.bytedance.perf.perf.util.thread.ApmHandlerThread;
import com.bytedance.perf.report.IPerfReporter;
import com.bytedance.perf.report.Reporter;

import org.json.JSONObject;

/**
 * PerfBlock功能说明：<br>
 * (1)检测主线程卡顿(block)<br>
 * (2)记录卡顿期间耗时超过阈值的耗时方法<br>
 */

@Keep
public class PerfBlock {
    private boolean mDebugMode;
    private ISampleConfig mSampleConfig = ISampleConfig.DEFAULT;

    /**
     * Set on the first start call and never reset, so later start calls return immediately
     * whatever config they pass.
     */
    boolean isBlockInited = false;

    private static boolean sEvilMethodTraceEnable; //耗时函数监控开关
    private static boolean sLimitEvilMethodDepth; //耗时函数深度限制开关
    private static long sEvilThresholdMs; //耗时函数检测阈值
    public static long getEvilThresholdMs() {
        return sEvilThresholdMs;
    }
    public static boolean isLimitEvilMethodDepth() {
        return sLimitEvilMethodDepth;
    }

    public static boolean isEvilMethodTraceEnable() {
        return sEvilMethodTraceEnable;
    }

    /**
     * Unlike setLimitEvilMethodDepth, this setter and setEvilThresholdMs also push the value into
     * BlockMonitor at once.
     */
    public static void setEvilMethodTraceEnable(boolean enable) {
        sEvilMethodTraceEnable = enable;
        mBlockMonitor.setEnableEvilMethod(enable);
    }

    public static void setLimitEvilMethodDepth(boolean limitEvilMethodDepth) {
        sLimitEvilMethodDepth = limitEvilMethodDepth;
    }

    public static void setEvilThresholdMs(long evilThresholdMs) {
        sEvilThresholdMs = evilThresholdMs;
        mBlockMonitor.setEvilThresholdMs(evilThresholdMs);
    }

    @Keep
    private void initEvilMethodTraceInject() {
    }

    @Keep
    private static void initTraceEvilMethod() {
        // Pushes the current static threshold and switch into BlockMonitor before starting it, so
        // values that init assigned directly take effect here.
        MethodCollector.getInstance().start();
        mBlockMonitor.setEvilThresholdMs(sEvilThresholdMs);
        mBlockMonitor.setEnableEvilMethod(sEvilMethodTraceEnable);
        mBlockMonitor.startMonitor();
    }

    /**
     * Created during class initialization, so it exists before any static setter or instance
     * method uses it.
     */
    private static BlockMonitor mBlockMonitor = new BlockMonitor();

    public static PerfBlock getInstance() {
        // Holder is loaded on the first call, so JVM class initialization gives lazy, thread-safe
        // creation.
        return Holder.sInstance;
    }

    public void onReady() {
        MonitorManager.getInstance().onReady();
    }

    public JSONObject dumpInfos(){
        return MonitorManager.getInstance().dumpInfos();
    }

    public void init(Application application, BlockInitConfig initConfig, boolean isMain) {
        if (isMain) {
            setLimitEvilMethodDepth(initConfig.isLimitEvilMethodDepth());
            // Assigned directly rather than through the setters, so BlockMonitor does not see
            // these two values until a setter or initTraceEvilMethod runs.
            sEvilThresholdMs = initConfig.getEvilMethodThresholdMs();
            sEvilMethodTraceEnable = initConfig.isReportEvilMethodSwitch();
            // Must come before addObserver, which calls onStart, and onStart throws if
            // FrameMonitor was never initialized.
            FrameMonitor.getInstance().init();
            FrameTracer frameTracer = new FrameTracer();
            FrameMonitor.getInstance().addObserver(frameTracer);
            BlockMonitor.setFrameTracer(frameTracer);
            FpsTracer.setFrameTracer(frameTracer);
            initEvilMethodTraceInject();
            MonitorManager.getInstance().initAndStartAsync(application, initConfig.getCollectorConfig());
        }
    }

    public void start(Context context, BlockStartConfig startConfig, boolean isMain) {
        if (isBlockInited) {
            return;
        }
        isBlockInited = true;
        ApmHandlerThread.getDefaultMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LooperMonitor.init();
            }
        });
        mBlockMonitor.startMonitor();
        // The threshold comes from startConfig only on the first start call; use setBlockInterval
        // to change it later.
        mBlockMonitor.setBlockInterval(startConfig.getBlockThresholdMs());
    }

    public void startEvilMethod(){
        // Has no effect if init already initialized FrameMonitor.
        FrameMonitor.getInstance().init();
        MethodCollector.getInstance().start();
        mBlockMonitor.startMonitor();
        LooperMonitor.dispatch(true, "launch");
    }

    public void setBelongDump(boolean isBelongDump){
        if(mBlockMonitor != null){
            mBlockMonitor.setBelongDump(isBelongDump);
            // Also runs FrameMonitor's end-of-message path at once, so listeners get dispatchEnd,
            // and any pending doFrame, without waiting for the current message to finish.
            FrameMonitor.getInstance().dispatchANREnd();
        }
    }

    public void setEnableGfxMonitor(boolean enableGfx){
        if(mBlockMonitor != null){
            mBlockMonitor.setEnableGfxMonitor(enableGfx);
        }
    }

    public void setBlockInterval(long interval){
        if(mBlockMonitor != null){
            mBlockMonitor.setBlockInterval(interval);
        }
    }

    public void setSeriousBlockInterval(long interval){
        if(mBlockMonitor != null){
            mBlockMonitor.setSeriousBlockInterval(interval);
        }
    }

    public void setEnableDumpStack(boolean enableDumpStack){
        if(mBlockMonitor != null){
            mBlockMonitor.setEnableDumpStack(enableDumpStack);
        }
    }

    /**
     * debug模式开关
     * @param debug 是否是debug测试模式
     */
    public void setDebugMode(boolean debug) {
        mDebugMode = debug;
    }

    public boolean isDebugMode() {
        return  mDebugMode;
    }

    public void updateMode(int mode){
        MonitorManager.getInstance().refreshMonitorConfig(mode);
    }

    public boolean getPerfFpsAllowSwitch(String scene){
        // Uses ISampleConfig.DEFAULT until setSampleConfig replaces it; after a null config, this
        // call throws.
        return mSampleConfig.getPerfFpsAllowSwitch(scene);
    }

    public void setReporter(IPerfReporter reporter) {
        // The reporter is stored on the static Reporter, so it is shared process-wide rather than
        // held by this instance.
        Reporter.setReporter(reporter);
    }

    public void setSampleConfig(ISampleConfig sampleConfig){
        this.mSampleConfig = sampleConfig;
    }

    private static final class Holder {
        private static final PerfBlock sInstance = new PerfBlock();
    }

    private PerfBlock(){}

}
