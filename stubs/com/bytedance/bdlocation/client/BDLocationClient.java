// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): one
// business's location client. getLocation blocks the calling thread: a last known fix of an enabled
// provider no older than the max cache time is given at once; otherwise a single update is asked of
// every enabled provider and the first to arrive within the timeout is given. It throws when the use
// is not marked legitimate, when the app has no location permission (SecurityException), when no
// provider is enabled, or on timeout.
package com.bytedance.bdlocation.client;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.bdlocation.BDLocation;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class BDLocationClient {
    private final String businessName;
    private boolean legitimate;
    private int locationMode;
    private int locateAccuracy;
    private long locationTimeOut = 30000L;
    private long maxCacheTime;

    public BDLocationClient(String businessName) {
        this.businessName = businessName;
    }

    /** Marks this business's use of location as legitimate; getLocation refuses until it is. */
    public BDLocationClient setLegitimate(boolean legitimate) {
        this.legitimate = legitimate;
        return this;
    }

    /** Kept as given; this stand-in asks every enabled provider whatever the mode. */
    public BDLocationClient setLocationMode(int mode) {
        this.locationMode = mode;
        return this;
    }

    /** Kept as given; this stand-in takes the first fix of any enabled provider. */
    public BDLocationClient setLocateAccuracy(int accuracy) {
        this.locateAccuracy = accuracy;
        return this;
    }

    public BDLocationClient setLocationTimeOut(long timeoutMs) {
        this.locationTimeOut = timeoutMs;
        return this;
    }

    /** How old (ms) a cached fix may be to be given without locating again; 0 takes none. */
    public BDLocationClient setMaxCacheTime(long maxCacheTimeMs) {
        this.maxCacheTime = maxCacheTimeMs;
        return this;
    }

    public BDLocation getLocation() throws Exception {
        if (!legitimate) {
            throw new IllegalStateException(businessName + ": location use not marked legitimate");
        }
        Context context = appContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            throw new IllegalStateException("no location service");
        }
        List<String> providers = manager.getProviders(true);
        if (providers.isEmpty()) {
            throw new IllegalStateException("no location provider enabled");
        }
        Location best = null;
        for (String provider : providers) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        if (best != null && maxCacheTime > 0 && ageMs(best) <= maxCacheTime) {
            return new BDLocation(best);
        }
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<Location> result = new AtomicReference<>();
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (result.compareAndSet(null, location)) {
                    latch.countDown();
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            for (String provider : providers) {
                manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            }
            if (!latch.await(locationTimeOut, TimeUnit.MILLISECONDS)) {
                throw new IllegalStateException("location timeout after " + locationTimeOut + " ms");
            }
        } finally {
            manager.removeUpdates(listener);
        }
        return new BDLocation(result.get());
    }

    private static long ageMs(Location fix) {
        long elapsed = fix.getElapsedRealtimeNanos();
        if (elapsed > 0) {
            return (SystemClock.elapsedRealtimeNanos() - elapsed) / 1_000_000L;
        }
        return System.currentTimeMillis() - fix.getTime();
    }

    private static Context appContext() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
