/*
 * NResponse subclass whose data field holds the root NFaq; the other response fields come from
 * NResponse.
 */
package cn.lorriren.network.data;

import cn.lorriren.network.entity.NResponse;

public class NFaqData extends NResponse {
    private NFaq data;

    public NFaq getData() {
        return data;
    }

    public void setData(NFaq data) {
        this.data = data;
    }
}
