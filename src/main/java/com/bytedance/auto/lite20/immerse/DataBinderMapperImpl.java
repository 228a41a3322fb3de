/*
 * Decides which binding class to build for a view inflated from one of this package's layouts. A
 * layout resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against the expected "layout/<name>_0"
 * string before the matching binding implementation is built. getLayoutId goes the reverse way,
 * from tag to resource id, convertBrIdToString maps BR ids back to property names, and
 * collectDependencies lists the mappers of the packages this one builds on. Every lookup table is
 * static and filled once in a static initializer, so instances carry no state.
 */
package com.bytedance.auto.lite20.immerse;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.immerse.databinding.ImmerseAuthorInfoLayoutBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseChildAudioFragmentBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseChildMotorDetailFragmentBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseChildMotorTabFragmentBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseChildVideoNotabFragmentBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseChildVideoTabFragmentBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseHotFragmentBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseHotItemFragmentBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseHotItemTopicBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseHotListBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseHotSentenceListFragmentBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseMediaDetailMotorFragmentBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseMediaDetailVideoFragmentBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseMediaInfoFragmentBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmersePopupSimpleItemBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseSettingLayoutBindingImpl;
import com.bytedance.auto.lite20.immerse.databinding.ImmerseTabFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key; getDataBinder
   * reads 0 as "not one of these layouts", so no constant may be 0.
   */
  private static final int LAYOUT_IMMERSEAUTHORINFOLAYOUT = 1;

  private static final int LAYOUT_IMMERSECHILDAUDIOFRAGMENT = 2;

  private static final int LAYOUT_IMMERSECHILDMOTORDETAILFRAGMENT = 3;

  private static final int LAYOUT_IMMERSECHILDMOTORTABFRAGMENT = 4;

  private static final int LAYOUT_IMMERSECHILDVIDEONOTABFRAGMENT = 5;

  private static final int LAYOUT_IMMERSECHILDVIDEOTABFRAGMENT = 6;

  private static final int LAYOUT_IMMERSEHOTFRAGMENT = 7;

  private static final int LAYOUT_IMMERSEHOTITEMFRAGMENT = 8;

  private static final int LAYOUT_IMMERSEHOTITEMTOPIC = 9;

  private static final int LAYOUT_IMMERSEHOTLIST = 10;

  private static final int LAYOUT_IMMERSEHOTSENTENCELISTFRAGMENT = 11;

  private static final int LAYOUT_IMMERSEMEDIADETAILMOTORFRAGMENT = 12;

  private static final int LAYOUT_IMMERSEMEDIADETAILVIDEOFRAGMENT = 13;

  private static final int LAYOUT_IMMERSEMEDIAINFOFRAGMENT = 14;

  private static final int LAYOUT_IMMERSEPOPUPSIMPLEITEM = 15;

  private static final int LAYOUT_IMMERSESETTINGLAYOUT = 16;

  private static final int LAYOUT_IMMERSETABFRAGMENT = 17;

  /**
   * Keyed by R.layout resource id, valued by the local constants above; the capacity of 17 matches
   * the seventeen puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each put uses a different layout resource as its key; a repeated key would overwrite the
    // earlier entry and lose a layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_author_info_layout, LAYOUT_IMMERSEAUTHORINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_child_audio_fragment, LAYOUT_IMMERSECHILDAUDIOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_child_motor_detail_fragment, LAYOUT_IMMERSECHILDMOTORDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_child_motor_tab_fragment, LAYOUT_IMMERSECHILDMOTORTABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_child_video_notab_fragment, LAYOUT_IMMERSECHILDVIDEONOTABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_child_video_tab_fragment, LAYOUT_IMMERSECHILDVIDEOTABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_fragment, LAYOUT_IMMERSEHOTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_item_fragment, LAYOUT_IMMERSEHOTITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_item_topic, LAYOUT_IMMERSEHOTITEMTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_list, LAYOUT_IMMERSEHOTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_sentence_list_fragment, LAYOUT_IMMERSEHOTSENTENCELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_media_detail_motor_fragment, LAYOUT_IMMERSEMEDIADETAILMOTORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_media_detail_video_fragment, LAYOUT_IMMERSEMEDIADETAILVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_media_info_fragment, LAYOUT_IMMERSEMEDIAINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_popup_simple_item, LAYOUT_IMMERSEPOPUPSIMPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_setting_layout, LAYOUT_IMMERSESETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite20.immerse.R.layout.immerse_tab_fragment, LAYOUT_IMMERSETABFRAGMENT);
  }

  /**
   * Single-root entry point: returns a new binding when layoutId is one of the seventeen layouts
   * and the tag matches, returns null when the layout is unknown, and throws when the tag is
   * missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.immerse_hot_list gives 10, while a layout id absent from the table gives 0
    // and goes straight to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only way to check which layout the view came from; a view without one
      // cannot be matched, so this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_IMMERSEAUTHORINFOLAYOUT: {
          // Only the _0 suffix is accepted, so a tag of "layout/immerse_author_info_layout_1"
          // fails here and the throw below runs. Calling equals on the literal also copes with
          // non-String tags, which just fail the check.
          if ("layout/immerse_author_info_layout_0".equals(tag)) {
            return new ImmerseAuthorInfoLayoutBindingImpl(component, view);
          }
          // A known layout with an unexpected tag is an error, unlike an unknown layout, which
          // yields null.
          throw new IllegalArgumentException("The tag for immerse_author_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSECHILDAUDIOFRAGMENT: {
          if ("layout/immerse_child_audio_fragment_0".equals(tag)) {
            return new ImmerseChildAudioFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_child_audio_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSECHILDMOTORDETAILFRAGMENT: {
          if ("layout/immerse_child_motor_detail_fragment_0".equals(tag)) {
            return new ImmerseChildMotorDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_child_motor_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSECHILDMOTORTABFRAGMENT: {
          if ("layout/immerse_child_motor_tab_fragment_0".equals(tag)) {
            return new ImmerseChildMotorTabFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_child_motor_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSECHILDVIDEONOTABFRAGMENT: {
          if ("layout/immerse_child_video_notab_fragment_0".equals(tag)) {
            return new ImmerseChildVideoNotabFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_child_video_notab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSECHILDVIDEOTABFRAGMENT: {
          if ("layout/immerse_child_video_tab_fragment_0".equals(tag)) {
            return new ImmerseChildVideoTabFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_child_video_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSEHOTFRAGMENT: {
          if ("layout/immerse_hot_fragment_0".equals(tag)) {
            return new ImmerseHotFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_hot_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSEHOTITEMFRAGMENT: {
          if ("layout/immerse_hot_item_fragment_0".equals(tag)) {
            return new ImmerseHotItemFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_hot_item_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSEHOTITEMTOPIC: {
          if ("layout/immerse_hot_item_topic_0".equals(tag)) {
            return new ImmerseHotItemTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_hot_item_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSEHOTLIST: {
          // Worked path: the lookup gives 10, the tag equals "layout/immerse_hot_list_0", and
          // ImmerseHotListBindingImpl is built from the component and view.
          if ("layout/immerse_hot_list_0".equals(tag)) {
            return new ImmerseHotListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_hot_list is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSEHOTSENTENCELISTFRAGMENT: {
          if ("layout/immerse_hot_sentence_list_fragment_0".equals(tag)) {
            return new ImmerseHotSentenceListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_hot_sentence_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSEMEDIADETAILMOTORFRAGMENT: {
          if ("layout/immerse_media_detail_motor_fragment_0".equals(tag)) {
            return new ImmerseMediaDetailMotorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_media_detail_motor_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSEMEDIADETAILVIDEOFRAGMENT: {
          if ("layout/immerse_media_detail_video_fragment_0".equals(tag)) {
            return new ImmerseMediaDetailVideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_media_detail_video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSEMEDIAINFOFRAGMENT: {
          if ("layout/immerse_media_info_fragment_0".equals(tag)) {
            return new ImmerseMediaInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_media_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSEPOPUPSIMPLEITEM: {
          if ("layout/immerse_popup_simple_item_0".equals(tag)) {
            return new ImmersePopupSimpleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_popup_simple_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSESETTINGLAYOUT: {
          if ("layout/immerse_setting_layout_0".equals(tag)) {
            return new ImmerseSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_IMMERSETABFRAGMENT: {
          if ("layout/immerse_tab_fragment_0".equals(tag)) {
            return new ImmerseTabFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for immerse_tab_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because all seventeen
    // local ids have a case and every case either returns or throws.
    return null;
  }

  /**
   * Variant for bindings whose layout spans several root views; only the first view's tag is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a known layout whose first view has no tag throws
      // even though no binding follows.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has a multi-view case, so a known layout with a non-null tag still falls
      // through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder, for example "layout/immerse_tab_fragment_0" maps to
   * R.layout.immerse_tab_fragment.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the value that stands for "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only on a hit; returning tmpVal directly on a miss would throw NullPointerException
    // while unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a BR id, or null when InnerBrLookup lacks it: 4 gives "authInfo", while
   * 3, audioDuration in BR, is absent and gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on each call, starting with the library's base adapters mapper and then
   * the account, base, navigation and uishell mappers; capacity 5 matches the five adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.account.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.base.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite20.navigation.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite20.uishell.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so by Java's class initialization rules the table is built on the first
   * access to sKeys and not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds 15 of BR's 29 ids, each under the same number it has in BR; any id not listed resolves
     * to null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "accountType");
      sKeys.put(2, "albumName");
      sKeys.put(4, "authInfo");
      sKeys.put(6, "click");
      sKeys.put(10, "immerseViewModel");
      sKeys.put(11, "isMobileLogin");
      sKeys.put(13, "item");
      sKeys.put(15, "itemModel");
      sKeys.put(18, "playerVm");
      sKeys.put(19, "position");
      sKeys.put(24, "viewModel");
      sKeys.put(25, "vm");
      sKeys.put(27, "vmHot");
      sKeys.put(28, "vmPlayer");
    }
  }

  /**
   * Also a holder class; it is first initialized by a getLayoutId call with a non-null tag, since
   * null tags return before reaching it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the tag strings getDataBinder compares against, and values are the R.layout ids
     * keyed in INTERNAL_LAYOUT_ID_LOOKUP, so a new layout needs an entry in both tables and a case
     * in the switch.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/immerse_author_info_layout_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_author_info_layout);
      sKeys.put("layout/immerse_child_audio_fragment_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_child_audio_fragment);
      sKeys.put("layout/immerse_child_motor_detail_fragment_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_child_motor_detail_fragment);
      sKeys.put("layout/immerse_child_motor_tab_fragment_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_child_motor_tab_fragment);
      sKeys.put("layout/immerse_child_video_notab_fragment_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_child_video_notab_fragment);
      sKeys.put("layout/immerse_child_video_tab_fragment_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_child_video_tab_fragment);
      sKeys.put("layout/immerse_hot_fragment_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_fragment);
      sKeys.put("layout/immerse_hot_item_fragment_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_item_fragment);
      sKeys.put("layout/immerse_hot_item_topic_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_item_topic);
      sKeys.put("layout/immerse_hot_list_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_list);
      sKeys.put("layout/immerse_hot_sentence_list_fragment_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_hot_sentence_list_fragment);
      sKeys.put("layout/immerse_media_detail_motor_fragment_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_media_detail_motor_fragment);
      sKeys.put("layout/immerse_media_detail_video_fragment_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_media_detail_video_fragment);
      sKeys.put("layout/immerse_media_info_fragment_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_media_info_fragment);
      sKeys.put("layout/immerse_popup_simple_item_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_popup_simple_item);
      sKeys.put("layout/immerse_setting_layout_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_setting_layout);
      sKeys.put("layout/immerse_tab_fragment_0", com.bytedance.auto.lite20.immerse.R.layout.immerse_tab_fragment);
    }
  }
}
