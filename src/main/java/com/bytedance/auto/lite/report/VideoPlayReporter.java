/*
 * Collects one video playback's category, start and stop times, percentage and resolution through
 * chained setters, and report() sends them as an event_video_play_info event through
 * EventReporter. setStop derives the duration from the current start value, so setStart must be
 * called first. report() sends only when every field passes isInfoValid, and it resets all fields
 * afterwards whether or not anything was sent. The fields are volatile, so values set on one
 * thread are visible to the thread that reports.
 */
package com.bytedance.auto.lite.report;

import android.text.TextUtils;

import com.bytedance.auto.lite.base.applog.EventReporter;

import java.util.concurrent.TimeUnit;

public class VideoPlayReporter {

  private static final String KEY_CATEGORY = "category";
  private static final String KEY_DURATION = "duration";
  private static final String KEY_PERCENT = "percent";
  private static final String KEY_RESOLUTION = "resolution";

  /**
   * Upper bound on accepted durations: six hours, in milliseconds.
   */
  private static final long DURATION_TOP_LIMIT = TimeUnit.HOURS.toMillis(6);

  private volatile String mCategory;
  private volatile long mStart;
  private volatile long mStop;
  private volatile long mDuration;
  private volatile int mPercent;
  private volatile String mResolution;

  public VideoPlayReporter() {
    reset();
  }

  public VideoPlayReporter setCategory(String category) {
    this.mCategory = category;
    return this;
  }

  public VideoPlayReporter setStart(long start) {
    this.mStart = start;
    return this;
  }

  /**
   * Example: start 1000, then stop 91000, gives a duration of 90000 ms, which is reported as 90
   * seconds.
   */
  public VideoPlayReporter setStop(long stop) {
    this.mStop = stop;
    this.mDuration = this.mStop - this.mStart;
    return this;
  }

  public VideoPlayReporter setPercent(int percent) {
    this.mPercent = percent;
    return this;
  }

  public VideoPlayReporter setResolution(String resolution) {
    this.mResolution = resolution;
    return this;
  }

  public void report() {
    if (isInfoValid()) {
      EventReporter.report("event_video_play_info", 4,
          eventParams -> {
            eventParams.put(KEY_CATEGORY, mCategory);
            eventParams.put(KEY_DURATION, TimeUnit.MILLISECONDS.toSeconds(mDuration));
            eventParams.put(KEY_PERCENT, mPercent);
            eventParams.put(KEY_RESOLUTION, mResolution);
          });
    }
    reset();
  }

  /**
   * Rejects empty strings, unset times, non-positive durations, durations of six hours or more and
   * a zero percent. A stop earlier than the start yields a negative duration and fails.
   */
  private boolean isInfoValid() {
    return !TextUtils.isEmpty(mCategory)
        && mStart > 0
        && mStop > 0
        && mDuration > 0
        && mDuration < DURATION_TOP_LIMIT
        && mPercent > 0
        && !TextUtils.isEmpty(mResolution);
  }

  private void reset() {
    this.mCategory = "";
    this.mStart = 0;
    this.mStop = 0;
    this.mDuration = 0;
    this.mPercent = 0;
    this.mResolution = "";
  }
}
