/*
 * Response envelope for a media post whose data is parsed as an NAsset.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NAsset;

public class NMediaPostResponse extends NGenericResponse<NAsset> {
}
