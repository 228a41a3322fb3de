/*
 * Binds the item_author_audio layout: seven children of a ConstraintLayout root, namely a
 * CardView, two ImageViews and four TextViews, are looked up once and kept as public final fields.
 * Callers inflate through either inflate method, or call bind on an existing tree. bind stops at
 * the first id it cannot resolve and throws with that id's resource name, so a returned binding
 * never holds a null view.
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

import com.bytedance.auto.lite.author.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAuthorAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImg;

  @NonNull
  public final ImageView digImg;

  @NonNull
  public final ImageView imgAuthorAudio;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvDiggCount;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private constructor; bind is the only caller and passes it views already checked for null.
   */
  private ItemAuthorAudioBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardImg,
      @NonNull ImageView digImg, @NonNull ImageView imgAuthorAudio,
      @NonNull TextView tvAudioTitle, @NonNull TextView tvDiggCount, @NonNull TextView tvPlayNum,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.digImg = digImg;
    this.imgAuthorAudio = imgAuthorAudio;
    this.tvAudioTitle = tvAudioTitle;
    this.tvDiggCount = tvDiggCount;
    this.tvPlayNum = tvPlayNum;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the inflated root has no parent layout parameters and remains
    // detached until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout parameters; with
    // attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_author_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorAudioBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id into id, so leaving this block early carries the id of the
    // failing lookup down to the exception.
    missingId: {
      id = R.id.card_img;
      // findViewById casts to the declared type, so a view of another class under this id throws
      // ClassCastException rather than taking the missing-id path.
      CardView cardImg = rootView.findViewById(id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.dig_img;
      ImageView digImg = rootView.findViewById(id);
      if (digImg == null) {
        break missingId;
      }

      id = R.id.img_author_audio;
      ImageView imgAuthorAudio = rootView.findViewById(id);
      if (imgAuthorAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      TextView tvAudioTitle = rootView.findViewById(id);
      if (tvAudioTitle == null) {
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

      // Reached only when all seven lookups succeeded; the unchecked cast still throws if the root
      // is not a ConstraintLayout.
      return new ItemAuthorAudioBinding((ConstraintLayout) rootView, cardImg, digImg,
          imgAuthorAudio, tvAudioTitle, tvDiggCount, tvPlayNum, tvStartTime);
    }
    // The resource name of the failing id is built here, turning the number into readable text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
