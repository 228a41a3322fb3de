/*
 * Holds the parameter key names put into event JSON payloads, such as category, media type, source
 * page, position and duration.
 */
package com.bytedance.cube.launch.applog

object EventsConst {
    const val KEY_CATEGORY_NAME = "category_name"
    const val KEY_MEDIA_TYPE = "media_type"
    const val KEY_ENTER_FROM = "enter_from"
    const val KEY_ALBUM_ID = "album_id"
    const val KEY_ENTER_FROM_PAGE = "enter_from_page"
    const val KEY_AUDIO_ID = "audio_id"
    const val KEY_FOLLOW_METHOD = "follow_method"
    const val KEY_POSITION = "position"
    const val KEY_GROUP_ID = "group_id"
    const val KEY_SHOW_FROM = "show_from"
    const val KEY_PAGE_NAME = "page_name"
    const val KEY_DURATION = "duration"
    const val KEY_TYPE = "type"
    const val KEY_SOURCE = "source"
}
