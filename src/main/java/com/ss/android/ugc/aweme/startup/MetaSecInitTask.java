package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.ss.android.common.applog.NetUtil;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * The request-signing SDK is not part of this build; what stays is its part of every request's
 * common parameters: the app id ("aid") the server checks requests against.
 */
public final class MetaSecInitTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.MAIN;
    }

    @Override
    public void run(Context context) {
        NetUtil.addCustomParams("aid", String.valueOf(AwemeApplication.getInstance().getAid()));
    }
}
