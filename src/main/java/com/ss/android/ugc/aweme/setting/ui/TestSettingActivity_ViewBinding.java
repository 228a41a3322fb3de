/*
 * Binds TestSettingActivity's seven view fields and its back-button click, and releases them in
 * unbind. The constructor fills each field on the activity from the root view, then reuses the
 * view parameter for the back button and attaches a debouncing listener that calls exit. unbind
 * clears target first, so a second call throws, then nulls each field and detaches the listener.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.setting.SettingItem;

public class TestSettingActivity_ViewBinding implements Unbinder {
  private TestSettingActivity target;

  private View backButton;

  public TestSettingActivity_ViewBinding(final TestSettingActivity control, View view) {
    this.target = control;
    // Each lookup throws if its view is missing or of another type, and the string names the field
    // for the error message. All lookups must run before view is reassigned below.
    control.etPlatformItem = Utils.findRequiredViewAsType(view, R.id.et_platform_item, "field 'etPlatformItem'", SettingItem.class);
    control.mTitleLayout = Utils.findRequiredViewAsType(view, R.id.title_layout, "field 'mTitleLayout'", ViewGroup.class);
    control.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
    control.mExoPlayerSwitch = Utils.findRequiredViewAsType(view, R.id.local_player_switch, "field 'mExoPlayerSwitch'", SettingItem.class);
    control.mFlavorChoice = Utils.findRequiredViewAsType(view, R.id.flavor_choice, "field 'mFlavorChoice'", SettingItem.class);
    control.didVersionItem = Utils.findRequiredViewAsType(view, R.id.did_version_item, "field 'didVersionItem'", SettingItem.class);
    control.localFpsMonitor = Utils.findRequiredViewAsType(view, R.id.local_fps_monitor, "field 'localFpsMonitor'", SettingItem.class);
    view = Utils.findRequiredView(view, R.id.back_btn, "method 'exit'");
    this.backButton = view;
    // Debouncing drops rapid repeat taps, so exit, and with it finish, runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
        control.exit(view);
      }
    });
  }

  @Override
  public void unbind() {
    TestSettingActivity control = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here.
    if (control == null) {
        throw new IllegalStateException("Bindings already cleared.");
    } else {
        this.target = null;
        control.etPlatformItem = null;
        control.mTitleLayout = null;
        control.mTitle = null;
        control.mExoPlayerSwitch = null;
        control.mFlavorChoice = null;
        control.didVersionItem = null;
        control.localFpsMonitor = null;
        // Detaching the listener ends its hold on the activity, which the anonymous class captured
        // as control.
        this.backButton.setOnClickListener(null);
        this.backButton = null;
    }
  }
}
