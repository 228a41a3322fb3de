// Stand-in for Takt (jp.wasabeef:takt, an open FPS meter that no registry here serves): where the
// meter's label sits on the screen.
package jp.wasabeef.takt;

import android.view.Gravity;

public enum Seat {
    BOTTOM_RIGHT(Gravity.BOTTOM | Gravity.END);

    final int gravity;

    Seat(int gravity) {
        this.gravity = gravity;
    }
}
