/*
 * Wraps the web view layout, holding the root, five child views found by ID, and the root again as
 * webLayout. inflate builds the tree and passes it to bind, which checks the views in order and
 * throws naming the first ID it cannot find.
 */
package com.bytedance.auto.lite.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.audio.R;
import com.bytedance.auto.lite.base.ui.widget.TitleImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityWebviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout articleWebView;

  public final TitleImageView backBtn;

  public final ImageView collectButton;

  public final TextView collectText;

  public final TextView loadingText;

  public final ConstraintLayout webLayout;

  private ActivityWebviewBinding(ConstraintLayout rootView, FrameLayout articleWebView,
      TitleImageView backBtn, ImageView collectButton, TextView collectText, TextView loadingText,
      ConstraintLayout webLayout) {
    this.rootView = rootView;
    this.articleWebView = articleWebView;
    this.backBtn = backBtn;
    this.collectButton = collectButton;
    this.collectText = collectText;
    this.loadingText = loadingText;
    this.webLayout = webLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is not attached anywhere.
   */
  public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attachToParent set to true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebviewBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup so the exception names the first absent view; only five IDs
    // are checked, because webLayout needs no lookup.
    missingId: {
      id = R.id.article_webView;
      FrameLayout articleWebView = rootView.findViewById(id);
      if (articleWebView == null) {
        break missingId;
      }

      id = R.id.back_btn;
      TitleImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      // The collect_button ID name is also used by AudioBarDetailLayoutBinding; each binding
      // searches only within its own root, so the two never clash.
      id = R.id.collect_button;
      ImageView collectButton = rootView.findViewById(id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.collect_text;
      TextView collectText = rootView.findViewById(id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // webLayout is the root itself, so it and getRoot() are the same object and it can never be
      // reported missing.
      ConstraintLayout webLayout = (ConstraintLayout) rootView;

      return new ActivityWebviewBinding((ConstraintLayout) rootView, articleWebView, backBtn,
          collectButton, collectText, loadingText, webLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
