package com.ss.android.ugc.aweme.thread;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int app_name = 2131886283;

    private string() {
    }
  }
}
