/*
 * Implements ApiService by chaining a request builder from the shared ApiBuilder for one host:
 * method, path, query parameters or body, then build with the response class. It only produces
 * request descriptors and sends nothing itself. Paths containing ${sourceFrom} get the AppSettings
 * value substituted through ApiBuilder.
 */
package cn.lorriren.network.api;

import cn.lorriren.domain.core.entity.LatLong;
import cn.lorriren.network.UploadFile;
import cn.lorriren.network.api.ApiBean.HttpMethod;
import cn.lorriren.network.entity.NAssetUploadRequest;
import cn.lorriren.network.entity.NAssetUploadResponse;
import cn.lorriren.network.entity.NChunkInfoResponse;
import cn.lorriren.network.entity.NCreateSpaceRequest;
import cn.lorriren.network.entity.NGetUpdatesRequest;
import cn.lorriren.network.entity.NGetUpdatesResponse;
import cn.lorriren.network.entity.NLocationsResponse;
import cn.lorriren.network.entity.NPostSyncCommandRequest;
import cn.lorriren.network.entity.NPostSyncCommandResponse;
import cn.lorriren.network.entity.NProfileResponse;
import cn.lorriren.network.entity.NResponse;
import cn.lorriren.network.entity.NSpaceResponse;
import cn.lorriren.utils.property.AppSettings;

import java.util.Map;

public final class ApiServiceImpl implements ApiService {
    private static ApiServiceImpl production;
    private static ApiServiceImpl staging;
    private static ApiServiceImpl instance;
    private ApiBuilder builder;

    private ApiServiceImpl(String baseUrl) {
        this.builder = ApiBuilder.getInstance(baseUrl);
    }

    /**
     * Created once, lazily, from the API host in AppSettings. The second null check inside the
     * lock stops two threads that both saw null from each constructing an instance. An empty host
     * makes ApiBuilder throw IllegalArgumentException.
     */
    public static ApiServiceImpl getInstance() {
        if (instance == null) {
            synchronized(ApiServiceImpl.class) {
                if (instance == null) {
                    String apiHost = AppSettings.getInstance().getApiHost();
                    instance = new ApiServiceImpl(apiHost);
                }
            }
        }

        return instance;
    }

    @Override
    public ApiBean<NResponse> uploadAsset(String md5, long offset, long size, UploadFile uploadFile) {
        return this.builder.newRequestBuilder().setMethod(HttpMethod.POST).setPath("/asset/upload").addParam("md5", md5).addParams("offset", offset).addParams("size", size).setUploadSource(uploadFile).build(NResponse.class);
    }

    @Override
    public ApiBean<NSpaceResponse> createSpace(NCreateSpaceRequest request) {
        return this.builder.newRequestBuilder().setPath("/sf/${sourceFrom}/v4/CreateSpace").setMethod(HttpMethod.POST).setBody(request).build(NSpaceResponse.class);
    }

    @Override
    public ApiBean<NProfileResponse> getProfile() {
        // A plain Object is passed so the POST still carries a serialised body.
        return this.builder.newRequestBuilder().setMethod(HttpMethod.POST).setPath("/sf/${sourceFrom}/v4/GetUser").setBody(new Object()).build(NProfileResponse.class);
    }

    @Override
    public ApiBean<NAssetUploadResponse> requestAssetUpload(NAssetUploadRequest request) {
        return this.builder.newRequestBuilder().setPath("/sf/${sourceFrom}/v4/AssetUpload").setMethod(HttpMethod.POST).setBody(request).build(NAssetUploadResponse.class);
    }

    @Override
    public ApiBean<NPostSyncCommandResponse> postSyncCommand(NPostSyncCommandRequest request) {
        return this.builder.newRequestBuilder().setPath("/sf/${sourceFrom}/v4/PostSyncCommand").setMethod(HttpMethod.POST).setBody(request).build(NPostSyncCommandResponse.class);
    }

    @Override
    public ApiBean<NChunkInfoResponse> getChunkInfo(String md5, long size, String mime) {
        // Query-only GET with no body. A null or empty mime is omitted.
        return this.builder.newRequestBuilder().setMethod(HttpMethod.GET).setPath("/asset/upload").addParam("md5", md5).addParams("size", size).addParam("mime", mime).build(NChunkInfoResponse.class);
    }

    @Override
    public SimpleHttpApiBean<NLocationsResponse> getLocations(Map<String, LatLong> request) {
        // Uses the simple builder, so the location map is sent as a prebuilt JSON string in body2.
        // This path has no ${sourceFrom} placeholder.
        return this.builder.newSimpleRequestBuilder().setMethod(HttpMethod.POST).setPath("/v1/locations").setJsonParams(request).build(NLocationsResponse.class);
    }

    @Override
    public ApiBean<NGetUpdatesResponse> getUpdates(NGetUpdatesRequest request) {
        return this.builder.newRequestBuilder().setPath("/sf/${sourceFrom}/v4/GetUpdates").setMethod(HttpMethod.POST).setBody(request).build(NGetUpdatesResponse.class);
    }

    static {
        // Constructing these also caches an ApiBuilder for each of the two fixed hosts.
        production = new ApiServiceImpl("https://api.gallery.example");
        staging = new ApiServiceImpl("https://staging.gallery.example");
    }
}
