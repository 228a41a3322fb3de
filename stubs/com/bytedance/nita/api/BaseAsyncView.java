// Stand-in for the maker's Nita async-inflation SDK (not served by any registry): layouts inflated
// ahead of use with LayoutInflater (in the given theme); getView hands out a view inflated earlier
// for the activity, or inflates one on the spot.
package com.bytedance.nita.api;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.nita.Nita;
import com.bytedance.nita.memory.MemoryManager;

public class BaseAsyncView implements INitaView {

    private final String tag;
    private final int[] layoutIds;
    private final NitaSchdulerType schdulerType;
    private final TtlType ttlType;
    private final NitaThreadMode threadMode;
    private final int themeId;
    private final int count;
    private final INitaViewFactory factory;

    /**
     * @param ttlType how long views inflated ahead are kept; the only kind is until their activity
     *                is destroyed, which MemoryManager applies to every kept view
     * @param count   how many views of each layout are inflated ahead of use
     */
    public BaseAsyncView(String tag, int[] layoutIds, NitaSchdulerType schdulerType, TtlType ttlType,
                         NitaThreadMode threadMode, int themeId, int count) {
        this.tag = tag;
        this.layoutIds = layoutIds.clone();
        this.schdulerType = schdulerType;
        this.ttlType = ttlType;
        this.threadMode = threadMode;
        this.themeId = themeId;
        this.count = count;
        this.factory = (context, parent, layoutId) -> {
            Context themed = themeId != 0 ? new ContextThemeWrapper(context, themeId) : context;
            return LayoutInflater.from(themed).inflate(layoutId, parent, false);
        };
    }

    @Override
    public String viewTag() {
        return tag;
    }

    @Override
    public int[] layoutResIds() {
        return layoutIds;
    }

    /** A FrameLayout, so the layout's root keeps its layout params. */
    @Override
    public ViewGroup parent(Context context) {
        return new FrameLayout(context);
    }

    @Override
    public INitaViewFactory viewFactory() {
        return factory;
    }

    @Override
    public NitaThreadMode threadMode() {
        return threadMode;
    }

    @Override
    public NitaSchdulerType schdulerType() {
        return schdulerType;
    }

    public int getCount() {
        return count;
    }

    /** A view of layoutId for activity, inflated earlier if one is ready. */
    public View getView(int layoutId, Activity activity) {
        long start = SystemClock.uptimeMillis();
        View view = MemoryManager.takeView(this, layoutId, activity);
        boolean pooled = view != null;
        if (view == null) {
            view = factory.inflate(activity, parent(activity), layoutId);
        }
        INitaMonitor monitor = Nita.nitaInflateMonitor;
        if (monitor != null) {
            monitor.logAcquireViewTime(SystemClock.uptimeMillis() - start, this, layoutId, false, pooled, activity);
        }
        return view;
    }
}
