/*
 * Shared constants: integer play-list types, item source tags, a local-news list type string, and
 * keys for page snapshots.
 */
package com.bytedance.auto.lite20.uishell.play

// 新闻0/视频1/选车2
const val PLAY_LIST_TYPE_AUDIO = 0
const val PLAY_LIST_TYPE_XIGUA = 1
const val PLAY_LIST_TYPE_MOTOR = 2

const val ITEM_SOURCE_MOTOR = "motor"
const val ITEM_SOURCE_DOUYIN = "douyin"

const val PLAY_LIST_TYPE_LOCAL_NEWS = "local_news"

// 页面快照key
const val KEY_SNAPSHOT_HOME: String = "key_home"
const val KEY_SNAPSHOT_WIDGET: String = "key_widget"
const val KEY_SNAPSHOT_IMMERSE: String = "key_immerse"
