// Stand-in for the maker's SDK monitor (not served by any registry): a sender of one SDK's monitor logs.
package com.bytedance.framwork.core.sdklib.net;

public interface ILogSendImpl {
    /** True when the sender itself has stopped collecting. */
    boolean logStopCollectSwitch();

    /** Queues one log; false when it was not taken. */
    boolean send(String data);
}
