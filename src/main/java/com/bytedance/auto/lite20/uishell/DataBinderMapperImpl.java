/*
 * Maps this module's seven data-bound layouts between resource ids, root-view tags and generated
 * binding classes. getDataBinder first turns a resource id into a local index 1–7 through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the expected
 * "layout/<name>_0" string before constructing the binding. getLayoutId goes the other way, from a
 * tag to a resource id. convertBrIdToString turns the six BR ids in InnerBrLookup back into names.
 * collectDependencies lists the mappers of three other modules to be registered alongside this
 * one.
 */
package com.bytedance.auto.lite20.uishell;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.uishell.databinding.FragmentFeederBindingImpl;
import com.bytedance.auto.lite20.uishell.databinding.UishellAlbumDialogFragmentBindingImpl;
import com.bytedance.auto.lite20.uishell.databinding.UishellAlbumListItemBindingImpl;
import com.bytedance.auto.lite20.uishell.databinding.UishellAlbumTagLayoutBindingImpl;
import com.bytedance.auto.lite20.uishell.databinding.UishellPopupAudioPlayListItemBindingImpl;
import com.bytedance.auto.lite20.uishell.databinding.UishellPopupMotorPlayListItemBindingImpl;
import com.bytedance.auto.lite20.uishell.databinding.UishellPopupVideoPlayListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTFEEDER = 1;

  private static final int LAYOUT_UISHELLALBUMDIALOGFRAGMENT = 2;

  private static final int LAYOUT_UISHELLALBUMLISTITEM = 3;

  private static final int LAYOUT_UISHELLALBUMTAGLAYOUT = 4;

  private static final int LAYOUT_UISHELLPOPUPAUDIOPLAYLISTITEM = 5;

  private static final int LAYOUT_UISHELLPOPUPMOTORPLAYLISTITEM = 6;

  private static final int LAYOUT_UISHELLPOPUPVIDEOPLAYLISTITEM = 7;

  /**
   * SparseIntArray.get returns 0 for a missing key, so local indices start at 1, and 0 means the
   * layout is not one of this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feeder, LAYOUT_FRAGMENTFEEDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uishell_album_dialog_fragment, LAYOUT_UISHELLALBUMDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uishell_album_list_item, LAYOUT_UISHELLALBUMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uishell_album_tag_layout, LAYOUT_UISHELLALBUMTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uishell_popup_audio_play_list_item, LAYOUT_UISHELLPOPUPAUDIOPLAYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uishell_popup_motor_play_list_item, LAYOUT_UISHELLPOPUPMOTORPLAYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uishell_popup_video_play_list_item, LAYOUT_UISHELLPOPUPVIDEOPLAYLISTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.base.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite20.navigation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For R.layout.fragment_feeder this yields 1. For a layout from another module it yields 0,
    // and the method skips to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout variant, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTFEEDER: {
          // Each case accepts only the "_0" tag for its layout. Any other tag value throws
          // IllegalArgumentException naming the layout and the tag received.
          if ("layout/fragment_feeder_0".equals(tag)) {
            return new FragmentFeederBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feeder is invalid. Received: " + tag);
        }
        case  LAYOUT_UISHELLALBUMDIALOGFRAGMENT: {
          if ("layout/uishell_album_dialog_fragment_0".equals(tag)) {
            return new UishellAlbumDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uishell_album_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_UISHELLALBUMLISTITEM: {
          if ("layout/uishell_album_list_item_0".equals(tag)) {
            return new UishellAlbumListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uishell_album_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UISHELLALBUMTAGLAYOUT: {
          if ("layout/uishell_album_tag_layout_0".equals(tag)) {
            return new UishellAlbumTagLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uishell_album_tag_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UISHELLPOPUPAUDIOPLAYLISTITEM: {
          if ("layout/uishell_popup_audio_play_list_item_0".equals(tag)) {
            return new UishellPopupAudioPlayListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uishell_popup_audio_play_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UISHELLPOPUPMOTORPLAYLISTITEM: {
          if ("layout/uishell_popup_motor_play_list_item_0".equals(tag)) {
            return new UishellPopupMotorPlayListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uishell_popup_motor_play_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UISHELLPOPUPVIDEOPLAYLISTITEM: {
          if ("layout/uishell_popup_video_play_list_item_0".equals(tag)) {
            return new UishellPopupVideoPlayListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uishell_popup_video_play_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because the switch
    // covers every index 1–7 and each case returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The value is unboxed only after the null check, so an unknown tag returns 0 instead of
    // throwing NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Even for a known layout the only action is the tag check. Every path that does not throw
    // returns null, so none of these seven layouts gets a binding from several root views here.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the same seven layouts as INTERNAL_LAYOUT_ID_LOOKUP but keyed by tag, so adding a
     * layout means updating both tables and the switch. Because the map sits in a nested class, it
     * is built only when getLayoutId first reaches it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/fragment_feeder_0", R.layout.fragment_feeder);
      sKeys.put("layout/uishell_album_dialog_fragment_0", R.layout.uishell_album_dialog_fragment);
      sKeys.put("layout/uishell_album_list_item_0", R.layout.uishell_album_list_item);
      sKeys.put("layout/uishell_album_tag_layout_0", R.layout.uishell_album_tag_layout);
      sKeys.put("layout/uishell_popup_audio_play_list_item_0", R.layout.uishell_popup_audio_play_list_item);
      sKeys.put("layout/uishell_popup_motor_play_list_item_0", R.layout.uishell_popup_motor_play_list_item);
      sKeys.put("layout/uishell_popup_video_play_list_item_0", R.layout.uishell_popup_video_play_list_item);
    }
  }

  private static class InnerBrLookup {
    /**
     * Lists only the six BR ids assigned in BR's static block, and the values must match those
     * there, e.g. 25 for vm.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(2, "albumName");
      sKeys.put(6, "click");
      sKeys.put(13, "item");
      sKeys.put(19, "position");
      sKeys.put(25, "vm");
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for any id absent from the table, e.g. 1 (accountType).
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }
}
