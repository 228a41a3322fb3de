/*
 * Holds one process-wide listener and forwards per-URL request counts and tags to it; reports that
 * arrive while no listener is set are dropped.
 */
package com.bytedance.lynx.webview.extension;

import java.util.Set;

public class URLRequestFlowCount {
  private static URLRequestFlowCountListener mFlowCountListener;

  public interface URLRequestFlowCountListener {
    void onURLRequestCompletedForFlowCount(
        String url, long acceptCount, long acceptSize, long allCount, Set<String> tags);
  }

  public static void onURLRequestCompletedForFlowCount(
      String url, long acceptCount, long acceptSize, long allCount, Set<String> tags) {
    // Reading the field once into a local means a concurrent reset to null between the check and
    // the call cannot cause a NullPointerException.
    URLRequestFlowCountListener listener = mFlowCountListener;
    if (listener != null) {
      listener.onURLRequestCompletedForFlowCount(
          url, acceptCount, acceptSize, allCount, tags);
    }
  }

  /**
   * Passing null stops forwarding.
   */
  public static void setURLRequestFlowCountListener(URLRequestFlowCountListener listener) {
    mFlowCountListener = listener;
  }
}
