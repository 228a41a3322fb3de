// Stand-in for the head unit's car service (the com.android.car app, not on this host): its vehicle
// property service, behind CarPropertyManager, CarSensorManager and the vendor-extension manager of
// Android's car library. Values are kept in memory: a read returns what was last set (0, false, ""
// or empty before that), and every set reaches the listeners subscribed to that property. A test or
// a try plays the vehicle with setProperty(propertyId, areaId, value), e.g. the gear or the speed.
package com.android.car;

import android.car.VehicleAreaType;
import android.car.hardware.CarPropertyConfig;
import android.car.hardware.CarPropertyValue;
import android.car.hardware.property.CarPropertyEvent;
import android.car.hardware.property.ICarProperty;
import android.car.hardware.property.ICarPropertyEventListener;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.android.car.internal.property.AsyncPropertyServiceRequestList;
import com.android.car.internal.property.CarPropertyConfigList;
import com.android.car.internal.property.CarSubscription;
import com.android.car.internal.property.GetPropertyConfigListResult;
import com.android.car.internal.property.IAsyncPropertyResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CarPropertyService extends ICarProperty.Stub {

    private static final String TAG = "CarPropertyService";

    // The value type a vehicle property id carries in bits 16-23 (VehiclePropertyType).
    private static final int TYPE_MASK = 0x00ff0000;
    private static final int TYPE_STRING = 0x00100000;
    private static final int TYPE_BOOLEAN = 0x00200000;
    private static final int TYPE_INT32 = 0x00400000;
    private static final int TYPE_INT32_VEC = 0x00410000;
    private static final int TYPE_INT64 = 0x00500000;
    private static final int TYPE_INT64_VEC = 0x00510000;
    private static final int TYPE_FLOAT = 0x00600000;
    private static final int TYPE_FLOAT_VEC = 0x00610000;
    private static final int TYPE_BYTES = 0x00700000;

    private static final CarPropertyService INSTANCE = new CarPropertyService();

    /** property id -> (area id -> value). */
    private final Map<Integer, Map<Integer, CarPropertyValue<?>>> mValues = new HashMap<>();
    /** property id -> subscribed listeners. */
    private final Map<Integer, List<ICarPropertyEventListener>> mListeners = new HashMap<>();

    private CarPropertyService() {
    }

    public static CarPropertyService getInstance() {
        return INSTANCE;
    }

    /** A value coming from the vehicle: stored, then sent to the property's listeners. */
    public static void setProperty(int propertyId, int areaId, Object value) {
        INSTANCE.store(propertyId, areaId, value);
    }

    @Override
    public void registerListener(List<CarSubscription> subscriptions, ICarPropertyEventListener listener) {
        // Only each subscription's property id is read; its area ids and rate are ignored, so the
        // listener gets every area at every set, where the car service subscribes to the asked
        // areas at the asked rate.
        List<CarPropertyValue<?>> current = new ArrayList<>();
        synchronized (this) {
            for (CarSubscription subscription : subscriptions) {
                List<ICarPropertyEventListener> listeners = mListeners.get(subscription.propertyId);
                if (listeners == null) {
                    listeners = new CopyOnWriteArrayList<>();
                    mListeners.put(subscription.propertyId, listeners);
                }
                if (!containsBinder(listeners, listener)) {
                    listeners.add(listener);
                }
                Map<Integer, CarPropertyValue<?>> areas = mValues.get(subscription.propertyId);
                if (areas != null) {
                    current.addAll(areas.values());
                }
            }
        }
        // As the car service does, a new subscriber first gets the values already known.
        for (CarPropertyValue<?> value : current) {
            send(listener, value);
        }
    }

    @Override
    public synchronized void unregisterListener(int propertyId, ICarPropertyEventListener listener) {
        List<ICarPropertyEventListener> listeners = mListeners.get(propertyId);
        if (listeners != null) {
            for (ICarPropertyEventListener registered : listeners) {
                if (registered.asBinder() == listener.asBinder()) {
                    listeners.remove(registered);
                }
            }
        }
    }

    @Override
    public synchronized CarPropertyConfigList getPropertyList() {
        List<CarPropertyConfig> configs = new ArrayList<>();
        for (int propertyId : mValues.keySet()) {
            configs.add(config(propertyId));
        }
        return new CarPropertyConfigList(configs);
    }

    @Override
    public synchronized CarPropertyValue getProperty(int propertyId, int areaId) {
        Map<Integer, CarPropertyValue<?>> areas = mValues.get(propertyId);
        CarPropertyValue<?> value = areas != null ? areas.get(areaId) : null;
        // The car service throws for a property the vehicle lacks; here any id reads, as a default
        // of the type its id bits name (0 for an INT32 id).
        if (value == null) {
            value = new CarPropertyValue<>(propertyId, areaId, CarPropertyValue.STATUS_AVAILABLE,
                    SystemClock.elapsedRealtimeNanos(), defaultValue(propertyId));
        }
        return value;
    }

    @Override
    public void setProperty(CarPropertyValue value, ICarPropertyEventListener listener) {
        // The listener argument is ignored and no config check is made, so a value the car service
        // would reject as the wrong type or area is stored and broadcast.
        store(value.getPropertyId(), value.getAreaId(), value.getValue());
    }

    @Override
    public String getReadPermission(int propertyId) {
        // No permissions are enforced on this host.
        return null;
    }

    @Override
    public String getWritePermission(int propertyId) {
        return null;
    }

    /** Every property id is supported, with the type its id names, in the areas set so far (or 0). */
    @Override
    public synchronized GetPropertyConfigListResult getPropertyConfigList(int[] propertyIds) {
        List<CarPropertyConfig> configs = new ArrayList<>();
        for (int propertyId : propertyIds) {
            configs.add(config(propertyId));
        }
        GetPropertyConfigListResult result = new GetPropertyConfigListResult();
        result.carPropertyConfigList = new CarPropertyConfigList(configs);
        result.unsupportedPropIds = new int[0];
        result.missingPermissionPropIds = new int[0];
        return result;
    }

    @Override
    public void getPropertiesAsync(AsyncPropertyServiceRequestList requests, IAsyncPropertyResultCallback callback,
            long timeoutInMs) {
        // The project uses no asynchronous property calls; this service answers none.
        Log.w(TAG, "getPropertiesAsync is not served");
    }

    @Override
    public void cancelRequests(int[] requestIds) {
    }

    @Override
    public void setPropertiesAsync(AsyncPropertyServiceRequestList requests, IAsyncPropertyResultCallback callback,
            long timeoutInMs) {
        Log.w(TAG, "setPropertiesAsync is not served");
    }

    @Override
    public int[] getSupportedNoReadPermPropIds(int[] propertyIds) {
        // Always empty, where the car service lists the supported ids the caller cannot read.
        return new int[0];
    }

    @Override
    public boolean isSupportedAndHasWritePermissionOnly(int propertyId) {
        // Always false; the car service answers true for a property the caller may write but not
        // read.
        return false;
    }

    private void store(int propertyId, int areaId, Object raw) {
        CarPropertyValue<?> value = new CarPropertyValue<>(propertyId, areaId, CarPropertyValue.STATUS_AVAILABLE,
                SystemClock.elapsedRealtimeNanos(), coerce(propertyId, raw));
        List<ICarPropertyEventListener> listeners;
        synchronized (this) {
            Map<Integer, CarPropertyValue<?>> areas = mValues.get(propertyId);
            if (areas == null) {
                areas = new HashMap<>();
                mValues.put(propertyId, areas);
            }
            areas.put(areaId, value);
            List<ICarPropertyEventListener> registered = mListeners.get(propertyId);
            listeners = registered != null ? new ArrayList<>(registered) : Collections.emptyList();
        }
        for (ICarPropertyEventListener listener : listeners) {
            send(listener, value);
        }
    }

    private void send(ICarPropertyEventListener listener, CarPropertyValue<?> value) {
        try {
            listener.onEvent(Collections.singletonList(
                    new CarPropertyEvent(CarPropertyEvent.PROPERTY_EVENT_PROPERTY_CHANGE, value)));
        } catch (RemoteException e) {
            Log.w(TAG, "listener gone, dropping it", e);
            synchronized (this) {
                for (List<ICarPropertyEventListener> listeners : mListeners.values()) {
                    listeners.remove(listener);
                }
            }
        }
    }

    private static boolean containsBinder(List<ICarPropertyEventListener> listeners, ICarPropertyEventListener listener) {
        for (ICarPropertyEventListener registered : listeners) {
            if (registered.asBinder() == listener.asBinder()) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private CarPropertyConfig<?> config(int propertyId) {
        Set<Integer> areaIds = new LinkedHashSet<>();
        Map<Integer, CarPropertyValue<?>> areas = mValues.get(propertyId);
        if (areas != null) {
            areaIds.addAll(areas.keySet());
        }
        if (areaIds.isEmpty()) {
            areaIds.add(0);
        }
        // Every property is reported global, read-write and on-change, whatever the vehicle
        // declares for it in the car service.
        CarPropertyConfig.Builder builder = CarPropertyConfig.newBuilder(typeOf(propertyId), propertyId,
                VehicleAreaType.VEHICLE_AREA_TYPE_GLOBAL)
                .setAccess(CarPropertyConfig.VEHICLE_PROPERTY_ACCESS_READ_WRITE)
                .setChangeMode(CarPropertyConfig.VEHICLE_PROPERTY_CHANGE_MODE_ONCHANGE);
        for (int areaId : areaIds) {
            builder.addArea(areaId);
        }
        return builder.build();
    }

    private static Class<?> typeOf(int propertyId) {
        switch (propertyId & TYPE_MASK) {
            case TYPE_STRING:
                return String.class;
            case TYPE_BOOLEAN:
                return Boolean.class;
            case TYPE_INT32:
                return Integer.class;
            case TYPE_INT32_VEC:
                return Integer[].class;
            case TYPE_INT64:
                return Long.class;
            case TYPE_INT64_VEC:
                return Long[].class;
            case TYPE_FLOAT:
                return Float.class;
            case TYPE_FLOAT_VEC:
                return Float[].class;
            case TYPE_BYTES:
                return byte[].class;
            default:
                return Object[].class;
        }
    }

    private static Object defaultValue(int propertyId) {
        Class<?> type = typeOf(propertyId);
        if (type == String.class) {
            return "";
        } else if (type == Boolean.class) {
            return Boolean.FALSE;
        } else if (type == Integer.class) {
            return 0;
        } else if (type == Long.class) {
            return 0L;
        } else if (type == Float.class) {
            return 0f;
        } else if (type == byte[].class) {
            return new byte[0];
        }
        return java.lang.reflect.Array.newInstance(type.getComponentType(), 0);
    }

    /** Numbers are converted to the property's type, so a test may set the speed as 30 or 30f. */
    private static Object coerce(int propertyId, Object value) {
        if (value == null) {
            return defaultValue(propertyId);
        }
        Class<?> type = typeOf(propertyId);
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Integer.class) {
                return number.intValue();
            } else if (type == Long.class) {
                return number.longValue();
            } else if (type == Float.class) {
                return number.floatValue();
            }
        }
        return value;
    }
}
