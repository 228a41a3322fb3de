/*
 * Builds a view holder for a reusable list screen. It combines a loading status view, a
 * RecyclerView, and a SmartRefreshLayout with its classic header and custom footer under a
 * ConstraintLayout root. The inflate overloads create personal_base_list_fragment unattached, add
 * it to the parent only when asked, and delegate to bind. bind resolves the five views by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find, so a returned
 * binding holds all five views.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView;
import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.uishell.ui.widget.CustomClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Final fields give direct access to the list screen's views; construction is only possible
 * through bind.
 */
public final class PersonalBaseListFragmentBinding implements ViewBinding {
  /**
   * The ConstraintLayout is the layout root itself, cast in bind, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingStatusView contentLoading;

  @NonNull
  public final RecyclerView contentRecyclerView;

  /**
   * The refresh layout is found by its own id like the other views; bind does not check that the
   * header, footer or list sit inside it.
   */
  @NonNull
  public final SmartRefreshLayout contentRefreshLayout;

  @NonNull
  public final CustomClassicsFooter footer;

  @NonNull
  public final ClassicsHeader header;

  private PersonalBaseListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingStatusView contentLoading, @NonNull RecyclerView contentRecyclerView,
      @NonNull SmartRefreshLayout contentRefreshLayout, @NonNull CustomClassicsFooter footer,
      @NonNull ClassicsHeader header) {
    this.rootView = rootView;
    this.contentLoading = contentLoading;
    this.contentRecyclerView = contentRecyclerView;
    this.contentRefreshLayout = contentRefreshLayout;
    this.footer = footer;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalBaseListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is inflated without layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalBaseListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is added to it only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.personal_base_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalBaseListFragmentBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Each missing view breaks to the throw with id holding the id that failed; the return is
    // reached only when all five lookups succeed.
    missingId: {
      id = R.id.content_loading;
      LoadingStatusView contentLoading = rootView.findViewById(id);
      if (contentLoading == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under the root, so a view nested inside the
      // refresh layout is still found here.
      id = R.id.content_recyclerView;
      RecyclerView contentRecyclerView = rootView.findViewById(id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.content_refresh_layout;
      SmartRefreshLayout contentRefreshLayout = rootView.findViewById(id);
      if (contentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      CustomClassicsFooter footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      // Header is checked last, so it is reported only when the four earlier views are all
      // present.
      id = R.id.header;
      ClassicsHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new PersonalBaseListFragmentBinding((ConstraintLayout) rootView, contentLoading,
          contentRecyclerView, contentRefreshLayout, footer, header);
    }
    // The numeric id is converted to its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
