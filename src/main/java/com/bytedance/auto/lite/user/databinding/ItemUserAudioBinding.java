/*
 * Resolves the views of the user audio item layout once, so list code can fill them directly: the
 * cover image in its card, the title, the creation time and the play count. Creating a binding
 * takes three steps: inflate the layout, optionally attach it to the parent, then look up each
 * required child by id in bind.
 */
package com.bytedance.auto.lite.user.databinding;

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

import com.bytedance.auto.lite.user.R;

public final class ItemUserAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioImage;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final CardView cardAudioImage;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView playCount;

  private ItemUserAudioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView audioImage,
      @NonNull TextView audioTitle, @NonNull CardView cardAudioImage,
      @NonNull TextView createTime, @NonNull TextView playCount) {
    this.rootView = rootView;
    this.audioImage = audioImage;
    this.audioTitle = audioTitle;
    this.cardAudioImage = cardAudioImage;
    this.createTime = createTime;
    this.playCount = playCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params suited to that
    // parent. The add itself is left to the code below.
    View root = inflater.inflate(R.layout.item_user_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAudioBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Five lookups, each guarded. id is overwritten before each one, so the error path below
    // reports the exact resource that failed.
    missingId: {
      id = R.id.audio_image;
      ImageView audioImage = rootView.findViewById(id);
      if (audioImage == null) {
        break missingId;
      }

      id = R.id.audio_title;
      TextView audioTitle = rootView.findViewById(id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.card_audio_image;
      CardView cardAudioImage = rootView.findViewById(id);
      if (cardAudioImage == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.play_count;
      TextView playCount = rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      return new ItemUserAudioBinding((ConstraintLayout) rootView, audioImage, audioTitle,
          cardAudioImage, createTime, playCount);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
