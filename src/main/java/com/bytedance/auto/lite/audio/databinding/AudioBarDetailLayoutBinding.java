/*
 * Wraps the audio bar detail layout and keeps the root and fifteen child views: five ImageViews,
 * three TextViews, four plain Views, two Guidelines and a SeekBar. inflate builds the tree and
 * passes it to bind. bind looks up each view by ID in a fixed order and throws a
 * NullPointerException naming the first absent ID, so every field is non-null once a binding
 * exists.
 */
package com.bytedance.auto.lite.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bytedance.auto.lite.audio.R;

import androidx.viewbinding.ViewBinding;

public final class AudioBarDetailLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View albumViewBg;

  public final ImageView collectButton;

  public final TextView durationTextView;

  public final Guideline guideBottom;

  public final Guideline guideCenterVertical;

  public final ImageView menuListButton;

  public final ImageView nextButton;

  public final ImageView playButton;

  public final TextView positionTextView;

  public final ImageView previousButton;

  public final SeekBar seekBar;

  /**
   * A TextView, unlike the other button fields here, which are ImageViews, so callers set its
   * label as text.
   */
  public final TextView speedButton;

  public final View viewNext;

  public final View viewPlay;

  public final View viewPrevious;

  private AudioBarDetailLayoutBinding(ConstraintLayout rootView, View albumViewBg,
      ImageView collectButton, TextView durationTextView, Guideline guideBottom,
      Guideline guideCenterVertical, ImageView menuListButton, ImageView nextButton,
      ImageView playButton, TextView positionTextView, ImageView previousButton, SeekBar seekBar,
      TextView speedButton, View viewNext, View viewPlay, View viewPrevious) {
    this.rootView = rootView;
    this.albumViewBg = albumViewBg;
    this.collectButton = collectButton;
    this.durationTextView = durationTextView;
    this.guideBottom = guideBottom;
    this.guideCenterVertical = guideCenterVertical;
    this.menuListButton = menuListButton;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.positionTextView = positionTextView;
    this.previousButton = previousButton;
    this.seekBar = seekBar;
    this.speedButton = speedButton;
    this.viewNext = viewNext;
    this.viewPlay = viewPlay;
    this.viewPrevious = viewPrevious;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no container layout params and is left unattached.
   */
  public static AudioBarDetailLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AudioBarDetailLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attachToParent set to true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.audio_bar_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view tree that already contains these fifteen IDs, not only on the result of
   * inflate.
   */
  public static AudioBarDetailLayoutBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before every lookup, so after a break it names the view that failed; with the
    // checks in order, a layout missing both seekBar and view_play reports only seekBar, since it
    // comes first.
    missingId: {
      id = R.id.album_view_bg;
      View albumViewBg = rootView.findViewById(id);
      if (albumViewBg == null) {
        break missingId;
      }

      id = R.id.collect_button;
      ImageView collectButton = rootView.findViewById(id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.duration_textView;
      TextView durationTextView = rootView.findViewById(id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = rootView.findViewById(id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_center_vertical;
      Guideline guideCenterVertical = rootView.findViewById(id);
      if (guideCenterVertical == null) {
        break missingId;
      }

      id = R.id.menu_list_button;
      ImageView menuListButton = rootView.findViewById(id);
      if (menuListButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.position_textView;
      TextView positionTextView = rootView.findViewById(id);
      if (positionTextView == null) {
        break missingId;
      }

      id = R.id.previous_button;
      ImageView previousButton = rootView.findViewById(id);
      if (previousButton == null) {
        break missingId;
      }

      // This resource name is in camelCase, like duration_textView and position_textView only in
      // part; the lookup must match the layout's spelling exactly.
      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.speed_button;
      TextView speedButton = rootView.findViewById(id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.view_next;
      View viewNext = rootView.findViewById(id);
      if (viewNext == null) {
        break missingId;
      }

      id = R.id.view_play;
      View viewPlay = rootView.findViewById(id);
      if (viewPlay == null) {
        break missingId;
      }

      id = R.id.view_previous;
      View viewPrevious = rootView.findViewById(id);
      if (viewPrevious == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose top element is another type
      // throws ClassCastException instead of the missing-ID error.
      return new AudioBarDetailLayoutBinding((ConstraintLayout) rootView, albumViewBg,
          collectButton, durationTextView, guideBottom, guideCenterVertical, menuListButton,
          nextButton, playButton, positionTextView, previousButton, seekBar, speedButton, viewNext,
          viewPlay, viewPrevious);
    }
    // Reached only after a break; getResourceName turns the int ID back into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
