/*
 * Speech recognition contract: create with a listener, start per app and scene, upload status or
 * dictionaries, set parameters, then stop, restart or destroy.
 */
package com.iflytek.autofly.voicecore.local;

public interface ISrEngine {
    int setMachineCode(String code);

    int createSr(ISrListener iSrListener);

    int startSr(String appId, int sceneType, String param);

    @Deprecated
    int uploadWholeStatusSr(String status, int ptnr);

    int beginRecognizeSr();

    int stopSr();

    int uploadStatus(String status);

    int uploadDictSr(String dict, int type);

    int setSrParam(String param, String value);

    boolean setTranslation(boolean enable);

    int destroySr();

    int restartSr();

}
