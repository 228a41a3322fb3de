package com.iflytek.autofly.voicecore;

/**
 * 声音识别场景值
 */
public class SrSceneValue {

	/**
	 * 听命令
	 */
	public static final String ISS_SR_SCENE_CMDLIST_WITHALL = "cmdlist_withall";
	/**
	 * 从列表选唯一一个
	 */
	public static final String ISS_SR_SCENE_SELECTLIST_POI = "selectlist_poi";
	/**
	 * 是/否
	 */
	public static final String ISS_SR_SCENE_CONFIRM = "confirm";
    /**
     * 接听/拒接
     */
    public static final String ISS_SR_SCENE_ANSWER_CALL = "answer_call";
    /**
     * 唤醒+识别
     */
    public static final String ISS_SR_SCENE_ANSWER_CALL_MVW = "answer_call_mvw";
    /**
     * 唤醒+构建语法
     */
    public static final String ISS_SR_SCENE_BUILD_GRM_MVW = "build_grm_mvw";
	/**
	 * 唤醒+选择
	 */
	public static final String ISS_SR_SCENE_SELECT_MVW = "select_mvw";
	/**
	 * 唤醒+是/否
	 */
	public static final String ISS_SR_SCENE_CONFIRM_MVW = "confirm_mvw";
	/**
	 * 全部
	 */
	public static final String ISS_SR_SCENE_ALL = "all";
	/**
	 * 选择
	 */
	public static final String ISS_SR_SCENE_SELECT = "select";
	/**
	 * 通讯录
	 */
	public static final String ISS_SR_SCENE_CONTACTS = "contacts";
	/**
	 * 搜索
	 */
	public static final String ISS_SR_SCENE_POI = "poi";
}
