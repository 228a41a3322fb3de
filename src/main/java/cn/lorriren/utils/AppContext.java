/*
 * Keeps one Context in a static field; getContext returns null until setContext runs, and later
 * calls replace it.
 */
package cn.lorriren.utils;

import android.content.Context;

public class AppContext {

    private static Context appContext;

    /**
     * 获取应用Applicaiton上下文
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * 设置Application 上下文
     */
    public static void setContext(Context context) {
        appContext = context;
    }
}
