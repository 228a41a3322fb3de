package com.bytedance.ies.dmt.ui.common.rebranding;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches the measured nice width per host class.
 */
public class NiceWidthCaches {

  /**
   * Keyed by the host's class, so every view whose host has the same class shares one width. All
   * reads and writes lock this map.
   */
  private static final HashMap<Class, Width> map = new HashMap<>();

  public static void addNiceMeasureResult(Class clz, Width width) {
    synchronized (map) {
      map.put(clz, width);
    }
  }

  public static void clearWidthCache() {
    Log.d("NiceWidth", "clearWidthCache() called");
    synchronized (map) {
      // Entries are kept but marked as not measured, so the next measure recomputes them.
      for (Map.Entry<Class, Width> entry : map.entrySet()) {
        Width width = entry.getValue();
        if (width != null) {
          width.hasMeasured = false;
          width.niceWidth = -1;
        }
      }
    }
  }

  public static Width getNiceWidth(Class clz) {
    synchronized (map) {
      return map.get(clz);
    }
  }

  public static class Width {
    public int niceWidth = -1;
    /**
     * Starts true so a newly built Width counts as valid. Only clearWidthCache sets it to false.
     */
    public boolean hasMeasured = true;

    public Width(int niceWidth) {
      this.niceWidth = niceWidth;
    }
  }
}
