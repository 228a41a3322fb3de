/*
 * Holds typed references to the views of the layout_dialog layout. inflate creates the tree and
 * passes its root to bind, which finds each required child by id in a fixed order and either
 * builds the holder or throws a NullPointerException naming the first id it could not find. The
 * root ConstraintLayout is kept twice, as the private rootView behind getRoot and as the public
 * vDialogRoot field, and both are the same object. All fields are final and set once in the
 * private constructor, so a binding never changes which views it points to.
 */
package com.bytedance.auto.lite.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.bytedance.auto.lite.base.R;

public final class LayoutDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Guideline dialogGuideBottom;

  @NonNull
  public final Guideline dialogGuideBottomVertical;

  @NonNull
  public final View dialogHorizontalLine;

  @NonNull
  public final View dialogVerticalLine;

  @NonNull
  public final Group gpsGroup;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvCheckbox;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Same object as rootView: bind takes it by casting the root view, not by searching for a child.
   */
  @NonNull
  public final ConstraintLayout vDialogRoot;

  @NonNull
  public final View viewBottom;

  /**
   * Only bind calls this constructor, and only after every lookup has found its view, so no
   * argument reaches it null.
   */
  private LayoutDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull Guideline dialogGuideBottom, @NonNull Guideline dialogGuideBottomVertical,
      @NonNull View dialogHorizontalLine, @NonNull View dialogVerticalLine,
      @NonNull Group gpsGroup, @NonNull ScrollView sv, @NonNull TextView tvCheckbox,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogSure, @NonNull TextView tvDialogTitle,
      @NonNull ConstraintLayout vDialogRoot, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.dialogGuideBottom = dialogGuideBottom;
    this.dialogGuideBottomVertical = dialogGuideBottomVertical;
    this.dialogHorizontalLine = dialogHorizontalLine;
    this.dialogVerticalLine = dialogVerticalLine;
    this.gpsGroup = gpsGroup;
    this.sv = sv;
    this.tvCheckbox = tvCheckbox;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogSure = tvDialogSure;
    this.tvDialogTitle = tvDialogTitle;
    this.vDialogRoot = vDialogRoot;
    this.viewBottom = viewBottom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true: the parent only lends
    // layout params during inflation, and addView attaches afterward. A true flag with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the failing id. For
    // example, if tv_dialog_sure is absent, the lookups from checkbox through tv_dialog_content
    // have already passed, and the message names tv_dialog_sure.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.dialog_guide_bottom;
      Guideline dialogGuideBottom = rootView.findViewById(id);
      if (dialogGuideBottom == null) {
        break missingId;
      }

      id = R.id.dialog_guide_bottom_vertical;
      Guideline dialogGuideBottomVertical = rootView.findViewById(id);
      if (dialogGuideBottomVertical == null) {
        break missingId;
      }

      id = R.id.dialog_horizontal_line;
      View dialogHorizontalLine = rootView.findViewById(id);
      if (dialogHorizontalLine == null) {
        break missingId;
      }

      id = R.id.dialog_vertical_line;
      View dialogVerticalLine = rootView.findViewById(id);
      if (dialogVerticalLine == null) {
        break missingId;
      }

      // A ConstraintLayout Group is a helper that applies visibility to its referenced views
      // together; it is still found by id like any other child.
      id = R.id.gps_group;
      Group gpsGroup = rootView.findViewById(id);
      if (gpsGroup == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_checkbox;
      TextView tvCheckbox = rootView.findViewById(id);
      if (tvCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sure;
      TextView tvDialogSure = rootView.findViewById(id);
      if (tvDialogSure == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // vDialogRoot is the root view cast directly, with no lookup, so it can never be the id
      // named in the error. A root that is not a ConstraintLayout throws a ClassCastException
      // instead.
      ConstraintLayout vDialogRoot = (ConstraintLayout) rootView;

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have found a view.
      return new LayoutDialogBinding((ConstraintLayout) rootView, checkbox, dialogGuideBottom,
          dialogGuideBottomVertical, dialogHorizontalLine, dialogVerticalLine, gpsGroup, sv,
          tvCheckbox, tvDialogCancel, tvDialogContent, tvDialogSure, tvDialogTitle, vDialogRoot,
          viewBottom);
    }
    // The message shows the resource name of the failing id, so it says which view the inflated
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
