/*
 * Static helpers that show images in a RemoteImageView through the Fresco pipeline. Model-based
 * calls pass through resolveModel, skip gif uris, and turn each non-empty url into an RGB_565
 * ImageRequest with optional resize and postprocessor. These requests go to a controller as
 * first-available requests, so later urls serve as fallbacks. wrapListener wraps the caller's
 * listener and reports load time and error rate to MonitorDispatcher. The static urlProvider, when
 * set, replaces every url and model given to these helpers. prefetchFrom and
 * FallbackPrefetchSubscriber walk the same request array for prefetching, moving to the next
 * request after each failure.
 */
package com.ss.android.ugc.aweme.base;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.ss.android.base.thread.executor.UiExecutor;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;


import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AwemeImageLoader {
    /**
     * Global mutable state shared by every caller: while non-null it overrides the urls and models
     * passed to the display methods and buildRequests.
     */
    public static UrlProvider urlProvider;

    public interface DoneCallback {
        void onDone();
    }

    public interface UrlProvider {
        UrlModel getModel();

        String getUrl();
    }

    private static String resolveUrl(String url) {
        // Returns the provider's url whenever a provider is set, even when url is not empty.
        return urlProvider != null ? urlProvider.getUrl() : url;
    }

    private static UrlModel resolveModel(UrlModel urlModel) {
        // If the provider returns a null model, callers treat it like an empty model and leave the
        // view alone.
        return urlProvider != null ? urlProvider.getModel() : urlModel;
    }

    public static void displayResourceImage(RemoteImageView remoteImageView, int resId) {
        if (remoteImageView != null) {
            // Only a res: URI built from the id is set, with none of the RGB_565 or resize options
            // that displayResourceResized applies.
            remoteImageView.setImageURI(ImageRequestBuilder.newBuilderWithResourceId(resId).build().getSourceUri());
        }
    }

    public static void displayModel(RemoteImageView remoteImageView, UrlModel urlModel) {
        // -1 sizes mean no ResizeOptions, so the image decodes at full size.
        displayModelResized(remoteImageView, urlModel, -1, -1, null);
    }

    public static void displayModelSized(RemoteImageView remoteImageView, UrlModel urlModel, int width, int height) {
        displayModelResized(remoteImageView, urlModel, width, height, null);
    }

    public static void displayModelResized(RemoteImageView remoteImageView, UrlModel urlModel, int width, int height, Postprocessor postprocessor) {
        UrlModel resolvedModel = resolveModel(urlModel);
        if (remoteImageView != null) {
            // Nothing happens for a null view, a null model, or an empty url list; the view keeps
            // its current image.
            if (resolvedModel != null && resolvedModel.getUrlList() != null && resolvedModel.getUrlList().size() != 0) {
                // The gif test looks at the model's uri, not its url list, and returns before any
                // controller is set.
                if (resolvedModel.getUri().contains(".gif")) {
                    Logger.d("GIF_IMAGE", "skip gif image process");
                    return;
                }
                // Both sizes must be positive; for example, 200 by 0 gives null and a full-size
                // decode.
                ResizeOptions resizeOptions = (width <= 0 || height <= 0) ? null : new ResizeOptions(width, height);
                ImageRequest[] requests = buildRequests(resolvedModel, resizeOptions, postprocessor);
                // An empty array means every url in the list was null or empty.
                if (requests != null && requests.length != 0) {
                    // Reusing the old controller lets Fresco recycle it. With first-available
                    // requests, Fresco shows the first request in order that succeeds.
                    PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(remoteImageView.getController()).setFirstAvailableImageRequests(requests);
                    // Monitoring always uses the first request's uri, even when a later fallback
                    // is the one that loads.
                    builder.setControllerListener(wrapListener(null, requests[0].getSourceUri(), remoteImageView.getContext() != null ? remoteImageView.getContext().getApplicationContext() : null, resolvedModel));
                    remoteImageView.setController(builder.build());
                }
            }
        }
    }

    /**
     * Same flow as displayModelResized but with no resize or postprocessor, and every callback is
     * forwarded to listener.
     */
    public static void displayWithListener(RemoteImageView remoteImageView, UrlModel urlModel, ControllerListener<ImageInfo> listener) {
        UrlModel resolvedModel = resolveModel(urlModel);
        if (remoteImageView != null) {
            if (resolvedModel != null && resolvedModel.getUrlList() != null && resolvedModel.getUrlList().size() != 0) {
                if (resolvedModel.getUri().contains(".gif")) {
                    Logger.d("GIF_IMAGE", "skip gif image process");
                    return;
                }
                ImageRequest[] requests = buildRequests(resolvedModel, null, null);
                if (requests != null && requests.length != 0) {
                    PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setOldController(remoteImageView.getController()).setFirstAvailableImageRequests(requests);
                    builder.setControllerListener(wrapListener(listener, requests[0].getSourceUri(), remoteImageView.getContext() != null ? remoteImageView.getContext().getApplicationContext() : null, resolvedModel));
                    remoteImageView.setController(builder.build());
                }
            }
        }
    }

    /**
     * Decodes the resource as RGB_565. width and height must both be positive to resize.
     */
    public static void displayResourceResized(RemoteImageView remoteImageView, int resId, int width, int height) {
        if (remoteImageView != null) {
            ImageDecodeOptionsBuilder decodeOptionsBuilder = new ImageDecodeOptionsBuilder();
            decodeOptionsBuilder.setBitmapConfig(Bitmap.Config.RGB_565);
            // Decodes the full image rather than a preview frame.
            decodeOptionsBuilder.setDecodePreviewFrame(false);
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithResourceId(resId).setImageDecodeOptions(decodeOptionsBuilder.build());
            ResizeOptions resizeOptions = (width <= 0 || height <= 0) ? null : new ResizeOptions(width, height);
            if (resizeOptions != null) {
                requestBuilder.setResizeOptions(resizeOptions);
            }
            // Sets a single request with no monitoring listener.
            remoteImageView.setController(Fresco.newDraweeControllerBuilder().setOldController(remoteImageView.getController()).setImageRequest(requestBuilder.build()).build());
        }
    }

    public static void displayUrl(RemoteImageView remoteImageView, String url) {
        displayUrlSized(remoteImageView, url, -1, -1);
    }

    /**
     * Unlike the model path, an empty url shows the default avatar drawable, and a gif url is only
     * logged, leaving the view unchanged. No decode options are set, so the pipeline's default
     * bitmap config applies.
     */
    public static void displayUrlSized(RemoteImageView remoteImageView, String url, int width, int height) {
        if (remoteImageView != null) {
            String resolvedUrl = resolveUrl(url);
            if (TextUtils.isEmpty(resolvedUrl)) {
                displayResourceImage(remoteImageView, R.drawable.ic_img_signin_defaultavatar);
            } else if (resolvedUrl.contains(".gif")) {
                Logger.d("GIF_IMAGE", "skip gif image process");
            } else {
                ResizeOptions resizeOptions = (width <= 0 || height <= 0) ? null : new ResizeOptions(width, height);
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(resolvedUrl));
                if (resizeOptions != null) {
                    requestBuilder.setResizeOptions(resizeOptions);
                }
                ImageRequest request = requestBuilder.build();
                remoteImageView.setController(Fresco.newDraweeControllerBuilder().setOldController(remoteImageView.getController()).setImageRequest(request).build());
            }
        }
    }

    /**
     * Never returns null: a missing or empty model, or a list with no non-empty urls, gives a
     * zero-length array.
     */
    public static ImageRequest[] buildRequests(UrlModel urlModel, ResizeOptions resizeOptions, Postprocessor postprocessor) {
        UrlModel resolvedModel = resolveModel(urlModel);
        if (resolvedModel == null || resolvedModel.getUrlList() == null || resolvedModel.getUrlList().size() == 0) {
            return new ImageRequest[0];
        }
        ArrayList requests = new ArrayList();
        for (String url : resolvedModel.getUrlList()) {
            // Null and empty entries are skipped but order is kept; for example, the list "", a, b
            // yields two requests, for a and then b.
            if (!StringUtils.isEmpty(url)) {
                ImageDecodeOptionsBuilder decodeOptionsBuilder = new ImageDecodeOptionsBuilder();
                decodeOptionsBuilder.setBitmapConfig(Bitmap.Config.RGB_565);
                decodeOptionsBuilder.setDecodePreviewFrame(false);
                // A fresh decode options object is built for each url.
                ImageDecodeOptions options = new ImageDecodeOptions(decodeOptionsBuilder);
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setImageDecodeOptions(options);
                if (postprocessor != null) {
                    requestBuilder.setPostprocessor(postprocessor);
                }
                if (resizeOptions != null) {
                    requestBuilder.setResizeOptions(resizeOptions);
                }
                requests.add(requestBuilder.build());
            }
        }
        if (requests.size() == 0) {
            return new ImageRequest[0];
        }
        return (ImageRequest[]) requests.toArray(new ImageRequest[requests.size()]);
    }

    // Fetches the request at the given index; returns false once no requests are left
    public static boolean prefetchFrom(ImagePipeline imagePipeline, ImageRequest[] requests, int index, DataSubscriber<CloseableReference<CloseableImage>> subscriber) {
        // An index at or beyond the length ends the chain and fetches nothing; the index must not
        // be negative.
        if (index >= requests.length) {
            return false;
        }
        // The returned data source is not kept, so the subscriber is the only way to observe the
        // result, and its callbacks run on the UI thread.
        imagePipeline.fetchDecodedImage(requests[index], null).subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
        return true;
    }

    // Wraps the listener and reports load time and load errors to the monitor
    public static ControllerListener<ImageInfo> wrapListener(final ControllerListener<ImageInfo> listener, final Uri uri, final Context context, final UrlModel urlModel) {
        // Built as a raw ControllerListener, so the callbacks receive Object info and cast it to
        // ImageInfo before forwarding.
        return new ControllerListener() {
            boolean reported = false;
            UrlModel lastModel;
            // Set when the listener is created and reset in onSubmit, so load_time counts from
            // submission.
            long startTime = System.currentTimeMillis();

            @Override
            public final void onFinalImageSet(String id, Object info, Animatable animatable) {
                ImageInfo imageInfo = (ImageInfo) info;
                if (listener != null) {
                    listener.onFinalImageSet(id, imageInfo, animatable);
                }
                // Monitoring runs through UiExecutor only after the caller's listener has been
                // notified.
                UiExecutor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        // Success is reported only when one of lastModel's urls is in the disk
                        // cache. lastModel stays null until onSubmit, and findCachedUrl returns ""
                        // for null, so nothing is reported before a submit.
                        if (!TextUtils.isEmpty(AwemeImageLoader.findCachedUrl(lastModel))) {
                            // 0 marks success in the error-rate metric, and onFailure reports 1
                            // for the same metric.
                            MonitorDispatcher.monitorStatusRate("aweme_image_load_error_rate", 0, null);
                            if (startTime > 0) {
                                MonitorDispatcher.monitorDirectOnTimer("aweme_image_load", "load_time", System.currentTimeMillis() - startTime);
                            }
                        }
                    }
                });
            }

            @Override
            public final void onIntermediateImageSet(String id, Object info) {
                ImageInfo imageInfo = (ImageInfo) info;
                if (listener != null) {
                    listener.onIntermediateImageSet(id, imageInfo);
                }
            }

            @Override
            public final void onSubmit(String id, Object callerContext) {
                // Example: submitted at 10,000 ms and final image set at 10,450 ms reports a
                // load_time of 450.
                this.startTime = System.currentTimeMillis();
                this.lastModel = urlModel;
                if (listener != null) {
                    listener.onSubmit(id, callerContext);
                }
            }

            @Override
            public final void onRelease(String id) {
                if (listener != null) {
                    listener.onRelease(id);
                }
            }

            @Override
            public final void onIntermediateImageFailed(String id, Throwable throwable) {
                if (listener != null) {
                    listener.onIntermediateImageFailed(id, throwable);
                }
            }

            @Override
            public final void onFailure(String id, Throwable throwable) {
                if (listener != null) {
                    listener.onFailure(id, throwable);
                }
                // Failures are logged only while the network is available, so failures while
                // offline are not counted.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    JSONObject errorLog = new JSONObject();
                    try {
                        errorLog.put("errorDesc", throwable.toString());
                        errorLog.put("url", uri.toString());
                        if (context != null) {
                            errorLog.put("networkType", NetworkUtils.getNetworkAccessType(context));
                        }
                        MonitorDispatcher.monitorCommonLog("aweme_image_load_log", "image_error", errorLog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Outside the try block, so the error rate is reported even if building the
                    // log failed partway.
                    MonitorDispatcher.monitorStatusRate("aweme_image_load_error_rate", 1, errorLog);
                }
            }
        };
    }

    // Returns the first url of the model whose image is in the disk cache, or an empty string
    public static String findCachedUrl(UrlModel urlModel) {
        if (urlModel != null) {
            try {
                // The state string must equal "mounted"; in any other state no url is reported as
                // cached.
                if (!Environment.getExternalStorageState().equals("mounted")) {
                    return "";
                }
            } catch (Exception unused) {
                return "";
            }
            List<String> urlList = urlModel.getUrlList();
            if (urlList != null && !urlList.isEmpty()) {
                for (int i = 0; i < urlList.size(); i++) {
                    Uri uri = Uri.parse(urlList.get(i));
                    boolean cached = false;
                    if (uri != null) {
                        // Builds the key the default factory gives a plain request for this uri,
                        // with no resize or postprocessor and a null caller context.
                        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri), null);
                        // Checks the main disk cache synchronously on the calling thread.
                        if (ImagePipelineFactory.getInstance().getMainFileCache().hasKeySync(cacheKey)) {
                            cached = true;
                        }
                    }
                    if (cached) {
                        // Urls are checked in list order, and the first cached one is returned.
                        return urlList.get(i);
                    }
                }
            }
        }
        return "";
    }

    /**
     * Prefetch chain: the caller fetches index 0 with prefetchFrom and this subscriber, and each
     * failure moves on to the next request.
     */
    public static final class FallbackPrefetchSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
        final AwemeImageLoader.DoneCallback callback;
        final ImagePipeline imagePipeline;
        final ImageRequest[] requests;

        public FallbackPrefetchSubscriber(AwemeImageLoader.DoneCallback doneCallback, ImagePipeline imagePipeline, ImageRequest[] requests) {
            this.callback = doneCallback;
            this.imagePipeline = imagePipeline;
            this.requests = requests;
        }

        /**
         * Starts at 1 because the caller fetches index 0; the post-increment passes the current
         * value. With three requests: a failure at 0 fetches 1, a failure at 1 fetches 2, and a
         * failure at 2 calls prefetchFrom with 3, which returns false.
         */
        private int attempt = 1;

        // Falls back to the next request until none are left
        @Override
        protected final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            Throwable failure = dataSource.getFailureCause();
            // Once prefetchFrom returns false the chain stops, so callback.onDone is not called
            // when every request fails.
            if (!AwemeImageLoader.prefetchFrom(this.imagePipeline, this.requests, this.attempt++, this)) {
                new RuntimeException(failure);
            }
        }

        @Override
        protected final void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // Any new result ends the chain by signalling done.
            this.callback.onDone();
        }
    }
}
