package com.bytedance.ies.android.rifle.container

import android.content.Context

import androidx.annotation.Keep

@Keep
interface ILoadContainerStrategy {
    /**
     * Selects the loading path; each strategy class fixes it to one ContainerType.
     */
    val type: ContainerType
    val context: Context
}
