/*
 * An event carrying one live-room voice command code. The constants below define codes 1 to 7 for
 * the commands it can hold.
 */
package com.bytedance.auto.lite.voiceorders

data class LiveVoiceEvent(val cmd: Int)

const val COMMAND_LIVE_QUIT = 1 //退出直播间
const val COMMAND_LIVE_DIGG_USER = 2 //点赞
const val COMMAND_LIVE_FOLLOW_USER = 3 //关注
const val COMMAND_LIVE_UNFOLLOW_USER = 4 //取消关注
const val COMMAND_LIVE_PAGE_NEXT = 5 //下一个
const val COMMAND_LIVE_PAGE_PREV = 6 //上一个
const val COMMAND_LIVE_OPEN_LIVE = 7 //打开直播
