package com.bytedance.auto.lite20.main;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.auto.lite20.main";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "changanC281Wide";
  public static final String FLAVOR_platform = "changan";
  public static final String FLAVOR_model = "c281";
  public static final String FLAVOR_ratio = "wide";
  public static final int DIVISOR_CATE_PRIME = 3;
  public static final int DIVISOR_CATE_SUB = 1;
  public static final int DIVISOR_RECO = 2;
  public static final int DIVISOR_RECO_PORT = 1;
}
