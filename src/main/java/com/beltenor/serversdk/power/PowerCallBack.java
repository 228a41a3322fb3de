package com.beltenor.serversdk.power;

/** An app's listener of the head unit's power states, told on the main thread by PowerProxy. */
public interface PowerCallBack {
    void onACCStateChange(int state);

    void onEssentialTaskReq();

    void onPowerStateChanage(int state);

    void onScreenSignalChange(int screenType, int state);

    void onSleeping();
}
