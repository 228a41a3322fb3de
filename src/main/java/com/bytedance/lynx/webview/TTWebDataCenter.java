/*
 * Static entry point that exposes WebView runtime state and lets callers register listeners. The
 * getters ask the existing TTWebContext singleton for counts, the latest URL, library versions and
 * crash data. The register methods first make sure that singleton exists for the given Context.
 * Only then do they hand the listener to CrashHandler, EventStatistics or LogEx.
 */
package com.bytedance.lynx.webview;

import android.content.Context;

import com.bytedance.lynx.webview.internal.CrashHandler;
import com.bytedance.lynx.webview.internal.DataReportListener;
import com.bytedance.lynx.webview.internal.DebugInfoListener;
import com.bytedance.lynx.webview.internal.EventListener;
import com.bytedance.lynx.webview.internal.EventStatistics;
import com.bytedance.lynx.webview.internal.LogEx;
import com.bytedance.lynx.webview.internal.LogExCallback;
import com.bytedance.lynx.webview.internal.TTWebContext;

import java.util.Map;

public class TTWebDataCenter {
  public static void notifyCrash() {
    CrashHandler.notifyCrash();
  }

  /**
   * Uses getInstance() rather than ensureCreateInstance(), so this and the other getters never
   * create the context themselves.
   */
  public static int getWebViewCount() {
    return TTWebContext.getInstance().getWebViewCount();
  }

  public static int getUseStatus() {
    return TTWebContext.getInstance().getUseStatus();
  }

  public static String getLatestUrl() {
    return TTWebContext.getInstance().getLatestUrl();
  }

  public static String getLoadSoVersion() {
    return TTWebContext.getInstance().getLoadSoVersionCode(true);
  }

  public static String getLocalSoVersionCode() {
    return TTWebContext.getInstance().getLocalSoVersionCode(true);
  }

  public static Map<String, String> getCrashInfo() {
    return TTWebContext.getInstance().getCrashInfo();
  }

  /**
   * The listener is registered only if ensureCreateInstance() returns an instance; otherwise it is
   * silently dropped.
   */
  public static void registerDebugInfoListener(Context context, DebugInfoListener listener) {
    TTWebContext sWebFactory = TTWebContext.ensureCreateInstance(context);
    if (sWebFactory != null) {
      CrashHandler.registerDebugInfoListener(listener);
    }
  }

  /**
   * Follows the same pattern as registerDebugInfoListener, routing the listener to
   * EventStatistics.
   */
  public static void registerDataReportListener(Context context, DataReportListener listener) {
    TTWebContext sWebFactory = TTWebContext.ensureCreateInstance(context);
    if (sWebFactory != null) {
      EventStatistics.registerDataReportListener(listener);
    }
  }

  public static void registerEventListener(Context context, EventListener listener) {
    TTWebContext sWebFactory = TTWebContext.ensureCreateInstance(context);
    if (sWebFactory != null) {
      EventStatistics.registerEventListener(listener);
    }
  }
  /**
   * Replaces the single LogEx callback rather than adding one more.
   */
  public static void registerLogexCallback(Context context, LogExCallback listener) {
    TTWebContext sWebFactory = TTWebContext.ensureCreateInstance(context);
    if (sWebFactory != null) {
      LogEx.setLogExCallback(listener);
    }
  }
}
