/*
 * Binds FlavorSettingActivity's four view fields and its back-button click, and undoes the binding
 * in unbind. The constructor writes each field on the activity, then wires the back button to
 * exit. unbind may run only once and clears every reference the constructor set.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.aweme.R;

public class FlavorSettingActivity_ViewBinding implements Unbinder {
  private FlavorSettingActivity target;

  private View backButton;

  /**
   * Each findRequiredViewAsType throws if the view is absent or of the wrong type, naming the
   * field in the message. The view parameter is later reused for the back button, so all field
   * lookups must come before that reassignment.
   */
  public FlavorSettingActivity_ViewBinding(final FlavorSettingActivity control, View view) {
    this.target = control;
    control.mTitleLayout = Utils.findRequiredViewAsType(view, R.id.title_layout_flavor, "field 'mTitleLayout'", ViewGroup.class);
    control.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
    control.mFlavorName = Utils.findRequiredViewAsType(view, R.id.flavor_name, "field 'mFlavorName'", TextView.class);
    control.mFlavorRecyclerView = Utils.findRequiredViewAsType(view, R.id.flavor_recyclerview, "field 'mFlavorRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(view, R.id.back_btn, "method 'exit'");
    this.backButton = view;
    // The debouncing listener ignores clicks that follow too closely, so exit runs once per burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
        control.exit(view);
      }
    });
  }

  @Override
  public void unbind() {
    FlavorSettingActivity control = this.target;
    // A second unbind throws, because the first one clears target.
    if (control == null) {
        throw new IllegalStateException("Bindings already cleared.");
    } else {
        this.target = null;
        control.mTitleLayout = null;
        control.mTitle = null;
        control.mFlavorName = null;
        control.mFlavorRecyclerView = null;
        // Removing the listener ends the anonymous class's hold on the activity, which it captured
        // as control.
        this.backButton.setOnClickListener(null);
        this.backButton = null;
    }
  }
}
