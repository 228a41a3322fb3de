/*
 * Binds the player error overlay by inflating the layout directly into a required parent. The
 * overlay holds an error TextView, a replay TextView and three plain views for retry, its shade
 * and its trigger. The parent then serves as both search root and binding root, and bind checks
 * the five views in turn before building the holder.
 */
package com.bytedance.auto.lite20.uishell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.uishell.R;

public final class UishellPlayerErrorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final View vRetry;

  @NonNull
  public final View vRetryShade;

  @NonNull
  public final View vRetryTrigger;

  private UishellPlayerErrorViewBinding(@NonNull View rootView, @NonNull TextView tvError,
      @NonNull TextView tvReplay, @NonNull View vRetry, @NonNull View vRetryShade,
      @NonNull View vRetryTrigger) {
    this.rootView = rootView;
    this.tvError = tvError;
    this.tvReplay = tvReplay;
    this.vRetry = vRetry;
    this.vRetryShade = vRetryShade;
    this.vRetryTrigger = vRetryTrigger;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UishellPlayerErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check rejects a null parent up front, because the layout is only ever inflated
    // into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views are added to parent at once; binding from parent is what makes them findable.
    inflater.inflate(R.layout.uishell_player_error_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UishellPlayerErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching, so on failure the exception names exactly the view
    // that was absent.
    missingId: {
      id = R.id.tv_error;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      TextView tvReplay = rootView.findViewById(id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.v_retry;
      View vRetry = rootView.findViewById(id);
      if (vRetry == null) {
        break missingId;
      }

      id = R.id.v_retry_shade;
      View vRetryShade = rootView.findViewById(id);
      if (vRetryShade == null) {
        break missingId;
      }

      id = R.id.v_retry_trigger;
      View vRetryTrigger = rootView.findViewById(id);
      if (vRetryTrigger == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as the root here.
      return new UishellPlayerErrorViewBinding(rootView, tvError, tvReplay, vRetry, vRetryShade,
          vRetryTrigger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
