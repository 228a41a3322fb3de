/*
 * Response envelope with an NAssetsData payload and a pagination object at top level, beside data.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NAssetsData;

import com.google.gson.annotations.SerializedName;

public class NAssetsResponse extends NGenericResponse<NAssetsData> {
    @SerializedName("pagination")
    public Pagination pagination;
}
