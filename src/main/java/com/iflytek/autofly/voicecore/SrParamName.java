/*
 * Collects the string keys that name speech-recognition parameters: location (city, latitude,
 * longitude), theme, scene and acoustic language, the speech, tail-silence and response timing
 * values, proxy and network type, and private and IAT extension parameters. Callers pass these
 * constants as keys instead of writing the literal strings themselves.
 */
package com.iflytek.autofly.voicecore;

/**
 * 声音识别参数名称
 * 
 * 说明：收集字符串常量值类，便于管理，统一
 */

public class SrParamName {
	
	public static final String ISS_SR_PARAM_CITY = "city";// iss 城市参数名称
	public static final String ISS_SR_PARAM_LATITUDE = "latitude";// iss纬度参数名称
	public static final String ISS_SR_PARAM_LONGTITUDE = "longitude";// iss经度参数名称	
	
	public static final String ISS_SR_PARAM_THEME = "theme";// iss主题名	
	public static final String ISS_SR_PARAM_SCENE = "scene"; // iss场景名	
	/**
	 * The acoustic-language key is the short string ent.
	 */
	public static final String ISS_SR_PARAM_ACOUS_LANG = "ent"; // iss语言	
	
	public static final String ISS_SR_PARAM_SPEECH_TIMEOUT = "speechtimeout";// 说话等待超时参数名称
	public static final String ISS_SR_PARAM_SPEECH_TAIL = "speechtail";// 录音尾端静音切除参数名称
	public static final String ISS_SR_PARAM_RESPONSE_TIMEOUT = "responsetimeout";// 用户说话超时参数名称
	
	public static final String ISS_SR_PARAM_WAP_PROXY = "wap_proxy";// 代理参数
	public static final String ISS_SR_PARAM_NET_SUBTYPE = "net_subtype";// 网络类型参数名称
	public static final String ISS_SR_PARAM_ATTACH_PARAMS = "attachparams";//私有参数	

	public static final String ISS_SR_PARAM_IAT_EXTEND_PARAMS = "iatextendparams";//IAT扩展参数
}
