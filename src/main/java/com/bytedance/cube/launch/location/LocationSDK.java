/*
 * Keeps the app's location data in static fields. init configures the location library and creates
 * the shared client, then looks up the country and city from the IP address on an io thread. When
 * the GPS preference is on, that lookup also asks for a device fix through syncLocation, whose
 * callback replaces the city and sets the POI text and the last Location. Until these lookups
 * finish, the country, city and location getters return null, while the POI name and id start as
 * "".
 */
package com.bytedance.cube.launch.location;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.auto.lite.base.provider.Preference;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

public final class LocationSDK {
  private static final String TAG = "LocationSDK";
  private static final String COUNTRY_NAME_CHINA = "中国";

  private static BDLocationClient sClient;
  /**
   * init sets this after creating sClient. syncLocation requires both before it asks for a fix.
   */
  private static boolean sIsInit;
  private static String sCountryName;
  private static String sCountryCode;
  private static String sGeoNameId;
  private static String sCityName;
  private static String sLocationPOI;
  private static Location sLocation;
  private static String sPoiName = "";
  private static String sPoiId = "";

  public static String getCity() {
    return sCityName;
  }

  /**
   * A blocking IP lookup that init runs on an io thread. Null or empty fields are stored as "", so
   * after a successful lookup the getters return "" rather than null. On failure the fields keep
   * their earlier values and "" is returned.
   */
  private static String getCountry() {
    final BDLocation loc = sClient.getIPLocation();
    String country = "";
    if (loc != null) {
      LogUtils.d(TAG, "Obtain IP location success");
      country = loc.getCountry();
      String countryCode = loc.getCountryCode();
      String geoNameId = loc.getGeoNameID();
      String cityName = loc.getCity();
      sCountryName = TextUtils.isEmpty(country) ? "" : country;
      sCountryCode = TextUtils.isEmpty(countryCode) ? "" : countryCode;
      sGeoNameId = TextUtils.isEmpty(geoNameId) ? "" : geoNameId;
      sCityName = TextUtils.isEmpty(cityName) ? "" : cityName;

      // With the user's GPS consent, requests a device location fix, whose callback later replaces
      // sCityName.
      if (Preference.Companion.isGpsEnabled()) {
        syncLocation(null);
      }
      LogUtils.d(TAG, "\nCountry: " + sCountryName + "\nCountryId: "
          + sCountryCode + "\nGeoNameId: " + sGeoNameId);
    } else {
      LogUtils.w(TAG, "Obtain IP location failed");
    }
    return country;
  }

  public static String getCountryCode() {
    return sCountryCode;
  }

  public static String getCountryName() {
    return sCountryName;
  }

  public static String getGeoNameId() {
    return sGeoNameId;
  }

  public static String getLocationPoi() {
    return sLocationPOI;
  }

  public static void init(Application app) {
    BDLocationConfig.setBaseUrl("https://location.example");
    BDLocationConfig.setChineseChannel(true);
    BDLocationConfig.setHostInfo(() -> true);
    BDLocationConfig.init(app); // 初始化sdk入口

    sClient = new BDLocationClient("YOUR_LOCATION_BIZ_KEY"); // 初始化 client
    // The SDK locates only for a use marked legitimate, as its other clients are.
    sClient.setLegitimate(true);
    // This must be set before the background lookup starts, because getCountry may call
    // syncLocation, which checks this flag.
    sIsInit = true;
    // The lookup runs once on an io thread, and init returns without waiting for it. The success
    // handler logs the stored field, and any exception from the lookup goes to the error handler.
    Observable.create((ObservableEmitter<String> emitter) -> {
      emitter.onNext(getCountry());
    }).subscribeOn(Schedulers.io())
        .subscribe(res -> LogUtils.d(TAG, "Country: " + sCountryName),
            throwable -> LogUtils.w(TAG, "Get country error: " + throwable));
  }

  /**
   * An unknown country counts as China. For example, before the IP lookup ends sCountryName is
   * null, so this returns true, and it also returns true after a lookup that stored "". Only a
   * different non-empty name gives false.
   */
  public static boolean isInChina() {
    return TextUtils.isEmpty(sCountryName) || COUNTRY_NAME_CHINA.equals(sCountryName);
  }

  public static void requestPermission(Activity activity) {
    // Below API 23, permissions are granted at install, so nothing is requested. Otherwise the
    // request is made only while fine location is denied; it asks for fine and coarse together
    // with request code 0, and the result goes to the activity's onRequestPermissionsResult.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
      String[] permissions = new String[2];
      permissions[0] = Manifest.permission.ACCESS_FINE_LOCATION;
      permissions[1] = Manifest.permission.ACCESS_COARSE_LOCATION;
      ActivityCompat.requestPermissions(activity, permissions, 0);
    }
  }

  /**
   * Asks the SDK for a fix; onSynced (may be null) runs once it is handled or has failed, or at
   * once before init.
   */
  public static void syncLocation(Runnable onSynced) {
    if (sIsInit && sClient != null) {
      sClient.getLocation(new BDLocationClient.Callback() {
        @Override
        public void onError(BDLocationException e) {
          LogUtils.e(TAG, "BDLocationException " + e.getMessage());
          if (onSynced != null) {
            onSynced.run();
          }
        }

        @Override
        public void onLocationChanged(BDLocation location) {
          // The fields are updated before onSynced runs, so the runnable sees the new city, POI
          // and fix.
          sCityName = location.getCity();
          sLocationPOI = location.getPoi();
          sLocation = location;
          LogUtils.d(TAG, "onLocationChanged: " + sCityName + ", " + sLocationPOI);
          if (onSynced != null) {
            onSynced.run();
          }
        }
      });
    } else if (onSynced != null) {
      // Before init, the runnable runs synchronously on the calling thread.
      onSynced.run();
    }
  }

  /**
   * The last fix, or null before any.
   */
  public static Location getLocation() {
    return sLocation;
  }

  /**
   * The place named for a published video (PoiManager.searchPoi): its name and id, "" before.
   */
  public static String getPoiName() {
    return sPoiName;
  }

  public static String getPoiId() {
    return sPoiId;
  }

  /**
   * Being package-private, only code in this package can set the POI. Both values are replaced
   * together without checks and are read back through getPoiName and getPoiId.
   */
  static void setPoi(String name, String id) {
    sPoiName = name;
    sPoiId = id;
    LogUtils.d(TAG, "poi: " + name + " (" + id + ")");
  }
}
