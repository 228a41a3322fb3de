/*
 * Adapts a Kotlin no-argument function to a WebFragment, so invoking it retries that fragment's
 * page load.
 */
package com.bytedance.cube.launch.webview;

import kotlin.jvm.functions.Function0;

public final class LoadRetryAction implements Function0 {

    public final WebFragment fragment;

    public LoadRetryAction(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment.retryLoad();
    }
}
