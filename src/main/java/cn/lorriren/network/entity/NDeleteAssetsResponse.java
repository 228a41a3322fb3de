/*
 * Response envelope whose data is a JSON array of NAssetDeleted entries.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NAssetDeleted;

import java.util.List;

public class NDeleteAssetsResponse extends NGenericResponse<List<NAssetDeleted>> {
}
