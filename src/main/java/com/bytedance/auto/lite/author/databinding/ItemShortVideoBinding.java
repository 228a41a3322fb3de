/*
 * Binds the item_short_video layout, whose root is a CardView, to typed fields for a gradient
 * view, two images and a count text. Both inflate overloads end in bind, which resolves each view
 * by id and throws with the name of the first one it cannot find.
 */
package com.bytedance.auto.lite.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.author.R;

public final class ItemShortVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final ImageView imgShort;

  @NonNull
  public final ImageView imgShortDig;

  @NonNull
  public final TextView tvShortDiggCount;

  private ItemShortVideoBinding(@NonNull CardView rootView, @NonNull View bottomGradient,
      @NonNull ImageView imgShort, @NonNull ImageView imgShortDig,
      @NonNull TextView tvShortDiggCount) {
    this.rootView = rootView;
    this.bottomGradient = bottomGradient;
    this.imgShort = imgShort;
    this.imgShortDig = imgShortDig;
    this.tvShortDiggCount = tvShortDiggCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent can supply layout params; addView runs only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so breaking out leaves it on the missing view for the
    // error message after the block.
    missingId: {
      id = R.id.bottom_gradient;
      // Looked up as a plain View, so any view type with this id is accepted.
      View bottomGradient = rootView.findViewById(id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.img_short;
      ImageView imgShort = rootView.findViewById(id);
      if (imgShort == null) {
        break missingId;
      }

      id = R.id.img_short_dig;
      ImageView imgShortDig = rootView.findViewById(id);
      if (imgShortDig == null) {
        break missingId;
      }

      id = R.id.tv_short_digg_count;
      TextView tvShortDiggCount = rootView.findViewById(id);
      if (tvShortDiggCount == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout's root is another
      // type.
      return new ItemShortVideoBinding((CardView) rootView, bottomGradient, imgShort, imgShortDig,
          tvShortDiggCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
