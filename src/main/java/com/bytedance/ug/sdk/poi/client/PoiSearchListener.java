package com.bytedance.ug.sdk.poi.client;

import com.bytedance.ug.sdk.poi.model.PoiSearchResult;

public interface PoiSearchListener {

    /**
     * Called on the main thread with the result of searchPoiAsync.
     */
    void onPoiSearched(PoiSearchResult poiSearchResult);
}
