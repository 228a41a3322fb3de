/*
 * Enumerates named speakers. Each constant carries a fixed integer, passed to the constructor as
 * voiceId and exposed through the public final field v. The XTTS_ROLE_ constants form a second set
 * alongside the plain names.
 */
package com.iflytek.autofly.voicecore.tts;

public enum Speaker {

    XIAOKUN(25),

    JOHN(17),

    XIAOXUE(50110),

    NANNAN(7),

    JIAJIA(9),

    YIFENG(51090),

    XIAOFENG(4),

    XIAOYAN(3),

    XIAOQIAN(11),

    XIAORONG(14),

    XIAOMEI(15),

    XIAOLIN(22),

    XIAOMENG(23),

    XIAOQIANG(24),

    XTTS_ROLE_JIAJIA(65180),

    XTTS_ROLE_NANNAN(60130),

    XTTS_ROLE_XIAOXUE(65040),

    XTTS_ROLE_XIAOYAN(60020),

    XTTS_ROLE_YIFENG(60190),

    XTTS_ROLE_CHONGCHONG(65620),

    XTTS_ROLE_SHUOYAN(65780),

    XTTS_ROLE_XIAOQIAN(68040),

    XTTS_ROLE_XIAOKUN(68030),

    XTTS_ROLE_XIAOQIANG(68010),

    XTTS_ROLE_XIAORONG(68060);

    public final int v;

    Speaker(int voiceId) {
        this.v = voiceId;
    }
}
