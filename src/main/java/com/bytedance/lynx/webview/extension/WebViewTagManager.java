/*
 * Keeps a tag for each live WebView object and reports the distinct set of tags. Keys are weak, so
 * an entry disappears once its WebView is garbage-collected, and every access locks on the class.
 */
package com.bytedance.lynx.webview.extension;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WebViewTagManager {
  private static final WeakHashMap<Object, String> sWebViewInstances = new WeakHashMap<>();

  private WebViewTagManager() {}

  /**
   * A null webView is ignored; adding the same object again replaces its tag.
   */
  public static void add(Object webView, String tag) {
    if (webView != null) {
      synchronized (WebViewTagManager.class) {
        sWebViewInstances.put(webView, tag);
      }
    }
  }

  private static void remove(Object webView) {}

  /**
   * Builds a new set on each call, so equal tags collapse and later changes do not affect the
   * returned copy.
   */
  public static Set<String> getTagList() {
    synchronized (WebViewTagManager.class) {
      Set<String> tagsList = new HashSet<>();
      for (Map.Entry<Object, String> entry : sWebViewInstances.entrySet()) {
        tagsList.add(entry.getValue());
      }
      return tagsList;
    }
  }
}
