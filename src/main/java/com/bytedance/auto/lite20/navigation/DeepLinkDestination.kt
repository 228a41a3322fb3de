package com.bytedance.auto.lite20.navigation

import android.net.Uri
import org.json.JSONObject

/**
 * The uri string is the only state, so two destinations are told apart only by their subclass and
 * this text; subclasses must compute it in the superclass constructor call.
 */
sealed class DeepLinkDestination(val uri: String) {

    /**
     * Wraps an already built Uri and keeps its toString form, so any path can be used;
     * deepLinkNavigateTo applies removeBackStack only when that path is none of the known
     * constants.
     */
    class Path(uri: Uri) : DeepLinkDestination(uri.toString())

    /**
     *  item_id:  (必选)
     *  source: 来源  (必选)
     *  play_index: 播放的下表(默认为 -1)
     *  is_album: 是否是专辑(默认为专辑)
     */
    open class PlayAlbum(
        enterPageFrom: String = "",
        repoKey: String = "",
        itemId: String,
        source: String,
        playIndex: Int = -1,
        isAlbum: Boolean = true,
        mediaType: String = NAV_MEDIA_TYPE_AUDIO,
        extras: String? = ""
    ) : DeepLinkDestination(
        "byted://link$IMMERSE_PATH?enter_from_page=$enterPageFrom" +
                "&item_id=${itemId}&repo_key=$repoKey" +
                "&source=$source&play_index=$playIndex" +
                "&is_album=${isAlbum}&media_type=$mediaType&extras=$extras"
    )


    /**
     *  has_tab: 带上这个参数代表点进去之后切换响应信息流
     *  from_category：对应信息流的分类
     *  play_index: 播放的下表(默认为 -1)
     */
    open class PlayItems(
        enterPageFrom: String,
        hasTab: Boolean = false,
        repoKey: String = "",
        playIndex: Int = -1,
        fromCategory: String = "",
        mediaType: String = NAV_MEDIA_TYPE_AUDIO,
        extras: String? = ""
    ) : DeepLinkDestination(
        "byted://link$IMMERSE_PATH?enter_from_page=${enterPageFrom}" +
                "&has_tab=$hasTab&from_category=${fromCategory}" +
                "&repo_key=$repoKey&play_index=$playIndex" +
                "&media_type=${mediaType}&extras=${extras}"
    )

    /**
     *  item_id:  (必选)
     *  source: 来源  (必选)
     */
    open class PlayItem (
        enterPageFrom: String,
        itemId: String,
        source: String,
        mediaType: String = NAV_MEDIA_TYPE_AUDIO,
        extras: String? = ""
    ) : DeepLinkDestination(
        "byted://link$IMMERSE_PATH?enter_from_page=${enterPageFrom}&item_id=${itemId}" +
                "&source=${source}&media_type=${mediaType}&extras=${extras}"
    )

    /**
     * 仅restore恢复播放用
     */
    open class RestorePlayByKey(
        repoKey: String,
        mediaType: String = NAV_MEDIA_TYPE_AUDIO
    ) : DeepLinkDestination(
        "byted://deeplink$IMMERSE_PATH?repo_key=${repoKey}&media_type=$mediaType&extras=${JSONObject().put(
            "restore", true)}"
    )

    // 专辑搜索跳转沉浸式播放页
    class SearchAlbumId(albumId: String, source: String, extras: String? = "") :
        PlayAlbum(enterPageFrom = "SearchResult", itemId = albumId, source = source, extras = extras)

    // 单品搜索跳转沉浸式播放页
    class SearchItem(itemId: String, source: String, mediaType: String, extras: String? = "") :
        PlayItem(enterPageFrom = "SearchResult", itemId = itemId, source = source, mediaType = mediaType, extras = extras)

    // 车载作者视频Feed流 数据源为 repoKey
    class AuthorWorks(repoKey: String, playIndex: Int = -1, mediaType: String, extras: String? = "") :
        PlayItems(enterPageFrom = "AuthorHome", repoKey = repoKey, playIndex = playIndex, mediaType = mediaType, extras = extras)

    // 车载个人主页播放专辑详情页
    class UCenterAlbumId(albumId: String, source: String, extras: String? = "") :
        PlayAlbum(enterPageFrom = "PersonalHome", itemId = albumId, source = source, extras = extras)

    // 车载个人主页播放Feed流
    class UCenterItem(repoKey: String, playIndex: Int = -1, mediaType: String, extras: String? = "") :
        PlayItems(enterPageFrom = "PersonalHome", repoKey = repoKey, playIndex = playIndex, mediaType = mediaType, extras = extras)

    // 首页频道播放
    class HomePlayList(mediaType: String, extras: String? = "") :
        PlayItems(enterPageFrom = "Main", mediaType = mediaType, extras = extras)

    // 首页播放音频
    class HomePlayFeedAudio(extras: String? = "") :
        PlayItems(enterPageFrom = "Main", mediaType = NAV_MEDIA_TYPE_AUDIO, extras = extras)

    // 首页播放视频
    class HomePlayFeedVideo(extras: String? = "") :
        PlayItems(enterPageFrom = "Main", mediaType = NAV_MEDIA_TYPE_VIDEO, extras = extras)

    // 热点沉浸式页面
    object HotImmerse : DeepLinkDestination("byted://link$HOT_IMMERSE_PATH")
}
