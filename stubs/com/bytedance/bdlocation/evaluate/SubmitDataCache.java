// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// GPS-based location and status kept to go with the next upload.
package com.bytedance.bdlocation.evaluate;

import com.bytedance.bdlocation.netwok.model.DeviceLocation;
import com.bytedance.bdlocation.netwok.model.DeviceStatus;

public class SubmitDataCache {
    private final DeviceLocation deviceLocation;
    private final DeviceStatus deviceStatus;

    public SubmitDataCache(DeviceLocation deviceLocation, DeviceStatus deviceStatus) {
        this.deviceLocation = deviceLocation;
        this.deviceStatus = deviceStatus;
    }

    public DeviceLocation getDeviceLocation() {
        return deviceLocation;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }
}
