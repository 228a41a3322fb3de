/*
 * Gives typed access to the seven child views of the user video item layout: the cover image in
 * its card, the content-type icon, title, duration, play count and creation time. The inflate
 * overloads create the layout and delegate to bind. bind finds each child by id and throws on the
 * first absent one. Otherwise it wraps them with the ConstraintLayout root returned by getRoot.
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

public final class ItemUserVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardVideoImage;

  @NonNull
  public final ImageView contentTypeIcon;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final TextView videoTitle;

  private ItemUserVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardVideoImage, @NonNull ImageView contentTypeIcon,
      @NonNull TextView createTime, @NonNull TextView duration, @NonNull TextView playCount,
      @NonNull ImageView videoImage, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.cardVideoImage = cardVideoImage;
    this.contentTypeIcon = contentTypeIcon;
    this.createTime = createTime;
    this.duration = duration;
    this.playCount = playCount;
    this.videoImage = videoImage;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting view is not attached to anything, so getRoot must be added to a container
    // before it can appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The add is done below, so bind always gets the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserVideoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Checks run in this order: card, type icon, time, duration, play count, image, title. If both
    // duration and title are missing, only duration is reported.
    missingId: {
      id = R.id.card_video_image;
      CardView cardVideoImage = rootView.findViewById(id);
      if (cardVideoImage == null) {
        break missingId;
      }

      id = R.id.content_type_icon;
      ImageView contentTypeIcon = rootView.findViewById(id);
      if (contentTypeIcon == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.play_count;
      TextView playCount = rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.video_image;
      ImageView videoImage = rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      // Every lookup succeeded. The seven views are passed in field order, with the root cast to
      // ConstraintLayout.
      return new ItemUserVideoBinding((ConstraintLayout) rootView, cardVideoImage,
          contentTypeIcon, createTime, duration, playCount, videoImage, videoTitle);
    }
    // The resource name of the failed id is used to name the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
