package com.ss.android.ugc.aweme.base;

import e.h.h.f.g_2;

public final class AwemeImageLoader$2 extends e.h.d.b_2<e.h.c.h.a_2<e.h.h.k.c_2>> {
    final AwemeImageLoader.DoneCallback callback;
    final g_2 imagePipeline;
    final e.h.h.p.c_2[] requests;

    public AwemeImageLoader$2(AwemeImageLoader.DoneCallback doneCallback, g_2 imagePipeline, e.h.h.p.c_2[] requests) {
        this.callback = doneCallback;
        this.imagePipeline = imagePipeline;
        this.requests = requests;
    }

    /**
     * Index of the next request to try after a failure. The first failure moves to index 1, the
     * next to 2, and so on.
     */
    private int attempt = 1;

    // Falls back to the next request until none are left
    @Override
    protected final void onFailureImpl(e.h.d.c_2<e.h.c.h.a_2<e.h.h.k.c_2>> dataSource) {
        Throwable failure = dataSource.d();
        // When prefetchFrom returns false, every request has failed and the callback is never
        // called.
        if (!AwemeImageLoader.prefetchFrom(this.imagePipeline, this.requests, this.attempt++, this)) {
            new RuntimeException(failure);
        }
    }

    @Override
    protected final void onNewResultImpl(e.h.d.c_2<e.h.c.h.a_2<e.h.h.k.c_2>> dataSource) {
        // onDone runs on the first result from any of the requests.
        this.callback.onDone();
    }
}
