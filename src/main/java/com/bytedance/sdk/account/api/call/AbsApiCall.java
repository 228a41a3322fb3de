/*
 * Base for typed API callbacks. cancel sets a flag and also calls the inherited cancelApi, and
 * responses reach onResponse only through dispatchOnResponse while that flag is unset.
 */
package com.bytedance.sdk.account.api.call;

import com.bytedance.sdk.account.impl.AbsControllerApiCall;

import org.json.JSONObject;

public abstract class AbsApiCall<T extends BaseApiResponse> extends AbsControllerApiCall {

    private boolean cancel;

    public abstract void onResponse(T response);

    public JSONObject onSendEvent(String name) {
        return null;
    }

    public void cancel() {
        cancel = true;
        cancelApi();
    }

    /**
     * Being final, this method cannot be overridden, so subclasses cannot skip the cancel check
     * before onResponse.
     */
    public final void dispatchOnResponse(T response) {
        if (!isCancel()) {
            onResponse(response);
        }
    }

    public boolean isCancel() {
        return cancel;
    }
}
