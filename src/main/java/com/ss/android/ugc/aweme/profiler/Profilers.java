/*
 * Keeps a process-wide map of profilers, creating each one the first time its name is requested.
 */
package com.ss.android.ugc.aweme.profiler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A utility class managing profilers.
 */
public final class Profilers {
  private static final String SUFFIX = "Profiler";
  private static Map<String, Profiler> sProfilerMap;

  static {
    sProfilerMap = new ConcurrentHashMap<>();
  }

  /**
   * The suffix goes into both the map key and the profiler's name, so get("startup") returns a
   * profiler named "startupProfiler".
   */
  public static Profiler get(String name) {
    name = name + SUFFIX;
    Profiler profiler = sProfilerMap.get(name);
    if (profiler == null) {
      profiler = new Profiler(name);
      sProfilerMap.put(name, profiler);
    }
    return profiler;
  }

  public static Profiler startup() {
    return get("startup");
  }
}
