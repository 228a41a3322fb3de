// Part of the stand-in for the maker's Retrofit fork: the HTTP kernel lends its OkHttp client to
// Glide (through Glide's OkHttp integration), so pictures loaded from a URL take the same way as the
// API calls, "byteauto.server" setting included.
package com.bytedance.retrofit2;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;
import java.io.InputStream;

@GlideModule
public final class HttpEngineGlideModule extends LibraryGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpEngine.client()));
    }
}
