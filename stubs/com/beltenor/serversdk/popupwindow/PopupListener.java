// Stand-in for the car maker's head-unit server SDK (not served by any registry): the app's
// listener for the popup service's show and hide notices (PopupWnd, in the tree, calls it).
package com.beltenor.serversdk.popupwindow;

public interface PopupListener {

    void onShow(PopupConst.Level level);

    void onHide(PopupConst.Level level);
}
