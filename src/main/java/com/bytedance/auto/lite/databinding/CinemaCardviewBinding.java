/*
 * Binds the cinema_cardview layout: inflate builds the tree, and bind finds the single entrance
 * image by id and keeps it with the CardView root. If the image is absent, bind throws a
 * NullPointerException that names the id.
 */
package com.bytedance.auto.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bytedance.auto.lite.R;

import androidx.viewbinding.ViewBinding;

public final class CinemaCardviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCinemaEntrance;

  private CinemaCardviewBinding(@NonNull CardView rootView,
      @NonNull ImageView ivCinemaEntrance) {
    this.rootView = rootView;
    this.ivCinemaEntrance = ivCinemaEntrance;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CinemaCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CinemaCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the root is added by hand when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cinema_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CinemaCardviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_cinema_entrance;
      ImageView ivCinemaEntrance = rootView.findViewById(id);
      if (ivCinemaEntrance == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout's root is another
      // type.
      return new CinemaCardviewBinding((CardView) rootView, ivCinemaEntrance);
    }
    // getResourceName turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
