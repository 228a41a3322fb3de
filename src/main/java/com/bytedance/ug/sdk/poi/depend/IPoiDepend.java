package com.bytedance.ug.sdk.poi.depend;

/**
 * What the host tells the SDK about itself: app id and version, device id, and the POI server with
 * its signing secret.
 */
public interface IPoiDepend {
    String getAppId();

    String getAppVersion();

    String getDeviceId();

    String getHost();

    String getSecretKey();
}
