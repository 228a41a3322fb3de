/*
 * Holds experiment switches that Gson reads from JSON settings, one flag per SerializedName key;
 * because every parameter has a default, Kotlin also gives the class a no-argument constructor, so
 * keys missing from the JSON keep these defaults.
 */
package com.bytedance.ies.android.rifle.settings.modle

import com.google.gson.annotations.SerializedName

/**
 * Four flags default to true: bundle-to-map parsing, lazy params, lazy bridge init and useWebx;
 * the other six stay off until the settings set them.
 */
data class BulletExperimentSetting(
    @SerializedName("enable_auto_bgm")
    val enableAutoPlayBGMParam: Boolean = false,

    @SerializedName("use_s_url_last")
    val useSourceUrlLast: Boolean = false,

    @SerializedName("parse_params_bundle_to_map")
    val convertToMapWhenUsingParamsBundle: Boolean = true,

    @SerializedName("lazy_load_kits")
    val lazyLoadKits: Boolean = false,

    @SerializedName("lazy_load_params")
    val lazyLoadParams: Boolean = true,

    @SerializedName("lazy_bridge_init")
    val lazyBridgesInit: Boolean = true,

    @SerializedName("use_united_init_data")
    val useUnitedInitData: Boolean = false,

    @SerializedName("open_pre_render_view_opt")
    val openPreRenderViewOpt: Boolean = false,

    @SerializedName("open_reuse_view_opt")
    val openReuseViewOpt: Boolean = false,

    @SerializedName("use_web_x")
    val useWebx: Boolean = true
)
