/*
 * Connects block and jank monitoring to remote config and crash reporting. Getting the singleton
 * registers it as a config listener, so the config service later calls onReady and onRefresh on
 * it. init must be called separately: it attaches PerfBlock state and evil-method traces to crash
 * reports, plugs the FPS sampling switch into PerfBlock, and starts the frame listener each time
 * the app comes to the foreground. Each settings refresh pushes mode, block thresholds and
 * evil-method settings from the "performance_modules"/"smooth" section into PerfBlock.
 */
package com.bytedance.apm.block;

import android.app.Activity;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.bytedance.apm.core.ActivityLifeObserver;
import com.bytedance.apm.internal.FunctionSwitcher;
import com.bytedance.apm.npth.NpthUtil;
import com.bytedance.apm.samplers.SamplerHelper;
import com.bytedance.apm.util.JsonUtils;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.perf.collector.method.MethodCollector;
import com.bytedance.perf.monitor.FrameMonitor;
import com.bytedance.perf.monitor.PerfBlock;
import com.bytedance.perf.monitor.config.ISampleConfig;
import com.bytedance.services.apm.api.IActivityLifeObserver;
import com.bytedance.services.slardar.config.IConfigListener;
import com.bytedance.services.slardar.config.IConfigManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class BlockConfigManager implements IConfigListener {

    private volatile static BlockConfigManager sInstance;

    /**
     * Holds the value returned by getMode, which is PerfBlock's own mode numbering, not one of the
     * raw constants below.
     */
    private int mMode = NORMAL;

    /**
     * Raw values of "block_monitor_mode" in settings; getMode translates them before PerfBlock
     * sees them.
     */
    public final static int NORMAL = 0;
    public final static int OFFLINE = 11;
    public final static int ASCRIBE = 101;
    public final static int TURNOFF = 1001;

    /**
     * Double-checked lazy creation; the volatile field keeps other threads from seeing a
     * half-built instance.
     */
    public static BlockConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (BlockConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new BlockConfigManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registering here means every caller of getInstance also enables config callbacks, even if
     * init is never called.
     */
    private BlockConfigManager() {
        IConfigManager configManager = ServiceManager.getService(IConfigManager.class);
        configManager.registerConfigListener(this);
    }

    public void init() {

        Map<String, String> tags = new HashMap<>();
        // Tags crash reports with the current state of function switch 2 as a string.
        tags.put("with_apm_trace", String.valueOf(FunctionSwitcher.getSwitch(2)));
        NpthUtil.addNpthTags(tags);
        // Called when a crash report is assembled: each PerfBlock info entry is copied as a
        // string, plus the evil methods recorded from time 0 to the current uptime.
        NpthUtil.addNpthUserData(new NpthUtil.IGetUserData() {
            @Override
            public Map<String, String> getUserData() {
                HashMap<String, String> ptr = new HashMap<>();
                JSONObject blockInfos = PerfBlock.getInstance().dumpInfos();
                Iterator<String> keys = blockInfos.keys();
                String key;
                while (keys.hasNext()) {
                    key = keys.next();
                    ptr.put(key, blockInfos.optString(key));
                }
                ptr.put("evil_method",  MethodCollector.getInstance().getEvilMethod(0, SystemClock.uptimeMillis()));
                return ptr;
            }
        });

        PerfBlock.getInstance().setSampleConfig(new ISampleConfig() {
            @Override
            public boolean getPerfFpsAllowSwitch(String scene) {
                return SamplerHelper.getPerfFpsAllowSwitch("fps", scene);
            }
        });

        ActivityLifeObserver.getInstance().register(new IActivityLifeObserver() {
            @Override
            public void onActivityCreated(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResume(Activity activity) {
            }

            @Override
            public void onActivityPause(Activity activity) {
            }

            @Override
            public void onFront(Activity activity) {
                // Runs on every foreground transition, not only the first.
                FrameMonitor.getInstance().initFrameListener();
            }

            @Override
            public void onBackground(Activity activity) {
            }

            @Override
            public void onChange(Activity current, Fragment currentFragment) {
            }
        });
    }

    @Override
    public void onReady() {
        PerfBlock.getInstance().onReady();
    }

    @Override
    public void onRefresh(JSONObject settings, boolean isFromCache) {
        // A null settings object leaves all current monitor settings unchanged.
        if (settings == null) return;

        // Mode is pushed first, then thresholds, then evil-method settings.
        updateCollectorConfig(settings);
        updateBlockMonitorConfig(settings);
        updateEvilMethodConfig(settings);
    }


    private void updateEvilMethodConfig(JSONObject settings) {
        final JSONObject performance = settings.optJSONObject("performance_modules");
        if (performance == null) return;

        final JSONObject smoothness = performance.optJSONObject("smooth");
        if (smoothness == null) return;

        // Missing keys fall back to PerfBlock's current values, so a partial config only changes
        // what it names.
        final long threshold = smoothness.optLong("drop_threshold", PerfBlock.getEvilThresholdMs());
        final boolean enable = smoothness.optBoolean("drop_slow_method_switch", PerfBlock.isEvilMethodTraceEnable());

        PerfBlock.setEvilThresholdMs(threshold);
        PerfBlock.setEvilMethodTraceEnable(enable);
    }

    private void updateBlockMonitorConfig(JSONObject settings) {
        final JSONObject smoothness = JsonUtils.optJSONObject(settings,"performance_modules", "smooth");
        if (smoothness == null) return;

        // Unlike the evil-method settings, absent thresholds reset to fixed defaults of 2500 and
        // 5000 rather than keeping earlier values.
        final long blockThreshold = smoothness.optLong("block_threshold", 2500L);
        final long seriousBlockThreshold = smoothness.optLong("serious_block_threshold", 5000L);
        // Only the integer 1 enables the GFX monitor; any other value, or an absent key, disables
        // it.
        final boolean gfx = smoothness.optInt("enable_gfx_monitor", 0) == 1;
        PerfBlock.getInstance().setEnableGfxMonitor(gfx);
        final boolean enableDump = smoothness.optInt("block_dump_stack_enable", 0) == 1;

        PerfBlock.getInstance().setBlockInterval(blockThreshold);
        PerfBlock.getInstance().setSeriousBlockInterval(seriousBlockThreshold);
        PerfBlock.getInstance().setEnableDumpStack(enableDump);
    }

    private void updateCollectorConfig(JSONObject settings) {
        mMode = getMode(settings);
        PerfBlock.getInstance().updateMode(mMode);
    }

    // Maps the configured monitor mode to the mode value used by PerfBlock
    public static int getMode(JSONObject settings) {
        int mode = JsonUtils.optInt(settings, "performance_modules", "smooth", "block_monitor_mode");
        switch (mode) {
            case ASCRIBE:
                return 3;
            case OFFLINE:
                return 2;
            case TURNOFF:
                return 0;
            default:
                return 1;
        }

    }
}
