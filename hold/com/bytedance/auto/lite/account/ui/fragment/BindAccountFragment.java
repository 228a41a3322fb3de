/*
 * Shows the signed-in user's phone number and screen name from AccountManager, and lets them
 * confirm a bind or switch account. It does this through the AccountViewModel that all these
 * fragments obtain from the activity. onCreateView gets the view model and inflates the binding,
 * then onViewCreated fills the two fields, resets and observes the error LiveData, and wires both
 * buttons. A state-2 error whose code equals the current login code stops further bind requests,
 * so later taps on the agree button only show that error again as a toast.
 */
package com.bytedance.auto.lite.account.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.d0;

import com.bytedance.auto.lite.account.AccountManager;
import com.bytedance.auto.lite.account.databinding.FragmentBindAccountBinding;
import com.bytedance.auto.lite.account.ui.vm.AccountViewModel;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.ToastUtils;

public class BindAccountFragment extends Fragment {

  private static final String TAG = "BindAccountFragment";
  private AccountViewModel mViewModel;
  /**
   * Starts true and is only ever set to false, by a matching state-2 error. Once false, agree taps
   * stop calling bindAccount for the rest of this fragment instance.
   */
  private boolean mIsFirstBind = true;
  private String mErrorMessage;
  private FragmentBindAccountBinding mViewBinding;

  private void observeData() {
    // The empty message is written before observing so that an error left in the shared LiveData
    // by another fragment is replaced and not handled here as if it were new.
    mViewModel.getErrorMessageLiveData().setValue(mViewModel.getEmptyMessage());
    mViewModel.getErrorMessageLiveData().observe(this, errorMessage -> {
      if (errorMessage.state == 2) {
        // Only an error carrying the login code currently held in the view model counts. A state-2
        // error with any other code, or with no matching code yet, is ignored.
        if (errorMessage.code.equals(mViewModel.getLoginCodeLiveData().getValue())) {
          mIsFirstBind = false;
          mErrorMessage = errorMessage.message;
          ToastUtils.show(mErrorMessage);
        }
      }
    });
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mViewModel = new d0(requireActivity()).a(AccountViewModel.class);
    mViewBinding = FragmentBindAccountBinding.inflate(inflater, container, false);
    return mViewBinding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    LogUtils.d(TAG, "onDestroyView()");
    // Drops the binding so the destroyed view hierarchy is not held by this fragment after its
    // view is gone.
    mViewBinding = null;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LogUtils.d(TAG, "onViewCreated()");
    mViewBinding.bindPhone.setText(AccountManager.instance().getUserInfo().mobile);
    mViewBinding.bindUser.setText(AccountManager.instance().getUserInfo().screenName);
    observeData();
    mViewBinding.bindAgree.setOnClickListener(v -> {
      // Example: the first tap sends bindAccount with the login code. After a matching error with
      // message "m", each later tap only toasts "m", and an empty message gives no toast at all.
      if (mIsFirstBind) {
        mViewModel.bindAccount(mViewModel.getLoginCodeLiveData().getValue());
      } else if (!TextUtils.isEmpty(mErrorMessage)) {
        ToastUtils.show(mErrorMessage);
      }
    });
    mViewBinding.switchAccount.setOnClickListener(v -> mViewModel.setLoginState(4));
    EventReporter.report("event_account_bind_account", 1, map -> map.put("action", "open"));
  }
}
