/*
 * Gives typed access to the views of the fragment_audio layout: inflate builds the view tree, and
 * bind looks up a ClassicsHeader, a RecyclerView, a SpinKitView and a SmartRefreshLayout under its
 * root and keeps them in final fields. Both inflate overloads end in bind, so every instance holds
 * non-null references to all four views and to the ConstraintLayout root.
 */
package com.bytedance.auto.lite.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.audio.R;
import com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClassicsHeader audioHeader;

  @NonNull
  public final RecyclerView audioRecycler;

  @NonNull
  public final SpinKitView pbLoading;

  @NonNull
  public final SmartRefreshLayout swipRefresh;

  private FragmentAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassicsHeader audioHeader, @NonNull RecyclerView audioRecycler,
      @NonNull SpinKitView pbLoading, @NonNull SmartRefreshLayout swipRefresh) {
    this.rootView = rootView;
    this.audioHeader = audioHeader;
    this.audioRecycler = audioRecycler;
    this.pbLoading = pbLoading;
    this.swipRefresh = swipRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it, and
    // attaching is done below by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.audio_header;
      ClassicsHeader audioHeader = rootView.findViewById(id);
      if (audioHeader == null) {
        break missingId;
      }

      id = R.id.audio_recycler;
      RecyclerView audioRecycler = rootView.findViewById(id);
      if (audioRecycler == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      SpinKitView pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.swip_refresh;
      SmartRefreshLayout swipRefresh = rootView.findViewById(id);
      if (swipRefresh == null) {
        break missingId;
      }

      return new FragmentAudioBinding((ConstraintLayout) rootView, audioHeader, audioRecycler,
          pbLoading, swipRefresh);
    }
    // Reached only after a break, so id holds the lookup that failed; e.g. if audio_header is
    // found but audio_recycler is not, the message names audio_recycler's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
