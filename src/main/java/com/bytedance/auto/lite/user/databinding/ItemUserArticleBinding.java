/*
 * Caches the six child views of the user article item layout: the title, text icon, cover image
 * inside its card, creation time and play count. Callers inflate through either overload or call
 * bind on an existing root. bind resolves each id in a fixed order and either returns a complete
 * binding or throws, so the constructor is never reached with a null view. getRoot returns the
 * ConstraintLayout that holds them.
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

public final class ItemUserArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView articleIcon;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView articleTitle;

  /**
   * Container card around articleImage. The two are looked up separately by id across the whole
   * tree, so bind does not depend on the image being a direct child of the card.
   */
  @NonNull
  public final CardView cardArticleImage;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView playCount;

  private ItemUserArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleIcon, @NonNull ImageView articleImage,
      @NonNull TextView articleTitle, @NonNull CardView cardArticleImage,
      @NonNull TextView createTime, @NonNull TextView playCount) {
    this.rootView = rootView;
    this.articleIcon = articleIcon;
    this.articleImage = articleImage;
    this.articleTitle = articleTitle;
    this.cardArticleImage = cardArticleImage;
    this.createTime = createTime;
    this.playCount = playCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout_ attributes, since there is no
    // parent type to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserArticleBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run in the order listed. If several views are missing, only the first in this order
    // is reported.
    missingId: {
      id = R.id.article_icon;
      TextView articleIcon = rootView.findViewById(id);
      if (articleIcon == null) {
        break missingId;
      }

      id = R.id.article_image;
      ImageView articleImage = rootView.findViewById(id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = rootView.findViewById(id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.card_article_image;
      CardView cardArticleImage = rootView.findViewById(id);
      if (cardArticleImage == null) {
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

      // All six lookups found a view. The root cast can still throw ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemUserArticleBinding((ConstraintLayout) rootView, articleIcon, articleImage,
          articleTitle, cardArticleImage, createTime, playCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
