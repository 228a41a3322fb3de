/*
 * Empty type held by FlytekControl's semantic field, carrying no data.
 */
package com.ss.android.ugc.aweme.carplay.voicecontrol.iflytek;

public final class Semantic {
}
