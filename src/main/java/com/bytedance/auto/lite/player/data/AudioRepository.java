/*
 * Builds request parameter maps for album and audio endpoints and hands them to the shared
 * ApiServer, returning the resulting RxJava Observables without subscribing to them. Each public
 * request method pairs with one private generator: the generator starts from a fresh HashMap, lets
 * a helper add common parameters, then puts the call's own keys. Callers obtain the single
 * instance through getInstance, and subscription is left to them.
 */
package com.bytedance.auto.lite.player.data;

import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.ApiUtils;
import com.bytedance.auto.lite.base.util.Utils;
import com.bytedance.auto.lite.dataentity.audio.AlbumContent;
import com.bytedance.auto.lite.dataentity.audio.AlbumDetails;
import com.bytedance.auto.lite.dataentity.audio.AudioContent;
import com.bytedance.auto.lite.dataentity.audio.AudioDetails;
import com.bytedance.auto.lite.dataentity.audio.AudioInfo;
import com.bytedance.auto.lite.dataentity.base.BaseResponse;
import com.bytedance.auto.lite.dataentity.base.BaseResponse2;
import com.bytedance.auto.lite.network.apiservice.ApiServer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioRepository {

    /**
     * Returns the one instance held by PlayerSingleHolder; the JVM initializes that class once, on
     * first use, so creation is lazy and happens a single time even with concurrent callers.
     */
    public static AudioRepository getInstance() {
        return PlayerSingleHolder.INSTANCE;
    }

    private Map<String, Object> generateAlbumDetails(
            String columnId,
            String groupId,
            String accessToken) {
        Map<String, Object> params = new HashMap<>();
        // The common parameters go in first, so the keys put below replace any entry of the same
        // name the helper may have added.
        com.bytedance.auto.lite.network.util.ApiUtils.addLingZhiParams(params);

        params.put("access_token", accessToken);
        params.put("column_id", columnId);
        params.put("group_id", groupId);

        return params;
    }

    private Map<String, Object> generateAlbumParams(
            String columnId,
            String accessToken,
            int currentPage) {
        Map<String, Object> params = new HashMap<>();
        com.bytedance.auto.lite.network.util.ApiUtils.addLingZhiParams(params);

        params.put("access_token", accessToken);
        params.put("column_id", columnId);
        // requestAlbumList hands its offset argument here, so that value is sent unchanged under
        // the page key; limit is fixed at 10 and order_by at 0 for every request.
        params.put("page", currentPage);
        params.put("order_by", 0);
        params.put("limit", 10);

        return params;
    }

    /**
     * Besides the token and scene, attaches device details read through Utils at call time, with
     * the resolution looked up from the application context; module is always radio_module.
     */
    private Map<String, Object> generateAudioListParams(
            String scene,
            String accessToken) {
        Map<String, Object> params = new HashMap<>();
        com.bytedance.auto.lite.network.util.ApiUtils.addLingZhiParams(params);

        params.put("access_token", accessToken);
        params.put("scene", scene);
        params.put("module", "radio_module");
        params.put("device_platform", Utils.getDeviceOS());
        params.put("device_brand", Utils.getDeviceBrand());
        params.put("device_type", Utils.getDeviceType());
        params.put("os_version", Utils.getDeviceVersion());
        params.put("resolution", Utils.getDeviceResolution(AndroidUtils.getAppContext()));
        params.put("ip", Utils.getDeviceIP());

        return params;
    }

    private Map<String, Object> generateAudioParams(
            String groupId,
            String accessToken) {
        Map<String, Object> params = new HashMap<>();
        com.bytedance.auto.lite.network.util.ApiUtils.addLingZhiParams(params);

        params.put("access_token", accessToken);
        params.put("group_id", groupId);

        return params;
    }

    /**
     * Overload used only by requestAudioUrl: it takes no access token and starts from
     * ApiUtils.addStoneParams in the base util package instead of the network util helper the
     * other generators use.
     */
    private Map<String, Object> generateAudioParams(
            String groupId) {
        Map<String, Object> params = new HashMap<>();
        ApiUtils.addStoneParams(params);

        params.put("group_id", groupId);

        return params;
    }

    public Observable<BaseResponse<AlbumDetails>> requestAlbumDetails(String columnId,
                                                               String groupId,
                                                               String accessToken) {
        final Map<String, Object> params = generateAlbumDetails(columnId, groupId, accessToken);

        return ApiServer.getInstance().getServer().getAlbumDetails(params);
    }

    /**
     * Fetches one page of a column's contents; see generateAlbumParams for how offset is sent.
     */
    public Observable<BaseResponse<AlbumContent>> requestAlbumList(String columnId,
                                                            String accessToken,
                                                            int offset) {
        final Map<String, Object> params = generateAlbumParams(columnId, accessToken, offset);

        return ApiServer.getInstance().getServer().getAlbumList(params);
    }

    public Observable<BaseResponse<AudioDetails>> requestAudioDetails(String groupId,
                                                               String accessToken) {
        final Map<String, Object> params = generateAudioParams(groupId, accessToken);

        return ApiServer.getInstance().getServer().getAudioDetails(params);
    }

    public Observable<BaseResponse<List<AudioContent>>> requestAudioList(String scene,
                                                                  String accessToken) {
        final Map<String, Object> params = generateAudioListParams(scene, accessToken);

        return ApiServer.getInstance().getServer().getAudioContentList(params);
    }

    /**
     * Play info is requested with group_id and the Stone parameters only, and the response type is
     * BaseResponse2 rather than BaseResponse.
     */
    public Observable<BaseResponse2<AudioInfo>> requestAudioUrl(String groupId) {
        final Map<String, Object> params = generateAudioParams(groupId);

        return ApiServer.getInstance().getServer().getAudioPlayInfo(params);
    }

    /**
     * Holder class whose static field is initialized on first access from getInstance.
     */
    private static class PlayerSingleHolder {
        private static final AudioRepository INSTANCE = new AudioRepository();
    }
}
