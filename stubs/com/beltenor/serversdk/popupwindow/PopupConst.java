// Stand-in for the car maker's head-unit server SDK (not served by any registry): the popup
// service's window levels (PopupWnd, in the tree, uses them). The source gives neither the levels'
// names nor their window types and durations: these three levels are plain placeholders, each an
// application overlay window (the one overlay type an app may add) with no time limit (0).
package com.beltenor.serversdk.popupwindow;

import android.view.WindowManager;

public final class PopupConst {

    private PopupConst() {
    }

    /** A window's level; the service gets its ordinal. */
    public enum Level {
        LEVEL_0(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0),
        LEVEL_1(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0),
        LEVEL_2(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0);

        private final int mType;
        private final int mDuration;

        Level(int type, int duration) {
            mType = type;
            mDuration = duration;
        }

        /** The window type a window of this level is added with. */
        public int type() {
            return mType;
        }

        /** How long a window of this level stays up, 0 for no limit. */
        public int duration() {
            return mDuration;
        }
    }
}
