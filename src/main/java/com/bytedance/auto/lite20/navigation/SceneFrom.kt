/*
 * Holds compile-time string constants grouped by screen area: search results, user center, home
 * album, home feed and others. Because they are const, each value is inlined at every use.
 */
package com.bytedance.auto.lite20.navigation

object SceneFrom {
    const val SEARCH_RESULT_ALBUM = "scene_search_result_album"
    const val SEARCH_RESULT_ITEM  = "scene_search_result_item"

    const val USER_CENTER_ALBUM   = "scene_user_center_album"
    const val USER_CENTER_ITEM    = "scene_user_center_item"
    const val USER_CENTER_LIST    = "scene_user_center_list"

    const val HOME_ALBUM_DIALOG   = "scene_home_album_dialog"
    const val HOME_ALBUM_TAG      = "scene_home_album_tag"

    const val HOME_FEED_LIST      = "scene_home_feed_list"
    const val HOME_FEED_VIDEO     = "scene_home_feed_video"
    const val HOME_FEED_AUDIO     = "scene_home_feed_audio"

    /**
     * Unlike most of the values here, this one and HOME_XIGUA do not carry the "scene_" prefix, so
     * code matching on that prefix will not catch them.
     */
    const val HOME_MOTOR          = "motor_guide"
    const val HOME_CARD           = "scene_home_card"

    const val HOME_XIGUA          = "xigua_video"
    const val AUTHOR_WORKS        = "scene_author_works"
}
