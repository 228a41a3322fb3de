/*
 * Binds the include_photo_cd569 layout: inflate builds the tree, and bind looks up the photo
 * image, the photo label and the take-photo button by id. takePhotoCardview is not looked up; it
 * is the root itself, so it and getRoot() are the same CardView. The first missing id ends binding
 * with a NullPointerException that names it.
 */
package com.bytedance.auto.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bytedance.auto.lite.R;
import com.bytedance.auto.lite.base.ui.widget.textview.PressTextView;

import androidx.viewbinding.ViewBinding;

public final class IncludePhotoCd569Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView photoImg;

  /**
   * Same object as rootView, set in bind from the root rather than found by id.
   */
  @NonNull
  public final CardView takePhotoCardview;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final PressTextView tvTakePhoto;

  private IncludePhotoCd569Binding(@NonNull CardView rootView, @NonNull ImageView photoImg,
      @NonNull CardView takePhotoCardview, @NonNull TextView tvPhoto,
      @NonNull PressTextView tvTakePhoto) {
    this.rootView = rootView;
    this.photoImg = photoImg;
    this.takePhotoCardview = takePhotoCardview;
    this.tvPhoto = tvPhoto;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePhotoCd569Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePhotoCd569Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_photo_cd569, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePhotoCd569Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.photo_img;
      ImageView photoImg = rootView.findViewById(id);
      if (photoImg == null) {
        break missingId;
      }

      // There is no id check here, so this field cannot trigger the missing-view error; a
      // non-CardView root throws ClassCastException instead.
      CardView takePhotoCardview = (CardView) rootView;

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      PressTextView tvTakePhoto = rootView.findViewById(id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      return new IncludePhotoCd569Binding((CardView) rootView, photoImg, takePhotoCardview, tvPhoto,
          tvTakePhoto);
    }
    // id still holds the failed lookup, since the takePhotoCardview step never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
