/*
 * Holds an expired flag and a tip text for the expire-info setting, which ExpireInfoConverter
 * turns into JSON and back.
 */
package com.ss.android.ugc.aweme.setting.type;

import androidx.annotation.Keep;

@Keep
public class ExpireInfo {
    private boolean expired;

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Starts not expired with an empty, non-null tip, the value that DefaultExpireInfo hands out.
     */
    public ExpireInfo() {
        expired = false;
        tip = "";
    }
}
