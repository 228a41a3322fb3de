// Part of the maker's passport SDK that the tree held (moved here unchanged from src/main/java): the
// stand-ins of this SDK and this file depend on each other, so they build together in stubs/.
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
     * Once cancel() has run, the response is silently dropped: onResponse is never called, even if
     * the request still completes.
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
