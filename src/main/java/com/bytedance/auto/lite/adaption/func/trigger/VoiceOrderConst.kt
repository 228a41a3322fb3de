/*
 * Spoken Chinese phrases grouped by the command they stand for. Every phrase in one array names
 * the same command, so synonyms such as the two next-track wordings share ORDER_PLAYER_NEXT.
 */
package com.bytedance.auto.lite.adaption.func.trigger

/**
 * 返回 (back) is the one activity phrase here that is not tied to a named app.
 */
val ORDER_ACTIVITY_CLOSE = arrayOf("返回")

val ORDER_ACTIVITY_OPEN_DOUYIN = arrayOf("打开抖音")
val ORDER_ACTIVITY_OPEN_AUDIO = arrayOf("打开音频")
val ORDER_ACTIVITY_OPEN_VIDEO = arrayOf("打开视频", "打开西瓜视频")
val ORDER_ACTIVITY_OPEN_MOTOR = arrayOf("打开懂车帝")

val ORDER_ACTIVITY_CLOSE_DOUYIN = arrayOf("关闭抖音")
val ORDER_ACTIVITY_CLOSE_AUDIO = arrayOf("关闭音频")
val ORDER_ACTIVITY_CLOSE_VIDEO = arrayOf("关闭视频", "关闭西瓜视频")
val ORDER_ACTIVITY_CLOSE_MOTOR = arrayOf("关闭懂车帝")

val ORDER_PLAYER_RESUME = arrayOf("播放")
val ORDER_PLAYER_PAUSE = arrayOf("暂停")
val ORDER_PLAYER_PREV = arrayOf("上一歌","上一曲")
val ORDER_PLAYER_NEXT = arrayOf("下一歌","下一曲")

/**
 * Open and close lists are separate arrays, and the close lists add clipped forms such as 关歌单 that
 * have no open counterpart.
 */
val ORDER_AUDIO_PLAY_LIST_OPEN = arrayOf("歌单", "打开歌单", "展开歌单","播放列表", "打开播放列表", "展开播放列表")
val ORDER_AUDIO_PLAY_LIST_CLOSE = arrayOf("关歌单","关闭歌单","收起歌单", "关闭播放列表", "收起播放列表")

val ORDER_UGC_LIKE = arrayOf("点赞")
val ORDER_UGC_UNLIKE = arrayOf("取消赞", "取消点赞")

val ORDER_UGC_STAR = arrayOf("收藏")
val ORDER_UGC_UNSTAR = arrayOf("取消收藏")

val ORDER_UGC_FOLLOW = arrayOf("关注")
val ORDER_UGC_UNFOLLOW = arrayOf("取关","取消关注")

// 这是评论列表相关的语音指令  不是评论某期内容
val ORDER_UGC_COMMENT_OPEN = arrayOf("评论", "打开评论", "展开评论", "打开评论列表", "展开评论列表")
val ORDER_UGC_COMMENT_CLOSE = arrayOf("关评", "关闭评论", "收起评论", "关闭评论列表", "收起评论列表")
