/*
 * Lazily picks one IAppLogResolver for the process. It prefers AppLogResolver, then
 * BDTrackerResolver if its class loads, and falls back to MockResolver.
 */
package com.bytedance.ug.cloud;

class AppInfoResolveCompat {

    private static final String CLASS_BDTRACKER = "";
    private static final String APPLOG_CLASS = "com.ss.android.common.lib.AppLogNewUtils";
    private static volatile IAppLogResolver sInst;

    /**
     * Any Throwable from building AppLogResolver, errors included, moves on to the next option
     * rather than propagating.
     */
    private static IAppLogResolver createResolver() {
        try {
            return new AppLogResolver();
        } catch (Throwable throwable) {
            try {
                Class.forName(CLASS_BDTRACKER);
                return new BDTrackerResolver(CLASS_BDTRACKER);
            } catch (Throwable ex) {
                ex.printStackTrace();
                return new MockResolver();
            }
        }
    }

    static void setAppInfoImpl(IAppLogResolver resolver) {
    }

    /**
     * Double-checked locking makes createResolver run at most once, even when threads race.
     */
    static IAppLogResolver get() {
        if (sInst == null) {
            synchronized (AppInfoResolveCompat.class) {
                if (sInst == null) {
                    sInst = createResolver();
                }
            }
        }
        return sInst;
    }

}
