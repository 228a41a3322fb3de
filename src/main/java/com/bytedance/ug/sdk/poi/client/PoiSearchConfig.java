/*
 * Read-only holder for the host application and its pluggable dependencies (executor, monitor,
 * network, poi dependency and a search listener), assembled through the nested Builder. Each
 * builder method stores one value and returns the builder for chaining; build copies all six
 * values into a new config, and any value never set stays null.
 */
package com.bytedance.ug.sdk.poi.client;

import android.app.Application;

import com.bytedance.ug.sdk.poi.depend.IExecutor;
import com.bytedance.ug.sdk.poi.depend.IMonitor;
import com.bytedance.ug.sdk.poi.depend.INetwork;
import com.bytedance.ug.sdk.poi.depend.IPoiDepend;

public class PoiSearchConfig {

    private Application mApplication;

    private IExecutor mExecutor;

    private IMonitor mMonitor;

    private INetwork mNetwork;

    private IPoiDepend mPoiDepend;

    private PoiSearchListener mPoiSearchListener;

    public Application getApplication() {
        return mApplication;
    }

    public IExecutor getExecutor() {
        return mExecutor;
    }

    public IMonitor getMonitor() {
        return mMonitor;
    }

    public INetwork getNetwork() {
        return mNetwork;
    }

    public IPoiDepend getPoiDepend() {
        return mPoiDepend;
    }

    public PoiSearchListener getPoiSearchListener() {
        return mPoiSearchListener;
    }

    /**
     * Private so instances come only from Builder.build; a null builder leaves every field null.
     */
    private PoiSearchConfig(Builder builder) {
        if (builder == null) {
            return;
        }
        this.mApplication = builder.mApplication;
        this.mPoiDepend = builder.mPoiDepend;
        this.mExecutor = builder.mExecutor;
        this.mNetwork = builder.mNetwork;
        this.mMonitor = builder.mMonitor;
        this.mPoiSearchListener = builder.mPoiSearchListener;
    }

    /**
     * No builder method checks its argument, and build does not require any dependency, so a
     * getter returns null for each value never supplied.
     */
    public final static class Builder {

        private Application mApplication;

        private IExecutor mExecutor;

        private IMonitor mMonitor;

        private INetwork mNetwork;

        private IPoiDepend mPoiDepend;

        private PoiSearchListener mPoiSearchListener;

        public Builder() {
        }

        public Builder withApplication(Application application) {
            this.mApplication = application;
            return this;
        }

        public Builder withPoiDepend(IPoiDepend poiDepend) {
            this.mPoiDepend = poiDepend;
            return this;
        }

        public Builder withExecutor(IExecutor executor) {
            this.mExecutor = executor;
            return this;
        }

        public Builder withNetwork(INetwork network) {
            this.mNetwork = network;
            return this;
        }

        public Builder withMonitor(IMonitor monitor) {
            this.mMonitor = monitor;
            return this;
        }

        public Builder withPoiSearchListener(PoiSearchListener listener) {
            this.mPoiSearchListener = listener;
            return this;
        }

        /**
         * Each call returns a new config holding the builder's current values, so later changes to
         * the builder do not alter configs already built.
         */
        public PoiSearchConfig build() {
            return new PoiSearchConfig(this);
        }

    }
}
