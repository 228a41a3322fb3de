/*
 * Single startup entry point. It copies the fields of FrameworkParams into the AppTracker
 * singleton, passes the application to FileHelper.init, and registers the router initializer if
 * one is supplied. It should run before code reads AppTracker values, because until then they are
 * null or false.
 */
package com.ss.android.ugc.aweme.framework.core;

import android.app.Application;

import com.ss.android.ugc.aweme.router.RouterManager;
import com.ss.android.ugc.aweme.video.FileHelper;

public class Framework {

    /**
     * Mutable parameter holder filled in by the caller; debug defaults to false.
     */
    public static final class FrameworkParams {
        public Application application;
        public String channel;
        public String currentFlavor;
        public boolean debug = false;
        public RouterManager.IRouterInitializer initializer;
    }

    public static void init(FrameworkParams frameworkParams) {
        AppTracker.get().setFlavor(frameworkParams.currentFlavor);
        AppTracker.get().setChannel(frameworkParams.channel);
        AppTracker.get().setDebug(frameworkParams.debug);
        AppTracker.get().setApplication(frameworkParams.application);
        FileHelper.init(frameworkParams.application);
        // With no initializer, nothing is registered with RouterManager.
        if (frameworkParams.initializer != null) {
            RouterManager.addInitializer(frameworkParams.initializer);
        }
    }
}
