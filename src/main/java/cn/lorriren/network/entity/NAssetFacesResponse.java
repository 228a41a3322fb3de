/*
 * Response envelope whose data payload is parsed as an NAssetFaceResult.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NAssetFaceResult;

public class NAssetFacesResponse extends NGenericResponse<NAssetFaceResult> {
}
