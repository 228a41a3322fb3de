// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): the work of an
// asynchronous bridge method. invoke() runs right after the method returns and answers the page
// through the call's JsCallContext; destroy() runs when the module is unregistered.
package com.bytedance.sdk.bytebridge.base.result;

public abstract class AbsBridgeAsyncResult {

    public abstract void invoke();

    public abstract void destroy();
}
