/*
 * Binds the loading layout, a ProgressBar plus a tips TextView, by inflating it straight into a
 * caller-supplied parent and then searching that parent for both views. The parent itself becomes
 * the binding's root, so getRoot returns the container rather than a view owned by the layout.
 */
package com.bytedance.auto.lite20.uishell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.uishell.R;

public final class UishellLoadingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView txLoadingTips;

  private UishellLoadingViewBinding(@NonNull View rootView, @NonNull ProgressBar loading,
      @NonNull TextView txLoadingTips) {
    this.rootView = rootView;
    this.loading = loading;
    this.txLoadingTips = txLoadingTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UishellLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a root and no attach flag, inflate adds the layout's views to parent, which is why bind
    // searches from parent.
    inflater.inflate(R.layout.uishell_loading_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UishellLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps to the error path with id holding the missing view, for example
    // tx_loading_tips when only the ProgressBar exists.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tx_loading_tips;
      TextView txLoadingTips = rootView.findViewById(id);
      if (txLoadingTips == null) {
        break missingId;
      }

      return new UishellLoadingViewBinding(rootView, loading, txLoadingTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
