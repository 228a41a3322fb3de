/*
 * Builds search requests for the search screens. Each method fills a query map with common
 * parameters, the keyword, the caller's offset and a fixed page size, then calls a SearchApi
 * method. SearchType picks which category and content path segments the list search uses. One
 * eagerly created instance is shared through getInstance.
 */
package com.bytedance.auto.lite.search.data;

import com.bytedance.auto.lite.base.util.ApiUtils;
import com.bytedance.auto.lite.dataentity.base.BaseResponse2;
import com.bytedance.auto.lite.dataentity.search.Content;
import com.bytedance.auto.lite.dataentity.search.SearchXiGua;
import com.bytedance.auto.lite.search.api.SearchApi;
import com.bytedance.auto.lite.search.api.SearchServer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class SearchRepository {
    private static final SearchRepository instance = new SearchRepository();

    public static SearchRepository getInstance() {
        return instance;
    }

    public Observable<BaseResponse2<List<Content>>> getSearch(String searchKey, SearchType searchType, int offset) {
        HashMap<String, Object> queryMap = new HashMap<>();
        // Common parameters go in first, so the keyword, offset and count put afterwards overwrite
        // any same-named entries.
        ApiUtils.addStoneParams(queryMap);
        queryMap.put("keyword", searchKey);
        // offset is sent exactly as given, and count is always 10 per request.
        queryMap.put("offset", offset);
        queryMap.put("count", 10);
        SearchApi searchApi = SearchServer.INSTANCE.getServer();
        // Types without a case of their own fall to default and request the global content, the
        // same as the id-6 type. These are the type with id 4, ITEM_HEADER and ITEM_EMPTY.
        switch (searchType) {
            case DOUYIN_USER:
                return searchApi.getSearchContent("user", "douyin", queryMap);
            case DOUYIN_VIDEO:
                return searchApi.getSearchContent("douyin", "video", queryMap);
            case DOUYIN_MUSIC:
                return searchApi.getSearchContent("douyin", "music", queryMap);
            case TOUTIAO_USER:
                return searchApi.getSearchContent("user", "toutiao", queryMap);
            case TOUTIAO_AUDIO:
                return searchApi.getSearchContent("toutiao", "voice", queryMap);
            case DOUYIN_ALL:
            default:
                return searchApi.getSearchContent("douyin", "global", queryMap);
        }
    }

    /**
     * Builds the same query map as getSearch, then calls the fixed video endpoint, which returns
     * one result object rather than a list.
     */
    public Observable<BaseResponse2<SearchXiGua>> getTouTiaoSearch(String searchKey, SearchType searchType, int offset) {
        HashMap<String, Object> queryMap = new HashMap<>();
        ApiUtils.addStoneParams(queryMap);
        queryMap.put("keyword", searchKey);
        queryMap.put("offset", offset);
        queryMap.put("count", 10);
        return SearchServer.INSTANCE.getServer().getXiguaGlobal(queryMap);
    }

    /**
     * Pairs each search kind with a numeric id and a string value; ids 0 to 7 are unique, and
     * ITEM_EMPTY uses -1.
     */
    public enum SearchType {
        DOUYIN_USER(0, "douyin_user"),
        DOUYIN_VIDEO(1, "douyin_video"),
        DOUYIN_MUSIC(2, "douyin_music"),
        TOUTIAO_USER(3, "toutiao_user"),
        XIGUA_VIDEO(4, "xigua_video"),
        TOUTIAO_AUDIO(5, "toutiao_voice"),
        DOUYIN_ALL(6, "douyin_all"),
        ITEM_HEADER(7, "item_header"),
        ITEM_EMPTY(-1, "item_empty");

        private int type;

        private String value;

        SearchType(int type, String value) {
            this.type = type;
            this.value = value;
        }

        /**
         * Maps an id back to its constant, and any id outside 0 to 7 gives ITEM_EMPTY. So
         * getSearchType(6).getType() is 6, while getSearchType(9) and getSearchType(-1) both give
         * ITEM_EMPTY, whose id is -1.
         */
        public static SearchType getSearchType(int type) {
            switch (type) {
                case 0:
                    return DOUYIN_USER;
                case 1:
                    return DOUYIN_VIDEO;
                case 2:
                    return DOUYIN_MUSIC;
                case 3:
                    return TOUTIAO_USER;
                case 4:
                    return XIGUA_VIDEO;
                case 5:
                    return TOUTIAO_AUDIO;
                case 6:
                    return DOUYIN_ALL;
                case 7:
                    return ITEM_HEADER;
                default:
                    return ITEM_EMPTY;
            }
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
