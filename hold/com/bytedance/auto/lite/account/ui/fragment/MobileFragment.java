/*
 * Handles binding a mobile number. It checks the lengths of the phone number and SMS code locally,
 * asks AccountManager to send an SMS code, shows a 60-tick resend countdown on success, and
 * submits both values to AccountViewModel.bindMobile. Server errors arrive through the shared
 * error LiveData and are routed to either the phone row or the code row. onViewCreated sets up
 * BdTuringSDK with the activity before wiring listeners. onDestroyView disposes the countdown and
 * nulls the binding, and the SMS callbacks check for that null before touching views.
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
import com.bytedance.auto.lite.account.IAccount;
import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.databinding.FragmentBindMobileBinding;
import com.bytedance.auto.lite.account.sec.BdTuringSDK;
import com.bytedance.auto.lite.account.ui.vm.AccountViewModel;
import com.bytedance.auto.lite.base.applog.EventReporter;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.base.util.ToastUtils;

import h.a.a0.b;
import h.a.l_2;
import h.a.z.b.a;

import java.util.concurrent.TimeUnit;

public class MobileFragment extends Fragment {

  private static final String TAG = "MobileFragment";
  private AccountViewModel mViewModel;
  private FragmentBindMobileBinding mViewBinding;
  private b mDisposable;

  private boolean checkMobileFormat() {
    String mobile = mViewBinding.mobileEditText.getText().toString().trim();
    // Only the length is checked: exactly 11 characters after trimming. Digits and prefixes are
    // not validated, so "abcdefghijk" passes.
    if (mobile.length() != 11) {
      showMobileError(true, "手机号码格式错误!");
      return false;
    }
    showMobileError(false, "");
    return true;
  }

  private boolean checkSmsFormat() {
    String smsCode = mViewBinding.smsCodeEditText.getText().toString().trim();
    // Any trimmed code of 4 or more characters passes, whatever the characters are.
    if (smsCode.length() < 4) {
      showSmsCodeError(true, "短信验证码格式错误!");
      return false;
    }
    showSmsCodeError(false, "");
    return true;
  }

  private void countDownTimer() {
    // The button stays disabled until the last tick re-enables it.
    mViewBinding.sendSmsBtn.setEnabled(false);
    mDisposable = l_2.intervalRange(1L, 60L, 1L, 1L, TimeUnit.SECONDS)
        .subscribeOn(h.a.h0.a.b())
        .observeOn(a.a())
        .subscribe(o -> {
          // Example: tick 1 shows "59 S", and tick 60 shows "0 S" before it is immediately
          // replaced by the send label and the button is re-enabled.
          mViewBinding.sendSmsBtn.setText(60L - o + " S");
          if (o == 60L) {
            mViewBinding.sendSmsBtn.setEnabled(true);
            mViewBinding.sendSmsBtn.setText(R.string.button_send_sms);
          }
        }, t -> LogUtils.e(TAG, "Error: " + t.getMessage()));
  }

  private void observeData() {
    // Seeding with the empty message keeps an error left by another fragment from being shown on
    // this form when observing starts.
    mViewModel.getErrorMessageLiveData().setValue(mViewModel.getEmptyMessage());
    mViewModel.getErrorMessageLiveData().observe(this, errorMessage -> {
      // The "120" prefix test runs before the state test, so such an error goes to the SMS row
      // even when its state is 3. Any other state leaves both rows unchanged.
      if (!TextUtils.isEmpty(errorMessage.code) && errorMessage.code.startsWith("120")) {
        showSmsCodeError(true, errorMessage.message);
        showMobileError(false, "");
      } else if (errorMessage.state == 3) {
        if ("1041".equals(errorMessage.code)) {
          // This rewrites the message on the object held by the LiveData itself, so anything else
          // reading that same object later sees the replacement text.
          errorMessage.message = getResources().getString(R.string.error_mobile_used);
        }
        showMobileError(true, errorMessage.message);
        showSmsCodeError(false, "");
      }
    });
  }

  private void sendSmsCode(String mobile) {
    LogUtils.d(TAG, "sendSmsCode(), " + mobile);
    AccountManager.instance().sendCode(getActivity(), mobile, null, new IAccount.ISenderCallback() {
      @Override public void onError(int i) {
        // The send result can arrive after the view is destroyed, when the binding is null, so the
        // callback returns without touching views.
        if (mViewBinding == null) {
          return;
        }
        mViewBinding.sendSmsBtn.setEnabled(true);
        // Every error code re-enables the button and shows a toast with the code appended. Only
        // codes 1001 and 1003 also set an inline phone error.
        if (1001 == i) {
          showMobileError(true, "此手机号已注册!");
        } else if (1003 == i) {
          showMobileError(true, "手机号错误!");
        }
        ToastUtils.show("短信发送失败! " + i);
      }

      @Override public void onNeedCaptcha() {
      }

      @Override public void onSuccess() {
        if (mViewBinding == null) {
          return;
        }
        countDownTimer();
        ToastUtils.show("短信发送成功!");
      }

      @Override public int getCodeSType() {
        return 24;
      }
    });
  }

  private void setListener() {
    mViewBinding.sendSmsBtn.setOnClickListener(v -> {
      if (checkMobileFormat()) {
        // Disabling before the request keeps repeated taps from sending again while one is
        // pending. onError re-enables the button, and onSuccess leaves it disabled for the
        // countdown.
        mViewBinding.sendSmsBtn.setEnabled(false);
        sendSmsCode(mViewBinding.mobileEditText.getText().toString().trim());
        EventReporter.report("event_account_bind_mobile", 1, map -> map.put("action", "send_sms_code"));
      }
    });
    mViewBinding.bindBtn.setOnClickListener(v -> {
      // Only the code is validated here. The phone number is not rechecked against the
      // 11-character rule when binding.
      if (checkSmsFormat()) {
        mViewModel.bindMobile(mViewBinding.mobileEditText.getText().toString().trim(),
            mViewBinding.smsCodeEditText.getText().toString());
      }
    });
  }

  private void showMobileError(boolean visibility, String s) {
    mViewBinding.errorIcon1.setVisibility(visibility ? View.VISIBLE : View.GONE);
    mViewBinding.errorMobileText.setVisibility(visibility ? View.VISIBLE : View.GONE);
    mViewBinding.errorMobileText.setText(s);
  }

  private void showSmsCodeError(boolean visibility, String s) {
    mViewBinding.errorIcon2.setVisibility(visibility ? View.VISIBLE : View.GONE);
    mViewBinding.errorCodeText.setVisibility(visibility ? View.VISIBLE : View.GONE);
    mViewBinding.errorCodeText.setText(s);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mViewModel = new d0(requireActivity()).a(AccountViewModel.class);
    mViewBinding = FragmentBindMobileBinding.inflate(inflater, container, false);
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
    // The SDK is given the current activity before any send button tap can reach sendCode.
    BdTuringSDK.init(getActivity());
    BdTuringSDK.setActivity(getActivity());
    setListener();
    observeData();
    EventReporter.report("event_account_bind_mobile", 1, map -> map.put("action", "open"));
  }
}
