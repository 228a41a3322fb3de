package com.bytedance.auto.lite20

import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.cube.launch.app.UserPrivacyService

import java.util.LinkedList

class UserPrivacyServiceImpl : UserPrivacyService {

    private val listeners = LinkedList<UserPrivacyService.PrivacyListener>()
    private var isAgreed = false

    override fun registerListener(listener: UserPrivacyService.PrivacyListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun unRegisterListener(listener: UserPrivacyService.PrivacyListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * Only a true result is cached. While false, every call reads the stored flag again, so
     * agreement stored elsewhere is picked up.
     */
    override fun isPolicyPermitted(): Boolean {
        if (!isAgreed) {
            isAgreed = SettingsManager.keyValueStore.getValueWithDefault("user_agree", 0) == 1
        }
        return isAgreed
    }

    /**
     * The flag is stored before listeners run, so a listener that calls isPolicyPermitted() sees
     * true. A copy is walked, so a listener may unregister itself (as Application20's does)
     * without the next one being skipped.
     */
    override fun permitPolicy() {
        SettingsManager.keyValueStore.storeValue("user_agree", 1)
        isAgreed = true
        synchronized(listeners) {
            listeners.toList().forEach {
                it.onAgreed()
            }
        }
    }
}
