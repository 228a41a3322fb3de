// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): one
// business's location client. getLocation blocks the calling thread: a last known fix of an enabled
// provider no older than the max cache time is given at once; otherwise a single update is asked of
// every enabled provider and the first to arrive within the timeout is given. It throws when the use
// is not marked legitimate, while the SDK holds location requests off (app in the background), when
// the app has no location permission, when no provider is enabled, or on timeout: all as a
// BDLocationException. The callback form locates on a thread of its own and names the fix's place with
// the platform's geocoder. There is no IP lookup. The trigger type, geocode mode and upload switch
// change nothing here: this stand-in has one way to locate and uploads nothing.
package com.bytedance.bdlocation.client;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bpea.basics.BPEAException;
import com.bytedance.bpea.basics.Cert;
import com.bytedance.bpea.entry.api.location.sdk.LocationSDKEntry;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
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

    public BDLocationClient setTriggerType(int triggerType) {
        return this;
    }

    public BDLocationClient setGeocodeMode(int geocodeMode) {
        return this;
    }

    public BDLocationClient setUpload(boolean upload) {
        return this;
    }

    /** getLocation for a use that comes with a privacy certificate, which is checked first. */
    public BDLocation getLocationCert(Cert cert) throws BDLocationException {
        try {
            LocationSDKEntry.Companion.checkAndTranslateCert(cert, "getLocation");
        } catch (BPEAException e) {
            throw new BDLocationException(e, businessName, "58");
        }
        return getLocation();
    }

    /** The location of the device's IP address: there is no IP lookup service here, so null. */
    public BDLocation getIPLocation() {
        return null;
    }

    /** getLocation on a thread of its own; the fix with its place's names or the failure goes to callback. */
    public void getLocation(Callback callback) {
        new Thread(() -> {
            BDLocation fix;
            try {
                fix = getLocation();
            } catch (BDLocationException e) {
                callback.onError(e);
                return;
            }
            callback.onLocationChanged(new BDLocation(fix, place(fix)));
        }, "bdlocation-" + businessName).start();
    }

    private static Address place(Location fix) {
        Context context = BDLocationConfig.getContext();
        Locale locale = BDLocationConfig.getLocale();
        try {
            List<Address> found = new Geocoder(context, locale != null ? locale : Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public BDLocation getLocation() throws BDLocationException {
        try {
            return locate();
        } catch (BDLocationException e) {
            throw e;
        } catch (Exception e) {
            throw new BDLocationException(e, businessName, "0");
        }
    }

    private BDLocation locate() throws Exception {
        if (!legitimate) {
            throw new BDLocationException(businessName + ": location use not marked legitimate", businessName, "0");
        }
        if (!BDLocationConfig.isRequestLocation()) {
            throw new BDLocationException("location requests are off", businessName, "0");
        }
        Context context = BDLocationConfig.getContext();
        LocationManager manager = context == null ? null
                : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            throw new BDLocationException("no location service", businessName, "0");
        }
        List<String> providers = manager.getProviders(true);
        if (providers.isEmpty()) {
            throw new BDLocationException("no location provider enabled", businessName, "0");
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
                throw new BDLocationException("location timeout after " + locationTimeOut + " ms", businessName, "0");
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

    /** What a client hands its fixes and failures to. */
    public interface Callback {
        void onError(BDLocationException e);

        void onLocationChanged(BDLocation location);
    }
}
