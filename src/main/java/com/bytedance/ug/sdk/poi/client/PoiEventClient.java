/*
 * Holds one PoiEvent, lets callers append PoiOperation entries to it, and hands that same event to
 * PoiServiceManager either with a callback or as a blocking call that returns the result. The
 * constructor rejects a null event.
 */
package com.bytedance.ug.sdk.poi.client;

import com.bytedance.ug.sdk.poi.model.PoiEvent;
import com.bytedance.ug.sdk.poi.model.PoiEventResult;
import com.bytedance.ug.sdk.poi.model.PoiOperation;
import com.bytedance.ug.sdk.poi.service.PoiServiceManager;

public class PoiEventClient {

    private PoiEvent mPoiEvent;

    public PoiEventClient(PoiEvent poiEvent) {
        if (poiEvent == null) {
            throw new IllegalArgumentException("the poiEvent must not be null !");
        }
        this.mPoiEvent = poiEvent;
    }

    /**
     * add a new poi operation
     * @param poiOperation the operation of poi event
     */
    public void addOperation(PoiOperation poiOperation) {
        if (mPoiEvent == null) {
            mPoiEvent = new PoiEvent();
        }
        // Operations accumulate on the held event and nothing here removes them, so a second
        // upload passes the same event again with every operation added so far.
        mPoiEvent.addOperation(poiOperation);
    }

    /**
     * upload the event asynchronous
     * @param callback the upload result callback
     */
    public void uploadAsync(EventCallback callback) {
        if (mPoiEvent == null) {
            throw new IllegalStateException("you must invoke the method addOperation one time before you report");
        }
        PoiServiceManager.getInstance().onEventAsync(mPoiEvent, callback);
    }

    /**
     * upload the event
     */
    public PoiEventResult uploadSync() {
        if (mPoiEvent == null) {
            throw new IllegalStateException("you must invoke the method addOperation one time before you report");
        }
        // Runs on the calling thread and returns whatever PoiServiceManager.onEvent produces for
        // the held event.
        return PoiServiceManager.getInstance().onEvent(mPoiEvent);
    }
}
