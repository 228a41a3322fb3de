// Stand-in for the maker's effect SDK (not served by any registry): tells the effect engine where
// its model files are among the app's assets. The recorder stand-in applies no effects, so the
// finder is only kept (see VESDK.setEffectResourceFinder).
package com.bef.effectsdk;

import android.content.res.AssetManager;

public class AssetResourceFinder {
    private final AssetManager assets;
    private final String directory;

    public AssetResourceFinder(AssetManager assets, String directory) {
        this.assets = assets;
        this.directory = directory;
    }

    @Override
    public String toString() {
        return "AssetResourceFinder{assets/" + directory + "}";
    }
}
