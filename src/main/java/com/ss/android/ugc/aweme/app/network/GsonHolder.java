/*
 * Holds one shared Gson with three extra adapter factories, including null stripping for
 * collections and server-time capture for BaseResponse types.
 */
package com.ss.android.ugc.aweme.app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonHolder {
    public static final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new CustomTypeAdapterFactory()).registerTypeAdapterFactory(new NullFilteringCollectionAdapterFactory()).registerTypeAdapterFactory(new BaseResponseTypeAdapterFactory()).create();
}
