/*
 * Holds page name string constants used in analytics. Each constant name maps to the value shown;
 * for example, PAGE_NAME_HOME is "Main".
 */
package com.bytedance.cube.launch.applog

object Pages {
    const val PAGE_NAME_HOME = "Main"
    const val PAGE_NAME_NEARBY_FRAGMENT = "NearbyFragment"
    const val PAGE_NAME_HOT_IMMERSE = "HotImmerseFeeder"
    const val PAGE_NAME_DOUYIN = "DouyinImmerseFeeder"
    const val PAGE_NAME_XIGUA = "XiguaImmerseFeeder"
    const val PAGE_NAME_AUDIO = "AudioFeeder"
    const val PAGE_NAME_MOTER = "MotorImmerseFeeder"
    const val PAGE_NAME_PERSONAL = "PersonalHome"
    const val PAGE_NAME_SEARCH_RESULT = "SearchResult"
    const val PAGE_NAME_NULL = "Null"
    const val PAGE_NAME_AUTHOR = "AuthorHome"
    const val PAGE_NAME_BACKGROUND = "Background"
}
