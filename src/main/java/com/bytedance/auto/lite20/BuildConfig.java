package com.bytedance.auto.lite20;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.bytedance.byteautoservice";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "changanC281Wide";

  public static final String FLAVOR_model = "c281";

  public static final String FLAVOR_platform = "changan";

  public static final String FLAVOR_ratio = "wide";

  public static final int VERSION_CODE = 2027;

  public static final String VERSION_NAME = "2.0.27";

  public static final String releaseTime = "20220906";

  public static final String APP_NAME = "byte_autoservice_lite";

  public static final int APP_ID = 3292;

  public static final String lastCommitId = "cdab5e752";
}
