/*
 * Turns this module's layout resource ids and root-view tags into binding instances, and BR ids
 * back into names. getDataBinder first maps the global layout id to a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before it constructs the matching
 * Impl. getLayoutId goes the other way, from tag to resource id. collectDependencies adds the
 * library's base-adapters mapper to be consulted as well.
 */
package com.bytedance.auto.lite.base;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.base.databinding.BaseListPlaceholderBindingImpl;
import com.bytedance.auto.lite.base.databinding.ItemEmpty2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Routes this module's data-binding layouts (base_list_placeholder, item_empty2) to their
 * generated binding classes. Layouts of other modules are left to the mappers they name.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_BASELISTPLACEHOLDER = 1;

  private static final int LAYOUT_ITEMEMPTY2 = 2;

  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.base.R.layout.base_list_placeholder, LAYOUT_BASELISTPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.base.R.layout.item_empty2, LAYOUT_ITEMEMPTY2);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id not listed, e.g. 24 (viewModel); only 0, 6, 13 and 19 are listed,
    // and they match the BR values of _all, click, item and position.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another module is not in the table, so get returns 0 and the method returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag cannot be matched to a layout variant, so this throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASELISTPLACEHOLDER: {
          // Only the tag ending in _0 is accepted; any other tag on a known layout throws
          // IllegalArgumentException.
          if("layout/base_list_placeholder_0".equals(tag)) {
            return new BaseListPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_list_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTY2: {
          if("layout/item_empty2_0".equals(tag)) {
            return new ItemEmpty2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root form for layouts inflated as several views; a null or empty array gives null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Has no cases, so a known layout with a tagged first view still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag; the null check on tmpVal keeps a
    // missing key from failing on unboxing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(6, "click");
      sKeys.put(13, "item");
      sKeys.put(19, "position");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/base_list_placeholder_0", com.bytedance.auto.lite.base.R.layout.base_list_placeholder);
      sKeys.put("layout/item_empty2_0", com.bytedance.auto.lite.base.R.layout.item_empty2);
    }
  }
}
