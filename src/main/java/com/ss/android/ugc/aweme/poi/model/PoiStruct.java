package com.ss.android.ugc.aweme.poi.model;

import androidx.annotation.Keep;

/**
 * The place (point of interest) of a nearby-poi answer (PoiNearby.poiStruct). Nothing in the tree
 * reads its members yet, so it holds none; Gson fills an empty object for the key.
 */
@Keep
public class PoiStruct {
}
