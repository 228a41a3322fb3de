/*
 * Plays a swipe-up hint on a ViewPager2 by driving a fake drag from a Runnable that reposts itself
 * on a main-thread Handler. Each run() measures the time since mStartTimeMillis and picks a phase:
 * start (inflate the hint view and begin the drag), drag for SWIPE_UP_DURATION, hold until
 * SWIPE_UP_DURATION plus HOLD_ON_DURATION, then finish. The hint view's alpha fades in and out
 * from the same elapsed time. After the first pass the state is reset and one more pass is queued
 * LOOP_INTERVAL later, and stop() cancels everything and rearms both passes.
 */
package com.bytedance.auto.lite20.main.feed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.auto.lite.base.util.LogUtils;

/**
 * 向上滑动引导上滑
 */
public final class SwipeUpGuide2Helper implements Runnable {
  static final String TAG = SwipeUpGuide2Helper.class.getSimpleName();
  static final long   START_DELAY = 0;
  static final long   SWIPE_UP_DURATION = 800; // 上滑持续时长
  static final long   HOLD_ON_DURATION = 500; // 最底部停留时长
  static final long   ALPHA_ANIMATION_DURATION = 300; // 淡入淡出动画时长
  static final long   LOOP_INTERVAL = 2000;

  final Handler                       mHandler;
  final ViewPager2                    mLayout;
  ViewStubProxy                    mGuideStub;
  int                                 windowHeight;
  View                                mImageView;

  final AccelerateDecelerateInterpolator mInterpolator = new AccelerateDecelerateInterpolator();
  /**
   * Passes already repeated; endFakeDrag queues a repeat only while this is below 1, so the guide
   * plays at most two passes until stop() sets it back to 0.
   */
  int    mLoopCount; // 循环次数
  long   mStartTimeMillis;
  float  mDragY;
  int    mTotalDistance;

  public SwipeUpGuide2Helper(ViewPager2 layout, ViewStubProxy guideStub, int windowHeight) {
    this.mLayout = layout;
    mHandler = new Handler(Looper.getMainLooper());
    mGuideStub = guideStub;
    this.windowHeight = windowHeight;
  }

  /**
   * 模拟拖动
   */
  private void fakeDragBy(long startTime, int totalDistance) {
    if (mLayout.isFakeDragging()) {
      final long currentTime = SystemClock.uptimeMillis();
      final float dragY = mDragY;
      // Example: windowHeight 1000 gives a total of 200; at 400 ms the fraction is 0.5, the
      // interpolator returns 0.5 and mDragY becomes 100, so the step passed below is the previous
      // offset minus 100.
      float fraction = (currentTime - startTime) * 1.0f / SWIPE_UP_DURATION;
      mDragY = mInterpolator.getInterpolation(fraction) * totalDistance;
      mLayout.fakeDragBy(dragY - mDragY);
    }
    // Reposts even when no fake drag is active, so the timeline keeps advancing to the hold and
    // end phases.
    mHandler.post(this);
  }

  /**
   * mStartTimeMillis must be set before the first repost, or the next run() would start the pass
   * again; the distance is fixed per pass at a fifth of windowHeight.
   */
  void beginFakeDrag() {
    mStartTimeMillis = SystemClock.uptimeMillis();
    mTotalDistance = getTotalDistance();
    mLayout.beginFakeDrag();
    mHandler.post(this);
  }

  private int getTotalDistance() {
    return (int) (windowHeight * 0.2f);
  }

  private void holdOn() {
    mHandler.post(this);
  }

  @Override
  public void run() {
    // With no pages the guide stops here without reposting.
    if (mLayout.getChildCount() <= 0) return;

    if (mStartTimeMillis == 0) {
      if (mImageView == null && !mGuideStub.isInflated()) {
        mImageView = mGuideStub.getViewStub().inflate();
      }
      beginFakeDrag();
      mImageView.setVisibility(View.VISIBLE);
    } else {
      final long currentTime = SystemClock.uptimeMillis();
      final long interval = currentTime - mStartTimeMillis;
      if (interval < SWIPE_UP_DURATION) {
        fakeDragBy(mStartTimeMillis, mTotalDistance);
      } else if (interval < (SWIPE_UP_DURATION + HOLD_ON_DURATION)) {
        holdOn();
      } else {
        mImageView.setVisibility(View.GONE);
        endFakeDrag();
      }
    }
    // Once the end phase resets mStartTimeMillis to 0 this interval is huge, so neither branch
    // applies. Fade-out example: at 1150 ms alpha is (1300 - 1150) / 300 = 0.5; between 300 ms and
    // 1000 ms alpha is left unchanged.
    long interval = SystemClock.uptimeMillis() - mStartTimeMillis;
    if (interval <= ALPHA_ANIMATION_DURATION) {
      mImageView.setAlpha(interval * 1.0f / ALPHA_ANIMATION_DURATION);
    } else if (interval >= SWIPE_UP_DURATION * 1.25 && interval <= (SWIPE_UP_DURATION + HOLD_ON_DURATION)) {
      mImageView.setAlpha(((SWIPE_UP_DURATION + HOLD_ON_DURATION) - interval) * 1.0f / ALPHA_ANIMATION_DURATION);
    }

  }

  private void endFakeDrag() {
    if (mLayout.isFakeDragging()) {
      mLayout.endFakeDrag();
    }
    if (mLoopCount < 1) {
      reset();
      mLoopCount++;
      mHandler.postDelayed(this, LOOP_INTERVAL);
    }
  }

  private void reset() {
    mDragY = 0;
    mTotalDistance = 0;
    mStartTimeMillis = 0;
  }

  /**
   * 执行上滑引导
   */
  public void showGuide() {
    // Removing pending posts first keeps one copy of this Runnable in the queue; the elapsed-time
    // state is kept, so a pass already in progress continues.
    mHandler.removeCallbacks(this);
    mHandler.postDelayed(this, START_DELAY);
  }

  public void setTranslationY(float translationY) {
    if (mImageView != null) {
      mImageView.setTranslationY(translationY);
    }
  }

  public void stop() {
    LogUtils.d("HomeFeederFragment", "Stoppppp");
    mHandler.removeCallbacksAndMessages(null);
    reset();
    if (mLayout.isFakeDragging()) {
      LogUtils.d("HomeFeederFragment", "---endFakeDrag");
      mLayout.endFakeDrag();
    }

    if (mImageView != null) {
      mImageView.setVisibility(View.GONE);
    }

    mLoopCount = 0;
  }
}
