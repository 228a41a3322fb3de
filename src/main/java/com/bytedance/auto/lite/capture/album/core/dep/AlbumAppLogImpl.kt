/*
 * Forwards each analytics event from the album SDK to the app's ApplogService, which is looked up
 * from ServiceManager on every call.
 */
package com.bytedance.auto.lite.capture.album.core.dep

import cn.lorriren.sdkcommon.depend.EpDependApplog
import com.bytedance.cube.launch.applog.ApplogService
import com.bytedance.news.common.service.manager.ServiceManager
import org.json.JSONObject

object AlbumAppLogImpl: EpDependApplog {
    override fun onEventV3(e: String, jo: JSONObject) {
        ServiceManager.getService(ApplogService::class.java).onEventV3(e, jo)
    }
}
