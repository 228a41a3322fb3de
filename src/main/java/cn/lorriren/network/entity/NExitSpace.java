/*
 * Payload of an exit-space result: a single succeeded flag, which the constructor sets.
 */
package cn.lorriren.network.entity;

import com.google.gson.annotations.SerializedName;

public class NExitSpace {

    public NExitSpace(boolean succeeded) {
        this.succeeded = succeeded;
    }

    // 布尔型，是否成功退出
    @SerializedName("succeeded")
    public boolean succeeded;
}
