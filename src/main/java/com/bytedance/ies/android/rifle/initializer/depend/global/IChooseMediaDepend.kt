/*
 * Contract for asking the host app to take a photo or pick images for an activity, tagged with a
 * request code.
 */
package com.bytedance.ies.android.rifle.initializer.depend.global

import android.app.Activity

interface IChooseMediaDepend {

    fun takePhotoOrPickImagesFromHost(
        activity: Activity,
        type: Int,
        requestCode: Int,
        maxChooseCount: Int
    )
}
