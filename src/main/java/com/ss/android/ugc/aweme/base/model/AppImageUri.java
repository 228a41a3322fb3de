package com.ss.android.ugc.aweme.base.model;

/**
 * An image the app shows, given one of three ways: a drawable resource, a url model (several
 * candidate urls) or a single url. getType says which one is set.
 */
public class AppImageUri {
    public enum Type {
        RES_ID,
        URL_MODEL,
        URL
    }

    private final Type type;
    private final int resId;
    private final UrlModel urlModel;
    private final String url;

    private AppImageUri(Type type, int resId, UrlModel urlModel, String url) {
        this.type = type;
        this.resId = resId;
        this.urlModel = urlModel;
        this.url = url;
    }

    public static AppImageUri fromResId(int resId) {
        return new AppImageUri(Type.RES_ID, resId, null, null);
    }

    public static AppImageUri fromUrlModel(UrlModel urlModel) {
        return new AppImageUri(Type.URL_MODEL, 0, urlModel, null);
    }

    public static AppImageUri fromUrl(String url) {
        return new AppImageUri(Type.URL, 0, null, url);
    }

    public Type getType() {
        return type;
    }

    public int getResId() {
        return resId;
    }

    public UrlModel getUrlModel() {
        return urlModel;
    }

    public String getUrl() {
        return url;
    }
}
