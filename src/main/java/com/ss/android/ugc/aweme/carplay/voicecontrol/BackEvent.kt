/*
 * Empty marker event posted on the bus for back and before search.
 */
package com.ss.android.ugc.aweme.carplay.voicecontrol

class BackEvent
