/*
 * Fluent builder: create starts an empty request, and withAssets and setMobile return the same
 * instance for chaining; cancelIds starts empty and can only be set inside the class.
 */
package cn.lorriren.backupdomain.task

import java.util.ArrayList

class BackupRequest private constructor() {
    private var mobile = false
    var isForce = false
        private set
    var assets: List<String> = ArrayList()
        private set
    var cancelIds: List<String> = ArrayList()
        private set

    companion object {
        fun create(): BackupRequest {
            return BackupRequest()
        }
    }

    fun withAssets(assets: List<String>): BackupRequest {
        this.assets = assets
        return this
    }

    fun isMobile(): Boolean {
        return mobile
    }

    fun setMobile(mobile: Boolean): BackupRequest {
        this.mobile = mobile
        return this
    }

    override fun toString(): String {
        return "assets:" + assets.size + "|mobile" + mobile + "|cancel:" + cancelIds
    }
}
