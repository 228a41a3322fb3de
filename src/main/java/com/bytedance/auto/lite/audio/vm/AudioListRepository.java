/*
 * Supplies the audio navigation tabs as RxJava streams, read either from the content cache or from
 * the server. The network path drops responses without data and turns each server tab item into a
 * TabTitle of name and key. The cache path reads the same content type and id "0" that
 * AudioViewModel writes.
 */
package com.bytedance.auto.lite.audio.vm;

import com.bytedance.auto.lite.base.util.ApiUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.Utils;
import com.bytedance.auto.lite.dataentity.CacheUtils;
import com.bytedance.auto.lite.dataentity.TabTitle;
import com.bytedance.auto.lite.dataentity.audio.AudioTabItemList;
import com.bytedance.auto.lite.network.apiservice.ApiServer;
import com.bytedance.common.utility.Lists;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * @brief 音乐列表数据仓库
 */
public class AudioListRepository {
    private static final String TAG = "AudioListRepository";
    /**
     * Cache content type for the nav list; reading and writing must use this key with the same id.
     */
    public static final String CONTENT_TYPE_AUDIO_NAV = "audio_nav";
    private static final String PARAM_KEY_MODEL = "model";

    private static Map<String, Object> getNecessaryParam() {
        Map<String, Object> param = new HashMap<>();
        param.put(PARAM_KEY_MODEL, Utils.getDeviceType());
        // The device model goes in under "model", then the map is passed through
        // ApiUtils.addStoneParams, and that call's result is what gets sent.
        return ApiUtils.addStoneParams(param);
    }

    // 从缓存读取导航列表
    public static Observable<List<TabTitle>> loadNavFromCache() {
        LogUtils.d(TAG, "Load nav from cache");
        // Null cache results are filtered out, so a missing cache completes without emitting
        // anything.
        return CacheUtils.getCachedContentList(CONTENT_TYPE_AUDIO_NAV, "0",
                TabTitle.class)
                .toObservable().filter(Objects::nonNull)
                .map(content -> content.contents);
    }

    /**
     * @brief 从网络读取导航列表
     * @return 导航列表
     */
    public static Observable<List<TabTitle>>
            loadNavFromNet() {
        // A response without data emits nothing rather than an error.
        return ApiServer.getInstance().getServer().getAudioNavList(getNecessaryParam())
                .map(response -> response.data)
                .filter(Objects::nonNull)
                .map(data -> data.list)
                .map(list -> parsList(list));
    }

    /**
     * @brief 解析列表信息，生成Nav对象列表信息
     * @param list 待解析列表
     * @return 指定列表
     */
    private static List<TabTitle> parsList(List<AudioTabItemList.TabItem> list) {
        List<TabTitle> l = new ArrayList<>();

        // Null or empty input yields an empty list, and null entries are skipped, so [A, null, B]
        // gives two titles.
        if (!Lists.isEmpty(list)) {
            for(int i=0; i<list.size(); i++) {
                TabTitle nav = parse(list.get(i));
                if(nav != null) {
                    l.add(nav);
                }
            }
        }

        return l;
    }

    /**
     * @brief 解析某项，生成TabTitle
     * @param tabItem 待解析项
     * @return 解析结果，tabItem为空时返回null
     */
    private static TabTitle parse(AudioTabItemList.TabItem tabItem) {
        return tabItem != null? new TabTitle(tabItem.name, tabItem.key) : null;
    }
}
