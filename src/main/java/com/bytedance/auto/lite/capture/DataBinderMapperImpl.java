/*
 * Maps this module's data-binding layouts to their binding classes and back. getDataBinder turns a
 * layout resource id into a local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * against the expected string and constructs the matching binding. getLayoutId goes the other way,
 * from tag to resource id, through InnerLayoutIdLookup. convertBrIdToString names the BR ids held
 * in InnerBrLookup, and collectDependencies lists the mappers of the other modules. All tables are
 * static and filled once in static initialisers, and the two layout tables and the switch must
 * list the same eighteen layouts.
 */
package com.bytedance.auto.lite.capture;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.capture.databinding.ActivityCaptureBindingImpl;
import com.bytedance.auto.lite.capture.databinding.ActivityExportBindingImpl;
import com.bytedance.auto.lite.capture.databinding.ActivityGalleryBindingImpl;
import com.bytedance.auto.lite.capture.databinding.ActivityPreviewBindingImpl;
import com.bytedance.auto.lite.capture.databinding.ActivityPublishBindingImpl;
import com.bytedance.auto.lite.capture.databinding.CaptureGuideBindingImpl;
import com.bytedance.auto.lite.capture.databinding.FragmentAlbumBindingImpl;
import com.bytedance.auto.lite.capture.databinding.FragmentCaptureBindingImpl;
import com.bytedance.auto.lite.capture.databinding.FragmentFaceBeautyBindingImpl;
import com.bytedance.auto.lite.capture.databinding.FragmentPublishBindingImpl;
import com.bytedance.auto.lite.capture.databinding.FragmentTempatleBindingImpl;
import com.bytedance.auto.lite.capture.databinding.IncludeGuideFirstBindingImpl;
import com.bytedance.auto.lite.capture.databinding.IncludeGuideFourthBindingImpl;
import com.bytedance.auto.lite.capture.databinding.IncludeGuideSecondBindingImpl;
import com.bytedance.auto.lite.capture.databinding.IncludeGuideThirdBindingImpl;
import com.bytedance.auto.lite.capture.databinding.ItemFaceBeautyBindingImpl;
import com.bytedance.auto.lite.capture.databinding.LabelListItemBindingImpl;
import com.bytedance.auto.lite.capture.databinding.VideoListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves only the eighteen layouts listed below, and any other layout id yields null from
 * getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 18 with no gaps. 0 stays free because SparseIntArray.get returns 0 for
   * a missing key, which getDataBinder reads as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYCAPTURE = 1;

  private static final int LAYOUT_ACTIVITYEXPORT = 2;

  private static final int LAYOUT_ACTIVITYGALLERY = 3;

  private static final int LAYOUT_ACTIVITYPREVIEW = 4;

  private static final int LAYOUT_ACTIVITYPUBLISH = 5;

  private static final int LAYOUT_CAPTUREGUIDE = 6;

  private static final int LAYOUT_FRAGMENTALBUM = 7;

  private static final int LAYOUT_FRAGMENTCAPTURE = 8;

  private static final int LAYOUT_FRAGMENTFACEBEAUTY = 9;

  private static final int LAYOUT_FRAGMENTPUBLISH = 10;

  private static final int LAYOUT_FRAGMENTTEMPATLE = 11;

  private static final int LAYOUT_INCLUDEGUIDEFIRST = 12;

  private static final int LAYOUT_INCLUDEGUIDEFOURTH = 13;

  private static final int LAYOUT_INCLUDEGUIDESECOND = 14;

  private static final int LAYOUT_INCLUDEGUIDETHIRD = 15;

  private static final int LAYOUT_ITEMFACEBEAUTY = 16;

  private static final int LAYOUT_LABELLISTITEM = 17;

  private static final int LAYOUT_VIDEOLISTITEM = 18;

  /**
   * Maps R.layout resource ids, which are neither small nor contiguous, to the local ids used by
   * the switch in getDataBinder. 18 is only the initial capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Adding a layout needs four edits that use the same layout name: a new constant, a put here,
    // a switch case and an entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_capture, LAYOUT_ACTIVITYCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_export, LAYOUT_ACTIVITYEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish, LAYOUT_ACTIVITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.capture_guide, LAYOUT_CAPTUREGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_capture, LAYOUT_FRAGMENTCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_beauty, LAYOUT_FRAGMENTFACEBEAUTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publish, LAYOUT_FRAGMENTPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tempatle, LAYOUT_FRAGMENTTEMPATLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_guide_first, LAYOUT_INCLUDEGUIDEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_guide_fourth, LAYOUT_INCLUDEGUIDEFOURTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_guide_second, LAYOUT_INCLUDEGUIDESECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_guide_third, LAYOUT_INCLUDEGUIDETHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_face_beauty, LAYOUT_ITEMFACEBEAUTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.label_list_item, LAYOUT_LABELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_list_item, LAYOUT_VIDEOLISTITEM);
  }

  /**
   * Returns a fresh list on each call that names the androidx base-adapters mapper and those of
   * four other modules. The initial capacity of 5 matches the five entries.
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
   * Builds the binding for a single root view. An unknown layout id returns null, a known one with
   * a null or mismatched tag throws, and a match constructs the binding class for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_album maps to 7. An id absent from the table gives 0 and goes
    // straight to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only after the layout is known to be listed, so views of other layouts
      // without tags reach the null return instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAPTURE: {
          // The tag must equal this exact string. Calling equals on the literal returns false for
          // a non-String tag, which then throws below.
          if ("layout/activity_capture_0".equals(tag)) {
            return new ActivityCaptureBindingImpl(component, view);
          }
          // The message includes the received tag, so a view inflated from a different layout
          // shows which tag it carried.
          throw new IllegalArgumentException("The tag for activity_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPORT: {
          if ("layout/activity_export_0".equals(tag)) {
            return new ActivityExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_export is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERY: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEW: {
          if ("layout/activity_preview_0".equals(tag)) {
            return new ActivityPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISH: {
          if ("layout/activity_publish_0".equals(tag)) {
            return new ActivityPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_CAPTUREGUIDE: {
          if ("layout/capture_guide_0".equals(tag)) {
            return new CaptureGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for capture_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUM: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAPTURE: {
          if ("layout/fragment_capture_0".equals(tag)) {
            return new FragmentCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACEBEAUTY: {
          if ("layout/fragment_face_beauty_0".equals(tag)) {
            return new FragmentFaceBeautyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_face_beauty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLISH: {
          if ("layout/fragment_publish_0".equals(tag)) {
            return new FragmentPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPATLE: {
          if ("layout/fragment_tempatle_0".equals(tag)) {
            return new FragmentTempatleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tempatle is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGUIDEFIRST: {
          if ("layout/include_guide_first_0".equals(tag)) {
            return new IncludeGuideFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_guide_first is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGUIDEFOURTH: {
          if ("layout/include_guide_fourth_0".equals(tag)) {
            return new IncludeGuideFourthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_guide_fourth is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGUIDESECOND: {
          if ("layout/include_guide_second_0".equals(tag)) {
            return new IncludeGuideSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_guide_second is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGUIDETHIRD: {
          if ("layout/include_guide_third_0".equals(tag)) {
            return new IncludeGuideThirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_guide_third is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFACEBEAUTY: {
          if ("layout/item_face_beauty_0".equals(tag)) {
            return new ItemFaceBeautyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_face_beauty is invalid. Received: " + tag);
        }
        case  LAYOUT_LABELLISTITEM: {
          if ("layout/label_list_item_0".equals(tag)) {
            return new LabelListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for label_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOLISTITEM: {
          if ("layout/video_list_item_0".equals(tag)) {
            return new VideoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the table, because every listed id either returns a
    // binding or throws inside the switch.
    return null;
  }

  /**
   * Works as the reverse of the tag check in getDataBinder. A tag such as
   * "layout/activity_export_0" yields R.layout.activity_export, while null or any unlisted tag
   * yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null test before returning avoids unboxing a missing entry, which would throw
    // NullPointerException.
    Integer tmpReturn = InnerLayoutIdLookup.sKeys.get(tag);
    if (tmpReturn == null) {
      return 0;
    }
    return tmpReturn;
  }

  /**
   * Only the twelve ids in InnerBrLookup have names. For any other id, such as BR.audioDuration
   * (3), SparseArray.get returns null and so does this method.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpReturn = InnerBrLookup.sKeys.get(localId);
    return tmpReturn;
  }

  /**
   * Handles layouts inflated as several root views. This mapper never builds such a binding, so it
   * returns null in every case, and its only other outcome is an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Check for a null array AND 0 length
    if(views == null || views.length == 0) {
        // Null or empty input returns before views[0] is read, so no index error occurs.
        return null;
    }
    // We also know that if we can find the layout in our local lookup table, that this class knows about that layout.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0)
    {
        // We need to make sure that the first view has a tag set.
        if(views[0].getTag() == null) {
            // A listed layout whose first view lacks a tag throws rather than returning null.
            throw new RuntimeException("view must have a tag");
        } else {
            // Return null as no <merge/> tag is currently supported. That is we don't have a "multi" binding for multiple views.
            return null;
       }
    }
    // Layout ids this mapper does not list also return null.
    return null;
  }

  /**
   * Names BR ids for convertBrIdToString. It covers only part of BR, and gaps such as 3 to 5 and 7
   * to 10 are left out.
   */
  private static class InnerBrLookup {
    /**
     * Capacity matches the 12 entries, keyed by the ids in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Each key must equal the BR constant of the same name, for example 6 is BR.click. If BR
      // were renumbered, these names would no longer match their ids.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountType");
      sKeys.put(2, "albumName");
      sKeys.put(6, "click");
      sKeys.put(11, "isMobileLogin");
      sKeys.put(13, "item");
      sKeys.put(16, "labelData");
      sKeys.put(19, "position");
      sKeys.put(20, "template");
      sKeys.put(22, "videoTemplate");
      sKeys.put(24, "viewModel");
      sKeys.put(25, "vm");
    }
  }

  /**
   * Tag-to-resource table for getLayoutId. Its keys must match the tag strings tested in the
   * getDataBinder switch, or a view could pass one check and fail the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each value is the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps, so getLayoutId and
      // getDataBinder agree on every layout.
      sKeys.put("layout/activity_capture_0", R.layout.activity_capture);
      sKeys.put("layout/activity_export_0", R.layout.activity_export);
      sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
      sKeys.put("layout/activity_preview_0", R.layout.activity_preview);
      sKeys.put("layout/activity_publish_0", R.layout.activity_publish);
      sKeys.put("layout/capture_guide_0", R.layout.capture_guide);
      sKeys.put("layout/fragment_album_0", R.layout.fragment_album);
      sKeys.put("layout/fragment_capture_0", R.layout.fragment_capture);
      sKeys.put("layout/fragment_face_beauty_0", R.layout.fragment_face_beauty);
      sKeys.put("layout/fragment_publish_0", R.layout.fragment_publish);
      sKeys.put("layout/fragment_tempatle_0", R.layout.fragment_tempatle);
      sKeys.put("layout/include_guide_first_0", R.layout.include_guide_first);
      sKeys.put("layout/include_guide_fourth_0", R.layout.include_guide_fourth);
      sKeys.put("layout/include_guide_second_0", R.layout.include_guide_second);
      sKeys.put("layout/include_guide_third_0", R.layout.include_guide_third);
      sKeys.put("layout/item_face_beauty_0", R.layout.item_face_beauty);
      sKeys.put("layout/label_list_item_0", R.layout.label_list_item);
      sKeys.put("layout/video_list_item_0", R.layout.video_list_item);
    }
  }
}
