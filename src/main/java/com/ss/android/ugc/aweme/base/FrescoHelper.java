/*
 * Wraps the Fresco image pipeline so that remote images can be bound to a RemoteImageView,
 * prefetched and found in the main disk cache, or fetched as decoded images without a view. URL
 * lists from a UrlModel first pass through the optional static addCDNListener. createImageRequests
 * then turns each non-empty URL into a request that decodes as RGB_565, and the bind methods hand
 * that array to a Fresco controller that shows the first available one. The non-GIF UrlModel
 * bindings attach a monitor listener that reports load failures, success rates and load time, and
 * createInterceptor times raw network downloads for the same image-load metrics. Disk-cache
 * lookups use Fresco's default encoded cache key, so they only find images fetched under the same
 * URI.
 */
package com.ss.android.ugc.aweme.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.ss.android.cloudcontrol.library.utils.Worker;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.newmedia.R;
import com.ss.android.ugc.aweme.base.fp.compat.ConsumerC;
import com.ss.android.ugc.aweme.base.model.AppImageUri;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.framework.services.IUserService;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class FrescoHelper {
    /**
     * Lets a caller rewrite every UrlModel or plain URL before it is turned into requests, as used
     * by the private process overloads.
     */
    public interface IAddCDNListener {
        UrlModel handleUrlModel(UrlModel urlModel);
        String handleUrl(String url);
    }

    /**
     * Global hook shared by every method here; while it is null, models and URLs are used
     * unchanged.
     */
    public static IAddCDNListener addCDNListener;

    /**
     * Builds the same encoded cache key Fresco uses for a plain request from this URI and asks the
     * main disk cache synchronously, so it does disk I/O on the calling thread and ignores the
     * memory cache and any other file cache.
     */
    public static boolean isDownloaded(Uri uri) {
        if (uri == null) {
            return false;
        }
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        return ImagePipelineFactory.getInstance().getMainFileCache().hasKeySync(cacheKey);
    }

    /**
     * 依次查找已下载到磁盘缓存的图片，返回第一个已下载的url
     *
     * @param urlModel 图片地址列表(没有已下载的图片时返回空字符串)
     */
    public static String getImageUrl(UrlModel urlModel) {
        if (urlModel == null) {
            return "";
        }
        // Disk-cache answers are treated as unavailable when external storage is not mounted, or
        // when reading its state throws.
        try {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
        List<String> urls = urlModel.getUrlList();
        if (urls == null || urls.isEmpty()) {
            return "";
        }

        int size = urls.size();
        // URLs are checked in list order, so for a list of a, b, c where only b and c are cached,
        // b is returned.
        for (int i = 0; i < size; i++) {
            Uri uri = Uri.parse(urls.get(i));
            if (isDownloaded(uri)) {
                return urls.get(i);
            }
        }
        return "";
    }

    /**
     * Returns the absolute path of the cached file for this URL, or an empty string when the URL
     * is empty, not yet cached, or the cache returns no resource.
     */
    public static String getImageFilePath(String url) {

        String pathUri = "";
        if (url == null || url.isEmpty()) {
            return pathUri;
        }

        Uri uri = Uri.parse(url);
        if (!isDownloaded(uri)) {
            return pathUri;
        }
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);

        if (resource != null) {
            File firstImageFile = ((FileBinaryResource) resource).getFile();
            if (firstImageFile != null) {
                pathUri = firstImageFile.getAbsolutePath();
            }
        }

        return pathUri;
    }

    /**
     * Starts a background download into the disk cache unless the URL is empty or already cached,
     * and returns without waiting for it.
     */
    public static void tryDownloadImage(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }

        Uri uri = Uri.parse(url);
        if (isDownloaded(uri)) {
            return;
        }

        ImageRequest imageRequest = ImageRequest.fromUri(url);
        ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        imagePipeline.prefetchToDiskCache(imageRequest, null);
    }

    /**
     * Builds one request per non-empty URL, keeping list order, and returns an empty array rather
     * than null when nothing is usable. It runs process itself, so callers may pass the raw model.
     */
    public static ImageRequest[] createImageRequests(UrlModel urlModel, ResizeOptions viewSize, Postprocessor postprocessor) {
        UrlModel result = process(urlModel);
        if (result == null || result.getUrlList() == null || result.getUrlList().size() == 0) {
            return new ImageRequest[0];
        }

        List<ImageRequest> imageRequestList = new ArrayList<>();

        for (String url : result.getUrlList()) {
            if (StringUtils.isEmpty(url)) {
                continue;
            }

            // Options are built fresh for each URL: RGB_565 uses two bytes per pixel instead of
            // four, and skipping the preview frame decodes only the final image.
            ImageDecodeOptionsBuilder builder = new ImageDecodeOptionsBuilder();
            builder.setBitmapConfig(Bitmap.Config.RGB_565);
            builder.setDecodePreviewFrame(false);
            ImageDecodeOptions imageDecodeOptions = new ImageDecodeOptions(builder);

            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            requestBuilder.setImageDecodeOptions(imageDecodeOptions);

            if (postprocessor != null) {
                requestBuilder.setPostprocessor(postprocessor);
            }

            if (viewSize != null) {
                requestBuilder.setResizeOptions(viewSize);
            }

            imageRequestList.add(requestBuilder.build());
        }

        if (imageRequestList.size() == 0) {
            return new ImageRequest[0];
        }

        return imageRequestList.toArray(new ImageRequest[imageRequestList.size()]);
    }

    /**
     * Times each network call from just before chain.proceed until the response headers return,
     * then reports it in milliseconds. For example, 250,000,000 ns is reported as 250. If proceed
     * throws, no time is reported.
     */
    public static Interceptor createInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                long startNs = System.nanoTime();
                Request request = chain.request();
                Response response = chain.proceed(request);
                TerminalMonitor.monitorDirectOnTimer("aweme_image_load", "download_time",
                        TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs));
                return response;
            }
        };
    }

    /**
     * Wraps an optional inner listener, forwarding every callback to it first, then adds
     * monitoring. The uri is only used in failure logs, the context is used for network checks,
     * and imageModel is used to confirm success from the disk cache.
     */
    public static ControllerListener<ImageInfo> createMonitorListener(final ControllerListener<ImageInfo> controllerListener, final Uri uri, final Context context, final UrlModel imageModel) {
        return new ControllerListener<ImageInfo>() {
            UrlModel urlModel;
            // Set here but not read by any method in this listener.
            boolean isCached = false;
            // Starts at creation time but is reset in onSubmit, so load_time counts from when the
            // request is submitted.
            long startLoadTime = System.currentTimeMillis();

            @Override
            public void onSubmit(String s, Object o) {
                startLoadTime = System.currentTimeMillis();
                // urlModel is only filled here. If onFinalImageSet ran before onSubmit,
                // getImageUrl would get null and no success would be reported.
                this.urlModel = imageModel;
                if (controllerListener != null) {
                    controllerListener.onSubmit(s, o);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (controllerListener != null) {
                    controllerListener.onFailure(id, throwable);
                }
                // Failures while offline are not logged or counted, so the error rate only
                // reflects failures that happen with a network available.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("errorDesc", throwable.toString());
                    jsonObject.put("url", uri.toString());
                    jsonObject.put("userId", ServiceManager.get().getService(IUserService.class).getCurrentUserID());
                    if (context != null) {
                        jsonObject.put("networkType", NetworkUtils.getNetworkAccessType(context));
                    }
                    TerminalMonitor.monitorCommonLog("aweme_image_load_log", "image_error", jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent after the try block, so the failure is counted even when building the JSON
                // threw partway. In that case jsonObject holds only the fields added before the
                // exception.
                TerminalMonitor.monitorStatusRate("aweme_image_load_error_rate", 1, jsonObject);

            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                if (controllerListener != null) {
                    controllerListener.onIntermediateImageSet(id, imageInfo);
                }
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                if (controllerListener != null) {
                    controllerListener.onIntermediateImageFailed(id, throwable);
                }
            }

            @Override
            public void onRelease(String id) {
                if (controllerListener != null) {
                    controllerListener.onRelease(id);
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (controllerListener != null) {
                    controllerListener.onFinalImageSet(id, imageInfo, animatable);
                }
                // Runs on a worker thread because getImageUrl checks the disk cache synchronously.
                // Success and load time are reported only when some URL of the model is found in
                // the disk cache.
                Worker.postWorker((Runnable) () -> {
                    if(!TextUtils.isEmpty(getImageUrl(urlModel))){
                        TerminalMonitor.monitorStatusRate("aweme_image_load_error_rate", 0, null);

                        if(startLoadTime > 0){
                            TerminalMonitor.monitorDirectOnTimer("aweme_image_load", "load_time",(System.currentTimeMillis() - startLoadTime));

                        }
                    }
                });
            }
        };
    }

    /**
     * Skips GIFs and empty models, then swaps in a new controller that reuses the view's old
     * controller and monitors the load while forwarding events to the given listener.
     */
    public static void bindImage(RemoteImageView draweeView, UrlModel urlModel, ControllerListener<ImageInfo> listener) {
        UrlModel result = process(urlModel);
        if (draweeView == null || result == null || result.getUrlList() == null || result.getUrlList().size() == 0) {
            return;
        }

        String uriString = result.getUri();
        // The check is a plain substring test on the model's uri, so any uri containing ".gif"
        // anywhere is skipped and the view keeps its previous image.
        if (uriString.contains(".gif")) {
            Logger.d("GIF_IMAGE", "skip gif image process");
            return;
        }

        ImageRequest[] imageRequests = createImageRequests(result, null, null);
        if (imageRequests == null || imageRequests.length == 0) {
            return;
        }
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // Passing the old controller lets Fresco reuse it instead of allocating a new one for each
        // bind.
        builder.setOldController(draweeView.getController());
        builder.setFirstAvailableImageRequests(imageRequests);
        builder.setControllerListener(createMonitorListener(listener, imageRequests[0].getSourceUri(), draweeView.getContext() != null ? draweeView.getContext().getApplicationContext() : null, result));
        draweeView.setController(builder.build());
    }

    /**
     * A resize is set only when both sizes are positive; for example, 100 by 0 gives no resize.
     * Only the built request's source URI is handed to the view.
     */
    public static void bindDrawableResource(RemoteImageView draweeView, int drawableRes, int width, int height) {
        if (draweeView == null) {
            return;
        }

        ImageDecodeOptionsBuilder builder = new ImageDecodeOptionsBuilder();
        builder.setBitmapConfig(Bitmap.Config.RGB_565);
        builder.setDecodePreviewFrame(false);

        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithResourceId(drawableRes);
        requestBuilder.setImageDecodeOptions(builder.build());
        ResizeOptions viewSize = null;
        if (width > 0 && height > 0) {
            viewSize = new ResizeOptions(width, height);
        }

        if (viewSize != null) {
            requestBuilder.setResizeOptions(viewSize);
        }
        draweeView.setImageURI(requestBuilder.build().getSourceUri());
    }

    public static void bindDrawableResource(RemoteImageView draweeView, int drawableRes) {
        if (draweeView == null) {
            return;
        }
        draweeView.setImageURI(ImageRequestBuilder.newBuilderWithResourceId(drawableRes).build().getSourceUri());
    }

    /**
     * Unlike the static bindings, there is no GIF skip and no monitor listener here, and
     * animations start automatically once loaded.
     */
    public static void bindGifImage(RemoteImageView draweeView, UrlModel urlModel) {
        UrlModel result = process(urlModel);
        if (draweeView == null || result == null || result.getUrlList() == null || result.getUrlList().size() == 0) {
            return;
        }

        ImageRequest[] imageRequests = createImageRequests(result, null, null);
        if (imageRequests == null || imageRequests.length == 0) {
            return;
        }

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setOldController(draweeView.getController());
        builder.setFirstAvailableImageRequests(imageRequests);
        builder.setAutoPlayAnimations(true);
        draweeView.setController(builder.build());
    }

    /**
     * Dispatches on the stored kind of image; any other type leaves the view untouched.
     */
    public static void bindImage(RemoteImageView draweeView, AppImageUri uri) {
        switch (uri.getType()) {
            case RES_ID:
                bindDrawableResource(draweeView, uri.getResId());
                break;
            case URL_MODEL:
                bindImage(draweeView, uri.getUrlModel());
                break;
            case URL:
                bindImage(draweeView, uri.getUrl());
                break;
            default:
                break;
        }
    }

    /**
     * Passing -1 for both sizes means no ResizeOptions are set and images decode at full size.
     */
    public static void bindImage(RemoteImageView draweeView, UrlModel urlModel) {
        bindImage(draweeView, urlModel, -1, -1);
    }

    public static void bindImage(RemoteImageView draweeView, UrlModel urlModel, Postprocessor postprocessor) {
        bindImage(draweeView, urlModel, -1, -1, postprocessor);
    }

    public static void bindImage(RemoteImageView draweeView, UrlModel urlModel, int width, int height) {
        bindImage(draweeView, urlModel, width, height, null);
    }

    /**
     * Same flow as the listener overload, but the monitor listener has no inner listener. A
     * postprocessor and resize, when given, apply to every fallback URL.
     */
    public static void bindImage(RemoteImageView draweeView, UrlModel urlModel, int width, int height, Postprocessor postprocessor) {
        UrlModel result = process(urlModel);
        if (draweeView == null || result == null || result.getUrlList() == null || result.getUrlList().size() == 0) {
            return;
        }

        String uriString = result.getUri();
        if (uriString.contains(".gif")) {
            Logger.d("GIF_IMAGE", "skip gif image process");
            return;
        }

        ResizeOptions viewSize = null;
        if (width > 0 && height > 0) {
            viewSize = new ResizeOptions(width, height);
        }

        ImageRequest[] imageRequests = createImageRequests(result, viewSize, postprocessor);
        if (imageRequests == null || imageRequests.length == 0) {
            return;
        }

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setOldController(draweeView.getController());
        builder.setFirstAvailableImageRequests(imageRequests);
        builder.setControllerListener(createMonitorListener(null, imageRequests[0].getSourceUri(), draweeView.getContext() != null ? draweeView.getContext().getApplicationContext() : null, result));
        draweeView.setController(builder.build());
    }

    public static void bindImage(RemoteImageView draweeView, String url) {
        bindImage(draweeView, url, -1, -1);
    }

    /**
     * Binds a single URL with no fallbacks and no monitoring. An empty URL, checked after the CDN
     * hook runs, shows the default avatar drawable instead.
     */
    public static void bindImage(RemoteImageView draweeView, String url, int width, int height) {
        if (draweeView == null) {
            return;
        }

        url = process(url);
        if (TextUtils.isEmpty(url)) {
            bindDrawableResource(draweeView, R.drawable.ic_img_signin_defaultavatar);
            return;
        }

        if (url.contains(".gif")) {
            Logger.d("GIF_IMAGE", "skip gif image process");
            return;
        }

        ResizeOptions viewSize = null;
        if (width > 0 && height > 0) {
            viewSize = new ResizeOptions(width, height);
        }

        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (viewSize != null) {
            requestBuilder.setResizeOptions(viewSize);
        }
        ImageRequest request = requestBuilder.build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setOldController(draweeView.getController());
        builder.setImageRequest(request);
        draweeView.setController(builder.build());
    }

    /**
     * Starts fetching the request at index and returns true, or returns false without fetching
     * when index is past the end. That false result is how requestImage detects that every URL has
     * failed.
     */
    private static boolean fetchDataImpl(ImagePipeline imagePipeline,
                                         ImageRequest[] imageRequest, final int index, DataSubscriber<CloseableReference<CloseableImage>> dataSubscriber) {
        if (index >= imageRequest.length) {
            return false;
        }

        // Results are delivered on the UI thread; the immediate executor runs them at once if
        // already there.
        imagePipeline.fetchDecodedImage(imageRequest[index], null).subscribe(dataSubscriber, UiThreadImmediateExecutorService.getInstance());
        return true;
    }

    /**
     * Tries the model's URLs one at a time, moving to the next only after the current one fails,
     * and calls onSuccess with the first data source that produces a result.
     */
    public static void requestImage(UrlModel urlModel, Callback callback) {
        ImageRequest[] imageRequests = createImageRequests(urlModel, null, null);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();

        fetchDataImpl(imagePipeline, imageRequests, 0, new BaseDataSubscriber<CloseableReference<CloseableImage>>() {

            // Starts at 1 because index 0 is fetched by the outer call. Each failure fetches the
            // request at this index and then increments it, so with three URLs, failures fetch
            // indexes 1 and 2, and the third failure calls onFailure.
            private int mCurrentIndex = 1;

            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.onSuccess(dataSource);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Throwable e = dataSource.getFailureCause();
                // 当前请求失败时依次尝试下一个地址
                if (!fetchDataImpl(imagePipeline, imageRequests, mCurrentIndex++, this)) {
                    callback.onFailure(new RuntimeException(e));
                }
            }
        });
    }

    /**
     * Fetches only the first URL of the model. Results come on whatever thread the pipeline
     * delivers them, because CallerThreadExecutor runs the subscriber directly; nothing here
     * blocks until the bitmap is ready.
     */
    public static void loadBitmapSynchronized(UrlModel urlModel, int width, int height, ConsumerC<Bitmap> postRunnable) {
        ImagePipeline imageLoader = ImagePipelineFactory.getInstance().getImagePipeline();

        ResizeOptions viewSize = null;
        if (width > 0 && height > 0) {
            viewSize = new ResizeOptions(width, height);
        }

        ImageRequest[] imageRequests = createImageRequests(urlModel, viewSize, null);
        if (imageRequests.length == 0) {
            return;
        }

        DataSource<CloseableReference<CloseableImage>> dataSource = imageLoader.fetchDecodedImage(imageRequests[0], null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (dataSource.isFinished() && bitmap != null) {
                    // The bitmap handed to onNewResultImpl belongs to the pipeline's reference and
                    // is valid only during this call, so a copy is passed on before the data
                    // source is closed.
                    Bitmap temBitmap = Bitmap.createBitmap(bitmap);
                    postRunnable.accept(temBitmap);

                    dataSource.close();
                } else {
                    postRunnable.accept(null);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (dataSource != null) {
                    dataSource.close();
                }
                postRunnable.accept(null);
            }
        }, CallerThreadExecutor.getInstance());

    }

    /**
     * Applies the CDN hook when one is set. The hook's return value, possibly null, replaces the
     * model, and callers then treat null as having nothing to bind.
     */
    private static UrlModel process(UrlModel model) {
        if (addCDNListener == null) {
            return model;
        }
        return addCDNListener.handleUrlModel(model);
    }

    private static String process(String url) {
        if (addCDNListener == null) {
            return url;
        }
        return addCDNListener.handleUrl(url);
    }

    /**
     * Result sink for requestImage: onSuccess receives the live data source, and onFailure wraps
     * the last failure cause in a RuntimeException.
     */
    public interface Callback {
        void onSuccess(DataSource<CloseableReference<CloseableImage>> dataSource);

        void onFailure(Exception exception);
    }
}
