/*
 * Binds the audio_cardview layout to typed fields: inflate builds the view tree and hands its root
 * to bind, which looks up the image, refresh layout, icon, recycler and more-button children by
 * id. Lookups run in field order, and the first id not found stops binding with a
 * NullPointerException that names it, so a returned binding holds no null view.
 */
package com.bytedance.auto.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.R;
import com.bytedance.auto.lite.base.ui.widget.textview.PressTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class AudioCardviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView audioImage;

  @NonNull
  public final SmartRefreshLayout audioListLayout;

  @NonNull
  public final ImageView largeToutiaoIcon;

  @NonNull
  public final RecyclerView mainAudioRecycler;

  @NonNull
  public final PressTextView tvAudioMore;

  private AudioCardviewBinding(@NonNull CardView rootView, @NonNull ImageView audioImage,
      @NonNull SmartRefreshLayout audioListLayout, @NonNull ImageView largeToutiaoIcon,
      @NonNull RecyclerView mainAudioRecycler, @NonNull PressTextView tvAudioMore) {
    this.rootView = rootView;
    this.audioImage = audioImage;
    this.audioListLayout = audioListLayout;
    this.largeToutiaoIcon = largeToutiaoIcon;
    this.mainAudioRecycler = mainAudioRecycler;
    this.tvAudioMore = tvAudioMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller adds getRoot() where it is needed.
   */
  @NonNull
  public static AudioCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params from it, then adds
    // the root only when asked; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.audio_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioCardviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.audio_image;
      ImageView audioImage = rootView.findViewById(id);
      if (audioImage == null) {
        break missingId;
      }

      id = R.id.audio_list_layout;
      SmartRefreshLayout audioListLayout = rootView.findViewById(id);
      if (audioListLayout == null) {
        break missingId;
      }

      id = R.id.large_toutiao_icon;
      ImageView largeToutiaoIcon = rootView.findViewById(id);
      if (largeToutiaoIcon == null) {
        break missingId;
      }

      id = R.id.main_audio_recycler;
      RecyclerView mainAudioRecycler = rootView.findViewById(id);
      if (mainAudioRecycler == null) {
        break missingId;
      }

      id = R.id.tv_audio_more;
      PressTextView tvAudioMore = rootView.findViewById(id);
      if (tvAudioMore == null) {
        break missingId;
      }

      // The root itself is cast to CardView unchecked, so a layout with another root type throws
      // ClassCastException here.
      return new AudioCardviewBinding((CardView) rootView, audioImage, audioListLayout,
          largeToutiaoIcon, mainAudioRecycler, tvAudioMore);
    }
    // Reached only through a break, while id still holds the lookup that failed; getResourceName
    // gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
