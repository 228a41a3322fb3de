/*
 * Setters through which a caller hands its audio focus, location, protocol conversion, record
 * status and app store handlers to the implementer. Each setter returns an int result code.
 */
package com.iflytek.autofly.voicecore.local;

import com.iflytek.autofly.voicecore.aidl.platform.IAppStore;
import com.iflytek.autofly.voicecore.aidl.platform.IAudioFocusManager;
import com.iflytek.autofly.voicecore.aidl.platform.ILocationManager;
import com.iflytek.autofly.voicecore.aidl.platform.INLPProtocolConvert;
import com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager;

public interface IPlatformRelated {
    int setAudioFocusManager(IAudioFocusManager audioFocusManager);

    int setLocationManager(ILocationManager locationManager);

    int setNLPProtocolConvert(INLPProtocolConvert convert);

    int setRecordStatusManager(IRecordStatusManager recordStatusManager);

    int setAppStore(IAppStore appStore);
}
