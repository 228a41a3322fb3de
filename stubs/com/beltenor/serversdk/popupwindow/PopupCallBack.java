// Stand-in for the car maker's head-unit server SDK (not served by any registry): the app's
// callback told when its own popup window's view was added or removed (PopupWnd, in the tree,
// calls it).
package com.beltenor.serversdk.popupwindow;

public interface PopupCallBack {

    void onShow();

    void onHide();
}
