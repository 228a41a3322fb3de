/*
 * Wraps the views of the home_agreement_fragment layout in one object so callers reach them as
 * typed fields instead of repeated lookups. Either inflate overload creates the view tree and
 * hands it to bind, which finds each required child by id and builds the binding. A caller that
 * already has the inflated view can call bind directly. The fields are final and set once in the
 * private constructor, so a binding always reflects the tree it was built from.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bytedance.auto.lite20.main.R;

public final class HomeAgreementFragmentBinding {
  /**
   * Root of the inflated layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgreementAgree;

  @NonNull
  public final Button btnAgreementUnused;

  @NonNull
  public final Guideline glHorizontalBottom;

  @NonNull
  public final Guideline glHorizontalTop;

  @NonNull
  public final Guideline glVertical;

  @NonNull
  public final ScrollView svAgreementContent;

  @NonNull
  public final TextView tvAgreementContent;

  @NonNull
  public final TextView tvAgreementTitle;

  private HomeAgreementFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAgreementAgree, @NonNull Button btnAgreementUnused,
      @NonNull Guideline glHorizontalBottom, @NonNull Guideline glHorizontalTop,
      @NonNull Guideline glVertical, @NonNull ScrollView svAgreementContent,
      @NonNull TextView tvAgreementContent, @NonNull TextView tvAgreementTitle) {
    this.rootView = rootView;
    this.btnAgreementAgree = btnAgreementAgree;
    this.btnAgreementUnused = btnAgreementUnused;
    this.glHorizontalBottom = glHorizontalBottom;
    this.glHorizontalTop = glHorizontalTop;
    this.glVertical = glVertical;
    this.svAgreementContent = svAgreementContent;
    this.tvAgreementContent = tvAgreementContent;
    this.tvAgreementTitle = tvAgreementTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAgreementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is created detached, and the root element's layout params are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAgreementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that attaching happens in one place below. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_agreement_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAgreementFragmentBinding bind(@NonNull View rootView) {
    // Each step stores its id in id before searching, so when a view is missing the error below
    // names the exact resource that failed. For example, a layout without tv_agreement_title
    // reaches the throw with id set to R.id.tv_agreement_title.
    int id;
    missingId: {
      id = R.id.btn_agreement_agree;
      Button btnAgreementAgree = rootView.findViewById(id);
      if (btnAgreementAgree == null) {
        break missingId;
      }

      id = R.id.btn_agreement_unused;
      Button btnAgreementUnused = rootView.findViewById(id);
      if (btnAgreementUnused == null) {
        break missingId;
      }

      id = R.id.gl_horizontal_bottom;
      Guideline glHorizontalBottom = rootView.findViewById(id);
      if (glHorizontalBottom == null) {
        break missingId;
      }

      id = R.id.gl_horizontal_top;
      Guideline glHorizontalTop = rootView.findViewById(id);
      if (glHorizontalTop == null) {
        break missingId;
      }

      id = R.id.gl_vertical;
      Guideline glVertical = rootView.findViewById(id);
      if (glVertical == null) {
        break missingId;
      }

      id = R.id.sv_agreement_content;
      ScrollView svAgreementContent = rootView.findViewById(id);
      if (svAgreementContent == null) {
        break missingId;
      }

      id = R.id.tv_agreement_content;
      TextView tvAgreementContent = rootView.findViewById(id);
      if (tvAgreementContent == null) {
        break missingId;
      }

      id = R.id.tv_agreement_title;
      TextView tvAgreementTitle = rootView.findViewById(id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind works only on a view whose root element is
      // that type; any other root throws ClassCastException.
      return new HomeAgreementFragmentBinding((ConstraintLayout) rootView, btnAgreementAgree,
          btnAgreementUnused, glHorizontalBottom, glHorizontalTop, glVertical, svAgreementContent,
          tvAgreementContent, tvAgreementTitle);
    }
    // Reached only by a break out of missingId. The resource name turns the numeric id into a
    // readable entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
