/*
 * Fixed integer ids for the names of bindable variables and properties, one per name. They are
 * numbered 1 to 28 in alphabetical order, and 0 is reserved. Data binding passes these ids to
 * setVariable and notifyPropertyChanged instead of the names.
 */
package com.bytedance.auto.lite.base;

public class BR {
  /**
   * A change reported with _all (0) marks every property of a binding as changed at once.
   */
  public static final int _all = 0;

  public static final int accountType = 1;

  public static final int albumName = 2;

  public static final int audioDuration = 3;

  public static final int authInfo = 4;

  public static final int authorName = 5;

  public static final int click = 6;

  public static final int collectionName = 7;

  public static final int data = 8;

  public static final int followUser = 9;

  public static final int immerseViewModel = 10;

  public static final int isMobileLogin = 11;

  public static final int isSelected = 12;

  public static final int item = 13;

  public static final int itemClick = 14;

  public static final int itemModel = 15;

  public static final int labelData = 16;

  public static final int navigateToSearch = 17;

  public static final int playerVm = 18;

  public static final int position = 19;

  public static final int template = 20;

  public static final int type = 21;

  public static final int videoTemplate = 22;

  public static final int viewHolder = 23;

  public static final int viewModel = 24;

  /**
   * viewModel (24) and vm (25) are separate ids, so a binding that declares one never matches the
   * other.
   */
  public static final int vm = 25;

  public static final int vmHome = 26;

  public static final int vmHot = 27;

  public static final int vmPlayer = 28;
}
