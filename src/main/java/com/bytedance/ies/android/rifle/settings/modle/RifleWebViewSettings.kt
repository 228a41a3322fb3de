/*
 * Default device model list for WebViewSettings.cutOutDeviceArray; CutOutParamUtils compares
 * Build.MODEL against each entry exactly.
 */
package com.bytedance.ies.android.rifle.settings.modle

val DEFAULT_CUTOUT_MODELS: List<String> = mutableListOf(
        "WLZ-AL10", "VCE-AL00", "WLZ-AL10", "WLZ-AN00", "OXF-AN00", "OXF-AN10", "ANA-AL00",
        "ANA-AN00", "ANA-TN00", "ANA-LX9", "ANA-LX4", "ANA-NX9", "ELS-AN00", "ELS-TN00",
        "ELS-TN10", "ELS-AN10", "ELS-NX9", "ELS-N39", "ELS-N04"
)
