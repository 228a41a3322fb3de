/*
 * Maps layout ids and names to one shared BaseAsyncView, filled once by the static initializer and
 * also handed to Nita. Registration runs when the class is first loaded. If AndInflater.config is
 * null or lacks a theme id at that moment, the maps stay empty for good and getViewById returns
 * null for every id, which sends AndInflater.inflate down the synchronous path.
 */
package com.by.inflate_lib;

import android.util.SparseArray;

import com.bytedance.auto.lite20.R;
import com.bytedance.nita.Nita;
import com.bytedance.nita.api.BaseAsyncView;
import com.bytedance.nita.api.NitaSchdulerType;
import com.bytedance.nita.api.NitaThreadMode;
import com.bytedance.nita.api.TtlType;

import java.util.HashMap;

public class AsyncViewRegistry {
    /**
     * SparseArray.get returns null for an unregistered id.
     */
    private static final SparseArray<BaseAsyncView> viewsById = new SparseArray<>();
    private static final HashMap<String, BaseAsyncView> viewsByName = new HashMap<>();

    static {
        registerViews();
    }

    public static BaseAsyncView getViewById(int id) {
        return viewsById.get(id);
    }

    // Registers one shared async view for all layouts it serves; skipped until AndInflater is initialised.
    private static void registerViews() {
        if (AndInflater.config == null) {
            return;
        }
        // getThemeId throws when no theme id was set; registration is then skipped.
        BaseAsyncView notab;
        try {
            notab = new BaseAsyncView("home_feed_item_base_video_layout",
                new int[]{R.layout.home_feed_item_base_video_layout, R.layout.home_feed_item_base_audio_layout,R.layout.immerse_child_video_notab_fragment,R.layout.immerse_child_video_tab_fragment,R.layout.immerse_child_audio_fragment},
                NitaSchdulerType.AT_ONCE, TtlType.ACTIVITY_DESTORY, NitaThreadMode.MUTIPLE,
                AndInflater.config.getThemeId(), 1);
        } catch (IllegalStateException e) {
            return;
        }
        // The same instance is stored under all five layout ids and their names, so each of these
        // layouts is served by one async view.
        viewsById.put(R.layout.home_feed_item_base_video_layout, notab);
        viewsByName.put("home_feed_item_base_video_layout", notab);
        viewsById.put(R.layout.home_feed_item_base_audio_layout, notab);
        viewsByName.put("home_feed_item_base_audio_layout", notab);
        viewsById.put(R.layout.immerse_child_video_notab_fragment, notab);
        viewsByName.put("immerse_child_video_notab_fragment", notab);
        viewsById.put(R.layout.immerse_child_video_tab_fragment, notab);
        viewsByName.put("immerse_child_video_tab_fragment", notab);
        viewsById.put(R.layout.immerse_child_audio_fragment, notab);
        viewsByName.put("immerse_child_audio_fragment", notab);
        // Nita receives the view only after both maps are filled.
        Nita.INSTANCE.addNitaView(notab);
    }
}
