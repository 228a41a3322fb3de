/*
 * Maps four layout ids to code-built ViewInflater instances, filled once by the static
 * initializer; getFactory returns null for any other id. preloadAll loads two fixed lists of
 * classes by name so they are already loaded when inflation needs them. Each list has its own try
 * block, so a failure in the first still lets the second run. Inside a list, though, the first
 * class that cannot be found stops the rest of that list.
 */
package com.by.inflate_lib;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.by.andInflater.AudioFragmentInflater;
import com.by.andInflater.AudioItemInflater;
import com.by.andInflater.VideoFragmentInflater;
import com.by.andInflater.VideoItemInflater;
import com.bytedance.auto.lite20.R;

public class InflaterRegistry {
    private static SparseArray<ViewInflater> factories = new SparseArray<ViewInflater>();

    static {
        registerFactories();
    }

    public static ViewInflater getFactory(int layoutId) {
        return factories.get(layoutId);
    }

    /**
     * Only context, parent and attachToRoot reach the factory, because the layout id is already
     * fixed by which factory was chosen.
     */
    static View createView(ViewInflater factory, int layoutId, Context context, ViewGroup parent, boolean attachToRoot) {
        return factory.inflate(context, parent, attachToRoot);
    }

    // Loads the classes ahead of inflation.
    private static void preloadCommonClasses() throws ClassNotFoundException {
        Class.forName("androidx.core.h.z");
        Class.forName("androidx.appcompat.widget.m");
        Class.forName("androidx.appcompat.widget.AppCompatImageView");
        Class.forName("androidx.appcompat.widget.AppCompatTextView");
        Class.forName("androidx.appcompat.widget.ContentFrameLayout");
        Class.forName("androidx.appcompat.widget.FitWindowsFrameLayout");
        Class.forName("androidx.appcompat.widget.r0");
        Class.forName("androidx.appcompat.widget.ViewStubCompat");
        Class.forName("androidx.appcompat.widget.x");
        Class.forName("androidx.appcompat.widget.y");
    }

    static void preloadAll() {
        try {
            preloadCommonClasses();
        } catch (Exception e) {
            Log.e("AndInflater", "preloadCommonClass failed " + e.getCause());
        }
        // Runs even when the first list failed, because that exception was caught and only logged.
        try {
            preloadInflateClasses();
        } catch (Exception e) {
            Log.e("AndInflater", "preloadInflateClass failed" + e.getCause() + " / " + e.getMessage());
        }
    }

    private static void registerFactories() {
        // Two fragment layouts and two item layouts are registered, and a second put with the same
        // id would replace the earlier factory.
        factories.put(R.layout.home_feed_child_audio_fragment, new AudioFragmentInflater());
        factories.put(R.layout.home_feed_child_video_fragment, new VideoFragmentInflater());
        factories.put(R.layout.home_feed_item_base_video_layout, new VideoItemInflater());
        factories.put(R.layout.home_feed_item_base_audio_layout, new AudioItemInflater());
    }

    private static void preloadInflateClasses() throws ClassNotFoundException {
        // Class.forName also initializes each class, running its static initializers on the
        // calling thread.
        Class.forName("androidx.constraintlayout.widget.ConstraintLayout");
        Class.forName("com.by.andInflater.e.a.a");
        Class.forName("a.b.a");
        Class.forName("com.by.inflate_lib.i.a");
        Class.forName("com.by.inflate_lib.h.a");
        Class.forName("com.by.inflate_lib.h.a$c");
        Class.forName("com.by.inflate_lib.h.a$b");
        Class.forName("com.by.inflate_lib.h.a$d");
        Class.forName("com.by.inflate_lib.h.a$a");
        Class.forName("kotlin.e0.d.o");
        Class.forName("kotlin.l0.y");
        Class.forName("kotlin.l0.z");
    }
}
