/*
 * Declares the request factories of the network layer. Each returns an ApiBean that describes one
 * call and names the class its response maps into. Location and space calls are inherited from
 * LocationApi and SpaceApi.
 */
package cn.lorriren.network.api;

import cn.lorriren.network.UploadFile;
import cn.lorriren.network.entity.NChunkInfoResponse;
import cn.lorriren.network.entity.NGetUpdatesRequest;
import cn.lorriren.network.entity.NGetUpdatesResponse;
import cn.lorriren.network.entity.NPostSyncCommandRequest;
import cn.lorriren.network.entity.NPostSyncCommandResponse;
import cn.lorriren.network.entity.NProfileResponse;
import cn.lorriren.network.entity.NResponse;

public interface ApiService extends LocationApi, SpaceApi {
    ApiBean<NResponse> uploadAsset(String md5, long offset, long size, UploadFile uploadFile);

    ApiBean<NProfileResponse> getProfile();

    //sync
    ApiBean<NPostSyncCommandResponse> postSyncCommand(NPostSyncCommandRequest request);

    ApiBean<NChunkInfoResponse> getChunkInfo(String md5, long size, String mime);

    ApiBean<NGetUpdatesResponse> getUpdates(NGetUpdatesRequest request);
}
