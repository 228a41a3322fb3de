// Stand-in for the maker's Nita async-inflation SDK (not served by any registry): keeps the views
// inflated ahead of use, per view tag, layout and activity, until they are taken or the activity
// is destroyed.
package com.bytedance.nita.memory;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.nita.api.INitaView;
import com.bytedance.nita.utils.NitaUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class MemoryManager {

    /** Views kept per tag and layout at most. */
    private static final int MAX_PER_LAYOUT = 5;

    private static final Map<String, Deque<Entry>> CACHE = new HashMap<>();
    /** Keys whose views belong to an activity and go when it is destroyed. */
    private static final Map<Context, List<String>> CLEAR_TASKS = new WeakHashMap<>();

    private static final class Entry {
        final View view;
        final WeakReference<Context> owner;

        Entry(View view, Context owner) {
            this.view = view;
            this.owner = new WeakReference<>(owner);
        }
    }

    private MemoryManager() {
    }

    private static String key(String tag, int layoutId) {
        return tag + '#' + layoutId;
    }

    private static Context owner(Context context) {
        Activity activity = NitaUtils.findActivity(context);
        return activity != null ? activity : context;
    }

    public static void cacheView(View view, INitaView nitaView, int layoutId) {
        if (view == null) {
            return;
        }
        synchronized (CACHE) {
            CACHE.computeIfAbsent(key(nitaView.viewTag(), layoutId), k -> new ArrayDeque<>())
                    .addLast(new Entry(view, owner(view.getContext())));
        }
    }

    /** The views of this tag and layout are dropped when context is destroyed. */
    public static void addClearTask(INitaView nitaView, Context context, int layoutId) {
        synchronized (CACHE) {
            List<String> keys = CLEAR_TASKS.computeIfAbsent(owner(context), k -> new ArrayList<>());
            String key = key(nitaView.viewTag(), layoutId);
            if (!keys.contains(key)) {
                keys.add(key);
            }
        }
    }

    /** Keeps only the newest five views of each layout of tag. */
    public static void remainFiveTag(String tag) {
        synchronized (CACHE) {
            for (Map.Entry<String, Deque<Entry>> e : CACHE.entrySet()) {
                if (e.getKey().startsWith(tag + '#')) {
                    while (e.getValue().size() > MAX_PER_LAYOUT) {
                        e.getValue().removeFirst();
                    }
                }
            }
        }
    }

    /** A kept view of layoutId inflated for context (and not attached anywhere), or null. */
    public static View takeView(INitaView nitaView, int layoutId, Context context) {
        Context owner = owner(context);
        synchronized (CACHE) {
            Deque<Entry> entries = CACHE.get(key(nitaView.viewTag(), layoutId));
            if (entries == null) {
                return null;
            }
            for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
                Entry entry = it.next();
                Context entryOwner = entry.owner.get();
                if (entryOwner == null) {
                    it.remove();
                } else if (entryOwner == owner && entry.view.getParent() == null) {
                    it.remove();
                    return entry.view;
                }
            }
            return null;
        }
    }

    /** Drops the views kept for context (an activity being destroyed). */
    public static void clear(Context context) {
        Context owner = owner(context);
        synchronized (CACHE) {
            List<String> keys = CLEAR_TASKS.remove(owner);
            if (keys == null) {
                return;
            }
            for (String key : keys) {
                Deque<Entry> entries = CACHE.get(key);
                if (entries != null) {
                    entries.removeIf(e -> e.owner.get() == null || e.owner.get() == owner);
                }
            }
        }
    }

    public static void clearAll() {
        synchronized (CACHE) {
            CACHE.clear();
            CLEAR_TASKS.clear();
        }
    }
}
