/*
 * Builds a route URL with query parameters and, for each one, records its type in the facade's
 * shared registry, so the launching ActivityRouter converts the value back to that type. Open the
 * URL before another builder records types, because each launch clears the registry.
 */
package com.ss.android.ugc.aweme.lifecycle;

import com.ss.android.common.util.UrlBuilder;

public final class RouteUrlBuilder {

    public UrlBuilder urlBuilder;

    private RouteUrlBuilder(String urlPattern) {
        urlBuilder = new UrlBuilder(urlPattern);
    }

    public static RouteUrlBuilder of(String urlPattern) {
        return new RouteUrlBuilder(urlPattern);
    }

    public final RouteUrlBuilder addStringParam(String paramKey, String paramValue) {
        urlBuilder.addParam(paramKey, paramValue);
        RouterFacade.getInstance().paramTypes.addStringParam(paramKey);
        return this;
    }

    public final RouteUrlBuilder addIntParam(String paramKey, int paramValue) {
        urlBuilder.addParam(paramKey, paramValue);
        RouterFacade.getInstance().paramTypes.addIntParam(paramKey);
        return this;
    }

    public final String build() {
        return urlBuilder.build();
    }
}
