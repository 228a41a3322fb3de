/*
 * Caches one ApiBuilder per base URL and hands out request builders that assemble an ApiBean or
 * SimpleHttpApiBean. A builder appends to a single StringBuilder in call order: first the base
 * URL, then the path with ${sourceFrom} substituted, then query parameters. Because of this,
 * setPath has to come before any addParam, or the path ends up after the query string. Body
 * setters keep whichever body was set first. build copies the collected state into the bean.
 */
package cn.lorriren.network.api;

import android.text.TextUtils;

import cn.lorriren.network.UploadFile;
import cn.lorriren.network.api.ApiBean.ApiBody;
import cn.lorriren.network.api.ApiBean.HttpMethod;
import cn.lorriren.utils.JsonUtils;
import cn.lorriren.utils.MsgPackUtils;
import cn.lorriren.utils.property.AppSettings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ApiBuilder {
    /**
     * Keyed by base URL. It is only touched inside the synchronized getInstance.
     */
    private static final Map<String, ApiBuilder> instances = new HashMap<>();
    private CharSequence sourceFrom;
    private String baseUrl;

    /**
     * Null or empty base URLs are rejected. A cached instance is returned as is, so sourceFrom is
     * read from AppSettings only when the entry is first created.
     */
    public static synchronized ApiBuilder getInstance(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalArgumentException("base url has no content");
        } else {
            ApiBuilder instance;
            if (!instances.containsKey(baseUrl)) {
                instance = new ApiBuilder(baseUrl);
                instance.sourceFrom = AppSettings.getInstance().getSourceFrom();
                instances.put(baseUrl, instance);
                return instance;
            } else {
                return instances.get(baseUrl);
            }
        }
    }

    private ApiBuilder(String baseUrl) {
        // Default that getInstance overwrites straight after construction.
        this.sourceFrom = "3";
        this.baseUrl = baseUrl;
    }

    private String replaceSourceFrom(String originalPath) {
        // With sourceFrom "3", "/sf/${sourceFrom}/v4/GetUser" becomes "/sf/3/v4/GetUser". Paths
        // without the placeholder pass through unchanged.
        return originalPath.replace("${sourceFrom}", this.sourceFrom);
    }

    public RequestBuilder newRequestBuilder() {
        return new RequestBuilder(this.baseUrl);
    }

    public ApiBuilder.SimpleRequestBuilder newSimpleRequestBuilder() {
        return new ApiBuilder.SimpleRequestBuilder(this.baseUrl);
    }

    /**
     * The overrides narrow the return type so chained calls stay on this subclass. Its build uses
     * jsonBody as the body and ignores body, useBytes and formParams.
     */
    class SimpleRequestBuilder extends RequestBuilder {
        protected String jsonBody;

        SimpleRequestBuilder(String baseUrl) {
            super(baseUrl);
        }

        @Override
        public ApiBuilder.SimpleRequestBuilder addParam(String key, String value) {
            return (ApiBuilder.SimpleRequestBuilder)super.addParam(key, value);
        }

        @Override
        public ApiBuilder.SimpleRequestBuilder addParams(String key, Object... params) {
            return (ApiBuilder.SimpleRequestBuilder)super.addParams(key, params);
        }

        /**
         * The map is serialised at call time. A later call replaces the earlier JSON.
         */
        public ApiBuilder.SimpleRequestBuilder setJsonParams(Map jsonParams) {
            this.jsonBody = JsonUtils.toJson(jsonParams);
            return this;
        }

        @Override
        public <T> SimpleHttpApiBean<T> build(Class<T> classOfModel) {
            // path is only assigned in the constructor, from the base URL, so this test does not
            // depend on setPath having been called.
            if (!TextUtils.isEmpty(this.path) && !TextUtils.isEmpty(this.url)) {
                return new SimpleHttpApiBean<>(this.url.toString(), false, this.method, classOfModel, this.jsonBody);
            } else {
                throw new IllegalArgumentException("path is null!");
            }
        }

        @Override
        public ApiBuilder.SimpleRequestBuilder setMethod(HttpMethod method) {
            return (ApiBuilder.SimpleRequestBuilder)super.setMethod(method);
        }

        @Override
        public ApiBuilder.SimpleRequestBuilder setPath(String path) {
            return (ApiBuilder.SimpleRequestBuilder)super.setPath(path);
        }
    }

    class RequestBuilder {
        /**
         * Accumulates the base URL, the path and the query string in call order.
         */
        protected StringBuilder url;
        protected ApiBean.HttpMethod method;
        protected String path;
        protected String originalPath;
        protected Map<String, String> formParams;
        /**
         * First setter wins: setUploadSource and setBody do nothing once a body exists.
         */
        protected ApiBody body;
        /**
         * setBody reads this to choose MessagePack bytes over JSON, and build copies it into
         * bytesBody.
         */
        protected boolean useBytes;

        RequestBuilder(String baseUrl) {
            this.path = baseUrl;
            this.url = new StringBuilder(baseUrl);
        }

        public RequestBuilder addParam(String key, String value) {
            // A null or empty key or value is skipped silently. The value is appended exactly as
            // given.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                // Only the first parameter adds the '?'.
                if (this.url.indexOf("?") == -1) {
                    this.url.append("?");
                }

                char c = this.url.charAt(this.url.length() - 1);
                if (c != '&' && c != '?') {
                    this.url.append("&");
                }

                this.url.append(key).append("=").append(value);
            }

            return this;
        }

        /**
         * Flattens object arrays and iterables recursively into repeated keys and skips null
         * elements. addParams("id", 1, new Object[]{2, 3}) yields id=1&id=2&id=3. A primitive
         * array such as long[] is neither Object[] nor Iterable, so it goes through String.valueOf
         * as one value.
         */
        public RequestBuilder addParams(String key, Object... params) {
            if (params != null && params.length > 0) {
                // The '?' is appended before the elements are checked, so an all-null call still
                // leaves it.
                if (this.url.indexOf("?") == -1) {
                    this.url.append("?");
                }

                for (Object param : params) {
                    if (param != null) {
                        if (param instanceof Object[]) {
                            this.addParams(key, (Object[]) param);
                        } else if (param instanceof Iterable) {
                            Iterator iterator = ((Iterable) param).iterator();

                            while (iterator.hasNext()) {
                                this.addParams(key, iterator.next());
                            }
                        } else {
                            this.addParam(key, String.valueOf(param));
                        }
                    }
                }
            }

            return this;
        }

        /**
         * The UploadFile itself becomes the body value.
         */
        public RequestBuilder setUploadSource(UploadFile uploadFile) {
            if (this.body == null) {
                this.body = new ApiBody(uploadFile);
            }

            return this;
        }

        /**
         * Serialises immediately, so useBytes must already hold its final value when this is
         * called.
         */
        public <R> RequestBuilder setBody(R bodyObject) {
            if (this.body == null) {
                if (this.useBytes) {
                    byte[] bodyBytes = MsgPackUtils.toBytes(bodyObject);
                    this.body = new ApiBody(bodyBytes);
                } else {
                    String bodyString = JsonUtils.toJson(bodyObject);
                    this.body = new ApiBody(bodyString);
                }
            }

            return this;
        }

        public <T> ApiBean<T> build(Class<T> classOfModel) {
            if (!TextUtils.isEmpty(this.path) && !TextUtils.isEmpty(this.url)) {
                // Form parameters become the body only when no other body was set.
                if (this.formParams != null && this.body == null) {
                    this.body = new ApiBody(this.formParams);
                }

                return new ApiBean<>(this.url.toString(), false, this.method, classOfModel, this.body, this.useBytes);
            } else {
                throw new IllegalArgumentException("path is null!");
            }
        }

        public RequestBuilder setMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        /**
         * Allowed once per builder. An empty path throws NullPointerException, and a missing
         * leading slash is inserted.
         */
        public RequestBuilder setPath(String originalPath) {
            if (this.originalPath != null) {
                throw new IllegalStateException("a originalPath exists in current builder!");
            } else if (TextUtils.isEmpty(originalPath)) {
                throw new NullPointerException("originalPath has no content!");
            } else {
                if (!originalPath.startsWith("/")) {
                    this.url.append("/");
                }

                // The substituted path, not the raw template, is what gets stored as originalPath.
                String replacedPath = ApiBuilder.this.replaceSourceFrom(originalPath);
                this.url.append(replacedPath);
                this.originalPath = replacedPath;
                return this;
            }
        }
    }
}
