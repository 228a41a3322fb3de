package com.bytedance.auto.lite20.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.j_2;
import com.bumptech.glide.manager.h_2;
import com.bumptech.glide.manager.m;
import com.bumptech.glide.p.g_2;

import java.io.File;
import java.net.URL;

/**
 * Request manager whose overrides narrow return types to GlideRequests and GlideRequest, so
 * callers can chain calls without casting. Each cast below succeeds only while the superclass
 * returns these same types.
 */
public class GlideRequests extends j_2 {

    public GlideRequests(com.bumptech.glide.c_2 glide, h_2 lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.p.h_2 toSet) {
        // Options that are already GlideOptions are stored as given. Any other options are copied
        // into a new GlideOptions through apply, so the stored options always have that type.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    @Override
    public GlideRequests addDefaultRequestListener(g_2<Object> listener) {
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(com.bumptech.glide.p.h_2 requestOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every typed request is built here. The GlideRequest casts in asBitmap, asDrawable,
        // asFile, asGif, download and the load_ methods hold only if the superclass creates its
        // requests through this method.
        return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    public GlideRequest<com.bumptech.glide.load.r.h.c_2> asGif() {
        return (GlideRequest<com.bumptech.glide.load.r.h.c_2>) super.asGif();
    }

    @Override
    public GlideRequest<File> download(Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    public synchronized GlideRequests setDefaultRequestOptions(com.bumptech.glide.p.h_2 requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public Object load(Bitmap bitmap) {
        // The Object-returning load overloads only forward to the numbered load_ variants. Each
        // variant returns GlideRequest<Drawable>.
        return load_2(bitmap);
    }

    @Override
    public Object load(Drawable drawable) {
        return load_3(drawable);
    }

    @Override
    public Object load(Uri uri) {
        return load_5(uri);
    }

    @Override
    public Object load(File file) {
        return load_6(file);
    }

    @Override
    public Object load(Integer resourceId) {
        return load_7(resourceId);
    }

    @Override
    public Object load(Object model) {
        return load_10(model);
    }

    @Override
    public Object load(String string) {
        return load_4(string);
    }

    @Override
    @Deprecated
    public Object load(URL url) {
        // Deprecated together with load_8, which it forwards to.
        return load_8(url);
    }

    @Override
    public Object load(byte[] model) {
        return load_9(model);
    }

    @Override
    public GlideRequest<Drawable> load_2(Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load_2(bitmap);
    }

    @Override
    public GlideRequest<Drawable> load_3(Drawable drawable) {
        return (GlideRequest<Drawable>) super.load_3(drawable);
    }

    @Override
    public GlideRequest<Drawable> load_4(String string) {
        return (GlideRequest<Drawable>) super.load_4(string);
    }

    @Override
    public GlideRequest<Drawable> load_5(Uri uri) {
        return (GlideRequest<Drawable>) super.load_5(uri);
    }

    @Override
    public GlideRequest<Drawable> load_6(File file) {
        return (GlideRequest<Drawable>) super.load_6(file);
    }

    @Override
    public GlideRequest<Drawable> load_7(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load_7(resourceId);
    }

    @Override
    @Deprecated
    public GlideRequest<Drawable> load_8(URL url) {
        return (GlideRequest<Drawable>) super.load_8(url);
    }

    @Override
    public GlideRequest<Drawable> load_9(byte[] model) {
        return (GlideRequest<Drawable>) super.load_9(model);
    }

    @Override
    public GlideRequest<Drawable> load_10(Object model) {
        return (GlideRequest<Drawable>) super.load_10(model);
    }
}
