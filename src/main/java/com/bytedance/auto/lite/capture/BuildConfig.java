package com.bytedance.auto.lite.capture;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.auto.lite.capture";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "changanC281Wide";
  public static final String FLAVOR_ratio = "wide";
  public static final String FLAVOR_model = "c281";
  public static final String FLAVOR_platform = "changan";

  public static final boolean sIsFaceBeautyEnabled = false;
}
