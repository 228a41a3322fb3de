/*
 * Keeps a process-wide registry of SSCallback listeners grouped by the integer id of a TYPE, and
 * fires them on the main thread. addCallback creates a WeakContainer for an id on first use and
 * adds to it, and removeCallback takes one listener out again. notifyCallback first lets the TYPE
 * validate the params, then checks the thread, then calls each listener in turn. A listener can
 * call abortDispatch to stop the rest of the current round from running.
 */
package com.ss.android.common.callback;

import android.os.Looper;
import android.util.SparseArray;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakContainer;

/**
 * An utility to create event listeners.
 */
public class CallbackCenter {

    /**
     * Shared by all dispatches: notifyCallback resets it to false before each round, and the loop
     * returns as soon as a listener sets it to true.
     */
    private static boolean abortDispatch;

    public static class TYPE {
        private final int mId;

        public TYPE(int id) {
            mId = id;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (other == null || TYPE.class != other.getClass()) {
                return false;
            }

            // Equality and hash use only the id, so two TYPE objects built with the same id share
            // one listener container.
            return mId == ((TYPE)other).mId;
        }

        @Override
        public int hashCode() {
            return mId;
        }

        /**
         * Default accepts any params; a subclass can override it so that notifyCallback logs and
         * drops a call before any listener runs.
         */
        public boolean checkParams(Object... params) {
            return true;
        }
    }

    /**
     * Keyed by TYPE id rather than by TYPE object, which matches how equals and hashCode treat the
     * id.
     */
    private static SparseArray<WeakContainer<SSCallback>> sMap = new SparseArray<WeakContainer<SSCallback>>();

    public static void abortDispatch() {
        abortDispatch = true;
    }

    public static void addCallback(TYPE type, SSCallback callback) {
        if (type == null || callback == null) {
            return;
        }

        WeakContainer<SSCallback> container = sMap.get(type.mId);
        if (container == null) {
            container = new WeakContainer<SSCallback>();
            sMap.put(type.mId, container);
        }

        container.add(callback);
    }

    /**
     * Notify the callback of the event type. This must be called from the UI thread.
     */
    public static void notifyCallback(TYPE type, Object... params) {
        if (type == null) {
            return;
        }

        if (!type.checkParams(params)) {
            Logger.alertErrorInfo("type:" + type.mId + "; params is not valid:" + params);
            return;
        }

        // Checked after param validation, so a call from a worker thread is logged and ignored
        // even when the params are valid.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.alertErrorInfo("must be in the main thread !");
            return;
        }

        WeakContainer<SSCallback> container = sMap.get(type.mId);
        if (container == null || container.size() == 0) {
            return;
        }

        abortDispatch = false;
        // Null entries are skipped, and an exception from one listener is logged without stopping
        // the listeners after it.
        for (SSCallback call : container) {
            if (abortDispatch) {
                return;
            }

            if (call == null) {
                continue;
            }

            try {
                call.onCallback(params);
            } catch (Exception e) {
                if (Logger.debug()) {
                    Logger.throwException(e);
                } else {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unregister a callback.
     */
    public static void removeCallback(TYPE type, SSCallback callback) {
        if (type == null || callback == null) {
            return;
        }

        WeakContainer<SSCallback> container = sMap.get(type.mId);
        if (container == null) {
            return;
        }

        container.remove(callback);
    }
}
