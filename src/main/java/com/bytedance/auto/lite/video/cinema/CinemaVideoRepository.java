/*
 * Requests cinema data from the API server as RxJava Observables. Every request starts from a
 * fresh parameter map holding the device model plus whatever ApiUtils.addStoneParams adds.
 * getRecommend sends paging and exclusion parameters, then maps the response through
 * CinemaVideoParseUtil.parseRecommend and VideoUtils.buildVideoList. getSingleAlbum and
 * getSingleEpisode turn a keyed response map into its values and emit the first one.
 */
package com.bytedance.auto.lite.video.cinema;

import android.text.TextUtils;

import com.bytedance.auto.lite.base.util.ApiUtils;
import com.bytedance.auto.lite.base.util.Utils;
import com.bytedance.auto.lite.dataentity.cinema.omp.CinemaAlbumData;
import com.bytedance.auto.lite.dataentity.cinema.omp.CinemaEpisodeData;
import com.bytedance.auto.lite.network.apiservice.ApiServer;
import com.bytedance.auto.lite.player.data.Video;
import com.bytedance.auto.lite.player.utils.VideoUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CinemaVideoRepository {
    private static final String TAG = "CinemaVideoRepository";

    /**
     * Fixed page size, sent as "limit" on every recommendation request.
     */
    private static final int RECOMMEND_COUNT = 4;

    private static final String PARAM_KEY_MODEL = "model";

    /**
     * Builds a new map on each call, so parameters one request adds never leak into another.
     */
    private static Map<String, Object> getNecessaryParam() {
        Map<String, Object> map = new HashMap<>();
        map.put(PARAM_KEY_MODEL, Utils.getDeviceType());
        return ApiUtils.addStoneParams(map);
    }

    public static Observable<List<Video>> getRecommend(String categoryId, int count, long vid) {
        Map<String, Object> params = getNecessaryParam();
        // A null, empty or whitespace-only category is left out; otherwise the untrimmed id is
        // sent.
        if (categoryId != null && !TextUtils.isEmpty(categoryId.trim())) {
            params.put("category", categoryId);
        }
        // The count argument is sent as the "page" parameter, and vid is sent as the album to
        // exclude.
        params.put("page", count);
        params.put("limit", RECOMMEND_COUNT);
        params.put("exclude_album", vid);
        return ApiServer.getInstance().getServer().recommend(params)
                .map(response -> response.data)
                .map(albumRecommendResponse -> CinemaVideoParseUtil.parseRecommend(albumRecommendResponse))
                .map(cinemaPrimaryItemInfos -> VideoUtils.buildVideoList(cinemaPrimaryItemInfos, categoryId));
    }

    /**
     * With an empty map the filter drops the value, so the Observable completes without emitting.
     * With several albums, which one comes first depends on the map's iteration order.
     */
    public static Observable<CinemaAlbumData> getSingleAlbum(Long albumId) {
        return ApiServer.getInstance()
                .getServer()
                .albums(
                        getNecessaryParam(),
                        albumId
                ).map(response -> response.data)
                .map(map -> new ArrayList<>(map.values()))
                .filter(cinemaAlbumData -> !cinemaAlbumData.isEmpty())
                .map(cinemaAlbumData -> cinemaAlbumData.get(0));
    }

    /**
     * Follows the same steps as getSingleAlbum: an empty episode map completes without emitting,
     * and otherwise the first value in the map's iteration order is emitted.
     */
    public static Observable<CinemaEpisodeData> getSingleEpisode(Long episodeId) {
        return ApiServer.getInstance()
                .getServer()
                .episodes(
                        getNecessaryParam(),
                        episodeId
                ).map(response -> response.data)
                .map(map -> new ArrayList<>(map.values()))
                .filter(episodeData -> !episodeData.isEmpty())
                .map(episodeData -> episodeData.get(0));
    }
}
