/*
 * Key and value strings for capture analytics reports, plus maps that turn numeric codes into
 * those value strings.
 */
package com.bytedance.auto.lite.capture.common

object CaptureReportConst {
    const val KEY_DURATION = "duration"
    const val KEY_SIZE = "size"
    const val KEY_COUNT = "count"
    const val KEY_COUNT_VIDEO = "count_video"
    const val KEY_COUNT_PHOTO = "count_photo"
    const val KEY_CAMERA = "camera"
    const val KEY_ACTION = "action"
    const val KEY_MODE = "mode"
    const val KEY_UPLOAD_TIME = "upload_time"
    const val CAM_OUTER = "cam_outer"
    const val CAM_INNER = "cam_inner"
    const val CAM_OTHER = "cam_other"
    const val ACTION_SELECT_EFFECT = "select_effect"
    const val ACTION_SELECT_DELETE = "select_delete"
    const val MODE_SMART = "mode_smart"
    const val MODE_VIDEO = "mode_video"
    const val MODE_PHOTO = "mode_photo"

    /**
     * Code 0 maps to effect and 1 maps to delete. Any other code has no entry, so a lookup returns
     * null.
     */
    val selectAction = mapOf(
        0 to ACTION_SELECT_EFFECT,
        1 to ACTION_SELECT_DELETE
    )

    /**
     * Camera id 1 maps to inner and 0 maps to outer. CAM_OTHER has no key here, so callers must
     * supply it for other ids.
     */
    val camera = mapOf(
        1 to CAM_INNER,
        0 to CAM_OUTER
    )

    // keyed by capture mode id
    val recMode = mapOf(
        100 to MODE_SMART,
        101 to MODE_VIDEO,
        102 to MODE_PHOTO
    )
}
