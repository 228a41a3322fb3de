/*
 * Shows the success layout and finishes the host activity one second after the view is created.
 * The pending timer is disposed in onDestroyView so that a view destroyed before the second passes
 * does not end the activity.
 */
package com.bytedance.auto.lite.account.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.base.util.LogUtils;

import h.a.a0.b;
import h.a.l_2;
import h.a.z.b.a;

import java.util.concurrent.TimeUnit;

public class SuccessFragment extends Fragment {

  private b mDisposable;

  private void countDownTimer() {
    mDisposable = l_2.timer(1L, TimeUnit.SECONDS)
            .subscribeOn(h.a.h0.a.b())
            .observeOn(a.a())
            .subscribe(o -> getActivity().finish(), t -> LogUtils.e("SuccessFragment", "Error: " + t.getMessage()));
  }

  protected void initView(View rootView) {
    countDownTimer();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_success, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mDisposable != null) {
      // Stops the pending finish. The handle is null only if onViewCreated never ran.
      mDisposable.dispose();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
  }
}
