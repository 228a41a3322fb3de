/*
 * Request body for creating a space. type is sent as 0 unless it is changed, and the no-arg
 * constructor leaves name null.
 */
package cn.lorriren.network.entity;

import com.google.gson.annotations.SerializedName;

public class NCreateSpaceRequest {
    @SerializedName("type")
    public int type = 0;

    public NCreateSpaceRequest() {

    }

    public NCreateSpaceRequest(String name) {
        this.name = name;
    }
    @SerializedName("name")
    public String name;
}
