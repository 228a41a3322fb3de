// Stand-in for the maker's APM SDK (not served by any registry): holds the APM settings; once
// started, ApmAgent records monitor data with them.
package com.bytedance.apm;

import android.content.Context;
import android.util.Log;

import com.bytedance.apm.config.ApmInitConfig;
import com.bytedance.apm.config.ApmStartConfig;

public final class Apm {

    private static final Apm INSTANCE = new Apm();

    private volatile Context context;
    private volatile ApmInitConfig initConfig;
    private volatile ApmStartConfig startConfig;

    private Apm() {
    }

    public static Apm getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ApmInitConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.initConfig = config;
        Log.i("Apm", "init " + config);
    }

    public void start(ApmStartConfig config) {
        this.startConfig = config;
        Log.i("Apm", "start " + config);
    }

    public Context getContext() {
        return context;
    }

    public ApmInitConfig getInitConfig() {
        return initConfig;
    }

    ApmStartConfig getStartConfig() {
        return startConfig;
    }

    boolean isStarted() {
        return startConfig != null;
    }
}
