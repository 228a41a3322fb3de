/*
 * Response envelope with an NSelfSyncData payload and a pagination object at top level, typed as
 * NPagination rather than Pagination.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NPagination;
import cn.lorriren.network.data.NSelfSyncData;

import com.google.gson.annotations.SerializedName;

public class NSelfSyncResponse extends NGenericResponse<NSelfSyncData>{
    @SerializedName("pagination")
    public NPagination pagination;
}
