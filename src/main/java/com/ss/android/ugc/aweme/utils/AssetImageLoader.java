package com.ss.android.ugc.aweme.utils;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.facebook.keyframes.deserializers.KFImageDeserializer;
import com.facebook.keyframes.model.KFImage;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a Keyframes animation (KFImage) from the app's assets, the asset named by the key.
 */
public final class AssetImageLoader {
    private static final String TAG = "AssetImageLoader";

    private AssetImageLoader() {
    }

    /**
     * Returns null when the context or name is missing, or the asset cannot be read or parsed.
     */
    public static KFImage loadImageFromAssets(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        try (InputStream stream = context.getAssets().open(name)) {
            return KFImageDeserializer.deserialize(stream);
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "cannot load keyframes asset " + name, e);
            return null;
        }
    }
}
