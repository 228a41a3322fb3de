// Stand-in for the maker's crash SDK "Npth" (not served by any registry): one main-looper message as
// the ANR monitor records it: its text, time taken and the stacks caught while it blocked.
package com.bytedance.crash.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleMsgItem {
    public String uuid;
    public String mScheduleMsg;
    public long mDuration;
    public String mBlockStack;
    public String mSeriousBlockStack;

    /** An idle-handler run rather than a message: it has no message text. */
    public boolean isIdle() {
        return mScheduleMsg == null;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", uuid);
            json.put("msg", mScheduleMsg);
            json.put("duration", mDuration);
            json.put("block_stack", mBlockStack);
            json.put("serious_block_stack", mSeriousBlockStack);
        } catch (JSONException ignored) {
            // put fails only on non-finite numbers
        }
        return json;
    }
}
