/*
 * Static entry points that forward the video-play check, UUID, vehicle type and init calls to the
 * shared FuncBooster instance.
 */
package com.bytedance.auto.lite.adaption.func;

public class Func {
  public static boolean allowVideoPlay() {
    return FuncBooster.INSTANCE.allowVideoPlay();
  }

  public static String getUUID() {
    return FuncBooster.INSTANCE.getUuid();
  }

  public static String getVehicleType() {
    return FuncBooster.INSTANCE.getVehicleType();
  }

  public static void init() {
    FuncBooster.INSTANCE.init();
  }
}
