/*
 * Maps layout ids and view tags to data binding classes for this module, and the only layout it
 * knows is item_user_douyin_works. Requests for other layouts return null, and collectDependencies
 * lists three more mappers from the data binding library and other modules. One fixed table turns
 * binding variable ids back into names, and another turns view tags into layout ids.
 */
package com.bytedance.auto.lite.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.bytedance.auto.lite.user.databinding.ItemUserDouyinWorksBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Must stay above zero, because getDataBinder reads 0, the SparseIntArray default for a missing
   * key, as an unknown layout.
   */
  private static final int LAYOUT_ITEMUSERDOUYINWORKS = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_douyin_works, LAYOUT_ITEMUSERDOUYINWORKS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.account.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.adaption.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray gives null for an id missing from the table, for example 5 or -1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id comes back as 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ITEMUSERDOUYINWORKS: {
          // The tag must match this string exactly; any other tag on this layout causes an
          // IllegalArgumentException.
          if ("layout/item_user_douyin_works_0".equals(tag)) {
            return new ItemUserDouyinWorksBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_douyin_works is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unregistered tag gives 0, which means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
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

  private static class InnerBrLookup {
    /**
     * Index 0 is _all, and ids 1 to 4 are the binding variable names in order.
     */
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/item_user_douyin_works_0", R.layout.item_user_douyin_works);
    }
  }
}
