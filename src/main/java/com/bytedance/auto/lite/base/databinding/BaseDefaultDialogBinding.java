/*
 * Wraps an inflated dialog layout so callers reach its title, message and both buttons as typed
 * fields instead of searching the view tree. Both inflate overloads end in bind, which looks up
 * the four views by id and fails fast, naming the first one it cannot find. The layout's root must
 * be a LinearLayout because bind casts it.
 */
package com.bytedance.auto.lite.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.base.R;

/**
 * View binding for R.layout.base_default_dialog: a title, a message and two buttons.
 */
public final class BaseDefaultDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView title;

  private BaseDefaultDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView leftBtn,
      @NonNull TextView message, @NonNull TextView rightBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.message = message;
    this.rightBtn = rightBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDefaultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDefaultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind receives the layout's own
    // root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.base_default_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDefaultDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so after a break it names the first missing one.
    // With all four present the method returns inside the block and never reaches the throw.
    int id;
    missingId: {
      id = R.id.left_btn;
      TextView leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new BaseDefaultDialogBinding((LinearLayout) rootView, leftBtn, message, rightBtn,
          title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
