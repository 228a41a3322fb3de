package com.bytedance.lensengine;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  @Deprecated
  public static final String APPLICATION_ID = "com.bytedance.lensengine";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.lensengine";

  public static final String AAR_POM_ARTIFACT_ID = "lens";

  public static final String AAR_VERSION_NAME = "1.2.7lite";
}
