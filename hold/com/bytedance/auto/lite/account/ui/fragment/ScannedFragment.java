/*
 * Runs the screen shown after a scan. It shows the authorize description, using the Toutiao text
 * when the app type is not Douyin, and offers a switch-account button. It then calls
 * checkQrCodeInterval(1), whose handle is disposed in onDestroyView. Errors from the shared
 * LiveData with a state other than 2 or 3 replace the description in red.
 */
package com.bytedance.auto.lite.account.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.d0;

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.databinding.FragmentScannedBinding;
import com.bytedance.auto.lite.account.ui.vm.AccountViewModel;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.util.LogUtils;

import h.a.a0.b;

public class ScannedFragment extends Fragment {

  private static final String TAG = "ScannedFragment";
  private AccountViewModel mViewModel;
  private FragmentScannedBinding mViewBinding;
  private b mDisposable;

  private void observeData() {
    // Replaces any leftover error in the shared LiveData before observing starts.
    mViewModel.getErrorMessageLiveData().setValue(mViewModel.getEmptyMessage());
    mViewModel.getErrorMessageLiveData().observe(this, errorMessage -> {
      // States 2 and 3 are skipped here, so the description keeps its current text and colour.
      if (errorMessage.state == 2 || errorMessage.state == 3) {
        return;
      }
      mViewBinding.authorizeDescription.setText(errorMessage.message);
      // Once set, the red colour stays for the life of this view, since nothing here restores the
      // original colour.
      mViewBinding.authorizeDescription.setTextColor(Color.RED);
    });
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mViewModel = new d0(requireActivity()).a(AccountViewModel.class);
    mViewBinding = FragmentScannedBinding.inflate(inflater, container, false);
    return mViewBinding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    LogUtils.d(TAG, "onDestroyView()");
    if (mDisposable != null) {
      mDisposable.dispose();
    }
    mViewBinding = null;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LogUtils.d(TAG, "onViewCreated()");
    // Douyin keeps the description given by the layout, and every other app type gets the Toutiao
    // message.
    if (!mViewModel.isDouYin()) {
      mViewBinding.authorizeDescription.setText(R.string.scanned_result_toutiao_msg);
    }
    mViewBinding.switchAccount.setOnClickListener(v -> mViewModel.setLoginState(4));
    observeData();
    mDisposable = mViewModel.checkQrCodeInterval(1);
    EventReporter.report("event_account_scanned", 1, map -> map.put("scan_type", mViewModel.isDouYin() ? "douyin" : "toutiao"));
  }
}
