// Stand-in for the head unit's car service (the com.android.car app, not on this host): the ICar
// binder that android.car.Car connects to. Android's car library itself is in android-all, and under
// Robolectric android-all's android.car classes win over any copy on the class path, so the car is
// stood in for at the service end. It serves the property service (CarPropertyService) under the
// property, sensor and vendor-extension names, and no other service.
//
// Only Robolectric can connect it, so a test or the host's set-up does (three steps):
//   shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_AUTOMOTIVE, true);
//   shadowOf(app).setComponentNameAndServiceForBindService(ICarImpl.COMPONENT, ICarImpl.getInstance());
//   and the test shadow com.bytedance.auto.lite.adaption.ShadowVehiclePropertyIdDebugUtils
//   (@Config(shadows = ...)): this host's android-all is instrumented ahead of time, which drops
//   `final` from VehiclePropertyIds' constants, and the car library then takes every standard vehicle
//   property (gear, speed...) for unsupported (CarSensorManager then fails on a null value).
// Then Car.createCar(context, connection).connect() calls connection.onServiceConnected.
package com.android.car;

import android.car.Car;
import android.car.ICar;
import android.car.ICarResultReceiver;
import android.content.ComponentName;
import android.os.IBinder;

import com.android.car.internal.ICarServiceHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ICarImpl extends ICar.Stub {

    public static final ComponentName COMPONENT = new ComponentName("com.android.car", "com.android.car.CarService");

    private static final ICarImpl INSTANCE = new ICarImpl();

    private ICarImpl() {
    }

    public static ICarImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void setSystemServerConnections(ICarServiceHelper helper, ICarResultReceiver receiver) {
        // The system server is not part of this host.
    }

    @Override
    public IBinder getCarService(String serviceName) {
        if (Car.PROPERTY_SERVICE.equals(serviceName) || Car.SENSOR_SERVICE.equals(serviceName)
                || Car.VENDOR_EXTENSION_SERVICE.equals(serviceName)) {
            return CarPropertyService.getInstance();
        }
        return null;
    }

    @Override
    public int getCarConnectionType() {
        // The car service runs on this device.
        return Car.CONNECTION_TYPE_EMBEDDED;
    }

    @Override
    public boolean isFeatureEnabled(String featureName) {
        return getCarService(featureName) != null;
    }

    @Override
    public int enableFeature(String featureName) {
        // This car service cannot turn features on or off.
        return Car.FEATURE_REQUEST_NOT_EXISTING;
    }

    @Override
    public int disableFeature(String featureName) {
        return Car.FEATURE_REQUEST_NOT_EXISTING;
    }

    @Override
    public List<String> getAllEnabledFeatures() {
        return Arrays.asList(Car.PROPERTY_SERVICE, Car.SENSOR_SERVICE, Car.VENDOR_EXTENSION_SERVICE);
    }

    @Override
    public List<String> getAllPendingDisabledFeatures() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getAllPendingEnabledFeatures() {
        return Collections.emptyList();
    }

    @Override
    public String getCarManagerClassForFeature(String featureName) {
        return null;
    }
}
