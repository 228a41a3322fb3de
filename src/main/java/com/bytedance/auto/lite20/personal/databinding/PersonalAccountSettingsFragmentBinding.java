/*
 * Builds a view holder for the account settings screen, whose layout root is a ScrollView. The
 * inflate overloads create personal_account_settings_fragment without attaching it, add it to the
 * parent only on request, and pass it to bind. bind looks up the account RecyclerView, the two
 * SettingItemView rows and the two section label TextViews by id. If any of them is missing it
 * throws a NullPointerException naming that id, so a returned binding never holds a null view.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.personal.widget.SettingItemView;

/**
 * Keeps final references to the settings views; an instance can only be built through bind.
 */
public final class PersonalAccountSettingsFragmentBinding implements ViewBinding {
  /**
   * The ScrollView is the layout root itself, cast in bind, and getRoot hands back that same view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView rvAccountList;

  @NonNull
  public final SettingItemView svMobile;

  @NonNull
  public final SettingItemView svUnregister;

  @NonNull
  public final TextView tvAccountsTag;

  @NonNull
  public final TextView tvMoreTag;

  private PersonalAccountSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView rvAccountList, @NonNull SettingItemView svMobile,
      @NonNull SettingItemView svUnregister, @NonNull TextView tvAccountsTag,
      @NonNull TextView tvMoreTag) {
    this.rootView = rootView;
    this.rvAccountList = rvAccountList;
    this.svMobile = svMobile;
    this.svUnregister = svUnregister;
    this.tvAccountsTag = tvAccountsTag;
    this.tvMoreTag = tvMoreTag;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAccountSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAccountSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.personal_account_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAccountSettingsFragmentBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id still set to the id that was missing; only when
    // all five views are found does the return run. If several are missing, the first in this
    // order is the one reported.
    missingId: {
      id = R.id.rv_account_list;
      RecyclerView rvAccountList = rootView.findViewById(id);
      if (rvAccountList == null) {
        break missingId;
      }

      id = R.id.sv_mobile;
      SettingItemView svMobile = rootView.findViewById(id);
      if (svMobile == null) {
        break missingId;
      }

      id = R.id.sv_unregister;
      SettingItemView svUnregister = rootView.findViewById(id);
      if (svUnregister == null) {
        break missingId;
      }

      id = R.id.tv_accounts_tag;
      TextView tvAccountsTag = rootView.findViewById(id);
      if (tvAccountsTag == null) {
        break missingId;
      }

      id = R.id.tv_more_tag;
      TextView tvMoreTag = rootView.findViewById(id);
      if (tvMoreTag == null) {
        break missingId;
      }

      // The cast expects a ScrollView root, and any other root type throws ClassCastException.
      return new PersonalAccountSettingsFragmentBinding((ScrollView) rootView, rvAccountList,
          svMobile, svUnregister, tvAccountsTag, tvMoreTag);
    }
    // getResourceName converts the numeric id into its resource name so the error states which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
