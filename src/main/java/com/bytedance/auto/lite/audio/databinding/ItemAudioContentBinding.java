/*
 * Binds the item_audio_content layout: a ConstraintLayout root with a background View, a CardView,
 * an ImageView, a title TextView and a SpinKitView. The inflate overloads build the tree and call
 * bind, which resolves all five by id in a fixed order and throws naming the first missing id, so
 * a returned instance never holds a null view.
 */
package com.bytedance.auto.lite.audio.databinding;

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

import com.bytedance.auto.lite.audio.R;
import com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView;

public final class ItemAudioContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so any view class with the audio_center_bg id satisfies bind.
   */
  @NonNull
  public final View audioCenterBg;

  /**
   * audioHeadCardview and audioHeadImg are separate lookups from the root; finding one does not
   * imply the other, and each is checked on its own.
   */
  @NonNull
  public final CardView audioHeadCardview;

  @NonNull
  public final ImageView audioHeadImg;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final SpinKitView audioWave;

  private ItemAudioContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View audioCenterBg, @NonNull CardView audioHeadCardview,
      @NonNull ImageView audioHeadImg, @NonNull TextView audioTitle, @NonNull SpinKitView audioWave) {
    this.rootView = rootView;
    this.audioCenterBg = audioCenterBg;
    this.audioHeadCardview = audioHeadCardview;
    this.audioHeadImg = audioHeadImg;
    this.audioTitle = audioTitle;
    this.audioWave = audioWave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens below so bind gets the new
    // root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_audio_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioContentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.audio_center_bg;
      View audioCenterBg = rootView.findViewById(id);
      if (audioCenterBg == null) {
        break missingId;
      }

      id = R.id.audio_head_cardview;
      CardView audioHeadCardview = rootView.findViewById(id);
      if (audioHeadCardview == null) {
        break missingId;
      }

      id = R.id.audio_head_img;
      ImageView audioHeadImg = rootView.findViewById(id);
      if (audioHeadImg == null) {
        break missingId;
      }

      id = R.id.audio_title;
      TextView audioTitle = rootView.findViewById(id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.audio_wave;
      // The id must resolve to a SpinKitView or a subclass, otherwise this assignment throws
      // ClassCastException rather than returning null.
      SpinKitView audioWave = rootView.findViewById(id);
      if (audioWave == null) {
        break missingId;
      }

      return new ItemAudioContentBinding((ConstraintLayout) rootView, audioCenterBg,
          audioHeadCardview, audioHeadImg, audioTitle, audioWave);
    }
    // Reached only by a break, so id is the first missing view in the order audio_center_bg,
    // audio_head_cardview, audio_head_img, audio_title, audio_wave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
