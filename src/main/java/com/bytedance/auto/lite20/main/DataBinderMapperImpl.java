/*
 * Resolves an inflated layout's root view to the binding object that wraps it, keyed by the
 * layout's resource id and the string tag on the root view. A resource id is first narrowed to a
 * dense local number through INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder then compares
 * the view tag with the one or two tag strings each layout accepts and builds the matching
 * binding, choosing between a default and a portrait implementation where both exist. getLayoutId
 * runs the other direction, from tag string to resource id, and convertBrIdToString turns numeric
 * binding-variable ids into names. All tables are filled once in static initializers and
 * afterwards only read.
 */
package com.bytedance.auto.lite20.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.databinding.HomeChangeResourceItemBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeDialogRecoPrefBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFeedChildAudioFragmentBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFeedChildVideoFragmentBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFeedFragmentBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFeedItemBaseAudioLayoutBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFeedItemBaseVideoLayoutBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFeedMoreFunctionLayoutBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFragmentBarBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFragmentBarBindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFragmentCardListBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFragmentCategoryBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFragmentCategoryBindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFragmentCategorySubBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFragmentInfoBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFragmentRecommend2BindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFragmentRecommend2BindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFragmentRecommendBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFragmentRootBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeFragmentRootBindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCardSquareBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCardVerticalBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategoryAudioBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategoryAudioBindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategoryDividerBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategoryDividerBindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubEmptyBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubEndBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubEndBindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubLoadingBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubLoadingBindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubSquareBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubSquareBindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubVerticalBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategorySubVerticalBindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategoryVideoBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemCategoryVideoBindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemRecommendAdditionBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemRecommendAdditionBindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemRecommendFeedBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemRecommendFeedBindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemRecommendLocalBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeItemRecommendLocalBindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeLayoutHomeBarBtnBindingImpl;
import com.bytedance.auto.lite20.main.databinding.HomeLayoutHomeBarBtnBindingPortImpl;
import com.bytedance.auto.lite20.main.databinding.HomeMoreFunctionItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper. Every public method here overrides that
 * base, and the class holds no instance fields, so any two instances answer every call the same
 * way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 through 31 with no gaps, one per layout resource. 0 is left
   * unused because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder
   * reads 0 as "not one of these layouts". A new layout needs four things: a constant, a put in
   * the static block below, a switch case, and its tag entries in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_HOMECHANGERESOURCEITEM = 1;

  private static final int LAYOUT_HOMEDIALOGRECOPREF = 2;

  private static final int LAYOUT_HOMEFEEDCHILDAUDIOFRAGMENT = 3;

  private static final int LAYOUT_HOMEFEEDCHILDVIDEOFRAGMENT = 4;

  private static final int LAYOUT_HOMEFEEDFRAGMENT = 5;

  private static final int LAYOUT_HOMEFEEDITEMBASEAUDIOLAYOUT = 6;

  private static final int LAYOUT_HOMEFEEDITEMBASEVIDEOLAYOUT = 7;

  private static final int LAYOUT_HOMEFEEDMOREFUNCTIONLAYOUT = 8;

  private static final int LAYOUT_HOMEFRAGMENTBAR = 9;

  private static final int LAYOUT_HOMEFRAGMENTCARDLIST = 10;

  private static final int LAYOUT_HOMEFRAGMENTCATEGORY = 11;

  private static final int LAYOUT_HOMEFRAGMENTCATEGORYSUB = 12;

  private static final int LAYOUT_HOMEFRAGMENTINFO = 13;

  private static final int LAYOUT_HOMEFRAGMENTRECOMMEND = 14;

  private static final int LAYOUT_HOMEFRAGMENTRECOMMEND2 = 15;

  private static final int LAYOUT_HOMEFRAGMENTROOT = 16;

  private static final int LAYOUT_HOMEITEMCARDSQUARE = 17;

  private static final int LAYOUT_HOMEITEMCARDVERTICAL = 18;

  private static final int LAYOUT_HOMEITEMCATEGORYAUDIO = 19;

  private static final int LAYOUT_HOMEITEMCATEGORYDIVIDER = 20;

  private static final int LAYOUT_HOMEITEMCATEGORYSUBEMPTY = 21;

  private static final int LAYOUT_HOMEITEMCATEGORYSUBEND = 22;

  private static final int LAYOUT_HOMEITEMCATEGORYSUBLOADING = 23;

  private static final int LAYOUT_HOMEITEMCATEGORYSUBSQUARE = 24;

  private static final int LAYOUT_HOMEITEMCATEGORYSUBVERTICAL = 25;

  private static final int LAYOUT_HOMEITEMCATEGORYVIDEO = 26;

  private static final int LAYOUT_HOMEITEMRECOMMENDADDITION = 27;

  private static final int LAYOUT_HOMEITEMRECOMMENDFEED = 28;

  private static final int LAYOUT_HOMEITEMRECOMMENDLOCAL = 29;

  private static final int LAYOUT_HOMELAYOUTHOMEBARBTN = 30;

  private static final int LAYOUT_HOMEMOREFUNCTIONITEM = 31;

  /**
   * Translates R.layout resource ids, which are large and not contiguous, into the compact 1..31
   * numbers the switch uses. The capacity of 31 equals the number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each layout resource gets exactly one entry, even when it has a portrait variant. Both
    // variants share one resource id and are told apart only later, by the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_change_resource_item, LAYOUT_HOMECHANGERESOURCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_dialog_reco_pref, LAYOUT_HOMEDIALOGRECOPREF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_child_audio_fragment, LAYOUT_HOMEFEEDCHILDAUDIOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_child_video_fragment, LAYOUT_HOMEFEEDCHILDVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_fragment, LAYOUT_HOMEFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_item_base_audio_layout, LAYOUT_HOMEFEEDITEMBASEAUDIOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_item_base_video_layout, LAYOUT_HOMEFEEDITEMBASEVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_more_function_layout, LAYOUT_HOMEFEEDMOREFUNCTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_bar, LAYOUT_HOMEFRAGMENTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_card_list, LAYOUT_HOMEFRAGMENTCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_category, LAYOUT_HOMEFRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_category_sub, LAYOUT_HOMEFRAGMENTCATEGORYSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_info, LAYOUT_HOMEFRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_recommend, LAYOUT_HOMEFRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_recommend2, LAYOUT_HOMEFRAGMENTRECOMMEND2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_root, LAYOUT_HOMEFRAGMENTROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_card_square, LAYOUT_HOMEITEMCARDSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_card_vertical, LAYOUT_HOMEITEMCARDVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_category_audio, LAYOUT_HOMEITEMCATEGORYAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_category_divider, LAYOUT_HOMEITEMCATEGORYDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_category_sub_empty, LAYOUT_HOMEITEMCATEGORYSUBEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_category_sub_end, LAYOUT_HOMEITEMCATEGORYSUBEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_category_sub_loading, LAYOUT_HOMEITEMCATEGORYSUBLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_category_sub_square, LAYOUT_HOMEITEMCATEGORYSUBSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_category_sub_vertical, LAYOUT_HOMEITEMCATEGORYSUBVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_category_video, LAYOUT_HOMEITEMCATEGORYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_recommend_addition, LAYOUT_HOMEITEMRECOMMENDADDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_recommend_feed, LAYOUT_HOMEITEMRECOMMENDFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_recommend_local, LAYOUT_HOMEITEMRECOMMENDLOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_layout_home_bar_btn, LAYOUT_HOMELAYOUTHOMEBARBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_more_function_item, LAYOUT_HOMEMOREFUNCTIONITEM);
  }

  /**
   * Builds a new list on every call, holding five newly constructed mappers: the library's
   * base-adapter mapper and those of the account, base, navigation and uishell packages. The
   * initial capacity of 5 equals the number of adds.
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layoutId that was never put in the table, get returns the default 0. The guard below
    // then skips the switch, and the method returns null instead of throwing. Example:
    // R.layout.home_fragment_bar looks up to 9, which is LAYOUT_HOMEFRAGMENTBAR.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag records which folder variant was inflated. Without it, the default and
      // portrait variants of one resource id could not be told apart, so a missing tag is treated
      // as an error and not as a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. It calls equals on each constant tag string, so a tag that
      // is not a String simply fails to match. On a match it builds the binding from the given
      // component and view; otherwise it throws IllegalArgumentException quoting the received tag.
      // Each of the 31 local numbers put in the table has a case, so no value that passed the
      // guard leaves the switch without returning or throwing.
      switch(localizedLayoutId) {
        case  LAYOUT_HOMECHANGERESOURCEITEM: {
          // Tags take the form folder name, a slash, the layout name, then "_0". Only the
          // "layout/" form is accepted for this resource, so a "layout-port/" tag here falls
          // through to the exception.
          if ("layout/home_change_resource_item_0".equals(tag)) {
            return new HomeChangeResourceItemBindingImpl(component, view);
          }
          // Any tag that is not one of the listed strings reaches this line, including a tag
          // belonging to a different layout. The message names the layout and the received tag but
          // not the accepted strings.
          throw new IllegalArgumentException("The tag for home_change_resource_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDIALOGRECOPREF: {
          if ("layout/home_dialog_reco_pref_0".equals(tag)) {
            return new HomeDialogRecoPrefBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_dialog_reco_pref is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFEEDCHILDAUDIOFRAGMENT: {
          if ("layout/home_feed_child_audio_fragment_0".equals(tag)) {
            return new HomeFeedChildAudioFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_feed_child_audio_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFEEDCHILDVIDEOFRAGMENT: {
          if ("layout/home_feed_child_video_fragment_0".equals(tag)) {
            return new HomeFeedChildVideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_feed_child_video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFEEDFRAGMENT: {
          if ("layout/home_feed_fragment_0".equals(tag)) {
            return new HomeFeedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_feed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFEEDITEMBASEAUDIOLAYOUT: {
          if ("layout/home_feed_item_base_audio_layout_0".equals(tag)) {
            return new HomeFeedItemBaseAudioLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_feed_item_base_audio_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFEEDITEMBASEVIDEOLAYOUT: {
          if ("layout/home_feed_item_base_video_layout_0".equals(tag)) {
            return new HomeFeedItemBaseVideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_feed_item_base_video_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFEEDMOREFUNCTIONLAYOUT: {
          if ("layout/home_feed_more_function_layout_0".equals(tag)) {
            return new HomeFeedMoreFunctionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_feed_more_function_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTBAR: {
          // Two variants share this resource id. A "layout-port/" tag builds
          // HomeFragmentBarBindingPortImpl, and a "layout/" tag builds HomeFragmentBarBindingImpl.
          // Trace: getDataBinder(c, v, R.layout.home_fragment_bar) with tag
          // "layout-port/home_fragment_bar_0" looks up 9, enters this case, matches the first test
          // and returns the portrait binding.
          if ("layout-port/home_fragment_bar_0".equals(tag)) {
            return new HomeFragmentBarBindingPortImpl(component, view);
          }
          if ("layout/home_fragment_bar_0".equals(tag)) {
            return new HomeFragmentBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTCARDLIST: {
          if ("layout/home_fragment_card_list_0".equals(tag)) {
            return new HomeFragmentCardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_card_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTCATEGORY: {
          // Here the default test comes before the portrait one, the reverse of the bar case. A
          // tag can equal at most one of two distinct exact strings, so either order gives the
          // same binding.
          if ("layout/home_fragment_category_0".equals(tag)) {
            return new HomeFragmentCategoryBindingImpl(component, view);
          }
          if ("layout-port/home_fragment_category_0".equals(tag)) {
            return new HomeFragmentCategoryBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTCATEGORYSUB: {
          if ("layout/home_fragment_category_sub_0".equals(tag)) {
            return new HomeFragmentCategorySubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_category_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTINFO: {
          if ("layout/home_fragment_info_0".equals(tag)) {
            return new HomeFragmentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTRECOMMEND: {
          if ("layout/home_fragment_recommend_0".equals(tag)) {
            return new HomeFragmentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTRECOMMEND2: {
          if ("layout/home_fragment_recommend2_0".equals(tag)) {
            return new HomeFragmentRecommend2BindingImpl(component, view);
          }
          if ("layout-port/home_fragment_recommend2_0".equals(tag)) {
            return new HomeFragmentRecommend2BindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_recommend2 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTROOT: {
          if ("layout/home_fragment_root_0".equals(tag)) {
            return new HomeFragmentRootBindingImpl(component, view);
          }
          if ("layout-port/home_fragment_root_0".equals(tag)) {
            return new HomeFragmentRootBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_root is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCARDSQUARE: {
          if ("layout/home_item_card_square_0".equals(tag)) {
            return new HomeItemCardSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_card_square is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCARDVERTICAL: {
          if ("layout/home_item_card_vertical_0".equals(tag)) {
            return new HomeItemCardVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_card_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCATEGORYAUDIO: {
          if ("layout/home_item_category_audio_0".equals(tag)) {
            return new HomeItemCategoryAudioBindingImpl(component, view);
          }
          if ("layout-port/home_item_category_audio_0".equals(tag)) {
            return new HomeItemCategoryAudioBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_category_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCATEGORYDIVIDER: {
          // Same two-way choice as the other variant cases: the portrait string yields the Port
          // implementation, and the default string yields the plain one. Both are built from the
          // same component and view arguments.
          if ("layout-port/home_item_category_divider_0".equals(tag)) {
            return new HomeItemCategoryDividerBindingPortImpl(component, view);
          }
          if ("layout/home_item_category_divider_0".equals(tag)) {
            return new HomeItemCategoryDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_category_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCATEGORYSUBEMPTY: {
          if ("layout/home_item_category_sub_empty_0".equals(tag)) {
            return new HomeItemCategorySubEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_category_sub_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCATEGORYSUBEND: {
          if ("layout-port/home_item_category_sub_end_0".equals(tag)) {
            return new HomeItemCategorySubEndBindingPortImpl(component, view);
          }
          if ("layout/home_item_category_sub_end_0".equals(tag)) {
            return new HomeItemCategorySubEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_category_sub_end is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCATEGORYSUBLOADING: {
          if ("layout/home_item_category_sub_loading_0".equals(tag)) {
            return new HomeItemCategorySubLoadingBindingImpl(component, view);
          }
          if ("layout-port/home_item_category_sub_loading_0".equals(tag)) {
            return new HomeItemCategorySubLoadingBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_category_sub_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCATEGORYSUBSQUARE: {
          if ("layout/home_item_category_sub_square_0".equals(tag)) {
            return new HomeItemCategorySubSquareBindingImpl(component, view);
          }
          if ("layout-port/home_item_category_sub_square_0".equals(tag)) {
            return new HomeItemCategorySubSquareBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_category_sub_square is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCATEGORYSUBVERTICAL: {
          if ("layout/home_item_category_sub_vertical_0".equals(tag)) {
            return new HomeItemCategorySubVerticalBindingImpl(component, view);
          }
          if ("layout-port/home_item_category_sub_vertical_0".equals(tag)) {
            return new HomeItemCategorySubVerticalBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_category_sub_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCATEGORYVIDEO: {
          if ("layout-port/home_item_category_video_0".equals(tag)) {
            return new HomeItemCategoryVideoBindingPortImpl(component, view);
          }
          if ("layout/home_item_category_video_0".equals(tag)) {
            return new HomeItemCategoryVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_category_video is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMRECOMMENDADDITION: {
          if ("layout/home_item_recommend_addition_0".equals(tag)) {
            return new HomeItemRecommendAdditionBindingImpl(component, view);
          }
          if ("layout-port/home_item_recommend_addition_0".equals(tag)) {
            return new HomeItemRecommendAdditionBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_recommend_addition is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMRECOMMENDFEED: {
          if ("layout/home_item_recommend_feed_0".equals(tag)) {
            return new HomeItemRecommendFeedBindingImpl(component, view);
          }
          if ("layout-port/home_item_recommend_feed_0".equals(tag)) {
            return new HomeItemRecommendFeedBindingPortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_recommend_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMRECOMMENDLOCAL: {
          // Trace: layoutId R.layout.home_item_recommend_local looks up to 29. A tag of
          // "layout/home_item_recommend_local_0" fails this first test, matches the next one, and
          // returns HomeItemRecommendLocalBindingImpl.
          if ("layout-port/home_item_recommend_local_0".equals(tag)) {
            return new HomeItemRecommendLocalBindingPortImpl(component, view);
          }
          if ("layout/home_item_recommend_local_0".equals(tag)) {
            return new HomeItemRecommendLocalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_recommend_local is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELAYOUTHOMEBARBTN: {
          if ("layout-port/home_layout_home_bar_btn_0".equals(tag)) {
            return new HomeLayoutHomeBarBtnBindingPortImpl(component, view);
          }
          if ("layout/home_layout_home_bar_btn_0".equals(tag)) {
            return new HomeLayoutHomeBarBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_layout_home_bar_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEMOREFUNCTIONITEM: {
          if ("layout/home_more_function_item_0".equals(tag)) {
            return new HomeMoreFunctionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_more_function_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the 31 resources in INTERNAL_LAYOUT_ID_LOOKUP. The
    // null result tells the caller this mapper has no binding for that layout.
    return null;
  }

  /**
   * Turns a root-view tag back into the layout resource id it belongs to, by reading
   * InnerLayoutIdLookup. It is the reverse of the tag tests made inside getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. 0 is also the result for any tag not in the
    // map, and Android never assigns 0 as a resource id, so callers can read 0 as "not found".
    if (tag == null) {
      return 0;
    }
    // Both the "layout/" and "layout-port/" tags of a layout map to the same id.
    // getLayoutId("layout-port/home_fragment_root_0") and
    // getLayoutId("layout/home_fragment_root_0") therefore both return
    // R.layout.home_fragment_root. When that id is later passed to getDataBinder, the tag is read
    // again to pick the variant. HashMap.get returns null for an absent key, so the null check
    // must come before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Form used when a layout's root is several sibling views. The tag is read from the first view
   * in the array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the read of views[0] below cannot
    // go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A null tag still throws, as in the single-view
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For any of this class's layouts whose first view carries a tag,
      // the method therefore ends at the null return below, and this mapper never builds a binding
      // from a view array.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns the binding-variable name for a numeric id straight from InnerBrLookup, with no
   * further processing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry. Ids 4, 8 to 10, 14 to 18, 20 to 23,
    // 27, anything above 28 and any negative id therefore yield null, not a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names of binding variables keyed by numeric id. Because the table sits in a nested class, it
   * is built on the first read of sKeys, which happens in convertBrIdToString, and not when
   * DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 15 equals the number of entries, keyed by the ids in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 is "_all", and the remaining ids skip values. The SparseArray stores only the 15 keys
      // present, with no slots for the gaps.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountType");
      sKeys.put(2, "albumName");
      sKeys.put(3, "audioDuration");
      sKeys.put(5, "authorName");
      sKeys.put(6, "click");
      sKeys.put(7, "collectionName");
      sKeys.put(11, "isMobileLogin");
      sKeys.put(12, "isSelected");
      sKeys.put(13, "item");
      sKeys.put(19, "position");
      sKeys.put(24, "viewModel");
      sKeys.put(25, "vm");
      sKeys.put(26, "vmHome");
      sKeys.put(28, "vmPlayer");
    }
  }

  /**
   * Maps each accepted root-view tag string to its layout resource id, and like InnerBrLookup it
   * is built on the first read of sKeys. It has 46 entries: one tag for each of the 31 layouts
   * plus 15 extra portrait tags. The constructor's capacity argument equals that count.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Keys must match, character for character, the tag strings tested in getDataBinder. If a
      // tag appeared here but not there, getLayoutId would return an id whose getDataBinder call
      // then throws IllegalArgumentException for that tag.
      sKeys.put("layout/home_change_resource_item_0", R.layout.home_change_resource_item);
      sKeys.put("layout/home_dialog_reco_pref_0", R.layout.home_dialog_reco_pref);
      sKeys.put("layout/home_feed_child_audio_fragment_0", R.layout.home_feed_child_audio_fragment);
      sKeys.put("layout/home_feed_child_video_fragment_0", R.layout.home_feed_child_video_fragment);
      sKeys.put("layout/home_feed_fragment_0", R.layout.home_feed_fragment);
      sKeys.put("layout/home_feed_item_base_audio_layout_0", R.layout.home_feed_item_base_audio_layout);
      sKeys.put("layout/home_feed_item_base_video_layout_0", R.layout.home_feed_item_base_video_layout);
      sKeys.put("layout/home_feed_more_function_layout_0", R.layout.home_feed_more_function_layout);
      // The portrait and default tags of one layout map to the same R.layout value. The map is
      // therefore many-to-one, and the id alone does not tell which tag it came from.
      sKeys.put("layout-port/home_fragment_bar_0", R.layout.home_fragment_bar);
      sKeys.put("layout/home_fragment_bar_0", R.layout.home_fragment_bar);
      sKeys.put("layout/home_fragment_card_list_0", R.layout.home_fragment_card_list);
      sKeys.put("layout/home_fragment_category_0", R.layout.home_fragment_category);
      sKeys.put("layout-port/home_fragment_category_0", R.layout.home_fragment_category);
      sKeys.put("layout/home_fragment_category_sub_0", R.layout.home_fragment_category_sub);
      sKeys.put("layout/home_fragment_info_0", R.layout.home_fragment_info);
      sKeys.put("layout/home_fragment_recommend_0", R.layout.home_fragment_recommend);
      sKeys.put("layout/home_fragment_recommend2_0", R.layout.home_fragment_recommend2);
      sKeys.put("layout-port/home_fragment_recommend2_0", R.layout.home_fragment_recommend2);
      sKeys.put("layout/home_fragment_root_0", R.layout.home_fragment_root);
      sKeys.put("layout-port/home_fragment_root_0", R.layout.home_fragment_root);
      sKeys.put("layout/home_item_card_square_0", R.layout.home_item_card_square);
      sKeys.put("layout/home_item_card_vertical_0", R.layout.home_item_card_vertical);
      sKeys.put("layout/home_item_category_audio_0", R.layout.home_item_category_audio);
      sKeys.put("layout-port/home_item_category_audio_0", R.layout.home_item_category_audio);
      sKeys.put("layout-port/home_item_category_divider_0", R.layout.home_item_category_divider);
      sKeys.put("layout/home_item_category_divider_0", R.layout.home_item_category_divider);
      sKeys.put("layout/home_item_category_sub_empty_0", R.layout.home_item_category_sub_empty);
      sKeys.put("layout-port/home_item_category_sub_end_0", R.layout.home_item_category_sub_end);
      sKeys.put("layout/home_item_category_sub_end_0", R.layout.home_item_category_sub_end);
      sKeys.put("layout/home_item_category_sub_loading_0", R.layout.home_item_category_sub_loading);
      sKeys.put("layout-port/home_item_category_sub_loading_0", R.layout.home_item_category_sub_loading);
      sKeys.put("layout/home_item_category_sub_square_0", R.layout.home_item_category_sub_square);
      sKeys.put("layout-port/home_item_category_sub_square_0", R.layout.home_item_category_sub_square);
      sKeys.put("layout/home_item_category_sub_vertical_0", R.layout.home_item_category_sub_vertical);
      sKeys.put("layout-port/home_item_category_sub_vertical_0", R.layout.home_item_category_sub_vertical);
      sKeys.put("layout-port/home_item_category_video_0", R.layout.home_item_category_video);
      sKeys.put("layout/home_item_category_video_0", R.layout.home_item_category_video);
      sKeys.put("layout/home_item_recommend_addition_0", R.layout.home_item_recommend_addition);
      sKeys.put("layout-port/home_item_recommend_addition_0", R.layout.home_item_recommend_addition);
      sKeys.put("layout/home_item_recommend_feed_0", R.layout.home_item_recommend_feed);
      sKeys.put("layout-port/home_item_recommend_feed_0", R.layout.home_item_recommend_feed);
      sKeys.put("layout-port/home_item_recommend_local_0", R.layout.home_item_recommend_local);
      sKeys.put("layout/home_item_recommend_local_0", R.layout.home_item_recommend_local);
      sKeys.put("layout-port/home_layout_home_bar_btn_0", R.layout.home_layout_home_bar_btn);
      sKeys.put("layout/home_layout_home_bar_btn_0", R.layout.home_layout_home_bar_btn);
      // Last of the 46 entries. No tag string appears twice among the keys, so no put here
      // overwrites an earlier one.
      sKeys.put("layout/home_more_function_item_0", R.layout.home_more_function_item);
    }
  }
}
