/*
 * Holds the app_name string resource ID; the private constructor blocks instantiation.
 */
package com.garvinia.monitor.webview.monitor.api;

public final class R$string {
  private R$string() {
  }

  public static final int app_name = 2131886283;
}
