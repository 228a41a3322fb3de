/*
 * Maps data binding layouts and variable ids for this module. Both layout tables are empty, so the
 * two getDataBinder overloads return null and getLayoutId returns 0 for every input. Variable ids
 * are turned back into names through a table that mirrors BR, and collectDependencies supplies the
 * mappers of five other modules.
 */
package com.bytedance.auto.lite20;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing is ever put in this table, so get returns the SparseIntArray default of 0 for any
   * layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // With the empty lookup this branch is never taken; it would throw only for a found layout
    // whose view has no tag.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids a NullPointerException on unknown tags; with the
    // empty map every tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not in the table: 25 gives vm, and 29 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added; each call builds a new list of fresh
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.account.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.base.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite20.navigation.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite20.uishell.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Filled once, when this holder class is first used, with 29 entries for ids 0 to 28 that
     * match BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "accountType");
      sKeys.put(2, "albumName");
      sKeys.put(3, "audioDuration");
      sKeys.put(4, "authInfo");
      sKeys.put(5, "authorName");
      sKeys.put(6, "click");
      sKeys.put(7, "collectionName");
      sKeys.put(8, "data");
      sKeys.put(9, "followUser");
      sKeys.put(10, "immerseViewModel");
      sKeys.put(11, "isMobileLogin");
      sKeys.put(12, "isSelected");
      sKeys.put(13, "item");
      sKeys.put(14, "itemClick");
      sKeys.put(15, "itemModel");
      sKeys.put(16, "labelData");
      sKeys.put(17, "navigateToSearch");
      sKeys.put(18, "playerVm");
      sKeys.put(19, "position");
      sKeys.put(20, "template");
      sKeys.put(21, "type");
      sKeys.put(22, "videoTemplate");
      sKeys.put(23, "viewHolder");
      sKeys.put(24, "viewModel");
      sKeys.put(25, "vm");
      sKeys.put(26, "vmHome");
      sKeys.put(27, "vmHot");
      sKeys.put(28, "vmPlayer");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * No entries are ever added, so every tag lookup misses.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
