/*
 * Binds the item_author_video layout to typed fields for its card, two images and five text views,
 * so callers reach them without doing their own lookups. Both inflate overloads end in bind, which
 * looks up each required view by id and fails at once if any is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.author.R;

public final class ItemAuthorVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardVideoImg;

  @NonNull
  public final ImageView digImg;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvDiggCount;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvVideoTitle;

  private ItemAuthorVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardVideoImg, @NonNull ImageView digImg, @NonNull ImageView imgBg,
      @NonNull TextView tvDiggCount, @NonNull TextView tvPlayNum, @NonNull TextView tvStartTime,
      @NonNull TextView tvVideoTime, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.cardVideoImg = cardVideoImg;
    this.digImg = digImg;
    this.imgBg = imgBg;
    this.tvDiggCount = tvDiggCount;
    this.tvPlayNum = tvPlayNum;
    this.tvStartTime = tvStartTime;
    this.tvVideoTime = tvVideoTime;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent can still supply layout params, then adds the view only
    // when asked; a true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_author_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before the null check, so breaking out of this block leaves id
    // naming the first view not found, and the code after the block reports it.
    missingId: {
      id = R.id.card_video_img;
      CardView cardVideoImg = rootView.findViewById(id);
      if (cardVideoImg == null) {
        break missingId;
      }

      id = R.id.dig_img;
      ImageView digImg = rootView.findViewById(id);
      if (digImg == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tv_digg_count;
      TextView tvDiggCount = rootView.findViewById(id);
      if (tvDiggCount == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = rootView.findViewById(id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type fails with ClassCastException
      // rather than the missing-view error.
      return new ItemAuthorVideoBinding((ConstraintLayout) rootView, cardVideoImg, digImg, imgBg,
          tvDiggCount, tvPlayNum, tvStartTime, tvVideoTime, tvVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_play_num yields a message carrying that view's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
