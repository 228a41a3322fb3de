/*
 * Binds one PoiSearchQuery and runs it through PoiServiceManager, either on the caller's thread or
 * as a task handed to HostCommonService.execute.
 */
package com.bytedance.ug.sdk.poi.model;

import com.bytedance.ug.sdk.poi.client.PoiSearchListener;
import com.bytedance.ug.sdk.poi.manager.HostCommonService;
import com.bytedance.ug.sdk.poi.service.PoiServiceManager;

public class PoiSearch {

    private PoiSearchQuery mPoiSearchQuery;

    public PoiSearch(PoiSearchQuery poiSearchQuery) {
        this.mPoiSearchQuery = poiSearchQuery;
    }

    public void searchPoiAsync(final PoiSearchListener poiSearchListener) {
        // The query object is read when the task runs, so changes made to it before then are what
        // gets searched.
        HostCommonService.execute(new Runnable() {
            @Override
            public void run() {
                PoiServiceManager.getInstance().searchPoiAsync(mPoiSearchQuery, poiSearchListener);
            }
        });
    }

    public PoiSearchResult searchPoiSync() {
        return PoiServiceManager.getInstance().searchPoi(mPoiSearchQuery);
    }
}
