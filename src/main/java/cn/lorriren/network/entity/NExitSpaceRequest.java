/*
 * Request body naming the space to leave, serialized as its id.
 */
package cn.lorriren.network.entity;

import com.google.gson.annotations.SerializedName;

public class NExitSpaceRequest {
    // 空间ID
    @SerializedName("id")
    public long id;

    public NExitSpaceRequest(long id) {
        this.id = id;
    }
}
