/*
 * Serves the "get_downloading_task" bridge call by asking the download manager from the context
 * provider for its downloading tasks. It then answers with an empty success object, or fails with
 * code -1 when no manager instance is provided.
 */
package com.bytedance.ies.android.rifle.initializer.ad.download.bridge.method

import com.bytedance.ies.android.rifle.initializer.ad.download.handler.RifleAppDownloadManager
import com.bytedance.ies.android.rifle.initializer.bridge.BaseBridgeMethod
import com.bytedance.ies.bullet.core.kit.bridge.IBridgeMethod
import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory
import org.json.JSONObject

/*
 * 获取正在下载的任务
 */
class GetDownloadingTaskMethod(contextProviderFactory: ContextProviderFactory) :
    BaseBridgeMethod(contextProviderFactory) {

    override val name: String
        get() = "get_downloading_task"

    override var access: IBridgeMethod.Access = IBridgeMethod.Access.PRIVATE

    override fun handle(params: JSONObject, iReturn: IReturn) {
        val downloadManager = contextProviderFactory.provideInstance(RifleAppDownloadManager::class.java)
        if (downloadManager != null) {
            downloadManager.getDownloadingTask()
            // The reply carries no task data: an empty object is sent after the manager call
            // returns.
            iReturn.onSuccess(JSONObject())
        } else {
            iReturn.onFailed(-1, "jsdownload manager missing")
        }
    }
}
