/*
 * Wraps the include_audio_pop_recyclerview layout, exposing two LinearLayout containers and two
 * RecyclerViews found under a ConstraintLayout root. The inflate overloads create the view tree
 * and hand it to bind, which looks each view up in a fixed order and builds the instance only once
 * all four are present.
 */
package com.bytedance.auto.lite.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.audio.R;

public final class IncludeAudioPopRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the two layouts and two recyclers is found by its own id, searched from the root, so
   * none is looked up through another.
   */
  @NonNull
  public final LinearLayout audioListPopLayout;

  @NonNull
  public final RecyclerView audioListPopRecycler;

  @NonNull
  public final LinearLayout audioSpeedLayout;

  @NonNull
  public final RecyclerView audioSpeedRecycler;

  private IncludeAudioPopRecyclerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout audioListPopLayout, @NonNull RecyclerView audioListPopRecycler,
      @NonNull LinearLayout audioSpeedLayout, @NonNull RecyclerView audioSpeedRecycler) {
    this.rootView = rootView;
    this.audioListPopLayout = audioListPopLayout;
    this.audioListPopRecycler = audioListPopRecycler;
    this.audioSpeedLayout = audioSpeedLayout;
    this.audioSpeedRecycler = audioSpeedRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAudioPopRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to create layout params from, so the root's
    // layout_ attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAudioPopRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_audio_pop_recyclerview, parent, false);
    if (attachToParent) {
      // Added only after inflating with attach set to false, so bind always receives the new root
      // and never the parent that an attaching inflate would return; parent must be non-null on
      // this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAudioPopRecyclerviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id to the error below.
    int id;
    missingId: {
      // Checked in order audio_list_pop_layout, audio_list_pop_recycler, audio_speed_layout,
      // audio_speed_recycler; id is overwritten before each lookup, so at a break it always names
      // the view just found missing.
      id = R.id.audio_list_pop_layout;
      LinearLayout audioListPopLayout = rootView.findViewById(id);
      if (audioListPopLayout == null) {
        break missingId;
      }

      id = R.id.audio_list_pop_recycler;
      RecyclerView audioListPopRecycler = rootView.findViewById(id);
      if (audioListPopRecycler == null) {
        break missingId;
      }

      id = R.id.audio_speed_layout;
      LinearLayout audioSpeedLayout = rootView.findViewById(id);
      if (audioSpeedLayout == null) {
        break missingId;
      }

      id = R.id.audio_speed_recycler;
      RecyclerView audioSpeedRecycler = rootView.findViewById(id);
      if (audioSpeedRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all four child views were found.
      return new IncludeAudioPopRecyclerviewBinding((ConstraintLayout) rootView,
          audioListPopLayout, audioListPopRecycler, audioSpeedLayout, audioSpeedRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
