/*
 * Holds one attached controller so subclasses can cancel their API call; attachController must run
 * first, or cancelApi does nothing.
 */
package com.bytedance.sdk.account.impl;

import com.bytedance.sdk.account.api.pool.IApiController;
import com.bytedance.sdk.account.api.pool.IJobController;

/**
 * 抽象出一个架子
 */
public abstract class AbsControllerApiCall {

    protected IApiController mJobController;

    protected void attachController(IApiController controller) {
        mJobController = controller;
    }

    protected void cancelApi() {
        // Read once into a local so the null check and cancel use the same reference, even if
        // mJobController is reassigned meanwhile.
        IJobController controller = mJobController;
        if (controller != null) {
            controller.cancel();
        }
    }
}
