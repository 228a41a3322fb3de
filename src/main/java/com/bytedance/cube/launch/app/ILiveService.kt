/*
 * Starts the live activity from a Context, either on its own or for a given room id.
 */
package com.bytedance.cube.launch.app

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface ILiveService : IService {
    fun startLiveActivity(context: Context)

    fun startLiveActivity(context: Context, roomId: Long)
}
