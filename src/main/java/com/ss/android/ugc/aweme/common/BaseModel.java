package com.ss.android.ugc.aweme.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A loadable piece of data. A subclass's load() starts its request with {@link #handler} as the
 * callback (TaskExecutor.executeWithCallback); the message's obj is the result or the Exception
 * thrown. The result goes through onDataLoaded (which keeps it as data) and the listeners are told.
 */
public abstract class BaseModel<T> {
    protected T data;
    protected volatile boolean loading;
    protected final List<ItemListener> listeners = new CopyOnWriteArrayList<>();

    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    public boolean checkArgs(Object... args) {
        return true;
    }

    /** False when the arguments are refused or a load is already running. */
    public boolean load(Object... args) {
        if (!checkArgs(args) || loading) {
            return false;
        }
        loading = true;
        return true;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Typed as Object because list models (ListModel) answer with their item list rather than the
     * loaded response; callers cast.
     */
    public Object getData() {
        return data;
    }

    /** The loaded response as its own type (getData may answer with something else, see above). */
    public T getResult() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void addNotifyListener(ItemListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeNotifyListener(ItemListener listener) {
        listeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    protected void handleMsg(Message msg) {
        loading = false;
        if (msg.obj instanceof Exception) {
            for (ItemListener listener : listeners) {
                listener.onFailed((Exception) msg.obj);
            }
            return;
        }
        onDataLoaded((T) msg.obj);
        for (ItemListener listener : listeners) {
            listener.onSuccess();
        }
    }

    protected void onDataLoaded(T result) {
        this.data = result;
    }
}
