/*
 * Keeps one cached asset service and passes host configuration to the shared libraries. init
 * applies the ClientConfig, installs the host network client as the default and records a
 * non-empty uid. getService builds the service from the dependency component on first use and then
 * starts a background warm-up; reset drops the cached service, so the next call rebuilds it and
 * warms up again.
 */
package cn.lorriren.sdkcommon.depend

import android.Manifest
import cn.lorriren.network.NetworkClient
import cn.lorriren.sdkcommon.store.AssetService
import cn.lorriren.sdkcommon.asset.SdkAssetServiceImpl
import cn.lorriren.sdkcommon.di.CommonComponent
import cn.lorriren.sdkcommon.di.CommonComponentFactory
import cn.lorriren.utils.property.AppSettings
import cn.lorriren.utils.scheduler.IoScheduler
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

object SdkCommonManager {
    private var service: AssetService? = null

    fun reset(){
        service = null
    }

    private fun fetchComponent(): CommonComponent {
        return CommonComponentFactory.getComponent()
    }

    fun getService():AssetService{
        // A cached service returns at once, so warm-up runs only after a fresh build.
        service?.let { return it }
        service = SdkAssetServiceImpl(
            fetchComponent()
        )
        scheduleDelayedInit()
        return service!!
    }

    fun init(config: SdkConfig) {
        config.applyConfig()
        NetworkClient.setDefault(config.epDependNetworkClient)
        val uid = config.uid
        // A null or empty uid leaves any earlier thirdPartyUid as it was.
        if(!uid.isNullOrEmpty()){
            AppSettings.getInstance().thirdPartyUid = uid
        }
    }

    private val STORAGE_PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    // Warms up the component's parts in the background; the last step runs after a short delay.
    fun scheduleDelayedInit() {
        // just(0) emits a single item, so each step runs once, in the listed order, off the
        // calling thread.
        val task = Observable.just(0)
            // startup: the cloud asset table; background: the merged local + cloud entries;
            // warm-up: the white lists; delayed: category tags and locations.
            .doOnNext { fetchComponent().assetStore().ensureInitJob() }
            .doOnNext { fetchComponent().assetEntryManager().ensureInitJob() }
            .doOnNext { fetchComponent().configStore() }
            .delay(2, TimeUnit.SECONDS)
            .doOnNext { fetchComponent().categoryTagManager().start() }
            .subscribeOn(IoScheduler.getScheduler())
        task.subscribe()
    }
}
