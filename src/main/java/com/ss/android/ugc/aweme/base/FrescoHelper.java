package com.ss.android.ugc.aweme.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.d_2;
import com.ss.android.cloudcontrol.library.utils.Worker;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.newmedia.R;
import com.ss.android.ugc.aweme.base.fp.compat.ConsumerC;
import com.ss.android.ugc.aweme.base.model.AppImageUri;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.framework.services.IUserService;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;

import g.e.c.b.h_2;
import g.e.d.e_2;
import g.e.h.d.j_2;
import g.e.h.f.g_2;
import g.e.h.j.f_2;
import g.e.h.n.b;
import g.e.h.n.c;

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
    public interface IAddCDNListener {
        UrlModel handleUrlModel(UrlModel urlModel);
        String handleUrl(String url);
    }

    /**
     * Read on every call, and null leaves URLs unchanged. Set it before images are bound, because
     * binds made earlier use the unchanged URLs.
     */
    public static IAddCDNListener addCDNListener;

    public static boolean isDownloaded(Uri uri) {
        // A null uri counts as not cached.
        if (uri == null) {
            return false;
        }
        b imageRequest = b.a(uri);
        g.e.b.a.d_2 cacheKey = j_2.f().d(imageRequest, null);
        return g.e.h.f.j_2.m().o().d(cacheKey);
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
        try {
            // Returns empty without consulting the cache when external storage is not mounted or
            // its state cannot be read.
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
        // The first cached URL in list order wins.
        for (int i = 0; i < size; i++) {
            Uri uri = Uri.parse(urls.get(i));
            if (isDownloaded(uri)) {
                return urls.get(i);
            }
        }
        return "";
    }

    public static String getImageFilePath(String url) {

        String pathUri = "";
        if (url == null || url.isEmpty()) {
            return pathUri;
        }

        Uri uri = Uri.parse(url);
        // Returns empty unless the URL is already cached or the cached entry has no file.
        if (!isDownloaded(uri)) {
            return pathUri;
        }
        b imageRequest = b.a(uri);
        g.e.b.a.d_2 cacheKey = j_2.f().d(imageRequest, null);
        g.e.a.a resource = g.e.h.f.j_2.m().o().b(cacheKey);

        if (resource != null) {
            File firstImageFile = ((g.e.a.b) resource).c();
            if (firstImageFile != null) {
                pathUri = firstImageFile.getAbsolutePath();
            }
        }

        return pathUri;
    }

    public static void tryDownloadImage(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }

        Uri uri = Uri.parse(url);
        // URLs that are already cached are not fetched again.
        if (isDownloaded(uri)) {
            return;
        }

        b imageRequest = b.b(url);
        g_2 imagePipeline = g.e.h.f.j_2.m().k();
        imagePipeline.l(imageRequest, null);
    }

    public static b[] createImageRequests(UrlModel urlModel, g.e.h.e.f_2 viewSize, g.e.h.n.d_2 requestListener) {
        // The hook runs here too, so bindImage's already-handled model goes through handleUrlModel
        // a second time. The hook must accept its own output.
        UrlModel result = process(urlModel);
        if (result == null || result.getUrlList() == null || result.getUrlList().size() == 0) {
            return new b[0];
        }

        List<b> imageRequestList = new ArrayList<>();

        for (String url : result.getUrlList()) {
            // Empty URLs are skipped. The result keeps the order of the remaining URLs and is
            // never null.
            if (StringUtils.isEmpty(url)) {
                continue;
            }

            g.e.h.e.d_2 builder = new g.e.h.e.d_2();
            // RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha, so transparent images
            // lose their transparency.
            builder.p(Bitmap.Config.RGB_565);
            builder.q(false);
            g.e.h.e.c imageDecodeOptions = new g.e.h.e.c(builder);

            c requestBuilder = c.u(Uri.parse(url));
            requestBuilder.x(imageDecodeOptions);

            if (requestListener != null) {
                requestBuilder.A(requestListener);
            }

            if (viewSize != null) {
                requestBuilder.E(viewSize);
            }

            imageRequestList.add(requestBuilder.a());
        }

        if (imageRequestList.size() == 0) {
            return new b[0];
        }

        return imageRequestList.toArray(new b[imageRequestList.size()]);
    }

    public static Interceptor createInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // nanoTime is monotonic, so wall-clock changes cannot skew the duration;
                // 250,000,000 ns is logged as 250 ms. If the chain throws, no time is logged.
                long startNs = System.nanoTime();
                Request request = chain.request();
                Response response = chain.proceed(request);
                TerminalMonitor.monitorDirectOnTimer("aweme_image_load", "download_time",
                        TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs));
                return response;
            }
        };
    }

    public static com.facebook.drawee.b.d_2<f_2> createMonitorListener(final com.facebook.drawee.b.d_2<f_2> controllerListener, final Uri uri, final Context context, final UrlModel imageModel) {
        return new com.facebook.drawee.b.d_2<f_2>() {
            // Set only in onSubmit, so a final image with no earlier submit leaves it null and no
            // success is recorded.
            UrlModel urlModel;
            boolean isCached = false;
            long startLoadTime = System.currentTimeMillis();

            @Override
            public void onSubmit(String s, Object o) {
                // Restarts the clock at submit, so load_time covers only the current request and
                // not the time since the listener was built.
                startLoadTime = System.currentTimeMillis();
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
                // Failures while offline are not reported, so the error rate only counts loads
                // that had a network.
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
                // Sent even if filling the JSON threw, carrying whatever fields were added before
                // the exception.
                TerminalMonitor.monitorStatusRate("aweme_image_load_error_rate", 1, jsonObject);

            }

            @Override
            public void onIntermediateImageSet(String id, f_2 imageInfo) {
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
            public void onFinalImageSet(String id, f_2 imageInfo, Animatable animatable) {
                if (controllerListener != null) {
                    controllerListener.onFinalImageSet(id, imageInfo, animatable);
                }
                // getImageUrl's storage check and cache lookup run on a worker thread, off the
                // callback thread. Success and load time are recorded only when some URL of the
                // model is already cached.
                Worker.postWorker((Runnable) () -> {
                    if(!TextUtils.isEmpty(getImageUrl(urlModel))){
                        // This series gets 0 for each success here and 1 for each failure in
                        // onFailure, so its mean is the failure share: one failure in four loads
                        // gives 0.25.
                        TerminalMonitor.monitorStatusRate("aweme_image_load_error_rate", 0, null);

                        if(startLoadTime > 0){
                            TerminalMonitor.monitorDirectOnTimer("aweme_image_load", "load_time",(System.currentTimeMillis() - startLoadTime));

                        }
                    }
                });
            }
        };
    }

    public static void bindImage(RemoteImageView draweeView, UrlModel urlModel, com.facebook.drawee.b.d_2<f_2> listener) {
        UrlModel result = process(urlModel);
        if (draweeView == null || result == null || result.getUrlList() == null || result.getUrlList().size() == 0) {
            return;
        }

        String uriString = result.getUri();
        // Only the model's uri is checked. A GIF returns before the view is touched, so the view
        // keeps its previous image; GIFs go through bindGifImage.
        if (uriString.contains(".gif")) {
            Logger.d("GIF_IMAGE", "skip gif image process");
            return;
        }

        b[] imageRequests = createImageRequests(result, null, null);
        if (imageRequests == null || imageRequests.length == 0) {
            return;
        }
        com.facebook.drawee.b.b builder = Fresco.newDraweeControllerBuilder();
        builder.C(draweeView.getController());
        // The next statement passes the application context, so the listener does not hold the
        // view's own context. Failure reports name the first request, whichever URL is finally
        // shown.
        builder.z(imageRequests);
        ((d_2) builder).y(createMonitorListener(listener, imageRequests[0].t(), draweeView.getContext() != null ? draweeView.getContext().getApplicationContext() : null, result));
        draweeView.setController(((d_2) builder).build());
    }

    public static void bindDrawableResource(RemoteImageView draweeView, int drawableRes, int width, int height) {
        if (draweeView == null) {
            return;
        }

        g.e.h.e.d_2 builder = new g.e.h.e.d_2();
        builder.p(Bitmap.Config.RGB_565);
        builder.q(false);

        c requestBuilder = c.t(drawableRes);
        requestBuilder.x(builder.a());
        g.e.h.e.f_2 viewSize = null;
        if (width > 0 && height > 0) {
            viewSize = new g.e.h.e.f_2(width, height);
        }

        if (viewSize != null) {
            requestBuilder.E(viewSize);
        }
        draweeView.setImageURI(requestBuilder.a().t());
    }

    public static void bindDrawableResource(RemoteImageView draweeView, int drawableRes) {
        if (draweeView == null) {
            return;
        }
        draweeView.setImageURI(c.t(drawableRes).a().t());
    }

    /**
     * Unlike bindImage, there is no GIF check and no monitoring listener here.
     */
    public static void bindGifImage(RemoteImageView draweeView, UrlModel urlModel) {
        UrlModel result = process(urlModel);
        if (draweeView == null || result == null || result.getUrlList() == null || result.getUrlList().size() == 0) {
            return;
        }

        b[] imageRequests = createImageRequests(result, null, null);
        if (imageRequests == null || imageRequests.length == 0) {
            return;
        }

        com.facebook.drawee.b.b builder = Fresco.newDraweeControllerBuilder();
        builder.C(draweeView.getController());
        ((d_2) builder).z(imageRequests);
        ((d_2) builder).w(true);
        draweeView.setController(((d_2) builder).build());
    }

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
            // Types not listed leave the view unchanged.
            default:
                break;
        }
    }

    public static void bindImage(RemoteImageView draweeView, UrlModel urlModel) {
        bindImage(draweeView, urlModel, -1, -1);
    }

    public static void bindImage(RemoteImageView draweeView, UrlModel urlModel, g.e.h.n.d_2 requestListener) {
        bindImage(draweeView, urlModel, -1, -1, requestListener);
    }

    public static void bindImage(RemoteImageView draweeView, UrlModel urlModel, int width, int height) {
        bindImage(draweeView, urlModel, width, height, null);
    }

    public static void bindImage(RemoteImageView draweeView, UrlModel urlModel, int width, int height, g.e.h.n.d_2 requestListener) {
        UrlModel result = process(urlModel);
        if (draweeView == null || result == null || result.getUrlList() == null || result.getUrlList().size() == 0) {
            return;
        }

        String uriString = result.getUri();
        if (uriString.contains(".gif")) {
            Logger.d("GIF_IMAGE", "skip gif image process");
            return;
        }

        g.e.h.e.f_2 viewSize = null;
        // Size is applied only when both sides are positive; the overloads that pass -1 leave it
        // unset.
        if (width > 0 && height > 0) {
            viewSize = new g.e.h.e.f_2(width, height);
        }

        b[] imageRequests = createImageRequests(result, viewSize, requestListener);
        if (imageRequests == null || imageRequests.length == 0) {
            return;
        }

        com.facebook.drawee.b.b builder = Fresco.newDraweeControllerBuilder();
        builder.C(draweeView.getController());
        // No caller listener is wrapped here; only monitoring is attached.
        builder.z(imageRequests);
        ((d_2) builder).y(createMonitorListener(null, imageRequests[0].t(), draweeView.getContext() != null ? draweeView.getContext().getApplicationContext() : null, result));
        draweeView.setController(((d_2) builder).build());
    }

    public static void bindImage(RemoteImageView draweeView, String url) {
        bindImage(draweeView, url, -1, -1);
    }

    public static void bindImage(RemoteImageView draweeView, String url, int width, int height) {
        if (draweeView == null) {
            return;
        }

        url = process(url);
        // A null or empty result after the hook shows the default avatar instead of leaving the
        // view unchanged.
        if (TextUtils.isEmpty(url)) {
            bindDrawableResource(draweeView, R.drawable.ic_img_signin_defaultavatar);
            return;
        }

        // Matches ".gif" anywhere in the string, including the query.
        if (url.contains(".gif")) {
            Logger.d("GIF_IMAGE", "skip gif image process");
            return;
        }

        g.e.h.e.f_2 viewSize = null;
        if (width > 0 && height > 0) {
            viewSize = new g.e.h.e.f_2(width, height);
        }

        c requestBuilder = c.u(Uri.parse(url));
        if (viewSize != null) {
            requestBuilder.E(viewSize);
        }
        b request = requestBuilder.a();
        com.facebook.drawee.b.b builder = Fresco.newDraweeControllerBuilder();
        builder.C(draweeView.getController());
        ((d_2) builder).B(request);
        draweeView.setController(((d_2) builder).build());
    }

    private static boolean fetchDataImpl(g_2 imagePipeline,
                                         b[] imageRequest, final int index, e_2<g.e.c.h.a<g.e.h.j.c>> dataSubscriber) {
        // Returning false tells the caller the list is exhausted, so the failure is reported only
        // once.
        if (index >= imageRequest.length) {
            return false;
        }

        imagePipeline.b(imageRequest[index], null).h(dataSubscriber, h_2.g());
        return true;
    }

    public static void requestImage(UrlModel urlModel, Callback callback) {
        b[] imageRequests = createImageRequests(urlModel, null, null);
        g_2 imagePipeline = Fresco.getImagePipeline();

        // If no request was built, nothing is fetched and neither callback method is ever called.
        fetchDataImpl(imagePipeline, imageRequests, 0, new g.e.d.b<g.e.c.h.a<g.e.h.j.c>>() {

            // Starts at 1 because index 0 is fetched by the outer call, and each failure fetches
            // the next index. With three requests, failures try 0, 1 and 2; index 3 then finds the
            // list exhausted and onFailure gets the last error.
            private int mCurrentIndex = 1;

            @Override
            protected void onNewResultImpl(g.e.d.c<g.e.c.h.a<g.e.h.j.c>> dataSource) {
                callback.onSuccess(dataSource);
            }

            @Override
            protected void onFailureImpl(g.e.d.c<g.e.c.h.a<g.e.h.j.c>> dataSource) {
                Throwable e = dataSource.d();
                // 当前请求失败时依次尝试下一个地址
                if (!fetchDataImpl(imagePipeline, imageRequests, mCurrentIndex++, this)) {
                    callback.onFailure(new RuntimeException(e));
                }
            }
        });
    }

    public static void loadBitmapSynchronized(UrlModel urlModel, int width, int height, ConsumerC<Bitmap> postRunnable) {
        g_2 imageLoader = g.e.h.f.j_2.m().k();

        g.e.h.e.f_2 viewSize = null;
        if (width > 0 && height > 0) {
            viewSize = new g.e.h.e.f_2(width, height);
        }

        // Only the first URL is requested, and later URLs are not tried on failure. With no usable
        // URL the method returns without calling postRunnable.
        b[] imageRequests = createImageRequests(urlModel, viewSize, null);
        if (imageRequests.length == 0) {
            return;
        }

        g.e.d.c dataSource = imageLoader.b(imageRequests[0], null);
        dataSource.h(new g.e.h.g.b() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // postRunnable always gets exactly one call: the bitmap when the check passes,
                // otherwise null. dataSource is closed only after the bitmap has been handed on.
                if (dataSource.c() && bitmap != null) {
                    Bitmap temBitmap = Bitmap.createBitmap(bitmap);
                    postRunnable.accept(temBitmap);

                    dataSource.close();
                } else {
                    postRunnable.accept(null);
                }
            }

            @Override
            protected void onFailureImpl(g.e.d.c<g.e.c.h.a<g.e.h.j.c>> dataSource) {
                if (dataSource != null) {
                    dataSource.close();
                }
                postRunnable.accept(null);
            }
        }, g.e.c.b.b.a());

    }

    /**
     * Callers treat a null from the hook as nothing to bind.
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
     * onFailure receives a RuntimeException wrapping the last request's failure.
     */
    public interface Callback {
        void onSuccess(g.e.d.c<g.e.c.h.a<g.e.h.j.c>> dataSource);

        void onFailure(Exception exception);
    }
}
