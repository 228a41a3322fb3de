/*
 * Picks the generated binding class for a view inflated from one of this module's five data-bound
 * layouts, and resolves layout tags and variable ids for the framework. The framework first looks
 * up a layout resource id in INTERNAL_LAYOUT_ID_LOOKUP to get a local constant, then reads the
 * root view's tag to choose between the default and portrait variants. getLayoutId goes the other
 * way, from a tag to the resource id. collectDependencies lists the mappers of other modules so
 * their layouts are resolved too. The two inner lookup classes keep static tables that are filled
 * once when each class first loads.
 */
package com.bytedance.auto.lite.author;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.author.databinding.AuthorFragmentBindingPortImpl;
import com.bytedance.auto.lite.author.databinding.AuthorItemShortVideoBindingPortImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_AUTHORFRAGMENT = 1;

  private static final int LAYOUT_AUTHORINCLUDEAUTHORTAB = 2;

  private static final int LAYOUT_AUTHORITEMAUTHORAUDIO = 3;

  private static final int LAYOUT_AUTHORITEMAUTHORVIDEO = 4;

  private static final int LAYOUT_AUTHORITEMSHORTVIDEO = 5;

  /**
   * Maps resource ids from R.layout to the local constants above. SparseIntArray.get returns 0 for
   * an unknown key, and the constants start at 1 so that 0 can mean the layout does not belong to
   * this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.author.R.layout.author_fragment, LAYOUT_AUTHORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.author.R.layout.author_include_author_tab, LAYOUT_AUTHORINCLUDEAUTHORTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.author.R.layout.author_item_author_audio, LAYOUT_AUTHORITEMAUTHORAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.author.R.layout.author_item_author_video, LAYOUT_AUTHORITEMAUTHORVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bytedance.auto.lite.author.R.layout.author_item_short_video, LAYOUT_AUTHORITEMSHORTVIDEO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds the framework base adapters and four other modules' mappers, so a lookup that
    // misses here can still be served by one of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.account.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite.base.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite20.navigation.DataBinderMapperImpl());
    result.add(new com.bytedance.auto.lite20.uishell.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module maps to 0, skips the block below and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names both the layout and its resource folder, so it is the only way to tell the
      // port variant from the default one after inflation.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AUTHORFRAGMENT: {
          // author_fragment has two variants: a tag under layout-port gives the port binding and a
          // tag under layout gives the default one. Any other tag throws instead of returning
          // null, because the layout id is known to this module.
          if("layout-port/author_fragment_0".equals(tag)) {
            return new AuthorFragmentBindingPortImpl(component, view);
          }
          if("layout/author_fragment_0".equals(tag)) {
            return new com.bytedance.auto.lite.author.databinding.AuthorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for author_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHORINCLUDEAUTHORTAB: {
          if("layout/author_include_author_tab_0".equals(tag)) {
            return new com.bytedance.auto.lite.author.databinding.AuthorIncludeAuthorTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for author_include_author_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHORITEMAUTHORAUDIO: {
          if("layout/author_item_author_audio_0".equals(tag)) {
            return new com.bytedance.auto.lite.author.databinding.AuthorItemAuthorAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for author_item_author_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHORITEMAUTHORVIDEO: {
          if("layout/author_item_author_video_0".equals(tag)) {
            return new com.bytedance.auto.lite.author.databinding.AuthorItemAuthorVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for author_item_author_video is invalid. Received: " + tag);
        }
        // author_item_short_video also has a port variant, checked after the default tag. The
        // other three layouts accept only a tag under layout.
        case  LAYOUT_AUTHORITEMSHORTVIDEO: {
          if("layout/author_item_short_video_0".equals(tag)) {
            return new com.bytedance.auto.lite.author.databinding.AuthorItemShortVideoBindingImpl(component, view);
          }
          if("layout-port/author_item_short_video_0".equals(tag)) {
            return new AuthorItemShortVideoBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for author_item_short_video is invalid. Received: " + tag);
        }
      }
    }
    // Returned for layout ids this module does not own.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no root whose tag could be read, so it ends here before views[0] is
    // accessed.
    if(views == null || views.length == 0) {
      return null;
    }
    // The tag is checked the same way as in the single view method, but no case builds a binding
    // from several root views, so this method returns null even when the tag is present.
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
    // 0 stands for "no such layout", the same value SparseIntArray gives for a miss.
    if (tag == null) {
      return 0;
    }
    // Both the layout and layout-port tags of a layout map to the same resource id. For example,
    // "layout-port/author_fragment_0" and "layout/author_fragment_0" both give
    // R.layout.author_fragment.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the nine ids listed in InnerBrLookup have names here. Other BR ids, such as
    // audioDuration (3), return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Keyed by the BR id values, so each key must match the constant of the same name in BR.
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

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares, one for each layout folder
     * variant.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout-port/author_fragment_0", com.bytedance.auto.lite.author.R.layout.author_fragment);
      sKeys.put("layout/author_fragment_0", com.bytedance.auto.lite.author.R.layout.author_fragment);
      sKeys.put("layout/author_include_author_tab_0", com.bytedance.auto.lite.author.R.layout.author_include_author_tab);
      sKeys.put("layout/author_item_author_audio_0", com.bytedance.auto.lite.author.R.layout.author_item_author_audio);
      sKeys.put("layout/author_item_author_video_0", com.bytedance.auto.lite.author.R.layout.author_item_author_video);
      sKeys.put("layout/author_item_short_video_0", com.bytedance.auto.lite.author.R.layout.author_item_short_video);
      sKeys.put("layout-port/author_item_short_video_0", com.bytedance.auto.lite.author.R.layout.author_item_short_video);
    }
  }
}
