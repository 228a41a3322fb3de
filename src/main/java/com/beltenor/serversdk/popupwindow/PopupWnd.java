/*
 * Client-side handle for a popup whose timing is decided by a remote popup service, while the view
 * itself is added by this process. makeWindow or updateWindow records the view, layout params and
 * level. show() copies them into a PopupWindowCallBack binder and enqueues it with the service,
 * which later calls onShow or onHide on that binder. Those calls are only posted to a Handler, and
 * the WindowManager add, update or remove happens there. A separate PopupWindowListener binder
 * relays show and hide events for each level to a PopupListener on the main thread.
 */
package com.beltenor.serversdk.popupwindow;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.beltenor.serversdk.base.BaseProxy;

public class PopupWnd extends BaseProxy<IPopupWindow> {
    private static String TAG = "SVR_MNG__POPUP_MANAGER_PopupWnd";
    /**
     * Copied from the level by makeWindow and updateWindow.
     */
    int mDuration;
    PopupConst.Level mLevel;
    PopupListener mListener;
    View mNextView;
    WindowManager.LayoutParams mParams;
    final Context mContext;
    PopupWindowCallBack mPopupCallBack;

    /**
     * Binder the service calls with a level's ordinal when a popup of that level appears or goes
     * away. It turns the ordinal back into a Level and hands it to the registered PopupListener.
     */
    public static class PopupWindowListener extends IPopupWindowListener.Stub {
        private static final int HIDE = 1;
        private static final int SHOW = 0;
        PopupListener mPopupListener;
        /**
         * Bound to the main looper, so PopupListener callbacks run on the main thread even though
         * binder calls arrive on binder threads. With no listener set, messages are dropped.
         */
        final android.os.Handler mHandler = new android.os.Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                Log.d(PopupWnd.TAG, "handleMessage: what = " + msg.what);
                if (mPopupListener != null) {
                    switch (msg.what) {
                        case SHOW:
                            mPopupListener.onShow((PopupConst.Level) msg.obj);
                            break;
                        case HIDE:
                            mPopupListener.onHide((PopupConst.Level) msg.obj);
                            break;
                    }
                    return;
                }
            }
        };


        public PopupWindowListener() {
        }

        public void onHide(int level) {
            Log.d(PopupWnd.TAG, "onHide: level = " + level);
            // The int is the Level ordinal, matching mLevel.ordinal() sent by show(). A value
            // outside 0..values().length-1 throws ArrayIndexOutOfBoundsException here, on the
            // binder thread, before any message is sent.
            Message.obtain(this.mHandler,HIDE, PopupConst.Level.values()[level]).sendToTarget();
        }

        public void onShow(int level) {
            Log.d(PopupWnd.TAG, "onShow: level = " + level);
            Message.obtain(this.mHandler, SHOW, PopupConst.Level.values()[level]).sendToTarget();
        }
    }

    /**
     * Per-window binder the service drives: its onShow and onHide only post mShow or mHide, so all
     * WindowManager work runs on mHandler's thread. PopupWnd writes mNextView, mParams, mLevel,
     * mShowType and mNeedShow into it before show() enqueues it.
     */
    private static class PopupWindowCallBack extends IPopupWindowCallBack.Stub {
        PopupCallBack mCallBack;
        PopupConst.Level mLevel;
        boolean mNeedShow;
        View mNextView;
        WindowManager.LayoutParams mParams;
        View mView;
        WindowManager mWM;

        final android.os.Handler mHandler;
        /**
         * 1 means re-add the window on each show; any other value updates the layout of an already
         * added view.
         */
        int mShowType = 1;
        final Runnable mHide;
        final Runnable mShow;

        /**
         * The no-argument Handler uses the calling thread's Looper, so PopupWnd must be
         * constructed on a thread that has one, or this throws.
         */
        PopupWindowCallBack() {
            this(new android.os.Handler());
        }

        PopupWindowCallBack(android.os.Handler handler) {
            this.mNeedShow = false;
            // Clearing mNextView after hiding makes a later mShow return early until show() copies
            // a view in again.
            this.mHide = new Runnable() {
                public void run() {
                    PopupWindowCallBack.this.handleHide();
                    PopupWindowCallBack.this.mNextView = null;
                }
            };
            this.mShow = new Runnable() {
                public void run() {
                    PopupWindowCallBack.this.handleShow();
                }
            };
            this.mHandler = handler;
        }

        /**
         * Removes the view only while it is still attached, but clears mView and reports onHide
         * whenever a view was tracked, even one already detached.
         */
        public void handleHide() {
            Log.d(PopupWnd.TAG, "handleHide: " + this + " mView = " + this.mView);
            if (this.mView != null) {
                if (this.mView.getParent() != null) {
                    Log.d(PopupWnd.TAG, "REMOVE " + this.mView + " in " + this);
                    this.mWM.removeView(this.mView);
                }
                this.mView = null;
                if (mCallBack != null)
                    mCallBack.onHide();
            }
        }

        public void handleShow() {
            Log.d(PopupWnd.TAG, "handleShow: " + this + " mView = " + this.mView + ", mNextView = " + this.mNextView + ", mParams = " + this.mParams);
            if (this.mNextView == null) {
                Log.d(PopupWnd.TAG, "handleShow: next view is null, return");
                return;
            }
            // Acts when the view changed or a setter flagged mNeedShow; showing the same view
            // again with no flag does nothing and skips onShow. Example: setShowType(2) after a
            // first add leaves mView == mNextView and mNeedShow true, so the else branch updates
            // the layout.
            if ((this.mView != this.mNextView) || (this.mNeedShow)) {
                Log.d(PopupWnd.TAG, "ADD " + this.mView + " in " + this);
                if (this.mShowType == 1 || this.mView == null) {
                    // Re-add the window, or add it when none is tracked yet; otherwise any other
                    // show type only updates its layout
                    handleHide();
                    // Reset only on this add path, after handleHide has removed the old view and
                    // already fired mCallBack.onHide, so a re-add reports hide and then show.
                    mNeedShow = false;
                    this.mView = this.mNextView;
                    // The application context is preferred; the view's own context is used only
                    // when that returns null.
                    Context context = this.mView.getContext().getApplicationContext();
                    if (context == null)
                        context = this.mView.getContext();
                    this.mWM = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
                    // A view still attached elsewhere is removed first, since WindowManager
                    // rejects adding a view that already has a parent.
                    if (this.mView.getParent() != null) {
                        Log.d(PopupWnd.TAG, "REMOVE " + this.mView + " in " + this);
                        this.mWM.removeView(this.mView);
                    }
                    this.mWM.addView(this.mView, this.mParams);
                } else {
                    // Uses the mWM and mView left by an earlier add.
                    this.mWM.updateViewLayout(this.mView, this.mParams);
                    Log.d(PopupWnd.TAG, "handleShow: updateViewLayout");
                }
                if (mCallBack != null)
                    mCallBack.onShow();
            }
        }

        /**
         * Called by the service on a binder thread; it only posts, so the view is touched on
         * mHandler's thread.
         */
        public void onHide() {
            Log.d(PopupWnd.TAG, "onHide");
            mHandler.post(mHide);
        }

        public void onShow() {
            Log.d(PopupWnd.TAG, "onShow");
            mHandler.post(mShow);
        }
    }

    /**
     * Private, so instances come from makeWindow. Each PopupWnd gets its own callback and listener
     * binders, which later calls pass to the service.
     */
    private PopupWnd(Context context) {
        mContext = context;
        this.mPopupCallBack = new PopupWindowCallBack();
        mPopupWindowListenr = new PopupWindowListener();
    }

    /**
     * The caller's layoutParams object is kept by reference and its type is overwritten with
     * level.type(), so any type set beforehand is lost.
     */
    public static PopupWnd makeWindow(Context context, View view, WindowManager.LayoutParams layoutParams, PopupConst.Level level) {
        layoutParams.type = level.type();
        PopupWnd window = new PopupWnd(context);
        window.mDuration = level.duration();
        window.mParams = layoutParams;
        window.mNextView = view;
        window.mLevel = level;
        Log.d(TAG, "makeWindow: type = " + layoutParams.type + ", duration = " + window.mDuration + ", level:" + window.mLevel);
        return window;
    }

    public void cancel() {
        Log.d(TAG, "cancel: ");
        try {
            // Passes the same mPopupCallBack that show() enqueued. Nothing happens when
            // isAvailableUseSvr() is false, and remote errors are only logged.
            if (isAvailableUseSvr()) {
                mInterface.cancelWindow(mContext.getPackageName(), mPopupCallBack);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e(TAG, "cancel: e = " + e);
        }
    }

    public View getView() {
        Log.d(TAG, "getView: ");
        return this.mNextView;
    }

    public boolean isWindowShow(int level) {
        Log.d(TAG, "isWindowShow: level = " + level);
        try {
            if (isAvailableUseSvr()) {
                boolean isWindowShow = mInterface.isWindowShow(level);
                Log.d(TAG, "isWindowShow: isWindowShow = " + isWindowShow);
                return isWindowShow;
            }
        } catch (RemoteException e) {
            Log.e(TAG, "isWindowShow: e = " + e);
        }
        // Reached when the service is unavailable or the call failed, so false can also mean the
        // state is unknown.
        return false;
    }

    public void registerPopupCallBack(PopupCallBack callBack) {
        mPopupCallBack.mCallBack = callBack;
    }

    private PopupWindowListener mPopupWindowListenr;

    public void registerPopupwindowListener(PopupListener listener) {
        Log.d(TAG, "registerPopupwindowListener: listener = " + listener);
        // Set before the remote call, so the listener is kept locally even when the service is
        // unavailable or registration throws.
        mPopupWindowListenr.mPopupListener = listener;
        try {
            if (isAvailableUseSvr()) {
                mInterface.registerPopupwindowListener(mPopupWindowListenr);
            }
        } catch (RemoteException e) {
            Log.d(TAG, "registerPopupwindowListener: e = " + e);
        }
    }

    @Override
    public String getServerName() {
        return "com.beltenor.POPUP_SERVICE";
    }

    public void resetType() {
        Log.d(TAG, "resetType: ");
        // Restores the type chosen by the level after setType; mNeedShow makes the next show act
        // even on the same view.
        mParams.type = mLevel.type();
        mPopupCallBack.mNeedShow = true;
    }

    public void setShowType(int type) {
        Log.d(TAG, "setShowType: type = " + type);
        Log.i(TAG, "setShowType~~~type:" + type);
        // Takes effect on the next onShow from the service; mNeedShow makes that show act even if
        // the view is unchanged.
        mPopupCallBack.mShowType = type;
        mPopupCallBack.mNeedShow = true;
    }

    public void setType(int type) {
        Log.d(TAG, "setType: type = " + type);
        // mParams is the same object the callback received in show(), so the new type is seen
        // there, but it is applied only when a later show re-adds or updates the view.
        mParams.type = type;
        mPopupCallBack.mNeedShow = true;
    }

    public void setView(View view) {
        Log.d(TAG, "setView: view = " + view);
        mNextView = view;
    }

    @Deprecated
    public void setWinListener(PopupListener listener) {
        Log.d(TAG, "setWinListener: listener = " + listener);
        mListener = listener;
    }

    public void show() {
        Log.d(TAG, "show: ");
        // A view is required here because the callback's handleShow silently does nothing without
        // one.
        if (this.mNextView == null)
            throw new RuntimeException("setView must have been called");
        String packageName = mContext.getPackageName();

        // The callback reads these fields later on its handler thread, so they are set before
        // enqueueWindow.
        this.mPopupCallBack.mParams = mParams;
        this.mPopupCallBack.mNextView = mNextView;
        this.mPopupCallBack.mLevel = mLevel;
        try {
            if (isAvailableUseSvr()) {
                // The level travels as its ordinal, which PopupWindowListener decodes with
                // Level.values().
                mInterface.enqueueWindow(packageName, mPopupCallBack, mLevel.ordinal());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e(TAG, "show: e = " + e);
        }
    }

    public void unRegisterPopupCallBack() {
        mPopupCallBack.mCallBack = null;
    }

    public void unRegisterPopupwindowListener() {
        Log.d(TAG, "unRegisterPopupwindowListener: ");
        // Cleared first, so events arriving before the service drops the binder are ignored by the
        // main-thread handler.
        mPopupWindowListenr.mPopupListener = null;
        try {
            if (isAvailableUseSvr()) {
                mInterface.unRegisterPopupwindowListener(mPopupWindowListenr);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "unregisterListeter error e:" + e);
        }
    }

    public void updateWindow(View view, WindowManager.LayoutParams layoutParams, PopupConst.Level level) {
        // Only updates local fields; the callback sees the new view and params after the next
        // show(). The given params are changed in place, as in makeWindow.
        mParams = layoutParams;
        layoutParams.type = level.type();
        mDuration = level.duration();
        mNextView = view;
        mLevel = level;
        Log.d(TAG, "updateWindow: type = " + layoutParams.type + ", duration = " + mDuration + ", level = " + mLevel);
    }
}
