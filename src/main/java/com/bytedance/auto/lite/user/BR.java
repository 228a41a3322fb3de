package com.bytedance.auto.lite.user;

/**
 * Bindable ids of the user module's bindings, in the order of the module mapper's BR lookup;
 * _all (0) stands for a change to every property.
 */
public class BR {
  public static final int _all = 0;

  public static final int content = 1;

  public static final int isBackIcon = 2;

  public static final int position = 3;

  public static final int viewModel = 4;
}
