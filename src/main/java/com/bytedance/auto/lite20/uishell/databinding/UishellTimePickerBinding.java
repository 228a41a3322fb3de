/*
 * Holds the views of the time-picker layout: year, month and day NumberPickerEx columns inside a
 * container, a title, and cancel and OK controls. inflate creates the layout and optionally adds
 * it to a parent, then passes the root to bind. bind looks up each required child by id and either
 * builds the binding or throws naming the first id it could not find.
 */
package com.bytedance.auto.lite20.uishell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite20.uishell.R;
import com.bytedance.auto.lite20.uishell.ui.widget.timepicker.NumberPickerEx;

public final class UishellTimePickerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout pickerContent;

  @NonNull
  public final TextView timepickerCancel;

  @NonNull
  public final NumberPickerEx timepickerDay;

  @NonNull
  public final NumberPickerEx timepickerMonth;

  @NonNull
  public final Button timepickerOk;

  @NonNull
  public final TextView timepickerTitle;

  @NonNull
  public final NumberPickerEx timepickerYear;

  private UishellTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout pickerContent, @NonNull TextView timepickerCancel,
      @NonNull NumberPickerEx timepickerDay, @NonNull NumberPickerEx timepickerMonth,
      @NonNull Button timepickerOk, @NonNull TextView timepickerTitle,
      @NonNull NumberPickerEx timepickerYear) {
    this.rootView = rootView;
    this.pickerContent = pickerContent;
    this.timepickerCancel = timepickerCancel;
    this.timepickerDay = timepickerDay;
    this.timepickerMonth = timepickerMonth;
    this.timepickerOk = timepickerOk;
    this.timepickerTitle = timepickerTitle;
    this.timepickerYear = timepickerYear;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UishellTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UishellTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params.
    // addView runs only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.uishell_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UishellTimePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block exits early on the first missing view. The code after it runs only in that
    // case, while the success path returns from inside the block.
    missingId: {
      id = R.id.picker_content;
      LinearLayout pickerContent = rootView.findViewById(id);
      if (pickerContent == null) {
        break missingId;
      }

      id = R.id.timepicker_cancel;
      TextView timepickerCancel = rootView.findViewById(id);
      if (timepickerCancel == null) {
        break missingId;
      }

      id = R.id.timepicker_day;
      NumberPickerEx timepickerDay = rootView.findViewById(id);
      if (timepickerDay == null) {
        break missingId;
      }

      id = R.id.timepicker_month;
      NumberPickerEx timepickerMonth = rootView.findViewById(id);
      if (timepickerMonth == null) {
        break missingId;
      }

      id = R.id.timepicker_ok;
      Button timepickerOk = rootView.findViewById(id);
      if (timepickerOk == null) {
        break missingId;
      }

      id = R.id.timepicker_title;
      TextView timepickerTitle = rootView.findViewById(id);
      if (timepickerTitle == null) {
        break missingId;
      }

      id = R.id.timepicker_year;
      NumberPickerEx timepickerYear = rootView.findViewById(id);
      if (timepickerYear == null) {
        break missingId;
      }

      return new UishellTimePickerBinding((ConstraintLayout) rootView, pickerContent,
          timepickerCancel, timepickerDay, timepickerMonth, timepickerOk, timepickerTitle,
          timepickerYear);
    }
    // getResourceName turns the last recorded id into its full resource name, so the exception
    // identifies exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
