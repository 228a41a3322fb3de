/*
 * Wraps the views of one inflated layout in typed, non-null fields. Callers either inflate, which
 * always inflates without attaching, attaches the root itself when asked and then hands it to
 * bind, or call bind on a root they already have. bind looks up each required child by id and
 * stops at the first one it cannot find, so an instance exists only once all four views are found.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite20.personal.R;

public final class PersonalStateBindDouyinBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bindDouyinBtn;

  @NonNull
  public final TextView bindDouyinDes;

  @NonNull
  public final ImageView bindDouyinIcon;

  @NonNull
  public final TextView bindDouyinText;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has returned a
   * view.
   */
  private PersonalStateBindDouyinBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bindDouyinBtn, @NonNull TextView bindDouyinDes,
      @NonNull ImageView bindDouyinIcon, @NonNull TextView bindDouyinText) {
    this.rootView = rootView;
    this.bindDouyinBtn = bindDouyinBtn;
    this.bindDouyinDes = bindDouyinDes;
    this.bindDouyinIcon = bindDouyinIcon;
    this.bindDouyinText = bindDouyinText;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRoot_2, typed as a plain View.
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static PersonalStateBindDouyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalStateBindDouyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.personal_state_bind_douyin, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalStateBindDouyinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bind_douyin_btn;
      View bindDouyinBtn = rootView.findViewById(id);
      if (bindDouyinBtn == null) {
        break missingId;
      }

      id = R.id.bind_douyin_des;
      TextView bindDouyinDes = rootView.findViewById(id);
      if (bindDouyinDes == null) {
        break missingId;
      }

      id = R.id.bind_douyin_icon;
      ImageView bindDouyinIcon = rootView.findViewById(id);
      if (bindDouyinIcon == null) {
        break missingId;
      }

      id = R.id.bind_douyin_text;
      TextView bindDouyinText = rootView.findViewById(id);
      if (bindDouyinText == null) {
        break missingId;
      }

      return new PersonalStateBindDouyinBinding((ConstraintLayout) rootView, bindDouyinBtn,
          bindDouyinDes, bindDouyinIcon, bindDouyinText);
    }
    // Reached only through break, with id still holding the first missing view's id, which
    // getResourceName turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
