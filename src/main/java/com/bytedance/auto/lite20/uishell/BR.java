/*
 * Gives each bindable property name a distinct int id, numbered 0 through 28 in name order, so
 * that binding classes can compare ids in setVariable instead of strings.
 */
package com.bytedance.auto.lite20.uishell;

public class BR {
  public static final int _all;

  public static final int accountType = 1;

  public static final int albumName;

  public static final int audioDuration = 3;

  public static final int authInfo = 4;

  public static final int authorName = 5;

  public static final int click;

  public static final int collectionName = 7;

  public static final int data = 8;

  public static final int followUser = 9;

  public static final int immerseViewModel = 10;

  public static final int isMobileLogin = 11;

  public static final int isSelected = 12;

  public static final int item;

  public static final int itemClick = 14;

  public static final int itemModel = 15;

  public static final int labelData = 16;

  public static final int navigateToSearch = 17;

  public static final int playerVm = 18;

  public static final int position;

  public static final int template = 20;

  public static final int type = 21;

  public static final int videoTemplate = 22;

  public static final int viewHolder = 23;

  public static final int viewModel = 24;

  public static final int vm;

  public static final int vmHome = 26;

  public static final int vmHot = 27;

  public static final int vmPlayer = 28;

  static {
    // These six ids are assigned here rather than inline, so they are not compile-time constants:
    // other classes read them at run time and cannot use them as switch case labels. Their values
    // still fill the gaps in the sequence, e.g. albumName = 2 sits between accountType 1 and
    // audioDuration 3, and they must match InnerBrLookup in DataBinderMapperImpl.
    _all = 0;
    albumName = 2;
    click = 6;
    item = 13;
    position = 19;
    vm = 25;
  }
}
