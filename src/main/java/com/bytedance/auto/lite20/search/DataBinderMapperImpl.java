/*
 * Maps the search module's Android layout resource ids and root view tags to their binding
 * classes, and binding variable ids to names, for the androidx data binding library. A static
 * SparseIntArray turns a resource id into a local code from 1 to 17. getDataBinder switches on
 * that code, checks the root view's tag string and constructs the matching binding. getLayoutId
 * goes the other way, from a tag string to a resource id, through a HashMap in a nested holder
 * class, and convertBrIdToString reads a second holder. All tables are filled in static
 * initializers before any method can read them, and the methods only read them afterwards.
 */
package com.bytedance.auto.lite20.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.search.databinding.SearchHistoryItemBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchHomeFragmentBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchItemAlbumBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchItemDefaultBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchItemDouyinBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchItemLiveBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchItemMusicBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchItemPoiBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchItemUserBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchItemVoiceBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchItemXiguaBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchMatchItemBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchResultListFragmentBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchResultMainFragmentBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchSubTitleBarBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchSuggestItemBindingImpl;
import com.bytedance.auto.lite20.search.databinding.SearchTabItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a tag entry in InnerLayoutIdLookup. A
 * layout left out of the switch makes getDataBinder return null for it. A layout left out of the
 * tag table makes getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "not a layout of this module".
   */
  private static final int LAYOUT_SEARCHHISTORYITEM = 1;

  private static final int LAYOUT_SEARCHHOMEFRAGMENT = 2;

  private static final int LAYOUT_SEARCHITEMALBUM = 3;

  private static final int LAYOUT_SEARCHITEMDEFAULT = 4;

  private static final int LAYOUT_SEARCHITEMDOUYIN = 5;

  private static final int LAYOUT_SEARCHITEMLIVE = 6;

  private static final int LAYOUT_SEARCHITEMMUSIC = 7;

  private static final int LAYOUT_SEARCHITEMPOI = 8;

  private static final int LAYOUT_SEARCHITEMUSER = 9;

  private static final int LAYOUT_SEARCHITEMVOICE = 10;

  private static final int LAYOUT_SEARCHITEMXIGUA = 11;

  private static final int LAYOUT_SEARCHMATCHITEM = 12;

  private static final int LAYOUT_SEARCHRESULTLISTFRAGMENT = 13;

  private static final int LAYOUT_SEARCHRESULTMAINFRAGMENT = 14;

  private static final int LAYOUT_SEARCHSUBTITLEBAR = 15;

  private static final int LAYOUT_SEARCHSUGGESTITEM = 16;

  private static final int LAYOUT_SEARCHTABITEM = 17;

  /**
   * Keys are R.layout resource ids and values are the local codes above; the capacity of 17 equals
   * the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // A repeated resource id key would overwrite the earlier put and leave that earlier local code
    // unreachable from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_history_item, LAYOUT_SEARCHHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_home_fragment, LAYOUT_SEARCHHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_album, LAYOUT_SEARCHITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_default, LAYOUT_SEARCHITEMDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_douyin, LAYOUT_SEARCHITEMDOUYIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_live, LAYOUT_SEARCHITEMLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_music, LAYOUT_SEARCHITEMMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_poi, LAYOUT_SEARCHITEMPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_user, LAYOUT_SEARCHITEMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_voice, LAYOUT_SEARCHITEMVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_xigua, LAYOUT_SEARCHITEMXIGUA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_match_item, LAYOUT_SEARCHMATCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_list_fragment, LAYOUT_SEARCHRESULTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_main_fragment, LAYOUT_SEARCHRESULTMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_sub_title_bar, LAYOUT_SEARCHSUBTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_suggest_item, LAYOUT_SEARCHSUGGESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tab_item, LAYOUT_SEARCHTABITEM);
  }

  /**
   * Builds a new list on every call holding five mappers: the library's base adapters and the
   * account, base, navigation and uishell modules. The initial capacity of 5 equals the number of
   * adds, so the list does not grow.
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
   * Looks the id up in InnerBrLookup. SparseArray.get returns null for an id with no entry, so the
   * result can be null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a binding only when layoutId belongs to this module and the root view carries the
   * exact matching tag. For example, R.layout.search_item_poi maps to 8, so the
   * LAYOUT_SEARCHITEMPOI case runs and builds a SearchItemPoiBindingImpl if the tag equals
   * "layout/search_item_poi_0". Any other tag throws IllegalArgumentException with the received
   * tag in its message.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module yields 0 here, which skips the tag checks and ends at
    // return null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of foreign layouts are
      // never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error rather than a null result, and
      // the switch is never reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SEARCHHISTORYITEM: {
          // The string literal is the receiver of equals, so a tag of any object type can be
          // compared; a non-String tag never matches and falls through to the throw.
          if ("layout/search_history_item_0".equals(tag)) {
            return new SearchHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHHOMEFRAGMENT: {
          if ("layout/search_home_fragment_0".equals(tag)) {
            return new SearchHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEMALBUM: {
          if ("layout/search_item_album_0".equals(tag)) {
            return new SearchItemAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_album is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEMDEFAULT: {
          if ("layout/search_item_default_0".equals(tag)) {
            return new SearchItemDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_default is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEMDOUYIN: {
          if ("layout/search_item_douyin_0".equals(tag)) {
            return new SearchItemDouyinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_douyin is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEMLIVE: {
          if ("layout/search_item_live_0".equals(tag)) {
            return new SearchItemLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_live is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEMMUSIC: {
          if ("layout/search_item_music_0".equals(tag)) {
            return new SearchItemMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_music is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEMPOI: {
          if ("layout/search_item_poi_0".equals(tag)) {
            return new SearchItemPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_poi is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEMUSER: {
          if ("layout/search_item_user_0".equals(tag)) {
            return new SearchItemUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_user is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEMVOICE: {
          if ("layout/search_item_voice_0".equals(tag)) {
            return new SearchItemVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEMXIGUA: {
          if ("layout/search_item_xigua_0".equals(tag)) {
            return new SearchItemXiguaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_xigua is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHMATCHITEM: {
          if ("layout/search_match_item_0".equals(tag)) {
            return new SearchMatchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_match_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTLISTFRAGMENT: {
          if ("layout/search_result_list_fragment_0".equals(tag)) {
            return new SearchResultListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTMAINFRAGMENT: {
          if ("layout/search_result_main_fragment_0".equals(tag)) {
            return new SearchResultMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSUBTITLEBAR: {
          if ("layout/search_sub_title_bar_0".equals(tag)) {
            return new SearchSubTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_sub_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSUGGESTITEM: {
          if ("layout/search_suggest_item_0".equals(tag)) {
            return new SearchSuggestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_suggest_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTABITEM: {
          if ("layout/search_tab_item_0".equals(tag)) {
            return new SearchTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_tab_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local code is 0, since every case from 1 to 17 either returns or
    // throws.
    return null;
  }

  /**
   * Reverses the tag mapping: "layout/search_tab_item_0" returns R.layout.search_tab_item. A null
   * or unknown tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 directly, without a map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is turned into 0
    // first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles a binding whose root is several views, and checks only the first view's tag. No case
   * here builds a binding from an array, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from going
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view method, only a layout of this module requires a tag; a foreign id
    // skips the check entirely.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Being a nested class, its static block runs when sKeys is first read, on the first getLayoutId
   * call, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must be the exact tag strings that getDataBinder compares against. A tag renamed in one
     * place but not the other makes getLayoutId return 0 for it while getDataBinder rejects it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Each entry maps a tag to the same resource id that INTERNAL_LAYOUT_ID_LOOKUP uses as a
      // key. So getLayoutId followed by getDataBinder reaches the same layout's case.
      sKeys.put("layout/search_history_item_0", R.layout.search_history_item);
      sKeys.put("layout/search_home_fragment_0", R.layout.search_home_fragment);
      sKeys.put("layout/search_item_album_0", R.layout.search_item_album);
      sKeys.put("layout/search_item_default_0", R.layout.search_item_default);
      sKeys.put("layout/search_item_douyin_0", R.layout.search_item_douyin);
      sKeys.put("layout/search_item_live_0", R.layout.search_item_live);
      sKeys.put("layout/search_item_music_0", R.layout.search_item_music);
      sKeys.put("layout/search_item_poi_0", R.layout.search_item_poi);
      sKeys.put("layout/search_item_user_0", R.layout.search_item_user);
      sKeys.put("layout/search_item_voice_0", R.layout.search_item_voice);
      sKeys.put("layout/search_item_xigua_0", R.layout.search_item_xigua);
      sKeys.put("layout/search_match_item_0", R.layout.search_match_item);
      sKeys.put("layout/search_result_list_fragment_0", R.layout.search_result_list_fragment);
      sKeys.put("layout/search_result_main_fragment_0", R.layout.search_result_main_fragment);
      sKeys.put("layout/search_sub_title_bar_0", R.layout.search_sub_title_bar);
      sKeys.put("layout/search_suggest_item_0", R.layout.search_suggest_item);
      sKeys.put("layout/search_tab_item_0", R.layout.search_tab_item);
    }
  }

  /**
   * Kept in its own class so the name table is built on the first convertBrIdToString call rather
   * than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * BR's ids map to binding variable names, with "_all" at 0. The capacity of 14 equals the
     * entry count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Ids are not contiguous. For example 3, 4 and 5 fall between "albumName" at 2 and "click"
      // at 6 and have no entry, so convertBrIdToString(4) returns null.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountType");
      sKeys.put(2, "albumName");
      sKeys.put(6, "click");
      sKeys.put(9, "followUser");
      sKeys.put(11, "isMobileLogin");
      sKeys.put(13, "item");
      sKeys.put(14, "itemClick");
      sKeys.put(17, "navigateToSearch");
      sKeys.put(19, "position");
      sKeys.put(21, "type");
      sKeys.put(23, "viewHolder");
      sKeys.put(24, "viewModel");
      // "vm" at 25 is the highest id in this table, so any larger id also returns null from
      // convertBrIdToString.
      sKeys.put(25, "vm");
    }
  }
}
