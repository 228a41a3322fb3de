/*
 * Maps this module's five binding layouts to their generated binding classes. A layout resource id
 * is first turned into a local id through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag must
 * equal the expected "layout/<name>_0" string before the matching binding is built; getLayoutId
 * runs the reverse path from tag to resource id. Layouts outside the table give null, and
 * collectDependencies lists the mappers of six other modules. convertBrIdToString names ten
 * property ids.
 */
package com.bytedance.auto.lite20.personal;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.personal.databinding.PersonalAccountInfoFragmentBindingImpl;
import com.bytedance.auto.lite20.personal.databinding.PersonalFuncTabItemAccountBindingImpl;
import com.bytedance.auto.lite20.personal.databinding.PersonalFuncTabItemBindingImpl;
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacyDownloadApplyFragmentBindingImpl;
import com.bytedance.auto.lite20.personal.databinding.PersonalPrivacySmsDialogFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_PERSONALACCOUNTINFOFRAGMENT = 1;

  private static final int LAYOUT_PERSONALFUNCTABITEM = 2;

  private static final int LAYOUT_PERSONALFUNCTABITEMACCOUNT = 3;

  private static final int LAYOUT_PERSONALPRIVACYDOWNLOADAPPLYFRAGMENT = 4;

  private static final int LAYOUT_PERSONALPRIVACYSMSDIALOGFRAGMENT = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.personal.R.layout.personal_account_info_fragment, LAYOUT_PERSONALACCOUNTINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.personal.R.layout.personal_func_tab_item, LAYOUT_PERSONALFUNCTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.personal.R.layout.personal_func_tab_item_account, LAYOUT_PERSONALFUNCTABITEMACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.personal.R.layout.personal_privacy_download_apply_fragment, LAYOUT_PERSONALPRIVACYDOWNLOADAPPLYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.personal.R.layout.personal_privacy_sms_dialog_fragment, LAYOUT_PERSONALPRIVACYSMSDIALOGFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Six mappers, matching the capacity: the base adapters one plus five module mappers, returned
    // so the framework can consult them too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.account.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.author.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.base.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite20.navigation.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite20.uishell.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource id to local id; 0 for any layout not in the static table, which falls through to
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view without a tag cannot be checked against the expected layout, so it fails with
      // a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with its layout's string and either builds that binding with
      // the given component and view or throws; no case falls through.
      switch(localizedLayoutId) {
        case  LAYOUT_PERSONALACCOUNTINFOFRAGMENT: {
          // The tag must be exactly this string; for example a view tagged
          // "layout/personal_func_tab_item_0" arriving here gets an IllegalArgumentException
          // naming the tag it received.
          if ("layout/personal_account_info_fragment_0".equals(tag)) {
            return new PersonalAccountInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_account_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALFUNCTABITEM: {
          if ("layout/personal_func_tab_item_0".equals(tag)) {
            return new PersonalFuncTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_func_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALFUNCTABITEMACCOUNT: {
          if ("layout/personal_func_tab_item_account_0".equals(tag)) {
            return new PersonalFuncTabItemAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_func_tab_item_account is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALPRIVACYDOWNLOADAPPLYFRAGMENT: {
          if ("layout/personal_privacy_download_apply_fragment_0".equals(tag)) {
            return new PersonalPrivacyDownloadApplyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_privacy_download_apply_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALPRIVACYSMSDIALOGFRAGMENT: {
          if ("layout/personal_privacy_sms_dialog_fragment_0".equals(tag)) {
            return new PersonalPrivacySmsDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_privacy_sms_dialog_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts not in the table, since every case above returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // None of the five layouts is handled as a multi-view binding, so after the tag check on the
    // first view this overload returns null unless that check throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, as does any tag not among the five strings; otherwise the result is the
    // resource id, e.g. "layout/personal_func_tab_item_0" gives R.layout.personal_func_tab_item.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the property name or null; for example 19 gives "position" while 3, absent from the
    // table, gives null even though BR defines it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "accountType");
      sKeys.put(2, "albumName");
      sKeys.put(6, "click");
      sKeys.put(8, "data");
      sKeys.put(11, "isMobileLogin");
      sKeys.put(13, "item");
      sKeys.put(19, "position");
      sKeys.put(24, "viewModel");
      sKeys.put(25, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder checks, so a tag accepted there maps back to the
     * layout whose binding it builds.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/personal_account_info_fragment_0", com.bytedance.auto.lite20.personal.R.layout.personal_account_info_fragment);
      sKeys.put("layout/personal_func_tab_item_0", com.bytedance.auto.lite20.personal.R.layout.personal_func_tab_item);
      sKeys.put("layout/personal_func_tab_item_account_0", com.bytedance.auto.lite20.personal.R.layout.personal_func_tab_item_account);
      sKeys.put("layout/personal_privacy_download_apply_fragment_0", com.bytedance.auto.lite20.personal.R.layout.personal_privacy_download_apply_fragment);
      sKeys.put("layout/personal_privacy_sms_dialog_fragment_0", com.bytedance.auto.lite20.personal.R.layout.personal_privacy_sms_dialog_fragment);
    }
  }
}
