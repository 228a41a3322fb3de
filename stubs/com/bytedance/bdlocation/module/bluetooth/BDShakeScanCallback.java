// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): what
// a shake Bluetooth scan reports: each device as it is seen, the whole list at the end, or a failure.
package com.bytedance.bdlocation.module.bluetooth;

import com.bytedance.bdlocation.netwok.model.BleInfo;

import java.util.List;

public interface BDShakeScanCallback {
    void onScan(BleInfo bleInfo);

    void onSuccess(List<BleInfo> bleInfos);

    void onError();
}
