/*
 * Base ApiTask that stores the call given to enqueue in mCall before handing it to the subclass's
 * realEnqueue, so subclasses only implement realEnqueue.
 */
package com.bytedance.sdk.account.impl;

import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.ApiTask;
import com.bytedance.sdk.account.api.call.BaseApiResponse;

public abstract class AbsMobileTask<T extends AbsApiCall<U>, U extends BaseApiResponse> implements ApiTask<T, U> {

    private T mCall;

    @Override
    public void enqueue(T t) {
        mCall = t;
        realEnqueue(t);
    }

    protected abstract void realEnqueue(T t);
}
