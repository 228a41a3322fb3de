/*
 * Keeps one process-wide instance that builds a Wi-Fi collector and a GPS collector from the
 * shared configuration context and starts or stops them together. registerCollectManager must
 * succeed before startCollectTasks or stopCollectTasks do anything; until then both only log and
 * return. After a successful registration, later register calls only log.
 */
package com.bytedance.bdlocation.service;

import android.content.Context;

import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.utils.Logger;
import com.bytedance.bdlocation.module.gps.GpsCollectionManager;
import com.bytedance.bdlocation.module.listener.ICollectManager;
import com.bytedance.bdlocation.module.wifi.WifiCollectionManager;

import java.util.ArrayList;
import java.util.List;

public class CrowdCollectManagers {

    public static CrowdCollectManagers sInstance;
    private boolean mRegister = false;
    private ICollectManager mWifiCollectionManager;
    private ICollectManager mGpsCollectionManager;
    private Context mContext;
    private final List<ICollectManager> mCollectManagers = new ArrayList<>();

    /**
     * The lock is taken only while no instance exists, and the second null check stops two threads
     * that both saw null from each creating one.
     */
    public static CrowdCollectManagers getInstance() {
        if (sInstance == null) {
            synchronized (CrowdCollectManagers.class) {
                if (sInstance == null) {
                    sInstance = new CrowdCollectManagers();
                }
            }
        }
        return sInstance;
    }

    public void registerCollectManager() {
        if (mRegister) {
            Logger.i("collect manager already register");
            return;
        }
        Logger.i("register collect manager");
        try {
            // With no context yet, registration is skipped and mRegister stays false, so a later
            // call can retry.
            if (BDLocationConfig.getContext() != null) {
                mContext = BDLocationConfig.getContext();
                mWifiCollectionManager = new WifiCollectionManager(mContext, 0);
                mGpsCollectionManager = new GpsCollectionManager(mContext, 0);

                mCollectManagers.add(mWifiCollectionManager);
                mCollectManagers.add(mGpsCollectionManager);
                // Set last, so an exception from either constructor leaves the list empty and the
                // flag false.
                mRegister = true;
            }
        } catch (Exception e) {
            Logger.e("register collect manager error", e);
        }
    }

    public void startCollectTasks() {
        if (!mRegister) {
            Logger.i("collect manager not register");
            return;
        }
        Logger.i("startCollectTasks");
        // Collectors run in list order, Wi-Fi first, then GPS.
        for (ICollectManager collectManager : mCollectManagers) {
            collectManager.startCollect();
        }
    }

    public void stopCollectTasks() {
        if (!mRegister) {
            Logger.i("collect manager not register");
            return;
        }
        Logger.i("stopCollectTasks");
        for (ICollectManager collectManager : mCollectManagers) {
            collectManager.stop();
        }
    }
}
