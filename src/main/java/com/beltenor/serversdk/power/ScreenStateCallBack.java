package com.beltenor.serversdk.power;

/** An app's listener of the welcome screen's state, told on the main thread by PowerProxy. */
public interface ScreenStateCallBack {
    void onWelScreenStateChange(int state);
}
