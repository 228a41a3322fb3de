/*
 * Provides the current user's storage quota and usage, read from UserProfileRepository, and
 * triggers profile syncs through the SDK component. fetchUser turns the Rx syncSpaceSignal into a
 * suspend call, and getQuota and requestToken launch it in the background without waiting for it.
 * requestToken stores a new session token before it fetches. observeQuota re-reads the quota on
 * the IO scheduler each time the repository reports a profile change.
 */
package cn.lorriren.sdkcloud

import cn.lorriren.sdkcloud.di.SdkCloudComponentHolder
import cn.lorriren.network.NetworkClient
import cn.lorriren.sdkcloud.model.StorageQuota
import cn.lorriren.utils.property.AppSettings
import cn.lorriren.user.domain.entity.UserProfileRepository
import cn.lorriren.utils.AppLog
import cn.lorriren.utils.coroutine.CoroutineUtils
import cn.lorriren.utils.error.ClientError
import cn.lorriren.utils.monitor.EventMonitor
import cn.lorriren.utils.scheduler.IoScheduler
import io.reactivex.Observable
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object UserStorageApi {

    /**
     * A placeholder profile throws CLIENT_AUTH_EMPTY_PROFILE, which getQuota passes to its caller
     * and observeQuota turns into a stream error.
     */
    private fun readQuota(): StorageQuota {
        val userProfile = UserProfileRepository.getCurrentProfile()
        if (userProfile.isPlaceholder()) {
            throw ClientError.CLIENT_AUTH_EMPTY_PROFILE()
        }
        return StorageQuota(userProfile.quota, userProfile.usage)
    }

    suspend fun fetchUser() {
        return suspendCoroutine { cont: Continuation<Unit> ->
            EventMonitor.reportProfile("getUser", "user_api")
            SdkCloudComponentHolder.getComponent().getProfile()
                .syncSpaceSignal()
                .subscribe({
                    // suspendCoroutine keeps the caller suspended until one of these callbacks
                    // resumes it, either with Unit or with the error.
                    cont.resume(Unit)
                }, { e: Throwable ->
                    e.printStackTrace()
                    AppLog.error("UserApi.storage", "fetch err:$e")
                    cont.resumeWithException(e)
                })
        }
    }

    fun getQuota(refresh: Boolean): StorageQuota {
        if (refresh) {
            // The launch is not awaited, so readQuota below returns the values held before this
            // fetch finishes.
            CoroutineUtils.launch { fetchUser() }
        }
        return readQuota()
    }

    /**
     * Asks the host for a new session token (EpDependToken) and stores it; with refreshUser the
     * profile is fetched again with the new token. Runs in the background.
     */
    fun requestToken(refreshUser: Boolean) {
        CoroutineUtils.launch {
            val token = NetworkClient.getDependToken().getNewToken()
            if (!token.isNullOrEmpty()) {
                AppSettings.getInstance().setSessionToken(token)
                if (refreshUser) {
                    fetchUser()
                }
            }
        }
    }

    fun observeQuota(): Observable<StorageQuota> {
        return UserProfileRepository.profileUpdates()
            .observeOn(IoScheduler.getScheduler())
            .doOnNext { reason: String? -> AppLog.debug("UserApi", "profile changed, reason: $reason") }
            .map { readQuota() }
    }
}
