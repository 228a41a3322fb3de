/*
 * Drives the APM SDK's launch tracing. initApm configures launch collection of network,
 * performance, timing-trace and device data, with a 10000 ms maximum collection time. startApm
 * starts the SDK with the app's identity and per-request parameters. startTrace,
 * launchStart/launchEnd and endTrace mark the launch, its tasks and its end. endTrace acts only on
 * its first call in a process and tells a launch after a new version code apart from a repeat
 * launch.
 */
package com.bytedance.cube.launch.monitor;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.apm.Apm;
import com.bytedance.apm.config.ApmInitConfig;
import com.bytedance.apm.config.ApmStartConfig;
import com.bytedance.apm.core.IDynamicParams;
import com.bytedance.apm.launch.LaunchInitConfig;
import com.bytedance.apm.listener.IApmLogListener;
import com.bytedance.apm.trace.LaunchTrace;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import monitor.widget.impl.ApmWidget;

public class AppMonitorInit {
	/**
	 * Static, so endTrace acts once per process and later calls do nothing.
	 */
	private static boolean firstStart = true;

	public static void endTrace() {
		if (firstStart) {
			SharedPreferences sp = AndroidUtils.getAppContext().getSharedPreferences("first_install", Context.MODE_PRIVATE);
			// Holds the version code seen at the last traced launch, or 0 when none is stored.
			int isFirst = sp.getInt("isFirstInstall", 0);
			SharedPreferences.Editor editor = sp.edit();
			// Example: a stored 0 with current version 120 takes this branch, stores 120 and
			// passes 2. The next process then finds 120 and passes 1.
			if (AndroidUtils.getVersionCode() != isFirst) {
				editor.putInt("isFirstInstall", AndroidUtils.getVersionCode()).apply();
				LaunchTrace.endTrace(2, "com.bytedance.auto.lite.activity.MainActivity", 10000);
			} else {
				LaunchTrace.endTrace(1, "com.bytedance.auto.lite.activity.MainActivity", 10000);
			}
			firstStart = false;
		}
	}

	public void initApm(Context context) {
		Apm.getInstance().init(context, ApmInitConfig.builder()
				.launchInitConfig(new LaunchInitConfig.Builder()
						.collectNetData()
						.collectPerfData()
						.collectTimingTrace()
						.collectDeviceInfo()
						.setMaxCollectTimeMs(10000)
						.build())
				.build());
	}

	/**
	 * Ends the task and span opened by launchStart; the activity and name must match the ones
	 * given there.
	 */
	public static void launchEnd(String activity, String name) {
		LaunchTrace.endTask(name);
		LaunchTrace.endSpan(activity, name);
	}

	public static void launchStart(String activity, String name) {
		LaunchTrace.startTask(name);
		LaunchTrace.startSpan(activity, name);
	}

	public void startApm() {
		ApmStartConfig.Builder startConfigBuilder = ApmStartConfig.builder();
		// Aid 3292 must match AppLogContext.getAid. The update version code is the real version
		// code, and the device id is whatever TeaAgent holds when startApm runs.
		startConfigBuilder.aid(3292)
				.appVersion(AndroidUtils.getVersion())
				.channel(AndroidUtils.getChannel())
				.updateVersionCode(String.valueOf(AndroidUtils.getVersionCode()))
				.deviceId(TeaAgent.getServerDeviceId())
				.widget(new ApmWidget())
				.apmLogListener(new IApmLogListener() {
					@Override
					public void onLog(String logType, String apmLogJSON, JSONObject finalJSON) {
						LogUtils.d("ApmManager", "logType:");
					}
				})
				.dynamicParams(new IDynamicParams() {
					@Override
					public Map<String, String> getCommonParams() {
						// Builds a new map on each call, filled by NetUtil with the AppLog common
						// parameters. The uid is always 0 and the session id comes from TeaAgent.
						LinkedHashMap<String, String> params = new LinkedHashMap<>();
						NetUtil.putCommonParams(params, true);
						return params;
					}

					@Override
					public long getUid() {
						return 0L;
					}

					@Override
					public String getSessionId() {
						return TeaAgent.getSessionKey();
					}
				});
		Apm.getInstance().start(startConfigBuilder.build());
	}

	public static void startTrace() {
		LaunchTrace.startTrace();
	}
}
