package com.beltenor.serversdk.devices;

import android.os.storage.VolumeInfo;
import android.os.storage.VolumeRecord;

/** An app's listener of storage volumes being mounted and removed, told by DevicesManagerProxy. */
public interface OnMountedStatusChangeListener {
    void onVolumeStateChanged(VolumeInfo info, int oldState, int newState);

    void onVolumeRecordChanged(VolumeRecord record);
}
