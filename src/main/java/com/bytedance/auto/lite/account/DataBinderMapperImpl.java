/*
 * Resolves data-binding classes for this module's fourteen layouts. A layout resource id is first
 * turned into a small local number through a sparse table. The view's tag is then checked against
 * the one expected tag string, and the matching binding implementation is constructed. getLayoutId
 * does the reverse step, turning a tag string into a resource id, and convertBrIdToString turns a
 * binding variable id into its name. collectDependencies returns four other mappers for the
 * data-binding framework to consult as well. Both lookup tables are filled in static initializers
 * and are only read by the methods shown.
 */
package com.bytedance.auto.lite.account;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.databinding.AcBindAccountItemBindingImpl;
import com.bytedance.auto.lite.account.databinding.AcBindByMobileBindingImpl;
import com.bytedance.auto.lite.account.databinding.AcBindScanBindingImpl;
import com.bytedance.auto.lite.account.databinding.AcBindSelectBindingImpl;
import com.bytedance.auto.lite.account.databinding.AcBindSystemBindingImpl;
import com.bytedance.auto.lite.account.databinding.AcLoginBindingImpl;
import com.bytedance.auto.lite.account.databinding.AcLoginResultBindingImpl;
import com.bytedance.auto.lite.account.databinding.AcLoginSelectBindingImpl;
import com.bytedance.auto.lite.account.databinding.AcLogoffBindingImpl;
import com.bytedance.auto.lite.account.databinding.AcMobileConfirmBindingImpl;
import com.bytedance.auto.lite.account.databinding.AcMobileInputBindingImpl;
import com.bytedance.auto.lite.account.databinding.AcScannedBindingImpl;
import com.bytedance.auto.lite.account.databinding.AcSubBindThirdLogoBindingImpl;
import com.bytedance.auto.lite.account.databinding.AcSubTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so a lookup
   * result of 0 means the layout id does not belong to this module.
   */
  private static final int LAYOUT_ACBINDACCOUNTITEM = 1;

  private static final int LAYOUT_ACBINDBYMOBILE = 2;

  private static final int LAYOUT_ACBINDSCAN = 3;

  private static final int LAYOUT_ACBINDSELECT = 4;

  private static final int LAYOUT_ACBINDSYSTEM = 5;

  private static final int LAYOUT_ACLOGIN = 6;

  private static final int LAYOUT_ACLOGINRESULT = 7;

  private static final int LAYOUT_ACLOGINSELECT = 8;

  private static final int LAYOUT_ACLOGOFF = 9;

  private static final int LAYOUT_ACMOBILECONFIRM = 10;

  private static final int LAYOUT_ACMOBILEINPUT = 11;

  private static final int LAYOUT_ACSCANNED = 12;

  private static final int LAYOUT_ACSUBBINDTHIRDLOGO = 13;

  private static final int LAYOUT_ACSUBTITLE = 14;

  /**
   * Keys are generated R.layout ids and values are the local numbers above. The capacity of 14
   * matches the fourteen entries put in the static block.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.account.R.layout.ac_bind_account_item, LAYOUT_ACBINDACCOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.account.R.layout.ac_bind_by_mobile, LAYOUT_ACBINDBYMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.account.R.layout.ac_bind_scan, LAYOUT_ACBINDSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.account.R.layout.ac_bind_select, LAYOUT_ACBINDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.account.R.layout.ac_bind_system, LAYOUT_ACBINDSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.account.R.layout.ac_login, LAYOUT_ACLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.account.R.layout.ac_login_result, LAYOUT_ACLOGINRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.account.R.layout.ac_login_select, LAYOUT_ACLOGINSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.account.R.layout.ac_logoff, LAYOUT_ACLOGOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.account.R.layout.ac_mobile_confirm, LAYOUT_ACMOBILECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.account.R.layout.ac_mobile_input, LAYOUT_ACMOBILEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.account.R.layout.ac_scanned, LAYOUT_ACSCANNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.account.R.layout.ac_sub_bind_third_logo, LAYOUT_ACSUBBINDTHIRDLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.account.R.layout.ac_sub_title, LAYOUT_ACSUBTITLE);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 matches the four mappers added below, so the list never grows.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.base.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite20.navigation.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite20.uishell.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not listed in InnerBrLookup, such as 3, so callers
    // get null rather than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An id not in the table yields 0, which skips the whole block and returns null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from one of these layouts must carry its tag to be matched, so a missing tag throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag ending in _0, and any other tag throws
      // IllegalArgumentException naming the layout and the received tag. For example,
      // R.layout.ac_login maps to 6, so case LAYOUT_ACLOGIN runs, and a view tagged
      // "layout/ac_login_0" yields an AcLoginBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACBINDACCOUNTITEM: {
          if("layout/ac_bind_account_item_0".equals(tag)) {
            return new AcBindAccountItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_bind_account_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACBINDBYMOBILE: {
          if("layout/ac_bind_by_mobile_0".equals(tag)) {
            return new AcBindByMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_bind_by_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACBINDSCAN: {
          if("layout/ac_bind_scan_0".equals(tag)) {
            return new AcBindScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_bind_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACBINDSELECT: {
          if("layout/ac_bind_select_0".equals(tag)) {
            return new AcBindSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_bind_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACBINDSYSTEM: {
          if("layout/ac_bind_system_0".equals(tag)) {
            return new AcBindSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_bind_system is invalid. Received: " + tag);
        }
        case  LAYOUT_ACLOGIN: {
          if("layout/ac_login_0".equals(tag)) {
            return new AcLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACLOGINRESULT: {
          if("layout/ac_login_result_0".equals(tag)) {
            return new AcLoginResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_login_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACLOGINSELECT: {
          if("layout/ac_login_select_0".equals(tag)) {
            return new AcLoginSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_login_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACLOGOFF: {
          if("layout/ac_logoff_0".equals(tag)) {
            return new AcLogoffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_logoff is invalid. Received: " + tag);
        }
        case  LAYOUT_ACMOBILECONFIRM: {
          if("layout/ac_mobile_confirm_0".equals(tag)) {
            return new AcMobileConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_mobile_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACMOBILEINPUT: {
          if("layout/ac_mobile_input_0".equals(tag)) {
            return new AcMobileInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_mobile_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ACSCANNED: {
          if("layout/ac_scanned_0".equals(tag)) {
            return new AcScannedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_scanned is invalid. Received: " + tag);
        }
        case  LAYOUT_ACSUBBINDTHIRDLOGO: {
          if("layout/ac_sub_bind_third_logo_0".equals(tag)) {
            return new AcSubBindThirdLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_sub_bind_third_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACSUBTITLE: {
          if("layout/ac_sub_title_0".equals(tag)) {
            return new AcSubTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_sub_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside INTERNAL_LAYOUT_ID_LOOKUP. Every local number from 1 to
    // 14 has a case that either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // A tag that is not a key, for example one ending in _1 instead of _0, gives null here and 0
    // as the result.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, because returning a null Integer as an int would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup, which guarantees that views[0] exists
    // below.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted. The remaining views in the array are not
      // inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still ends at return
      // null. A missing tag on the first view still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps BR's binding variable ids to names. Id 0 is "_all"; the capacity of 9 is the entry
   * count.
   */
  private static class InnerBrLookup {
    /**
     * The ids have gaps, for example 3 to 5 and 7 to 10, and convertBrIdToString returns null for
     * any of them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "accountType");
      sKeys.put(2, "albumName");
      sKeys.put(6, "click");
      sKeys.put(11, "isMobileLogin");
      sKeys.put(13, "item");
      sKeys.put(19, "position");
      sKeys.put(24, "viewModel");
      sKeys.put(25, "vm");
    }
  }

  /**
   * Inverse of the tag check in getDataBinder: it maps each accepted tag string to its R.layout id
   * and is read only by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Each key equals the exact string the matching case in getDataBinder compares against, so a
     * tag resolved here will pass that check. The capacity of 14 matches the fourteen tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/ac_bind_account_item_0", com.bytedance.auto.lite.account.R.layout.ac_bind_account_item);
      sKeys.put("layout/ac_bind_by_mobile_0", com.bytedance.auto.lite.account.R.layout.ac_bind_by_mobile);
      sKeys.put("layout/ac_bind_scan_0", com.bytedance.auto.lite.account.R.layout.ac_bind_scan);
      sKeys.put("layout/ac_bind_select_0", com.bytedance.auto.lite.account.R.layout.ac_bind_select);
      sKeys.put("layout/ac_bind_system_0", com.bytedance.auto.lite.account.R.layout.ac_bind_system);
      sKeys.put("layout/ac_login_0", com.bytedance.auto.lite.account.R.layout.ac_login);
      sKeys.put("layout/ac_login_result_0", com.bytedance.auto.lite.account.R.layout.ac_login_result);
      sKeys.put("layout/ac_login_select_0", com.bytedance.auto.lite.account.R.layout.ac_login_select);
      sKeys.put("layout/ac_logoff_0", com.bytedance.auto.lite.account.R.layout.ac_logoff);
      sKeys.put("layout/ac_mobile_confirm_0", com.bytedance.auto.lite.account.R.layout.ac_mobile_confirm);
      sKeys.put("layout/ac_mobile_input_0", com.bytedance.auto.lite.account.R.layout.ac_mobile_input);
      sKeys.put("layout/ac_scanned_0", com.bytedance.auto.lite.account.R.layout.ac_scanned);
      sKeys.put("layout/ac_sub_bind_third_logo_0", com.bytedance.auto.lite.account.R.layout.ac_sub_bind_third_logo);
      sKeys.put("layout/ac_sub_title_0", com.bytedance.auto.lite.account.R.layout.ac_sub_title);
    }
  }
}
