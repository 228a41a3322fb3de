/*
 * Tracks a fragment's lifecycle in boolean flags on top of Mosby's MvpFragment. Subclasses and
 * callers can query these flags. Each lifecycle override calls super first and only then updates
 * the flags, so a reader sees the new state only after the base class has finished that step.
 */
package com.ss.android.ugc.aweme.carplay.common.base;

import android.os.Bundle;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpView;

public abstract class BaseCarPlayFragment2 extends MvpFragment {

  /**
   * View is created. (onViewCreated called)
   */
  protected boolean viewCreated;

  /**
   * Fragment resumed.
   */
  protected boolean resumed;

  /**
   * Fragment destroyed.
   */
  protected boolean destroyed;

  /**
   * True from onResume until the next onStop, onDestroyView or onDestroy; onPause does not clear
   * it.
   */
  public final boolean isResumedState() {
    return resumed;
  }

  /**
   * True from onViewCreated until onDestroyView or onDestroy.
   */
  public final boolean isViewReady() {
    return viewCreated;
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // All flags are reset here, so an instance that is created again starts from a clean state.
    resumed = false;
    viewCreated = false;
    destroyed = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    viewCreated = false;
    destroyed = true;
    resumed = false;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    viewCreated = false;
    resumed = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
  }

  @Override
  public void onStop() {
    super.onStop();
    resumed = false;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewCreated = true;
  }

}
