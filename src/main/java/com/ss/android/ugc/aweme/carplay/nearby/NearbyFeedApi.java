/*
 * Fetches the nearby video feed, sending the device's location, a location-permission flag and a
 * city code with the request. It triggers a single location update. On the first call in the
 * process it may block the calling thread until notifyLocationReady wakes it or the configured
 * time limit passes, so it must not run on the UI thread. The Retrofit call is awaited
 * synchronously.
 */
package com.ss.android.ugc.aweme.carplay.nearby;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.ixvonia.ActivityTracker;
import com.ss.android.base.thread.executor.UiExecutor;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.app.network.RetrofitFactory;
import com.ss.android.ugc.aweme.feed.api.FeedApi;
import com.ss.android.ugc.aweme.feed.model.AwemeListResponse;
import com.ss.android.ugc.aweme.setting.SettingsCenter;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;
import com.ss.android.ugc.aweme.utils.location.CityCodeHelper;
import com.ss.android.ugc.aweme.utils.location.LocationHelper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

public final class NearbyFeedApi {
    /**
     * Flipped to false by the first fetch, so the wait for a location fix happens at most once per
     * process.
     */
    private static AtomicBoolean firstLocationRequest = new AtomicBoolean(true);
    /**
     * Monitor shared by the waiting fetch and notifyLocationReady.
     */
    private static Object locationLock = new Object();

    public static AwemeListResponse fetchNearbyFeed(FeedApi.RetrofitApi retrofitApi, long maxCursor, long minCursor, int count, Integer feedStyle, String awemeIds) throws Exception {
        try {
            LocationHelper.INSTANCE.requestSingleLocation();

            // The limit is in milliseconds, as Object.wait expects; zero or less disables the
            // wait.
            int locationTimeLimit = SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class).getLocationTimeLimit();

            // Read once before the first-call check. getAndSet below clears the first-call flag
            // even when the limit is zero or a location is already known, so such a first call
            // uses up the one wait.
            Pair<String, String> latLng = LocationHelper.INSTANCE.getLatLng();
            // On the first request only, wait up to the configured limit for a location fix
            if (firstLocationRequest.getAndSet(false) && locationTimeLimit > 0 && isLocationEmpty(latLng)) {
                synchronized (locationLock) {
                    // Checked again under the lock, so a fix that arrived after the first check
                    // does not cause a needless wait.
                    if (isLocationEmpty(LocationHelper.INSTANCE.getLatLng())) {
                        Logger.i("NearbyFeedApi", "begin wait for BDLocation for " + locationTimeLimit);
                        // Returns on notify or once the limit passes; a limit of 3000 blocks for
                        // at most about three seconds.
                        locationLock.wait(locationTimeLimit);
                    }
                }
                latLng = LocationHelper.INSTANCE.getLatLng();
                if (isLocationEmpty(latLng)) {
                    // The toast must be shown on the main thread, so it is posted there; the
                    // request still proceeds with the empty coordinates.
                    UiExecutor.runOnUiThread(new Runnable() {
                        public void run() {
                            UIUtils.displayToast(ActivityTracker.getCurrentActivity(), R.string.location_pop_timeout);
                        }
                    });
                }
            }
            final String latitude = latLng.getFirst();
            final String longitude = latLng.getSecond();
            Logger.d("NearbyFeedApi", "fetchFeedList: latitude=" + latitude + " longitute=" + longitude);

            // Sent as 1 or 0 rather than as a boolean.
            final int locationOn = LocationHelper.INSTANCE.hasLocationPermission(AwemeApplication.getApplication()) ? 1 : 0;
            Logger.d("NearbyFeedApi", "locationOn = " + locationOn);

            // Falls back to the default city code when no current code is known.
            final String cityCode = TextUtils.isEmpty(CityCodeHelper.getCurrentCityCode()) ? CityCodeHelper.getDefaultCityCode() : CityCodeHelper.getCurrentCityCode();
            Logger.d("NearbyFeedApi", "cityCode = " + cityCode + " fetch count : " + count);

            AwemeListResponse response = retrofitApi.fetchNearbyFeed(maxCursor, minCursor, count, feedStyle, awemeIds,
                    cityCode, latitude, longitude,
                    0, locationOn).get();
            Logger.d("NearbyFeedApi", "fetchFeedList: " + response.toString());
            return response;
        } catch (ExecutionException e2) {
            // Rethrows what RetrofitFactory.unwrapException derives from the wrapped failure,
            // instead of the ExecutionException itself.
            throw RetrofitFactory.unwrapException(e2);
        }

    }

    public static void notifyLocationReady() {
        synchronized (locationLock) {
            Logger.i("NearbyFeedApi", "BDLocation notify");
            // notify wakes at most one waiting thread and does nothing if none is waiting, which
            // is why the waiter re-reads the location after waking.
            locationLock.notify();
        }
    }

    private static boolean isLocationEmpty(Pair<String, String> pair) {
        // A location counts as empty only when both coordinates are empty strings; a pair with
        // just one empty string counts as present.
        return "".equals(pair.getFirst()) && "".equals(pair.getSecond());
    }
}
