package com.ss.android.ugc.aweme.app.network;

import com.common.gson.GsonProvider;
import com.google.gson.Gson;

public final class GsonHolder {
    /**
     * Gson consults later-registered factories first, so BaseResponse handling comes before null
     * filtering and the custom factory.
     */
    public static final Gson gson = GsonProvider.newBuilder().registerTypeAdapterFactory(new CustomTypeAdapterFactory()).registerTypeAdapterFactory(new NullFilteringCollectionAdapterFactory()).registerTypeAdapterFactory(new BaseResponseTypeAdapterFactory()).create();
}
