/*
 * Mutable process-wide API hosts, app name and flavor name, with placeholder defaults that the
 * setters replace.
 */
package com.ss.android.constants;

public class AppConsts {
    public static String API_HOST_HS = "app-const-empty.example";
    public static String API_HOST_SRV = "app-const-empty.example";
    public static String API_HOST_I = "app-const-empty.example";
    public static String API_HOST_SI = "app-const-empty.example";
    public static String API_HOST_API = "app-const-empty.example";
    public static String API_HOST_LOG = "app-const-empty.example";
    public static String API_HOST_MON = "app-const-empty.example";

    public static String APP_NAME = "app-name-empty";
    /**
     * Until setFlavorName runs, flavor checks such as AppContextForMediaLib.isFord return false.
     */
    public static String FLAVOR_NAME = "";

    public static String getAppName() {
        return APP_NAME;
    }

    public static String getFlavorName() {
        return FLAVOR_NAME;
    }

    /**
     * One value overwrites all seven host fields, so they are identical after this call. Values
     * already copied elsewhere at class load keep the old host.
     */
    public static void setApiHostHs(String apiHostHs) {
        AppConsts.API_HOST_HS = apiHostHs;
        AppConsts.API_HOST_SRV = apiHostHs;
        AppConsts.API_HOST_I = apiHostHs;
        AppConsts.API_HOST_SI = apiHostHs;
        AppConsts.API_HOST_API = apiHostHs;
        AppConsts.API_HOST_LOG = apiHostHs;
        AppConsts.API_HOST_MON = apiHostHs;
    }

    public static void setAppName(String appName) {
        AppConsts.APP_NAME = appName;
    }

    public static void setFlavorName(String flavorName) {
        AppConsts.FLAVOR_NAME = flavorName;
    }
}
