/*
 * Top-level constants for account user types, a bind result code and the follow-relation status
 * strings.
 */
package com.bytedance.auto.lite20.personal

/**
 * These user type values are plain Int codes. Keep them distinct, since each stands for a
 * different account kind.
 */
const val USER_TYPE_DOUYIN = 1128 // 抖音
const val USER_TYPE_TOUTIAO = 13 // 头条

/**
 * 绑定抖音部分
 */
const val ON_DOUYI_RESULT_CODE = 20220627

/**
 * ----------------------------------------
 * 用户关系
 * ----------------------------------------
 */

/**
 * 关注/取关按钮，用来区分点击后的事件
 */
const val FOLLOW_BTN = "follow_btn"

/**
 * 互相关注
 */
const val FOLLOW_STATUS_FRIEND = "FRIEND"

/**
 * 已关注
 */
const val FOLLOW_STATUS_FOLLOWED = "FOLLOWED"

/**
 * 待关注，等待对方通过验证
 */
const val FOLLOW_STATUS_PENDING = "REQUESTED"

/**
 * 正在关注
 */
const val FOLLOW_STATUS_FOLLOWING = "FOLLOWING"

/**
 * 未关注
 */
const val FOLLOW_STATUS_UNFOLLOW =  "NONE"
