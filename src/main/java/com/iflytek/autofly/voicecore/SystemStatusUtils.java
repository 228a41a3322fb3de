/*
 * Exposes a shared instance through getInstance that holds a single-interaction flag, set and read
 * by callers, and decides from a previous service name and its semantic JSON whether a request
 * counts as a single-shot service.
 */
package com.iflytek.autofly.voicecore;

import org.json.JSONObject;

public class SystemStatusUtils {

	/**
	 * The JVM initialises Inner once, on the first getInstance call, which creates the shared
	 * instance lazily without explicit locking.
	 */
	private static class Inner {
		private static SystemStatusUtils systemStatusUtils = new SystemStatusUtils();
	}

	public static SystemStatusUtils getInstance() {
		return Inner.systemStatusUtils;
	}
	
	private boolean singlInteraction = false;

	public boolean isSinglInteraction() {
		return singlInteraction;
	}

	/**
	 * mapU、telephone、poetryGame、idiomGame单次服务处理
	 */
	public boolean isSinglService(String pre_service, JSONObject semanticJo) {
		if ("mapU".equals(pre_service) || "telephone".equals(pre_service) || "poetryGame".equals(pre_service) ||
				"idiomGame".equals(pre_service)) {
			return false;
		}
		// For app, a slot name of 游戏 returns false; a missing semantic, slots or name key throws,
		// is printed, and falls through to true.
		if ("app".equals(pre_service) && semanticJo != null) {
			String appName = "";
			try {
				appName = semanticJo.getJSONObject("semantic").getJSONObject("slots").getString("name");
				if ("游戏".equals(appName)) {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}



	public void setSinglInteraction(boolean singlInteraction) {
		this.singlInteraction = singlInteraction;
	}

}
