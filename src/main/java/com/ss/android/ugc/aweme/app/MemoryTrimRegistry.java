/*
 * Process-wide registry of Fresco MemoryTrimmable objects. dispatchTrim forwards a trim level to
 * every registered object, and every access to the set goes through the private lock.
 */
package com.ss.android.ugc.aweme.app;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class MemoryTrimRegistry implements MemoryTrimmableRegistry {
    private static MemoryTrimRegistry sInstance;
    /**
     * Because this is a HashSet, registering the same object twice stores it once, and a single
     * unregister removes it. Null is ignored by both register and unregister.
     */
    private final Set<MemoryTrimmable> trimmables = new HashSet<>();
    private final Object lock = new Object();

    public static synchronized MemoryTrimRegistry getInstance() {
        if (sInstance == null) {
            sInstance = new MemoryTrimRegistry();
        }

        return sInstance;
    }

    @Override
    public final void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        if (trimmable != null) {
            synchronized (this.lock) {
                this.trimmables.add(trimmable);
            }
        }

    }

    public final void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        if (trimmable != null) {
            synchronized (this.lock) {
                this.trimmables.remove(trimmable);
            }
        }

    }

    public final void dispatchTrim(MemoryTrimType trimType) {
        // The lock is held for the whole pass, so registrations from other threads wait until
        // every trimmable has been trimmed.
        synchronized (this.lock) {
            Iterator iter = this.trimmables.iterator();

            while (iter.hasNext()) {
                MemoryTrimmable trimmable = (MemoryTrimmable) iter.next();
                trimmable.trim(trimType);
            }

        }
    }
}
