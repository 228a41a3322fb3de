package com.bytedance.auto.lite;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bytedance.byteautoservice";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "changan_c21";
  public static final int VERSION_CODE = 28;
  public static final String VERSION_NAME = "1.5.8";
  public static final String releaseTime = "20210120-192541";
}
