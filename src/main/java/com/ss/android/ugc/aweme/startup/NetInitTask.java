/*
 * Starts the TTNet and cookie manager setup asynchronously during the MAIN stage, for the flavor
 * obtained by inverting SUPERAPP, which is the flavor SuperAppInitTask declares.
 */
package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.ss.android.ugc.aweme.CarBrand;
import com.ss.android.ugc.aweme.lego.Flavor;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;
import com.ss.android.ugc.aweme.net.cronet.NetInitializer;

public final class NetInitTask extends LegoTask {

    @Override
    public final TaskStage getStage() {
        return TaskStage.MAIN;
    }

    @Override
    public final Flavor getFlavor() {
        return CarBrand.SUPERAPP.invert();
    }

    @Override
    public final void run(Context context) {
        NetInitializer.initTTNetAndCookieManagerAsync(context);
    }
}
