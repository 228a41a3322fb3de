package com.bytedance.ies.android.base.runtime.depend;

/** The host's sender of ads' third-party tracking. */
public interface IAdThirdTrackerDepend {
}
