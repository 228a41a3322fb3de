/*
 * Supplies data-binding lookups for this module and lists the mappers of four other modules
 * through collectDependencies. Its own layout table is never filled, so both getDataBinder
 * overloads return null for any layout id and getLayoutId returns 0 for any tag. Only the
 * binding-resource id table holds entries, mapping ids 0 to 4 to property names.
 */
package com.bytedance.auto.lite;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c;
import androidx.databinding.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends c {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<c> collectDependencies() {
    ArrayList<c> result = new ArrayList<c>(4);
    result.add(new androidx.databinding.library.baseAdapters.a());
    result.add(new com.bytedance.auto.lite.account.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.adaption.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.user.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(e_2 component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key and this table is empty, so every id takes
    // the else branch and returns null.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(e_2 component, View[] view, int layoutId) {
    // This guard keeps the later view[0] access from failing on a null or empty array.
    if(view == null || view.length == 0) {
      return null;
    }
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag skips the HashMap lookup, and an unknown tag maps to 0.
    Integer tmpVal = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids outside 0 to 4 return null from SparseArray.get.
    return InnerBrLookup.sKeys.get(id);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "content");
      sKeys.put(2, "isBackIcon");
      sKeys.put(3, "position");
      sKeys.put(4, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
