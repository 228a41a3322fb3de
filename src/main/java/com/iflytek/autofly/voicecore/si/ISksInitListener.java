package com.iflytek.autofly.voicecore.si;

/**
 * This class is used to get SDK's initialization result callback.
 */
public interface ISksInitListener {

	/**
	 * SDK 初始化回调，需要使用此回调判断SKS初始化是否成功。
	 * 
	 * @param result 初始化结果
	 */
	public void onInited(boolean result);
}
