/*
 * Response envelope whose data payload is parsed as an NAsset.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NAsset;

public class NAssetUploadResponse extends NGenericResponse<NAsset> {
}
