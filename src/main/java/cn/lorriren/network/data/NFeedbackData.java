/*
 * NResponse subclass whose data field holds an NFeedback with the message list and the new-message
 * flag.
 */
package cn.lorriren.network.data;

import cn.lorriren.network.entity.NResponse;

public class NFeedbackData extends NResponse {
    private NFeedback data;

    public NFeedback getData() {
        return data;
    }

    public void setData(NFeedback data) {
        this.data = data;
    }
}
