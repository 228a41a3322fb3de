/*
 * Holds typed references to the twelve views of fragment_bind_mobile that bind finds, including
 * two plain View fields used for background and divider. Both inflate methods inflate without
 * attaching and hand the root to bind. bind walks the ids in a fixed order, stops at the first
 * missing view and throws a NullPointerException naming it. Only a complete set of views produces
 * an instance.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.account.R;

import e.j.ViewBinding;

public final class FragmentBindMobileBinding implements ViewBinding {
  /**
   * Returned by getRoot; a ConstraintLayout because bind casts the layout root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bindBtn;

  @NonNull
  public final TextView bindMobileTitleText;

  /**
   * Typed only as View, so any view class works for this id, but the view must still exist.
   */
  @NonNull
  public final View editSecondBg;

  @NonNull
  public final TextView errorCodeText;

  @NonNull
  public final ImageView errorIcon1;

  @NonNull
  public final ImageView errorIcon2;

  @NonNull
  public final TextView errorMobileText;

  /**
   * Both input fields are EditText; a layout that declares a different class for these ids fails
   * with ClassCastException in bind.
   */
  @NonNull
  public final EditText mobileEditText;

  @NonNull
  public final TextView sendSmsBtn;

  @NonNull
  public final EditText smsCodeEditText;

  @NonNull
  public final TextView tvBindDef;

  @NonNull
  public final View verticalLine;

  /**
   * Private: bind is the only caller, and it passes only views it has already checked against
   * null.
   */
  private FragmentBindMobileBinding(@NonNull ConstraintLayout rootView, @NonNull Button bindBtn,
      @NonNull TextView bindMobileTitleText, @NonNull View editSecondBg,
      @NonNull TextView errorCodeText, @NonNull ImageView errorIcon1,
      @NonNull ImageView errorIcon2, @NonNull TextView errorMobileText,
      @NonNull EditText mobileEditText, @NonNull TextView sendSmsBtn,
      @NonNull EditText smsCodeEditText, @NonNull TextView tvBindDef, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.bindMobileTitleText = bindMobileTitleText;
    this.editSecondBg = editSecondBg;
    this.errorCodeText = errorCodeText;
    this.errorIcon1 = errorIcon1;
    this.errorIcon2 = errorIcon2;
    this.errorMobileText = errorMobileText;
    this.mobileEditText = mobileEditText;
    this.sendSmsBtn = sendSmsBtn;
    this.smsCodeEditText = smsCodeEditText;
    this.tvBindDef = tvBindDef;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root keeps its own layout parameters
    // only.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here; when attachToParent is true the root is added below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindMobileBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that after a break it still holds the id of the missing view.
    int id;
    // A break skips the remaining lookups; for example, a missing error_icon_2 leaves id at
    // R.id.error_icon_2 and the six later ids unchecked.
    missingId: {
      id = R.id.bind_btn;
      Button bindBtn = rootView.findViewById(id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.bind_mobile_title_text;
      TextView bindMobileTitleText = rootView.findViewById(id);
      if (bindMobileTitleText == null) {
        break missingId;
      }

      id = R.id.edit_second_bg;
      View editSecondBg = rootView.findViewById(id);
      if (editSecondBg == null) {
        break missingId;
      }

      id = R.id.error_code_text;
      TextView errorCodeText = rootView.findViewById(id);
      if (errorCodeText == null) {
        break missingId;
      }

      id = R.id.error_icon_1;
      ImageView errorIcon1 = rootView.findViewById(id);
      if (errorIcon1 == null) {
        break missingId;
      }

      id = R.id.error_icon_2;
      ImageView errorIcon2 = rootView.findViewById(id);
      if (errorIcon2 == null) {
        break missingId;
      }

      id = R.id.error_mobile_text;
      TextView errorMobileText = rootView.findViewById(id);
      if (errorMobileText == null) {
        break missingId;
      }

      id = R.id.mobile_edit_text;
      EditText mobileEditText = rootView.findViewById(id);
      if (mobileEditText == null) {
        break missingId;
      }

      id = R.id.send_sms_btn;
      TextView sendSmsBtn = rootView.findViewById(id);
      if (sendSmsBtn == null) {
        break missingId;
      }

      id = R.id.sms_code_edit_text;
      EditText smsCodeEditText = rootView.findViewById(id);
      if (smsCodeEditText == null) {
        break missingId;
      }

      id = R.id.tv_bind_def;
      TextView tvBindDef = rootView.findViewById(id);
      if (tvBindDef == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = rootView.findViewById(id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only when all twelve views are found; the root itself must be a ConstraintLayout
      // for this cast.
      return new FragmentBindMobileBinding((ConstraintLayout) rootView, bindBtn,
          bindMobileTitleText, editSecondBg, errorCodeText, errorIcon1, errorIcon2, errorMobileText,
          mobileEditText, sendSmsBtn, smsCodeEditText, tvBindDef, verticalLine);
    }
    // The resource name, not the raw number, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
