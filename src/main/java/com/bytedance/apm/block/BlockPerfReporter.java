/*
 * Turns raw PerfData events from the perf monitor into the APM data types and hands them to the
 * common data pipeline. Block events are split by type into frame blocks ("block_monitor", sent as
 * "lag") and method blocks (sent as "drop_frame_stack" with "lag_drop_frame"). For both, global
 * perf filters are enriched with a crash time range and merged with the event's filters. FPS and
 * FPS-drop events become "fps" and "fps_drop" records carrying the refresh rate. JSON errors are
 * rethrown only in debug mode and are otherwise swallowed.
 */
package com.bytedance.apm.block;

import com.bytedance.apm.ApmContext;
import com.bytedance.apm.data.pipeline.CommonDataPipeline;
import com.bytedance.apm.data.type.ExceptionLogData;
import com.bytedance.apm.perf.CommonDataAssembly;
import com.bytedance.apm.perf.PerfFilterManager;
import com.bytedance.apm.util.FpsUtil;
import com.bytedance.apm.util.JsonUtils;
import com.bytedance.perf.report.IPerfReporter;
import com.bytedance.perf.report.PerfData;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockPerfReporter implements IPerfReporter {

    /**
     * The nested holder class creates the single instance lazily, on first call, with thread
     * safety from class initialization.
     */
    public static BlockPerfReporter getInstance() {
        return Holder.sInstance;
    }

    private BlockPerfReporter() {
    }

    @Override
    public void reportBlock(PerfData perfData) {
        // Events without logExtr are dropped, because both block paths write their filters into
        // it.
        if (perfData == null || perfData.logExtr == null) return;

        // Only type "block_monitor" counts as a frame block; any other type, including null, goes
        // to the method-block path.
        if ("block_monitor".equals(perfData.type)) {
            reportFrameBlock(perfData);
        } else {
            reportMethodBlock(perfData);
        }
    }

    @Override
    public void reportFps(PerfData perfData) {
        if (perfData == null) {
            return;
        }

        // On a JSONException nothing is sent, because the pipeline call sits inside the try.
        try {
            String scene = perfData.extraStatus.getString("scene");
            com.bytedance.apm.data.type.PerfData fps = new com.bytedance.apm.data.type.PerfData(
                    "fps", scene, perfData.extraValues, perfData.extraStatus, null
            );
            CommonDataAssembly.wrapFilters(fps, true);

            JSONObject filters = fps.filters;
            filters.put("refresh_rate", perfData.filters.getInt("refresh_rate"));
            // -1 marks an absent device maximum, so the key is left out instead of being sent as
            // -1.
            int deviceMax = perfData.filters.optInt("device_max_refresh_rate", -1);
            if (deviceMax != -1) {
                filters.put("device_max_refresh_rate", deviceMax);
            }
            // True when the app is not running at the device's maximum refresh rate.
            filters.put("refresh_rate_restricted", !FpsUtil.isUsingMaxRefreshRate());
            CommonDataPipeline.getInstance().handle(fps);
        } catch (JSONException e) {
            if (ApmContext.isDebugMode()) {
                e.printStackTrace();
                throw new IllegalStateException("reportFps exception " + e.getMessage());
            }
        }
    }

    @Override
    public void reportFpsDrop(PerfData perfData) {
        if (perfData == null) {
            return;
        }

        try {
            String scene = perfData.extraStatus.getString("scene");
            com.bytedance.apm.data.type.PerfData fps = new com.bytedance.apm.data.type.PerfData(
                    "fps_drop", scene, perfData.extraValues, perfData.extraStatus, perfData.logExtr
            );
            CommonDataAssembly.wrapFilters(fps, true);

            final int refreshRate = perfData.filters.getInt("refresh_rate");
            fps.filters.put("refresh_rate", refreshRate);
            CommonDataPipeline.getInstance().handle(fps);
        } catch (JSONException e) {
            if (ApmContext.isDebugMode()) {
                e.printStackTrace();
                throw new IllegalStateException("reportFpsDrop exception " + e.getMessage());
            }
        }
    }

    /**
     * If parsing fails outside debug mode, the event is still sent below with whatever logExtr
     * already holds.
     */
    private void reportFrameBlock(PerfData perfData) {
        try {
            JSONObject logExtr = perfData.logExtr.getJSONObject("filters");
            JSONObject filters = PerfFilterManager.getInstance().getPerfFiltersJson();
            filters.put("belong_frame", logExtr.getString("belong_frame"));
            filters.put("block_stack_type", logExtr.getString("block_stack_type"));
            // The event's "crash_section" time is converted by ApmContext.getTimeRange before
            // being used as a filter.
            filters.put("crash_section", ApmContext.getTimeRange(logExtr.getLong("crash_section")));

            // Merges the event's filters into the enriched global ones before they replace
            // "filters" in logExtr.
            JsonUtils.combineJson(filters, perfData.filters);
            perfData.logExtr.put("filters", filters);
            perfData.logExtr.put("event_type", "lag");
        } catch (JSONException e) {
            if (ApmContext.isDebugMode()) {
                e.printStackTrace();
                throw new IllegalStateException("reportFrameBlock exception " + e.getMessage());
            }
        }
        ExceptionLogData data = new ExceptionLogData("block_monitor", perfData.logExtr);
        CommonDataPipeline.getInstance().handle(data);
    }

    /**
     * Same as the frame-block path, but the time range comes from logExtr's "timestamp" and the
     * event is sent whether or not the try block completes.
     */
    private void reportMethodBlock(PerfData perfData) {
        try {
            JSONObject filters = PerfFilterManager.getInstance().getPerfFiltersJson();
            filters.put("crash_section", ApmContext.getTimeRange(perfData.logExtr.getLong("timestamp")));
            JsonUtils.combineJson(filters, perfData.filters);
            perfData.logExtr.put("filters", filters);
            perfData.logExtr.put("event_type", "lag_drop_frame");
        } catch (JSONException e) {
            if (ApmContext.isDebugMode()) {
                e.printStackTrace();
                throw new IllegalStateException("reportMethodBlock exception " + e.getMessage());
            }
        }
        ExceptionLogData data = new ExceptionLogData("drop_frame_stack", perfData.logExtr);
        CommonDataPipeline.getInstance().handle(data);
    }

    private static final class Holder {
        private static final BlockPerfReporter sInstance = new BlockPerfReporter();
    }

}
