package com.beltenor.serversdk.devices;

import android.hardware.usb.UsbDevice;

/** An app's listener of USB devices coming and going, told on the main thread by DevicesManagerProxy. */
public interface OnUsbStatusChangeListener {
    void onDevicesConnect(UsbDevice device);

    void onDevicesDisconntect(UsbDevice device);
}
