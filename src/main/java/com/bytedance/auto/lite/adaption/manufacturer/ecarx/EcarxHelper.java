/*
 * Reaches an optional ECarX manager class through reflection and keeps a UUID and a vehicle type
 * in static fields set from outside. Calls tolerate a missing class: failures are logged and a
 * default is returned.
 */
package com.bytedance.auto.lite.adaption.manufacturer.ecarx;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.LogUtils;

import java.lang.reflect.Method;

public class EcarxHelper {
  private static final String TAG = "EcarxManager";

  private static Method sEcarxAllowVideoPlay;
  private static Method sEcarxSetOnLimitListener;

  private static String sUUID;
  private static String sVehicleType;

  public static boolean allowVideoPlay() {
    boolean allow = true;
    try {
      // The looked-up Method is cached, so the class lookup happens only until it first succeeds;
      // a failed lookup leaves the field null and is retried on the next call.
      if (sEcarxAllowVideoPlay == null) {
        Class classOfEcarxManager =
                Class.forName("com.bytedance.auto.lite.ecarx.EcarxManager");
        sEcarxAllowVideoPlay = classOfEcarxManager.getDeclaredMethod("allowVideoPlay");
      }
      final Object result = sEcarxAllowVideoPlay.invoke(null);
      // A null or non-Boolean result keeps the default of true, and so does any error thrown
      // above.
      if(result instanceof Boolean) {
        allow = (Boolean) result;
      }
      LogUtils.d(TAG, "allowVideoPlay: " + allow);
    } catch (Throwable thr) {
      LogUtils.w(TAG, "allowVideoPlay error, default as true, error info: " + thr);
    }
    return allow;
  }

  public static String getUUID() {
    // Null until setUUID has been called.
    return sUUID;
  }

  public static String getVehicleType() {
    // A null or empty stored type falls back to the device's Build.MODEL.
    if(TextUtils.isEmpty(sVehicleType)) {
      return Build.MODEL;
    }
    return sVehicleType;
  }

  public static void initEcarx() {
    LogUtils.d(TAG, "Init ECarX");
    try {
      // Unlike allowVideoPlay, this looks up the class and the init method again on every call.
      Class classOfEcarxManager =
              Class.forName("com.bytedance.auto.lite.ecarx.EcarxManager");
      Method methodOfInit = classOfEcarxManager.getDeclaredMethod("init",
              Context.class);
      methodOfInit.invoke(null, AndroidUtils.getAppContext());
    } catch (Throwable e) {
      LogUtils.w(TAG, "initEcarx error: " + e);
    }
  }

  public static void setUUID(String uuid) {
    sUUID = uuid;
  }

  public static void setVehicleType(String vehicleType) {
    sVehicleType = vehicleType;
    LogUtils.d(TAG, "VehicleType: " + sVehicleType);
  }
}
