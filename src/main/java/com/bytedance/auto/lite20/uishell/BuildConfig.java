package com.bytedance.auto.lite20.uishell;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.auto.lite20.uishell";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "changanC281Wide";

  public static final String FLAVOR_platform = "changan";

  public static final String FLAVOR_model = "c281";

  public static final String FLAVOR_ratio = "wide";

  public static final boolean TEST_BENCHMARK = false;
}
