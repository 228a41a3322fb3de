/*
 * Declares space creation and the asset upload request. Each takes a request object and returns an
 * ApiBean typed by its response.
 */
package cn.lorriren.network.api;

import cn.lorriren.network.entity.NAssetUploadRequest;
import cn.lorriren.network.entity.NAssetUploadResponse;
import cn.lorriren.network.entity.NCreateSpaceRequest;
import cn.lorriren.network.entity.NSpaceResponse;

public interface SpaceApi {
    ApiBean<NSpaceResponse> createSpace(NCreateSpaceRequest request);

    ApiBean<NAssetUploadResponse> requestAssetUpload(NAssetUploadRequest request);
}
