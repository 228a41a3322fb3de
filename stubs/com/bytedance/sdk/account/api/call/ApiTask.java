// Stand-in for the maker's passport SDK (not served by any registry): a task that sends one call.
package com.bytedance.sdk.account.api.call;

public interface ApiTask<T extends AbsApiCall<U>, U extends BaseApiResponse> {

    void enqueue(T call);
}
