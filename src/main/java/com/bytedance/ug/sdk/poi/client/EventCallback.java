package com.bytedance.ug.sdk.poi.client;

import com.bytedance.ug.sdk.poi.model.PoiEventResult;

/**
 * Receives the outcome of PoiEventClient.uploadAsync.
 */
public interface EventCallback {

    /**
     * it will be invoked after uploadAsync
     * @param poiEventResult the poiEventResult of upload poi event
     */
    void onPoiEventUploaded(PoiEventResult poiEventResult);
}
