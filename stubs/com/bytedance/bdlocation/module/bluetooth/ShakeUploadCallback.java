// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): how a
// shake upload ends; called on the main thread.
package com.bytedance.bdlocation.module.bluetooth;

import com.bytedance.bdlocation.client.BDLocationException;

public interface ShakeUploadCallback {
    void onSuccess();

    void onError(BDLocationException exception);
}
