/*
 * Lego task for the MAIN stage that initializes the Frankie patch SDK, with the inverse of
 * CarBrand.SUPERAPP as its flavor. It builds a FrankieConfig from the application, that same
 * object as a BaseApplication, and the main-process flag. It passes the config to Frankie's init,
 * then registers PatchLoadListener so that remote patches load once a device ID is available.
 */
package com.bytedance.ies.frankie

import android.app.Application
import android.content.Context
import com.bytedance.common.utility.Logger
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils
import com.bytedance.frankie.Frankie
import com.bytedance.frankie.IFrankieConfig
import com.ss.android.ugc.aweme.BaseApplication
import com.ss.android.ugc.aweme.CarBrand
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.lego.Flavor
import com.ss.android.ugc.aweme.lego.LegoTask
import com.ss.android.ugc.aweme.lego.TaskStage

class FrankieInitTask: LegoTask(){
    override fun getStage(): TaskStage {
        return TaskStage.MAIN
    }

    override fun getFlavor(): Flavor? {
        return CarBrand.SUPERAPP.invert()
    }

    override fun run(context: Context?) {
        FrankieSetup()
        // The context must be an Application that is also a BaseApplication. A null context, or
        // any other kind, makes these casts throw.
        val currentApp = context as Application
        val baseApp = currentApp as BaseApplication
        val isMainProcess = ProcessUtils.isMainProcess(currentApp)
        val frankieConfig: IFrankieConfig = FrankieSetup.FrankieConfig(currentApp, baseApp, isMainProcess)
        Logger.d("Frankie", "start->init >>>>>>>>>>>>>>>>>>")
        Frankie.getInstance().init(frankieConfig, null)
        Logger.d("Frankie", "after->init >>>>>>>>>>>>>>>>>>")
        AwemeApplication.getInstance().registerDidAvailableListener(FrankieSetup.PatchLoadListener)
    }
}
