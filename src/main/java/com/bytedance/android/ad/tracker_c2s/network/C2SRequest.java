/*
 * Holds the URL, HTTP method, header map and track event of one tracking request, filled in
 * through the nested Builder and read by C2SNetwork.performRequest. The Builder stores headers as
 * key-to-value-list entries and silently ignores empty keys, empty values and empty lists. build
 * passes the builder to the constructor, which copies its fields and keeps a reference to the
 * builder itself.
 */
package com.bytedance.android.ad.tracker_c2s.network;

import android.text.TextUtils;

import com.bytedance.android.ad.adtracker.model.C2STrackEvent;
import com.bytedance.android.ad.adtracker.util.AdLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class C2SRequest {
    private Builder mBuilder;
    private String mUrl;
    private String mMethod;
    private Map<String, List<String>> mHeaders;
    private final C2STrackEvent mC2STrackEvent;

    /**
     * Fields are copied by reference. If the builder already had headers at build time, the map
     * object is shared, so later header changes through that builder show up in this request.
     * Later setUrl or setMethod calls do not.
     */
    public C2SRequest (Builder builder) {
        mBuilder = builder;
        mUrl = builder.mUrl;
        mMethod = builder.mMethod;
        mHeaders = builder.mHeaders;
        mC2STrackEvent = builder.mC2STrackEvent;
    }

    public C2STrackEvent getC2STrackEvent() {
        return mC2STrackEvent;
    }

    public Map<String, List<String>> getHeaders() {
        return mHeaders;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns the very builder this request came from, not a fresh copy. Editing it can therefore
     * change this request's headers, as noted at the constructor, and affects every later build
     * from it.
     */
    public Builder newBuilder() {
        return mBuilder;
    }

    public static final class Builder {
        private String mUrl;
        private String mMethod;
        private Map<String, List<String>> mHeaders;
        private C2STrackEvent mC2STrackEvent;

        public Builder addHeaderField(String key, String value) {
            // An empty key or value is dropped without any log.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                addHeaderFields(key, Collections.singletonList(value));
            }
            return this;
        }

        /**
         * Appends to any existing values for the key instead of replacing them:
         * setHeaderField("k","a") then addHeaderField("k","b") gives ["a","b"]. The existing list
         * is first copied into a new ArrayList, because setHeaderFields may have stored an
         * unmodifiable list, such as the singletonList from setHeaderField.
         */
        public Builder addHeaderFields(String key, List<String> values) {
            if (!TextUtils.isEmpty(key) && values != null && !values.isEmpty()) {
                if (mHeaders == null) {
                    mHeaders = new HashMap<>();
                }
                List<String> newValues = mHeaders.get(key);
                if (newValues == null) {
                    newValues = new ArrayList<>();
                } else {
                    newValues = new ArrayList<>(newValues);
                }
                newValues.addAll(values);
                mHeaders.put(key, newValues);
            }
            return this;
        }

        /**
         * A null track event is only logged; the request is still built.
         */
        public C2SRequest build() {
            if (mC2STrackEvent == null) {
                AdLogger.e(TAG, "c2s event is null");
            }
            return new C2SRequest(this);
        }


        public Builder setC2STrackEvent(C2STrackEvent c2sTrackEvent) {
            mC2STrackEvent = c2sTrackEvent;
            return this;
        }

        public Builder setHeaderField(String key, String value) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (mHeaders == null) {
                    mHeaders = new HashMap<>();
                }
                setHeaderFields(key, Collections.singletonList(value));
            }
            return this;
        }

        /**
         * Replaces any values for the key with the caller's list itself, without copying it, so
         * later changes to that list show up in the request.
         */
        public Builder setHeaderFields(String key, List<String> values) {
            if (!TextUtils.isEmpty(key) && values != null && !values.isEmpty()) {
                if (mHeaders == null) {
                    mHeaders = new HashMap<>();
                }
                mHeaders.put(key, values);
            }
            return this;
        }

        public Builder setMethod(String method) {
            mMethod = method;
            return this;
        }

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }
    }

    private static final String TAG = "C2SRequest";
}
