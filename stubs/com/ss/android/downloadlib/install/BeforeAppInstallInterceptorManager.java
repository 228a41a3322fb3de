// Stand-in for the maker's ad download SDK (not served by any registry): the interceptors
// asked before an app is installed (registered on AppDownloader).
package com.ss.android.downloadlib.install;

public class BeforeAppInstallInterceptorManager {
    private static final BeforeAppInstallInterceptorManager INSTANCE = new BeforeAppInstallInterceptorManager();

    public static BeforeAppInstallInterceptorManager getInstance() {
        return INSTANCE;
    }
}
