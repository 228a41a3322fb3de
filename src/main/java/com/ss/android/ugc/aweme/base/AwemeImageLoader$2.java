package com.ss.android.ugc.aweme.base;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public final class AwemeImageLoader$2 extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
    final AwemeImageLoader.DoneCallback callback;
    final ImagePipeline imagePipeline;
    final ImageRequest[] requests;

    public AwemeImageLoader$2(AwemeImageLoader.DoneCallback doneCallback, ImagePipeline imagePipeline, ImageRequest[] requests) {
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
    protected final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        Throwable failure = dataSource.getFailureCause();
        // When prefetchFrom returns false, every request has failed and the callback is never
        // called.
        if (!AwemeImageLoader.prefetchFrom(this.imagePipeline, this.requests, this.attempt++, this)) {
            new RuntimeException(failure);
        }
    }

    @Override
    protected final void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // onDone runs on the first result from any of the requests.
        this.callback.onDone();
    }
}
