package com.ss.android.ugc.aweme.utils;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.facebook.keyframes.deserializers.KFImageDeserializer;
import com.facebook.keyframes.model.KFImage;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads keyframes animations (KFImage json) shipped in the app's assets.
 */
public final class AssetImageLoader {
    private AssetImageLoader() {
    }

    /** The animation in asset file name, or null when it is missing or unreadable. */
    public static KFImage loadImageFromAssets(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(name)) {
            return KFImageDeserializer.deserialize(in);
        } catch (IOException e) {
            Logger.e("AssetImageLoader", "cannot read keyframes asset " + name, e);
            return null;
        }
    }
}
