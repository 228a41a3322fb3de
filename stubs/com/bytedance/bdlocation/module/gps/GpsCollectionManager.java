// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// GPS collector: while started it keeps the GPS fixes (the last 100) for the SDK's batch uploads,
// which this stand-in does not make.
package com.bytedance.bdlocation.module.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.bytedance.bdlocation.module.listener.ICollectManager;

import java.util.ArrayDeque;
import java.util.Deque;

public class GpsCollectionManager implements ICollectManager {
    private static final int MAX_RECORDS = 100;
    private static final long INTERVAL_MS = 10000L;

    private final LocationManager locationManager;
    private final int net;
    private final Deque<Location> records = new ArrayDeque<>();
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            synchronized (records) {
                if (records.size() == MAX_RECORDS) {
                    records.removeFirst();
                }
                records.addLast(location);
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

    /** net: the SDK's network channel tag for this collector's uploads. */
    public GpsCollectionManager(Context context, int net) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.net = net;
    }

    @Override
    public void startCollect() {
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, INTERVAL_MS, 0f, listener,
                    Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // no location permission or no GPS provider: nothing is collected
        }
    }

    @Override
    public void stop() {
        locationManager.removeUpdates(listener);
    }
}
