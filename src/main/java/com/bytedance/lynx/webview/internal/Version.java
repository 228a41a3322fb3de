/*
 * Holds fixed version strings; the build, version and supported so bounds are assembled by
 * concatenating fixed-width digit segments.
 */
package com.bytedance.lynx.webview.internal;

public class Version {

  public final static String MAJOR = "062";
  public final static String WeeklyMinVersion = "0001";
  public final static String WeeklyNowVersion = "0013";
  public final static String WeeklyMaxVersion = "9999";
  public final static String BugfixMinVersion = "001";
  public final static String BugfixNowVersion = "001";
  public final static String BugfixMaxVersion = "999";

  public final static String SdkVersion = "111";

  /**
   * Evaluates to "06211110013"; VERSION is assembled identically.
   */
  public final static String BUILD = "0621" + SdkVersion + WeeklyNowVersion;
  public final static String VERSION = "0621" + SdkVersion + WeeklyNowVersion;

  public final static String SystermVersion = "0620010001";

  // 用户支持的so版本号。
  public final static String supportMinSoVersion = "0621" + SdkVersion + WeeklyNowVersion + BugfixMinVersion;
  /**
   * Yields "06211110013999" against the minimum's "06211110013001", so the bounds differ only in
   * the bugfix digits.
   */
  public final static String supportMaxSoVersion = "0621" + SdkVersion + WeeklyNowVersion + BugfixMaxVersion;
}
