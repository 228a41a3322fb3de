package com.ss.android.ugc.aweme;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.ss.android.ugc.aweme";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "superappVendorC281";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final boolean BUILD_FULL = Boolean.parseBoolean("false");
  public static final String APP_TYPE = "lite";
  public static final boolean FOR_SUPERAPP_V2 = Boolean.parseBoolean("true");
  public static final boolean FOR_SUPERAPP_V2_WIDE = Boolean.parseBoolean("true");
  public static final String FLAVOR_project = "C281";
  public static final String FLAVOR_app = "superapp";
  public static final String FLAVOR_platform = "Vendor";
  public static final String BUILD_CODE = "1";
  public static final String API_HOST = "api.example";
  public static final String API_HOST_PERSISTENT_CONN = "conn.example";
  public static final String screenOrientation = "nosensor";
  public static final boolean FEED_ANIMATION_SWITCH = Boolean.parseBoolean("false");
  public static final String APK_CHANNEL = "carplay_vendor_superapp";
  public static final boolean SHOW_WARNING_TIP = Boolean.parseBoolean("false");
  public static final String GIT_SHA = "a8c3ac0";
  public static final String GIT_BRANCH = "carplay/car_10th_launch";
  public static final boolean SHOW_DEBUG_TOOL_ENTRANCE = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.ss.android.ugc.aweme";
}
