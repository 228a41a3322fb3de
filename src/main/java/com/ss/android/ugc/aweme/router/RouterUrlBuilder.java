/*
 * Builds a router URL with query parameters. For each added parameter it also records the value's
 * type in RouterManager's RouterExtraTypes, so ActivityRouter can turn the query string back into
 * a typed extra. Each addParmas therefore needs RouterManager.init to have run, and the record is
 * shared by the whole process until the next ActivityRouter open clears it.
 */
package com.ss.android.ugc.aweme.router;

import com.ss.android.common.util.UrlBuilder;

public class RouterUrlBuilder {

    private UrlBuilder mUrlBuilder;

    private RouterUrlBuilder(String url) {
        mUrlBuilder = new UrlBuilder(url);
    }

    public static RouterUrlBuilder newBuilder(String baseUrl) {
        return new RouterUrlBuilder(baseUrl);
    }

    /**
     * A key added twice with different types is typed by getType's fixed order, not by the last
     * call.
     */
    public RouterUrlBuilder addParmas(String key, String value) {
        mUrlBuilder.addParam(key, value);
        RouterManager.getInstance().getRouterExtraTypes().setStringExtra(key);
        return this;
    }

    public RouterUrlBuilder addParmas(String key, int value) {
        mUrlBuilder.addParam(key, value);
        RouterManager.getInstance().getRouterExtraTypes().setIntExtra(key);
        return this;
    }

    public RouterUrlBuilder addParmas(String key, long value) {
        mUrlBuilder.addParam(key, value);
        RouterManager.getInstance().getRouterExtraTypes().setLongExtra(key);
        return this;
    }

    public RouterUrlBuilder addParmas(String key, double value) {
        mUrlBuilder.addParam(key, value);
        RouterManager.getInstance().getRouterExtraTypes().setDoubleExtra(key);
        return this;
    }

    public String build() {
        return mUrlBuilder.build();
    }
}
